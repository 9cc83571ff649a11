/*
 * Builds the pickup details screen of checkout: ready time, collector name, comments, and extra
 * note fields described in the business info. Each note field for the mobile order-ahead channel
 * is inflated into the notes container and given a numeric view id derived from its order.
 * fieldIds maps the field id to that view id, so updateSpecialNotes can find the view again when
 * its text or dropdown value changes. Required fields are published on the EventBus as
 * DynamicFieldsEvent and current note values as SpecialNotesUpdateEvent. Time choice is handed to
 * an OrderTimePicker through the ready-time and choose-time listeners.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import io.jalrivik.basic.cartdialogs.DeliveryLocationAdapter;
import io.jalrivik.basic.common.PickupSettingChecker;
import io.jalrivik.basic.common.PickupSettingType;
import io.jalrivik.basic.common.TimeFormatter;
import io.jalrivik.basic.common.events.DynamicFieldsEvent;
import io.jalrivik.basic.common.events.SpecialNotesUpdateEvent;
import io.jalrivik.basic.rest.domain.DynamicUiDropdown;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.BusinessOpenHourHelper;
import io.jalrivik.basic.util.helper.ButtonActionHandleHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PickupNotesFragment extends CheckoutDeliveryFragment {
    private LinearLayout specialNotesContainer;
    private LinearLayout pickupTimeContainer;
    BusinessInfo businessInfo2;
    View rootView2;
    /**
     * Written by DropdownItemClickListener when an option is tapped.
     */
    DynamicUiDropdown selectedDropdown2;
    /**
     * Note values keyed by field label. The same map is posted on every update, so each event
     * carries every value entered so far, not just the latest one.
     */
    private Map<String, String> noteValues = new HashMap<>();
    /**
     * Only mandatory fields, keyed by their view id string, with the field's UI type as value.
     */
    private Map<String, String> requiredFields = new HashMap<>();
    /**
     * Field id to view id string: order + 20 for text inputs, order + 30 for dropdown values.
     * updateSpecialNotes matches the view id it is given against these entries.
     */
    Map<String, String> fieldIds = new HashMap<>();

    private boolean firstLoad = true;
    /**
     * Package-visible so listeners that receive this fragment can read the ready-time text.
     */
    TextView readyTimeView;
    private EditText collectorNameInput;
    private EditText commentsInput;
    private String orderMethod;
    private Activity activity2;
    private PickupSettingChecker settingChecker = new PickupSettingChecker();
    private LinearLayout commentsContainer;
    ButtonActionHandleHelper actionHelper;
    TextView chooseTimeView;
    private BusinessOpenHourHelper openHourHelper2;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.checkout_fragment_additional_notes_pickup, container, false);
        activity2 = getActivity();

        // The fragment must be created with arguments carrying the collection method under this
        // key. Without arguments, getArguments returns null and this line throws.
        String collectionMethod = getArguments().getString("ORDER_COLLECTION_METHOD_INTENT");
        setOrderType(collectionMethod);
        orderMethod = collectionMethod;

        actionHelper = new ButtonActionHandleHelper();
        readyTimeView = (TextView) rootView.findViewById(R.id.orderReadyTime);
        chooseTimeView = (TextView) rootView.findViewById(R.id.orderTimeChoose);
        TextView readyCaption = (TextView) rootView.findViewById(R.id.orderReadyTimeHeader);
        TextView collectorNameTextView = (TextView) rootView.findViewById(R.id.orderCollectorNameTitleText);

        // The literal "Order" fills the placeholder in the caption format string.
        readyCaption.setText(String.format(activity2.getResources().getString(R.string.checkout_add_info_screen_time_caption), "Order"));
        readyTimeView.setHint(activity2.getResources().getString(R.string.checkout_add_info_screen_instructions_order_pick_hint));
        collectorNameTextView.setText(getString(R.string.checkout_add_info_screen_customer_caption_pickup));
        collectorNameInput = (EditText) rootView.findViewById(R.id.orderCollectorName);
        commentsInput = (EditText) rootView.findViewById(R.id.additionalComments);
        specialNotesContainer = (LinearLayout) rootView.findViewById(R.id.specialNotesView);
        pickupTimeContainer = (LinearLayout) rootView.findViewById(R.id.orderPickupTime);
        rootView2 = rootView;
        businessInfo2 = BusinessHelper.getBusinessInfo(activity2);
        openHourHelper2 = new BusinessOpenHourHelper(BusinessHelper.getBusinessInfo(activity2), collectionMethod, activity2);
        // The first pass only decides visibility: the notes container is shown as soon as one
        // field targets MOBILE_ORDER_AHEAD.
        if (businessInfo2.getDynamicFields() != null) {
            for (BusinessSpecialInformation field : businessInfo2.getDynamicFields()) {
                if (field.getChannel().contains("MOBILE_ORDER_AHEAD")) {
                    specialNotesContainer.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // View ids are derived from the field order: label = order (+40 for dropdowns), text input = +20, dropdown value = +30
            for (BusinessSpecialInformation field : businessInfo2.getDynamicFields()) {
                // Fields for other channels, or with an appearance other than PICKUP_NOTES or
                // AT_CHECKOUT, are skipped and get no view. A field's order must parse as an
                // integer, otherwise parseInt throws.
                if (field.getChannel().contains("MOBILE_ORDER_AHEAD") && (field.getAppearance().equals("PICKUP_NOTES") || field.getAppearance().equals("AT_CHECKOUT"))) {
                    if (field.getUiType().equals("TEXT_INPUT")) {
                        LinearLayout generateTextLayout = (LinearLayout) inflater.inflate(R.layout.special_notes_text_view, null, false);
                        ((TextView) generateTextLayout.getChildAt(0)).setId(Integer.parseInt(field.getOrder()));
                        specialNotesContainer.addView(generateTextLayout);
                        TextView textView = (TextView) rootView.findViewById(getResources().getIdentifier(field.getOrder(), "id", activity2.getPackageName()));
                        ((EditText) generateTextLayout.getChildAt(1)).setId(Integer.parseInt(field.getOrder()) + 20);
                        EditText editText = (EditText) rootView.findViewById(getResources().getIdentifier(String.valueOf(Integer.parseInt(field.getOrder()) + 20), "id", activity2.getPackageName()));
                        // For example, a text field with order "3" gets label id 3 and input id
                        // 23, and "23" is stored here under the field's id.
                        fieldIds.put(field.getId(), String.valueOf(Integer.parseInt(field.getOrder()) + 20));
                        // A mandatory field is added to requiredFields and shows its plain label.
                        // An optional one gets a grey italic " (Optional)" suffix rendered through
                        // Html.fromHtml.
                        if (field.isMandatory()) {
                            requiredFields.put(String.valueOf(Integer.parseInt(field.getOrder()) + 20), field.getUiType());
                            textView.setText(field.getLabel());
                        } else {
                            SpannableString simpleString = new SpannableString(field.getLabel());
                            textView.setText(Html.fromHtml(simpleString + "<font color='#c5c5c5'><i>" + " (Optional)" + "</i></font>"));
                        }
                        // The watcher is given this fragment and the input, so typing can be
                        // routed back into the note values.
                        editText.addTextChangedListener(new NotesTextWatcher(this, rootView, editText));
                        editText.setHint(field.getHint());
                    }
                    if (field.getUiType().equals("TEXT_DROP_DOWN")) {
                        LinearLayout generateDropdownLayout = (LinearLayout) inflater.inflate(R.layout.special_notes_dropdown_view, null, false);
                        specialNotesContainer.addView(generateDropdownLayout);
                        ((TextView) generateDropdownLayout.getChildAt(0)).setId(Integer.parseInt(field.getOrder()) + 40);
                        TextView textView = (TextView) rootView.findViewById(getResources().getIdentifier(String.valueOf(Integer.parseInt(field.getOrder()) + 40), "id", activity2.getPackageName()));
                        textView.setText(field.getLabel());
                        // Relies on the dropdown layout's structure: child 0 is the label, and
                        // child 1 is a RelativeLayout whose first child shows the chosen value.
                        RelativeLayout textRelativeLayout = (RelativeLayout) generateDropdownLayout.getChildAt(1);
                        TextView editText = (TextView) textRelativeLayout.getChildAt(0);
                        editText.setId(Integer.parseInt(field.getOrder()) + 30);
                        editText.setHint(field.getHint());
                        TextView dropdownValueView = (TextView) rootView.findViewById(getResources().getIdentifier(String.valueOf(Integer.parseInt(field.getOrder()) + 30), "id", activity2.getPackageName()));
                        // For example, a dropdown with order "3" gets label id 43 and value id 33,
                        // and "33" is stored here.
                        fieldIds.put(field.getId(), String.valueOf(Integer.parseInt(field.getOrder()) + 30));
                        if (field.isMandatory()) {
                            requiredFields.put(String.valueOf(Integer.parseInt(field.getOrder()) + 30), field.getUiType());
                            textView.setText(field.getLabel());
                        } else {
                            SpannableString simpleString = new SpannableString(field.getLabel());
                            textView.setText(Html.fromHtml(simpleString + "<font color='#c5c5c5'><i>" + " (Optional)" + "</i></font>"));
                        }
                        // Tapping the value view is what leads to showDeliveryLocationDialog
                        // listing the field's options.
                        dropdownValueView.setOnClickListener(new DropdownFieldClickListener(this, field, dropdownValueView));
                    }
                }

                rootView2 = rootView;
                // Posted inside the loop, once for every dynamic field including skipped ones.
                // Each post carries the requiredFields map as accumulated up to that field.
                EventBus.getDefault().post(new DynamicFieldsEvent(requiredFields));
            }
        }
        commentsContainer = (LinearLayout) rootView.findViewById(R.id.additionalCommentsView);
        // The helper receives the ready-time, collector-name and comments views and is initialized
        // before any listener can call it.
        OrderTimePicker helper = new OrderTimePicker(activity2, collectionMethod, readyTimeView, collectorNameInput, commentsInput);
        helper.initialize();

        // The shop's minimum preparation time, used both for the default ready time and for the
        // text shown in the time dialogs.
        int leadMinutes = BusinessHelper.getBusinessInfo(activity2).getPickUpSetting().getMinimumOrderPreparationTimeInMinutes();

        if (settingChecker.isSettingActive(PickupSettingType.PICKUP_NOTES_DISABLED, BusinessHelper.getBusinessInfo(activity2))) {
            commentsContainer.setVisibility(View.GONE);
        }

        // When choosing a pickup time is disabled, the chooser is hidden and the ready-time field
        // is filled with a preparation-based time instead.
        if (settingChecker.isSettingActive(PickupSettingType.PICKUP_TIME_DISABLED, BusinessHelper.getBusinessInfo(activity2))) {
            pickupTimeContainer.setVisibility(View.GONE);
            readyTimeView.setText(openHourHelper2.getPreparationTime(leadMinutes));
        }

        // Built once here and shared by both time listeners below, which also share the same
        // helper and lead minutes.
        String preparationTimeText = String.format(activity2.getResources().getString(R.string.checkout_add_info_screen_time_dialogbox_order_preparation_time), TimeFormatter.formatMinutes(leadMinutes));
        readyTimeView.setOnClickListener(new ReadyTimeDialogListener(this, helper, leadMinutes, preparationTimeText));
        chooseTimeView.setOnClickListener(new PreparationTimeDialogListener(this, helper, leadMinutes, preparationTimeText));
        return rootView;
    }


    @Override
    public void setOrderType(String orderType) {
        // Only stores the method. onCreateView calls it and then assigns the same value again.
        this.orderMethod = orderType;
    }

    @Override
    public String getAdditionalComments() {
        // String.valueOf turns the Editable into a plain String.
        String additionalComments = String.valueOf(commentsInput.getText());

        return additionalComments;
    }

    @Override
    public String getOrderCollectorName() {
        String collectorName = String.valueOf(collectorNameInput.getText());

        return collectorName;
    }

    @Override
    public String getOrderCollectorNameText() {
        // Returns the same text as getOrderCollectorName.
        String collectorName = String.valueOf(collectorNameInput.getText());

        return collectorName;
    }

    @Override
    public TextView getOrderCollectorNameView() {
        return this.collectorNameInput;
    }

    @Override
    public TextView getOrderReadyTimeView() {
        return this.readyTimeView;
    }

    @Override
    public String getOrderReadyTime() {
        return String.valueOf(this.readyTimeView.getText());
    }

    /**
     * Walks the fields in list order and stops at the first mobile order-ahead field whose
     * recorded view id equals viewId. It reads that view's current text, stores it under the
     * field's label and posts the whole map. For example, viewId 33 matches a dropdown with order
     * 3. If that field's label is "Table" and the shown value is "5", noteValues gains "Table" ->
     * "5" and a SpecialNotesUpdateEvent is posted. If no field matches, nothing is stored or
     * posted.
     */
    final void updateSpecialNotes(Map<String, String> fieldIdMap, List<BusinessSpecialInformation> fields, View rootView, int viewId) {
        for (BusinessSpecialInformation field : fields) {
            if (!field.getChannel().contains("MOBILE_ORDER_AHEAD")) continue;
            String fieldViewId = fieldIdMap.get(field.getId());
            // Dropdown values live in a plain TextView, so the text is read directly rather than
            // through an EditText.
            if ((field.getAppearance().equals("PICKUP_NOTES") && field.getUiType().equals("TEXT_DROP_DOWN") && fieldViewId.equals(String.valueOf(viewId))) || (field.getAppearance().equals("AT_CHECKOUT") && field.getUiType().equals("TEXT_DROP_DOWN") && fieldViewId.equals(String.valueOf(viewId)))) {
                TextView v = (TextView) rootView.findViewById(getResources().getIdentifier(String.valueOf(viewId), "id", activity2.getPackageName()));
                noteValues.put(field.getLabel(), (String) v.getText());
                EventBus.getDefault().post(new SpecialNotesUpdateEvent(noteValues));
                break;
            }
            if ((field.getAppearance().equals("PICKUP_NOTES") && field.getUiType().equals("TEXT_INPUT") && fieldViewId.equals(String.valueOf(viewId))) || (field.getAppearance().equals("AT_CHECKOUT") && field.getUiType().equals("TEXT_INPUT") && fieldViewId.equals(String.valueOf(viewId)))) {
                EditText v = (EditText) rootView.findViewById(getResources().getIdentifier(String.valueOf(viewId), "id", activity2.getPackageName()));
                noteValues.put(field.getLabel(), String.valueOf(v.getText()));
                EventBus.getDefault().post(new SpecialNotesUpdateEvent(noteValues));
                break;
            }
        }
    }

    /**
     * Shows the options of a dropdown field in a list dialog titled with the given title. The
     * adapter receives the view's current text. Tapping an option is handled by
     * DropdownItemClickListener, which writes the choice into the view and refreshes the notes.
     * The close icon only dismisses the dialog.
     */
    final void showDeliveryLocationDialog(String title, TextView view, List<DynamicUiDropdown> deliveryLocations) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = activity2.getLayoutInflater();
        View modalView = inflater.inflate(R.layout.activity_checkout_delivery_location_picker_dialog, null);
        builder.setView(modalView);
        final AlertDialog finalAlertDialog = builder.create();
        ListView listView = (ListView) modalView.findViewById(R.id.deliveryLocationList);
        ImageView closeDialog = (ImageView) modalView.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) modalView.findViewById(R.id.dialogTitle);
        DeliveryLocationAdapter deliveryLocationAdapter = new DeliveryLocationAdapter(activity2, inflater, deliveryLocations, view.getText().toString());
        dialogTitle.setText(title);
        listView.setAdapter(deliveryLocationAdapter);
        // The same options list is passed to the click listener, so a tapped position maps
        // straight back to its DynamicUiDropdown.
        listView.setOnItemClickListener(new DropdownItemClickListener(this, deliveryLocations, view, finalAlertDialog));
        closeDialog.setOnClickListener(new DialogCloseListener(this, finalAlertDialog));
        finalAlertDialog.show();
    }
}
