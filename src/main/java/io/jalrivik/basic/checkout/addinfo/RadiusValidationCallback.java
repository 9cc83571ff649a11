/*
 * Receives the delivery validation answer for the address dialog. Whatever the outcome, the
 * confirm button comes back first so the user can try again. An accepted address is written into
 * the fragment's shared state: deliveryAddress, the stored area and area id, the saved address
 * fields and addressSaved. The address text is then shown and sendDeliveryInfo runs, and only that
 * path closes the dialog. A failed request goes to the fragment's handleError.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.tasks.DeliveryValidationListener;
import io.jalrivik.basic.rest.domain.DeliveryLocation;
import io.jalrivik.basic.rest.request.DeliverySupportedArea;
import io.jalrivik.basic.rest.response.DeliveryValidationResponse;
import io.jalrivik.basic.util.helper.BusinessDeliveryLocationHelper;

/**
 * The server's radius check of a RADIUS_BASED address: a deliverable address in an area whose
 * minimum order the cart meets is confirmed like confirmAddress does; otherwise the dialog stays.
 */
class RadiusValidationCallback implements DeliveryValidationListener {
    final CheckoutDeliveryFragment fragment;
    final LinearLayout loadingView;
    final Button confirmButton;
    final BusinessDeliveryLocationHelper locationHelper;
    final LinearLayout errorView;
    final TextView errorText;
    /**
     * The address as entered when validation started. The answer applies to these values, not to
     * whatever the inputs hold when it arrives.
     */
    final String city;
    final String line1;
    final String line2;
    final String state;
    final String zip;
    final TextView addressView;
    final AlertDialog dialog;

    RadiusValidationCallback(CheckoutDeliveryFragment fragment, LinearLayout loadingView, Button confirmButton, BusinessDeliveryLocationHelper locationHelper,
                             LinearLayout errorView, TextView errorText, String city, String line1, String line2, String state, String zip,
                             TextView addressView, AlertDialog dialog) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.confirmButton = confirmButton;
        this.locationHelper = locationHelper;
        this.errorView = errorView;
        this.errorText = errorText;
        this.city = city;
        this.line1 = line1;
        this.line2 = line2;
        this.state = state;
        this.zip = zip;
        this.addressView = addressView;
        this.dialog = dialog;
    }

    @Override
    public void onDeliveryValidated(DeliveryValidationResponse response) {
        // Shown again on every outcome, so a rejected address can be corrected and sent again.
        confirmButton.setVisibility(View.VISIBLE);
        // An undeliverable answer, and a deliverable one whose area id the helper cannot find, are
        // treated alike: area is null.
        DeliverySupportedArea area = response.isDeliverable() ? locationHelper.getDeliveryAreaBasedOnId(response.getDeliveryAreaId()) : null;
        if (area == null) {
            Toast.makeText(fragment.activity, fragment.activity.getString(R.string.chekout_delivery_not_supported_location), Toast.LENGTH_LONG).show();
            return;
        }
        // The area is known but the cart is below its minimum, so the error names that area and
        // the dialog stays open.
        if (!fragment.isAboveMinOrder(area)) {
            fragment.updateMinimumOrderError(errorView, errorText, area.getDeliveryAreaId());
            return;
        }
        DeliveryLocation address = new DeliveryLocation();
        address.setLine1(line1);
        address.setLine2(line2);
        address.setCity(city);
        address.setState(state);
        address.setZip(zip);
        // The country comes from the business, not from anything entered in the dialog.
        address.setCountry(fragment.businessInfo.getCountry());
        // Every fragment field is filled before sendDeliveryInfo runs and the dialog closes.
        fragment.deliveryAddress = address;
        fragment.storeSelectedArea(area);
        fragment.storeDeliveryAreaId(area);
        fragment.savedLine1 = line1;
        fragment.savedLine2 = line2;
        fragment.savedState = state;
        // The state is stored both as savedState and as selectedStateName; ZipPickerClickListener
        // reads the latter to list zip codes.
        fragment.selectedStateName = state;
        fragment.savedCity = city;
        fragment.savedZip = zip;
        fragment.addressSaved = true;
        addressView.setText(fragment.buildAddressString(line1, line2, city, state, zip));
        fragment.sendDeliveryInfo();
        dialog.dismiss();
    }

    @Override
    public void onTaskFailed(ApiException exception) {
        confirmButton.setVisibility(View.VISIBLE);
        // The dialog stays open; how the error appears is up to the fragment's handleError.
        fragment.handleError(exception);
    }
}
