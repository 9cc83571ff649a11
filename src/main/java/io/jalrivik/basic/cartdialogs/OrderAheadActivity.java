/*
 * Lists the customer's order-ahead purchases. onCreate binds the views and starts
 * LoadOrderAheadPurchasesTask, which calls showPurchases on the main thread.
 * OrderListRefreshListener calls loadPurchases again after an order changes, and each load
 * rebuilds every row from scratch. The dynamic field maps and lists are shared with the curbside
 * dialog and its listeners: updateDynamicFieldValue fills the value maps as options are picked,
 * and validateMandatoryFields checks them against the mandatory labels.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.activity.BaseActivity;
import io.jalrivik.basic.backend.tasks.OrderUpdateListener;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.domain.DynamicUiDropdown;
import io.jalrivik.basic.rest.domain.PurchaseHistory;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in customer's order-ahead purchases, each with a control that tells the business the
 * customer has arrived (the curbside dialog) and, for a delivery the gateway tracks, one that
 * tracks it. Holds the curbside dialog's field state.
 */
public class OrderAheadActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate; showOptionsDialog builds its dialog on it.
     */
    Context context;
    BusinessInfo business;
    /** Field id to the view id (as text) of the field's value view. */
    Map<String, String> dynamicFieldIds = new HashMap<>();
    /** Value view id (as text) to ui type, mandatory fields only. */
    Map<String, String> dynamicFieldTypes = new HashMap<>();
    /** Field label to value, as sent with the arrival. */
    Map<String, String> dynamicFieldValues = new HashMap<>();
    /** Mandatory field label to value. */
    Map<String, String> mandatoryValues = new HashMap<>();
    List<String> mandatoryLabels = new ArrayList<>();
    ViewGroup dynamicFieldsView;
    /**
     * Calls loadPurchases when it is told an order was updated.
     */
    OrderUpdateListener orderUpdateListener = new OrderListRefreshListener(this);
    private LinearLayout orderList;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ahead);
        context = this;
        business = BusinessHelper.getBusinessInfo(this);
        orderList = (LinearLayout) findViewById(R.id.orderAheadList);
        emptyView = (TextView) findViewById(R.id.orderAheadEmpty);
        // Loading starts only after the views are bound, since showPurchases writes into orderList
        // and emptyView.
        loadPurchases();
    }

    final void loadPurchases() {
        new LoadOrderAheadPurchasesTask(this).execute();
    }

    final void showPurchases(List<PurchaseHistory> purchases) {
        // Old rows are removed first, so a reload replaces the list instead of appending to it.
        orderList.removeAllViews();
        emptyView.setVisibility(purchases.isEmpty() ? View.VISIBLE : View.GONE);
        for (PurchaseHistory purchase : purchases) {
            // The row is inflated against the list so its layout params apply, but it is not
            // attached; addView attaches it once it is filled.
            View row = getLayoutInflater().inflate(R.layout.order_ahead_row, orderList, false);
            ((TextView) row.findViewById(R.id.orderAheadTransaction)).setText(getString(R.string.order_ahead_transaction, purchase.getTransactionId()));
            ((TextView) row.findViewById(R.id.orderAheadStatus)).setText(purchase.getStatus());
            ((TextView) row.findViewById(R.id.orderAheadTotal)).setText(getString(R.string.order_ahead_total,
                    AppUtils.formatCurrency(this, AppUtils.formatAmount(String.valueOf(purchase.getTotalAmount())))));
            // Every purchase gets a curbside listener bound to that purchase.
            row.findViewById(R.id.orderAheadCurbside).setOnClickListener(new ShowCurbsideDialogClickListener(this, purchase));
            // The track control is made visible and wired only when both the delivery info and its
            // gateway info are present.
            if (purchase.getDeliveryInfo() != null && purchase.getDeliveryInfo().getDeliveryGatewayInfo() != null) {
                View track = row.findViewById(R.id.orderAheadTrack);
                track.setVisibility(View.VISIBLE);
                track.setOnClickListener(new TrackOrderClickListener(this, purchase));
            }
            orderList.addView(row);
        }
    }

    /** Stores value for the field whose value view has viewId, and among the mandatory values if it is mandatory. */
    final void updateDynamicFieldValue(Map<String, String> fieldIds, List<BusinessSpecialInformation> fields, ViewGroup container, int viewId, String value) {
        // A field matches when the id stored for it in fieldIds equals viewId as text; e.g. viewId
        // 42 matches a field whose entry is "42". A field with no entry never matches, and a
        // viewId that matches no field stores nothing.
        for (BusinessSpecialInformation field : fields) {
            if (String.valueOf(viewId).equals(fieldIds.get(field.getId()))) {
                // Values are keyed by label, so a later pick for the same field replaces the
                // earlier one, and fields that share a label share one entry.
                dynamicFieldValues.put(field.getLabel(), value);
                if (field.isMandatory()) {
                    mandatoryValues.put(field.getLabel(), value);
                }
                break;
            }
        }
    }

    /** Lists a drop-down's options under its label; the pick goes into valueView. */
    final void showOptionsDialog(String title, TextView valueView, List<DynamicUiDropdown> options) {
        // The labels keep the order of options, so the index the dialog reports picks the same
        // element in DynamicOptionPickListener.
        String[] values = new String[options.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = options.get(i).getValue();
        }
        // Tapping an item in a setItems list also dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(values, new DynamicOptionPickListener(this, valueView, options))
                .show();
    }

    /** True when every label has a non-empty value. */
    final boolean validateMandatoryFields(Map<String, String> values, List<String> labels) {
        // A missing key and an empty string both fail, while a value of only spaces passes. E.g.
        // labels [Car, Bay] with values {Car=Red} give false, and an empty labels list gives true.
        for (String label : labels) {
            String value = values.get(label);
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
