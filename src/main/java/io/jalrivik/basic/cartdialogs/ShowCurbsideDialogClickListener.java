/*
 * Builds and shows the curbside details dialog for a purchase. It resets the activity's mandatory
 * lists, pre-fills the mobile number without its country dial code, then inflates one row per
 * business dynamic field meant for order-ahead curbside notes, either a text input or a drop-down.
 * Each row's view ids are derived from the field's order and recorded in the activity's id and
 * type maps, which DynamicFieldTextWatcher and SubmitCurbsideClickListener rely on through the
 * activity. Closing clears the mandatory lists; submitting sends the request.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.events.DynamicFieldsEvent;
import io.jalrivik.basic.rest.domain.CountryData;
import io.jalrivik.basic.rest.domain.PurchaseHistory;
import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;
import io.jalrivik.basic.common.AppUtils;

import java.util.Collections;

class ShowCurbsideDialogClickListener implements View.OnClickListener {
    final OrderAheadActivity activity;
    final PurchaseHistory purchase;

    ShowCurbsideDialogClickListener(OrderAheadActivity activity, PurchaseHistory purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onClick(View view) {
        // Each tap rebuilds the dialog, so both mandatory lists are emptied first and labels from
        // an earlier opening are not counted twice; the id and type maps are not cleared here.
        if (activity.mandatoryValues.size() != 0) {
            activity.mandatoryValues.clear();
            activity.mandatoryLabels.clear();

        }
        if (activity.mandatoryLabels.size() != 0) activity.mandatoryLabels.clear();


        LayoutInflater dynamicInflater = LayoutInflater.from(activity.context);
        // The container is inflated with no parent; it becomes both the dialog's view and the
        // activity's dynamicFieldsView.
        ViewGroup container = (ViewGroup) dynamicInflater.inflate(R.layout.dynamic_field_layout, null);
        LinearLayout dynamicFieldsLayout = (LinearLayout) container.findViewById(R.id.dynamicField);
        ImageView dynamicFieldDialogClose = (ImageView) container.findViewById(R.id.DynamicFieldDialogClose);
        AlertDialog.Builder dynamicFieldsDialog = new AlertDialog.Builder(activity.context);
        dynamicFieldsDialog.setView(container);
        final Dialog fieldsDialog = dynamicFieldsDialog.create();
        // The business's field list is sorted in place by its elements' natural order, which sets
        // the order in which rows are added below.
        Collections.sort(activity.business.getDynamicFields());
        TextView mobileNumber = (TextView) container.findViewById(R.id.mobileNumber);
        CountryData countryData = AppUtils.getCountryData(activity.business.getCountry(), activity.context);
        if (countryData != null) {
            // The stored number is prefixed with + and the dial code removed, e.g. 94771234567
            // with dial code +94 becomes 771234567; any + left over is stripped. Without country
            // data the field stays as inflated.
            String localNumber = ("+" + purchase.getMsisdn()).replace(countryData.getDialCode(), "");
            if(localNumber.contains("+"))
                localNumber = localNumber.replace("+","");
            mobileNumber.setText(localNumber);
        }
        // Each field's order must be a numeric string for either row type, since Integer.parseInt
        // throws on anything else.
        for (BusinessSpecialInformation information : activity.business.getDynamicFields()) {
            // Fields not on the MOBILE_ORDER_AHEAD channel, or whose appearance is not
            // CURBSIDE_NOTES ignoring case, add no row.
            if ((information.getChannel().contains("MOBILE_ORDER_AHEAD"))
                    && (information.getAppearance().equalsIgnoreCase("CURBSIDE_NOTES"))) {

                if (information.getUiType().equals("TEXT_INPUT")) {
                    LinearLayout fieldLayout = (LinearLayout) dynamicInflater.inflate(R.layout.special_notes_text_view, null, false);
                    final TextView labelView = (TextView) fieldLayout.getChildAt(0);
                    // A text row's label takes the order itself as its id, so order 3 gives label
                    // id 3 and input id 23.
                    labelView.setId(Integer.parseInt(information.getOrder()));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fieldLayout.setLayoutParams(params);
                    dynamicFieldsLayout.addView(fieldLayout);
                    // The label is found again by the id the resources resolve for the order
                    // string, searched within the whole fields layout.
                    int labelId = activity.context.getResources().
                            getIdentifier(information.getOrder(), "id", activity.context.getPackageName());
                    TextView labelValue = (TextView) dynamicFieldsLayout.findViewById(labelId);

                    // Input ids are offset by 20 from the order so they do not clash with the label ids
                    final EditText fieldValueTextView = (EditText) fieldLayout.getChildAt(1);
                    fieldValueTextView.setId(Integer.parseInt(information.getOrder()) + 20);
                    int editId = activity.context.getResources().
                            getIdentifier(String.valueOf(Integer.parseInt(information.getOrder()) + 20), "id", activity.context.getPackageName());
                    EditText editDynamicField = (EditText) dynamicFieldsLayout.findViewById(editId);
                    editDynamicField.setLayoutParams(params);
                    // The field id maps to the input's id as a string; this is the map
                    // DynamicFieldTextWatcher hands to the activity with each edit.
                    activity.dynamicFieldIds.put(information.getId(), String.valueOf(Integer.parseInt(information.getOrder()) + 20));
                    // Only mandatory fields add their label to mandatoryLabels and their id and UI
                    // type to dynamicFieldTypes; optional labels get a greyed italic (Optional)
                    // suffix through Html.fromHtml.
                    if (information.isMandatory()) {
                        activity.mandatoryLabels.add(information.getLabel());
                        activity.dynamicFieldTypes.put(String.valueOf(Integer.parseInt(information.getOrder()) + 20), information.getUiType());
                        labelValue.setText(information.getLabel());
                    } else {
                        SpannableString requiredField = new SpannableString(information.getLabel());
                        String htmlString = "<font color='#c5c5c5'><i> (Optional)</i></font>";
                        labelValue.setText(Html.fromHtml(requiredField + htmlString));
                    }
                    editDynamicField.addTextChangedListener(new DynamicFieldTextWatcher(ShowCurbsideDialogClickListener.this, container, editDynamicField));
                    editDynamicField.setHint(information.getHint());

                }

                // Each field is checked against both UI types in turn; a type matching neither
                // adds no row.
                if (information.getUiType().equals("TEXT_DROP_DOWN")) {
                    LinearLayout fieldLayout = (LinearLayout) dynamicInflater.inflate(R.layout.special_notes_dropdown_view, null, false);
                    dynamicFieldsLayout.addView(fieldLayout);
                    // Drop-down labels are offset by 40 and their values by 30 from the order
                    TextView labelView = (TextView) fieldLayout.getChildAt(0);
                    // For order 3 the label gets id 43 and the value view id 33.
                    labelView.setId(Integer.parseInt(information.getOrder()) + 40);
                    int labelId = activity.context.getResources().
                            getIdentifier(String.valueOf(Integer.parseInt(information.getOrder()) + 40), "id", activity.context.getPackageName());
                    TextView labelDynamicField = (TextView) dynamicFieldsLayout.findViewById(labelId);
                    labelDynamicField.setText(information.getLabel());
                    RelativeLayout fieldValueContainer = (RelativeLayout) fieldLayout.getChildAt(1);
                    final TextView dropDownView = (TextView) fieldValueContainer.getChildAt(0);

                    dropDownView.setId(Integer.parseInt(information.getOrder()) + 30);
                    dropDownView.setHint(information.getHint());
                    int editTextDropDownID = activity.context.getResources().
                            getIdentifier(String.valueOf(Integer.parseInt(information.getOrder()) + 30), "id", activity.context.getPackageName());
                    TextView editDynamicField = (TextView) dynamicFieldsLayout.findViewById(editTextDropDownID);
                    // Drop-down values are registered under their +30 id, keyed by field id, the
                    // same way as text inputs.
                    activity.dynamicFieldIds.put(information.getId(), String.valueOf(Integer.parseInt(information.getOrder()) + 30));
                    if (information.isMandatory()) {
                        activity.mandatoryLabels.add(information.getLabel());
                        activity.dynamicFieldTypes.put(String.valueOf(Integer.parseInt(information.getOrder()) + 30), information.getUiType());
                        labelDynamicField.setText(information.getLabel());
                    } else {
                        SpannableString requiredField = new SpannableString(information.getLabel());
                        String htmlString = "<font color='#c5c5c5'><i> (Optional)</i></font>";
                        labelDynamicField.setText(Html.fromHtml(requiredField + htmlString));
                    }
                    // Tapping the value view opens the field's options through
                    // InfoOptionClickListener instead of accepting typed text.
                    editDynamicField.setOnClickListener(new InfoOptionClickListener(ShowCurbsideDialogClickListener.this, information, editDynamicField));

                }
            }
            // These two steps sit inside the loop, so they run once per business field, matched or
            // not, and each posted event carries the type map as filled so far.
            activity.dynamicFieldsView = container;
            EventBus.getDefault().post(new DynamicFieldsEvent(activity.dynamicFieldTypes));
        }
        // Closing clears the mandatory lists; submitting gets the mobile field so the full number
        // can be rebuilt.
        dynamicFieldDialogClose.setOnClickListener(new ClearAndDismissClickListener(this, fieldsDialog));
        Button submitButton = (Button) container.findViewById(R.id.submitCurbsideAdditionalInfo);
        submitButton.setOnClickListener(new SubmitCurbsideClickListener(this, mobileNumber, fieldsDialog));

        fieldsDialog.show();
    }
}
