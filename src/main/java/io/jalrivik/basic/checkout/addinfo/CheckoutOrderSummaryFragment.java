/*
 * Computes and shows the checkout bill from the cart, the business's tax settings, the delivery
 * info passed in by the host and the confirmed tip. onAttach keeps the context, onCreateView wires
 * the tip buttons and the gateway box and draws the bill, and refreshTotals recomputes every
 * figure from scratch each time it runs. The tip and gateway listeners work on this fragment's
 * fields directly, and setDeliveryInfo stores into checkoutInfo before asking for a redraw.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.databinding.CheckoutBillBinding;
import io.jalrivik.basic.rest.domain.CheckoutInfo;
import io.jalrivik.basic.rest.domain.DeliveryGatewayInfo;
import io.jalrivik.basic.rest.domain.DeliveryInfo;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout's bill (CheckoutBillBinding): the cart's items, subtotal, delivery charge, tax, tip
 * and grand total. The tip is picked in the tip dialog; the host passes in the delivery info.
 */
public class CheckoutOrderSummaryFragment extends Fragment {

    /**
     * Set in onAttach; refreshTotals and money read it, so they can only run after the fragment is
     * attached.
     */
    Context context;
    /** The pending tip of the open tip dialog, and its preset index (-1 for none). */
    double tipAmount;
    int tipPercentSelection = -1;
    /** The confirmed tip and its preset index. */
    double appliedTipAmount;
    int appliedTipPercentSelection = -1;
    /**
     * Keeps the delivery info and charge between setDeliveryInfo and the next refresh; its
     * delivery info stays null until the host calls setDeliveryInfo, which refreshTotals reads as
     * no delivery and no charge.
     */
    CheckoutInfo checkoutInfo = new CheckoutInfo();
    /** The delivery gateway chosen for the order's delivery, null for none. */
    DeliveryGatewayInfo deliveryGatewayInfo;
    CheckoutBillBinding binding;
    CheckBox deliveryGatewayCheck;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_bill, container, false);
        binding = new CheckoutBillBinding(null, view);
        binding.loadingRetryView.setVisibility(View.GONE);
        binding.deliveryChargeHeader.setText(R.string.order_summary_delivery_charge);
        binding.tipCaptionText.setText(R.string.order_summary_tip);
        // Both tip buttons open the same dialog; refreshTotals shows the add button while no tip
        // is applied and the change button once one is.
        binding.addTipAmountBtn.setOnClickListener(new TipDialogOpenListener(this));
        binding.changeTipAmountBtn.setOnClickListener(new TipDialogOpenListener(this));
        deliveryGatewayCheck = view.findViewById(R.id.deliveryGatewayCheck);
        deliveryGatewayCheck.setOnCheckedChangeListener(new DeliveryGatewayCheckListener(this));
        deliveryGatewayCheck.setOnClickListener(new DeliveryGatewayApplyListener(this));
        // Draws the bill at once so values stored by an earlier setDeliveryInfo call show up as
        // soon as the view exists.
        refreshTotals();
        return view;
    }

    /**
     * The host calls this with the delivery info that the delivery notes fragment confirms and
     * its delivery charge; the chosen delivery gateway goes with it.
     */
    public void setDeliveryInfo(DeliveryInfo deliveryInfo, double deliveryCharge) {
        // deliveryInfo must be non-null, and it takes whatever gateway is chosen at the moment of
        // this call.
        deliveryInfo.setDeliveryGatewayInfo(deliveryGatewayInfo);
        checkoutInfo.setDeliveryInfo(deliveryInfo);
        checkoutInfo.setDeliveryCharge(deliveryCharge);
        // Before onCreateView there is no binding to draw into; the stored values are shown by the
        // refresh at the end of onCreateView.
        if (binding != null) {
            refreshTotals();
        }
    }

    /**
     * Shows the bill: the cart's total as the subtotal, the business's tax on it (already in the
     * subtotal when the business's prices hold it), the delivery charge of a delivery, the applied
     * tip, and their sum.
     */
    void refreshTotals() {
        List<String> lines = new ArrayList<>();
        // Each line's amount is the unit price times the quantity, for example quantity 2 at a
        // unit price of 4.5 shows money(9.0).
        for (CartItem item : CartHelper.getItems(context)) {
            double price = CartHelper.getUnitPrice(item);
            lines.add(context.getString(R.string.order_summary_item, item.getQuantity(), item.getProductName(),
                    money(price * item.getQuantity())));
        }
        binding.orderItems.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines));

        BusinessInfo businessInfo = BusinessHelper.getBusinessInfo(context);
        double subTotal = CartHelper.getTotal(context);
        double rate = businessInfo.getTaxPercentage();
        // Inclusive tax is taken out of the subtotal, exclusive tax is added on top: at rate 10 a
        // subtotal of 110 holds 110 * 10 / 110 = 10, while a subtotal of 100 adds 100 * 10 / 100 =
        // 10.
        double tax = businessInfo.isTaxInclusive() ? subTotal * rate / (100 + rate) : subTotal * rate / 100;
        boolean delivery = checkoutInfo.getDeliveryInfo() != null;
        double deliveryCharge = delivery ? checkoutInfo.getDeliveryCharge() : 0;
        // Inclusive tax is already in subTotal, so only exclusive tax is added: subtotal 100,
        // exclusive tax 10, delivery 5 and tip 2 give 117.
        double grandTotal = subTotal + (businessInfo.isTaxInclusive() ? 0 : tax) + deliveryCharge + appliedTipAmount;

        binding.orderSubTotal.setText(context.getString(R.string.order_summary_sub_total, money(subTotal)));
        binding.deliveryChargeArea.setVisibility(delivery ? View.VISIBLE : View.GONE);
        // The gateway box is hidden whenever there is no delivery info, so it can only be ticked
        // for a delivery.
        deliveryGatewayCheck.setVisibility(delivery ? View.VISIBLE : View.GONE);
        binding.deliveryChargeAmount.setText(money(deliveryCharge));
        binding.taxText.setText(businessInfo.isTaxInclusive() ? R.string.order_summary_tax_included : R.string.order_summary_tax);
        binding.taxAmount.setText(money(tax));
        boolean tipped = appliedTipAmount > 0;
        binding.addTipAmountBtn.setVisibility(tipped ? View.GONE : View.VISIBLE);
        binding.changeTipAmountBtn.setVisibility(tipped ? View.VISIBLE : View.GONE);
        binding.tipAmountTxt.setText(money(appliedTipAmount));
        binding.grandTotalAmount.setText(context.getString(R.string.order_summary_grand_total, money(grandTotal)));
    }

    String money(double amount) {
        return AppUtils.formatCurrency(context, AppUtils.formatAmount(String.valueOf(amount)));
    }
}
