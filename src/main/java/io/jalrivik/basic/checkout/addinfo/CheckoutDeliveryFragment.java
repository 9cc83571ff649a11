/*
 * Drives the delivery part of checkout: it collects a delivery address through one of two dialogs,
 * checks it against the business's delivery areas and minimum order, and reports the result to the
 * host activity through OnDeliveryAddressSelectionListener. showAddressDialog builds the
 * area-based form, whose inputs confirmAddress validates, while showWorldWideAddressDialog builds
 * a country-aware form. Shipping quotations are fetched by submitDeliveryQuotation and chosen in a
 * picker dialog. Both forms share fragment state: the last confirmed address parts,
 * deliveryAreaId, selectedDeliveryArea and acceptedQuotation, which proceedToDelivery later reads
 * to decide the delivery-time step. The code relies on lifecycle order: onAttach injects
 * checkoutRepository and binds the listener, and onCreateView sets activity, businessInfo, the
 * helpers and the time picker that the dialog and submit methods use.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.adapters.CountryPickerAdapter;
import io.jalrivik.basic.adapters.DeliveryChargeAdapter;
import io.jalrivik.basic.cartdialogs.DeliveryLocationAdapter;
import io.jalrivik.basic.adapters.LocalityPickerAdapter;
import io.jalrivik.basic.adapters.QuotationPickerAdapter;
import io.jalrivik.basic.adapters.StatePickerAdapter;
import io.jalrivik.basic.adapters.StringPickerAdapter;
import io.jalrivik.basic.checkout.BaseCheckoutFragment;
import io.jalrivik.basic.data.PaymentResult;
import io.jalrivik.basic.di.CheckoutComponent;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.error.ErrorMapper;
import io.jalrivik.basic.network.tasks.AsyncTaskListener;
import io.jalrivik.basic.network.tasks.DeliveryValidationListener;
import io.jalrivik.basic.network.tasks.DeliveryValidationTask;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.PickupSettingChecker;
import io.jalrivik.basic.common.PickupSettingType;
import io.jalrivik.basic.common.TimeFormatter;
import io.jalrivik.basic.common.db.PostalCodeRepository;
import io.jalrivik.basic.common.db.RealmProvider;
import io.jalrivik.basic.common.events.DynamicFieldsEvent;
import io.jalrivik.basic.common.events.SpecialNotesUpdateEvent;
import io.jalrivik.basic.rest.domain.AddressTemplate;
import io.jalrivik.basic.rest.domain.CheckoutItem;
import io.jalrivik.basic.rest.domain.Country;
import io.jalrivik.basic.rest.domain.CountryView;
import io.jalrivik.basic.rest.domain.DeliveryChargesQuotation;
import io.jalrivik.basic.rest.domain.DeliveryLocation;
import io.jalrivik.basic.rest.domain.DeliveryLocationCache;
import io.jalrivik.basic.rest.domain.DeliverySupportedAreaType;
import io.jalrivik.basic.rest.domain.DynamicUiDropdown;
import io.jalrivik.basic.rest.domain.State;
import io.jalrivik.basic.rest.domain.cache.PostalCodeCache;
import io.jalrivik.basic.rest.request.CustomDeliveryValidationRequest;
import io.jalrivik.basic.rest.request.DeliveryInfoRequest;
import io.jalrivik.basic.rest.request.DeliveryQuotationRequest;
import io.jalrivik.basic.rest.request.DeliverySupportedArea;
import io.jalrivik.basic.rest.response.DeliveryQuotationResponse;
import io.jalrivik.basic.util.helper.BusinessDeliveryLocationHelper;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.BusinessOpenHourHelper;
import io.jalrivik.basic.util.helper.ButtonActionHandleHelper;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseCheckoutFragment, whose handleApiException is where handleError ends. Click handling
 * is delegated to small listener classes built with this fragment as an argument, and those
 * classes reach the package-private methods and fields declared here.
 */
public class CheckoutDeliveryFragment extends BaseCheckoutFragment implements AsyncTaskListener, DeliveryValidationListener {

    /**
     * Assigned inside the dynamic-field loop of onCreateView, so it stays null when the business
     * has no dynamic fields or an empty list of them.
     */
    View rootView;
    TextView orderTimeView;
    TextView orderReadyTimeView;
    TextView selectedStateView;
    TextView cityWithSelectedItemsView;

    TextView chooseLocationView;
    TextView deliveryLocationView;

    private EditText orderCollectorNameInput;
    private LinearLayout additionalCommentsContainer;
    private EditText additionalCommentsInput;

    /**
     * Injected in onAttach; submitDeliveryQuotation calls fetchDeliveryQuotation on it, so it is
     * unusable before the fragment is attached.
     */
    @Inject
    PaymentResult checkoutRepository;

    /**
     * applyDefaultLocation sets this from the charge of the preselected area for city, zip-code
     * and state-based ranges.
     */
    double deliveryCharge;

    /**
     * The confirmed address. showAddressDialog clears it, confirmAddress rebuilds it, and
     * onCreateView sets an all-empty placeholder carrying the business country when delivery
     * addresses are disabled. The quotation request and both send methods pass it on as it stands.
     */
    DeliveryLocation deliveryAddress;
    /**
     * Id of the chosen delivery area. storeDeliveryAreaId, setSelectedAreaId and loadCachedAddress
     * write it, and every DeliveryInfoRequest carries it.
     */
    String deliveryAreaId;
    BusinessInfo businessInfo;

    private String orderType;

    Activity activity;

    /**
     * savedLine1 to savedSuburb hold the last confirmed address parts. restoreSavedFields and
     * restoreSavedAddress copy only the non-null ones back into a newly opened dialog, so a part
     * never confirmed keeps whatever the layout shows.
     */
    String savedLine1;
    String savedLine2;
    String savedState;
    String savedCity;
    String savedZip;
    String savedSuburb;
    /**
     * Shipping quotation picked in a quotation dialog. For worldwide shipping, proceedToDelivery
     * will not continue while this is null.
     */
    private DeliveryChargesQuotation acceptedQuotation;
    /**
     * Both containers are reassigned each time showWorldWideAddressDialog runs, so
     * loadCachedCountryAddress toggles the containers of the latest worldwide dialog.
     */
    LinearLayout selectableCityContainer;
    LinearLayout editCityContainer;
    CountryView selectedCountry;

    /**
     * Joins address parts in buildAddressString only; formatAddress writes the same ", " text
     * inline, so changing this value alters just one of the two formats.
     */
    private static String SEPARATOR = ", ";

    /**
     * Reset to false at the start of showAddressDialog. When true, confirmAddress skips area
     * lookup, radius validation and the minimum-order check and takes city, state and zip straight
     * from the typed inputs.
     */
    boolean useManualAddress = false;

    /**
     * Opened through RealmProvider in onCreateView and handed to postalCodeRepository for
     * postal-code lookups.
     */
    io.realm.Realm realm;

    OrderTimePicker deliveryTimePicker;
    private BusinessOpenHourHelper openHourHelper;
    private TextView shippingMethodText;

    /**
     * Set to true by confirmAddress once an address passes every check.
     */
    boolean addressSaved = false;

    /**
     * getSuburbNames iterates these results, so they must be set before that call.
     */
    io.realm.RealmResults<PostalCodeCache> postalCodeResults;

    /**
     * Starts as an empty string. applyDefaultLocation fills in the first state only while it is
     * still empty, and confirmAddress overwrites it with the confirmed state.
     */
    String selectedStateName = "";

    /**
     * Formats minimum-order amounts with exactly two decimals and no forced integer digit: 25.5
     * becomes "25.50" and 0.5 becomes ".50".
     */
    DecimalFormat priceFormat = new DecimalFormat("#.00");

    /**
     * Area of the confirmed address. submitDeliveryQuotation and the non-worldwide branch of
     * proceedToDelivery require it, and handleDeliveryNow reads its maximum delivery time.
     */
    DeliverySupportedArea selectedDeliveryArea;

    Map<String, List<State>> statesByCountry = new HashMap<>();


    /**
     * Special-note answers keyed by field label. saveSpecialInfoValue adds one entry per call and
     * posts the whole map, so subscribers always receive every answer given so far.
     */
    private Map<String, String> specialInfoValues = new HashMap<>();
    /**
     * Maps a dynamic field's id to the decimal string of the view id given to its input: order
     * plus 20 for text inputs, order plus 30 for dropdowns.
     */
    Map<String, String> dynamicFieldIds = new HashMap<>();
    /**
     * Maps the view id string of each mandatory field's input to its UI type; onCreateView posts
     * it in DynamicFieldsEvent.
     */
    private Map<String, String> mandatoryFieldTypes = new HashMap<>();

    /**
     * Set by fillStateFromPostalCode to the state matched through the postal-code cache.
     */
    State selectedState;
    DynamicUiDropdown selectedDropdown;
    /**
     * zipCodeInput and editCityInput belong to the latest worldwide dialog;
     * fillStateFromPostalCode parses the text of zipCodeInput.
     */
    EditText zipCodeInput;
    OnDeliveryAddressSelectionListener listener;
    /**
     * Chooses how showAddressDialog presets its pickers: true applies the first supported state
     * and locality, false restores the saved address parts.
     */
    boolean stateFirst = true;

    private LinearLayout deliveryLocationContainer;
    private PickupSettingChecker deliveryNotesFlagChecker = new PickupSettingChecker();
    EditText editCityInput;
    /**
     * Built in onCreateView only when the business has delivery settings. updateMinimumOrderError
     * and applyDefaultLocation use it without a null check.
     */
    BusinessDeliveryLocationHelper deliveryLocationHelper;
    PostalCodeRepository postalCodeRepository;
    private CheckoutComponent component;
    ButtonActionHandleHelper buttonActionHelper;

    List pendingItems;
    /**
     * Holds the subscription of every quotation request, which
     * DeliveryQuotationObserver.onSubscribe registers.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Picks the area name used in messages. State-specific, country-wide and radius-based ranges
     * use the state; any other range, such as city-specific or zip-code-specific, uses the
     * locality. The range is read from the business info on every call rather than passed in.
     */
    String getAreaLabel(DeliverySupportedArea selectedDeliveryArea) {
        String rangeType = BusinessHelper.getBusinessInfo(activity).getDeliverySettings().getDeliverySupportRange();
        boolean isState = rangeType.equals(DeliverySupportedAreaType.STATE_SPECIFIC.name())
                || rangeType.equals(DeliverySupportedAreaType.COUNTRY_WIDE.name())
                || rangeType.equals(DeliverySupportedAreaType.RADIUS_BASED.name());

        if(isState) {
            return selectedDeliveryArea.getState();
        } else {
            return selectedDeliveryArea.getLocality();
        }
    }

    /**
     * Joins the parts with ", " and adds the zip only when it is non-empty and line2 only when it
     * is non-empty. Its parameter order is city, zip, state, unlike buildAddressString. Example:
     * ("12 Main St", "", "Springfield", "62701", "IL") gives "12 Main St, Springfield, IL, 62701".
     */
    private String formatAddress(String line1, String line2, String city, String zip, String state) {
        String formattedAddress = "";
        if(zip == null || zip.equals("")) {
            if (line2.equals("") || line2 == null) {
                formattedAddress = line1 + ", " + city + ", " + state;
            } else {
                formattedAddress = line1 + ", " + line2 + ", " + city + ", " + state;
            }
        } else {
            if (line2.equals("") || line2 == null) {
                formattedAddress = line1 + ", " + city + ", " + state + ", " + zip;
            } else {
                formattedAddress = line1 + ", " + line2 + ", " + city + ", " + state + ", " + zip;
            }
        }
        return formattedAddress;
    }

    /**
     * Indexes states by code for fillStateFromPostalCode; if two states share a code, the later
     * one in the list wins.
     */
    private HashMap<String, State> mapStatesByCode(List<State> states) {
        HashMap<String,State> map = new HashMap<>();
        for (State state: states) {
            map.put(state.getCode(), state);
        }
        return map;
    }

    /**
     * Shows a list dialog of countries, with the current text of selectedView marked as the
     * selection. CountryItemClickListener receives the list, both target views and the dialog
     * itself.
     */
    void showCountryPicker(View view, String headerText, TextView selectedView, List<CountryView> countryList, TextView stateView) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_location_country_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.countryList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        CountryPickerAdapter deliveryListAdapter = new CountryPickerAdapter(getContext(), selectedView.getText().toString(), countryList);

        deliveryItemList.setAdapter(deliveryListAdapter);
        deliveryItemList.setOnItemClickListener(new CountryItemClickListener(this, countryList, selectedView, stateView, dlg));
        dialogTitle.setText(headerText);
        closeDialog.setOnClickListener(new CountryPickerCloseListener(this, dlg));
        dlg.show();
    }

    /**
     * Same dialog pattern as the country picker, filled with locality names. Its click listener
     * also receives the state, the state and city views, and the minimum-order error views.
     */
    void showLocalityPicker(View view, String headerText, TextView selectedView, List<String> deliveryItems,
                                    String state, TextView stateView, TextView cityWithSelectedItemsView, LinearLayout minimumOrderErrorView, TextView minimumOrderErrorText) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_location_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.deliveryLocationList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        final LocalityPickerAdapter deliveryListAdapter = new LocalityPickerAdapter(getContext(), deliveryItems, selectedView.getText().toString());

        dialogTitle.setText(headerText);
        deliveryItemList.setAdapter(deliveryListAdapter);
        deliveryItemList.setOnItemClickListener(new LocalityItemClickListener(this, deliveryItems, state, stateView, cityWithSelectedItemsView, minimumOrderErrorView, minimumOrderErrorText, selectedView, dlg));
        closeDialog.setOnClickListener(new LocalityPickerCloseListener(this, dlg));
        dlg.show();
    }

    /**
     * Lists the supported areas with their charges, using the business currency symbol. Only the
     * close icon gets a listener, so the list is for display and tapping a row does nothing.
     */
    void showDeliveryChargeDialog(View view, String headerText, List<DeliverySupportedArea> deliverySupportedAreas) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_location_map_show_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        ListView deliveryChargeList = (ListView) viewMenu.findViewById(R.id.deliveryChargeList);
        DeliveryChargeAdapter deliveryListAdapter = new DeliveryChargeAdapter(activity, businessInfo.getCurrency().getSymbol(), deliverySupportedAreas);

        deliveryChargeList.setAdapter(deliveryListAdapter);
        dialogTitle.setText(headerText);
        closeDialog.setOnClickListener(new DeliveryChargeCloseListener(this, dlg));
        dlg.show();
    }

    /**
     * Builds the worldwide address dialog. Unlike showAddressDialog, it stores several of its
     * views in fields (the two city containers, the city views, the state view and the zip input),
     * so fillStateFromPostalCode, clearCityAndState and loadCachedCountryAddress act on whichever
     * worldwide dialog was opened last.
     */
    void showWorldWideAddressDialog(View view, List<CountryView> countryList) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_add_info_delivery_location_worl_wide_dialog_box, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ImageView closeDialog = (ImageView) viewMenu.findViewById(R.id.add2CartDialogClose);
        Button setLocationButton = (Button) viewMenu.findViewById(R.id.setDeliveryLocationReady);
        setLocationButton.setText(activity.getString(R.string.world_wide_delivery_shipping_options));

        LinearLayout countryLayout = (LinearLayout) viewMenu.findViewById(R.id.countryView);
        editCityContainer = (LinearLayout) viewMenu.findViewById(R.id.editCityView);
        selectableCityContainer = (LinearLayout) viewMenu.findViewById(R.id.selectableCityView);
        TextView countryPickerText = (TextView) viewMenu.findViewById(R.id.countryItems);
        TextView countryHelperText = (TextView) viewMenu.findViewById(R.id.countryHelperText);
        EditText worldWideLine1EditText = (EditText) viewMenu.findViewById(R.id.line1Value);
        TextView lineOneHelperText = (TextView) viewMenu.findViewById(R.id.lineOneHelperText);
        EditText worldWideLine2EditText = (EditText) viewMenu.findViewById(R.id.line2Value);
        TextView lineTwoHelperText = (TextView) viewMenu.findViewById(R.id.lineTwoHelperText);
        TextView citySelectCityHelperText = (TextView) viewMenu.findViewById(R.id.citySelectHelperText);
        cityWithSelectedItemsView = (TextView) viewMenu.findViewById(R.id.cityWithSelectedItems);
        TextView cityEditHelperText = (TextView) viewMenu.findViewById(R.id.cityEditHelperText);
        editCityInput = (EditText) viewMenu.findViewById(R.id.editCity);
        selectedStateView = (TextView) viewMenu.findViewById(R.id.selectedStateValue);
        TextView stateSelectableHelperText = (TextView) viewMenu.findViewById(R.id.stateSelectableHelperText);
        zipCodeInput = (EditText) viewMenu.findViewById(R.id.zipCodeValue);
        TextView zipHelperText = (TextView) viewMenu.findViewById(R.id.zipCodeHelperText);
        LinearLayout loadingView = (LinearLayout) viewMenu.findViewById(R.id.progressCircleArea);
        Button chooseLastAddressButton = (Button) viewMenu.findViewById(R.id.worldWideLastAddress);

        LinearLayout cachedAddressContainer = (LinearLayout) viewMenu.findViewById(R.id.cachedAddressView);

        // Any cached location unlocks the last-address row here; unlike showAddressDialog, no
        // deliverability or minimum-order check is made.
        ArrayList<DeliveryLocationCache> cacheAddress = AppUtils.getCachedDeliveryLocations(getContext());

        if (cacheAddress.size() > 0) {
            cachedAddressContainer.setVisibility(View.VISIBLE);
        } else {
            cachedAddressContainer.setVisibility(View.GONE);
        }

        Country country = AppUtils.getCountry(getContext());

        // Only the editable case switches containers; otherwise both keep the visibility they have
        // after inflation.
        if(country.isCityEditableCountry()) {
            selectableCityContainer.setVisibility(View.GONE);
            editCityContainer.setVisibility(View.VISIBLE);
        }


        // selectedCountry starts as a CountryView copy of the country from AppUtils.getCountry.
        // fillStateFromPostalCode later uses it for its state list and postal-code lookup.
        CountryView tempCountry = new CountryView();
        tempCountry.setCode(country.getCode());
        tempCountry.setName(country.getName());
        tempCountry.setCityEditableCountry(country.isCityEditableCountry());

        selectedCountry = tempCountry;

        updateCompactAddressLabels(lineOneHelperText, lineTwoHelperText, citySelectCityHelperText, cityEditHelperText, stateSelectableHelperText, zipHelperText, country);

        // The third parameter of restoreSavedAddress receives savedSuburb, so countryPickerText
        // may take a saved suburb; the next line sets it to the country name, so the order of
        // these two calls decides what the country view shows.
        restoreSavedAddress(worldWideLine1EditText, worldWideLine2EditText, countryPickerText, cityWithSelectedItemsView, editCityInput, selectedStateView, zipCodeInput);

        countryPickerText.setText(country.getName());

        countryPickerText.setOnClickListener(new CountrySelectListener(this, countryPickerText, countryList));

        selectedStateView.setOnClickListener(new StateSelectListener(this));
        cityWithSelectedItemsView.setOnClickListener(new SuburbSelectListener(this));

        chooseLastAddressButton.setOnClickListener(new CheckoutActionListener(this, worldWideLine1EditText, worldWideLine2EditText, countryPickerText));

        // Registered after restoreSavedAddress has set the zip text, so restoring a saved zip does
        // not reach the watcher.
        zipCodeInput.addTextChangedListener(new PostalCodeTextWatcher(this));

        closeDialog.setOnClickListener(new WorldWideCloseListener(this, dlg));

        dlg.show();

        // The confirm listener is attached after show(). It receives the country read above, the
        // dialog, the button and the loading view.
        setLocationButton.setOnClickListener(new WorldWideConfirmListener(this, worldWideLine1EditText, worldWideLine2EditText,
                countryPickerText, country, dlg, setLocationButton, loadingView));
    }

    /**
     * Refills the area-based dialog with the last confirmed values, writing each into both its
     * typed input and its picker view so that whichever layout updateFieldVisibility left visible
     * shows it. It ends by re-evaluating the minimum-order warning for the current deliveryAreaId;
     * a null area hides the warning, because isAboveMinOrder accepts null.
     */
    private void restoreSavedFields(EditText l1, EditText l2, EditText st, EditText ct, EditText zp, TextView stateView, TextView cityView, TextView zipView, LinearLayout errorView, TextView errorText) {
        if(savedLine1 != null) {
            l1.setText(savedLine1);
        }

        if(savedLine2 != null) {
            l2.setText(savedLine2);
        }

        if(savedState != null) {
            st.setText(savedState);
            stateView.setText(savedState);
        }

        if(savedCity != null) {
            ct.setText(savedCity);
            cityView.setText(savedCity);
        }

        if(savedZip != null) {
            zp.setText(savedZip);
            zipView.setText(savedZip);
        }
        updateMinimumOrderError(errorView, errorText, deliveryAreaId);
    }

    /**
     * Validates the area-based dialog and, on success, stores the address, the saved parts and,
     * outside manual mode, the delivery area, then shows the formatted address, notifies the
     * listener and closes the dialog. A failed check shows a message and returns with the dialog
     * still open and no field changed. For the radius-based range the decision is not made
     * locally: the address goes to DeliveryValidationTask together with a
     * RadiusValidationCallback.
     */
    @Deprecated
    final void confirmAddress(final EditText thoroughFareEditText, EditText thoroughFareEditText2, EditText cityEditText, TextView cityWithSelectedItemsView, EditText stateEditText,
                            TextView selectedStateView, EditText zipCodeEditText, final AddressTemplate addressTemplate, String deliverySupportRange,
                            TextView addressLineTextView, final AlertDialog dlg, TextView zipCodeItemsView, LinearLayout minimumOrderErrorView,
                            TextView minimumOrderErrorText, LinearLayout loadingView, Button setLocationButton) {

        String l1 = thoroughFareEditText.getText().toString();
        String l2 = thoroughFareEditText2.getText().toString();

        if(l1 == null || l1.equals("")) {
            Toast.makeText(getContext(), activity.getResources().getString(R.string.chekout_delivery_location_not_completed), Toast.LENGTH_LONG).show();
            return;
        }

        // Manual mode takes the typed city, state and zip as they are. No area lookup or
        // minimum-order check happens, and selectedDeliveryArea is left as it was.
        if (useManualAddress) {
            String cityName = cityEditText.getText().toString();
            String state = stateEditText.getText().toString();
            String zip = zipCodeEditText.getText().toString();

            if(!isAddressComplete(state, cityName, zip)) {
                Toast.makeText(getContext(), activity.getResources().getString(R.string.chekout_delivery_location_not_completed), Toast.LENGTH_LONG).show();
                return;
            }

            deliveryAddress = new DeliveryLocation();
            deliveryAddress.setCity(cityName);
            deliveryAddress.setLine1(l1);
            deliveryAddress.setLine2(l2);
            deliveryAddress.setState(state);
            deliveryAddress.setZip(zip);
            deliveryAddress.setCountry(businessInfo.getCountry());

            // buildAddressString decides whether to include the zip from the zip_code_validation
            // flag, whereas the area branch below uses formatAddress, which decides by whether the
            // zip is empty.
            String formattedAddress = buildAddressString(l1, l2, cityName, state, zip);
            addressLineTextView.setText(formattedAddress);

            this.savedLine1 = l1;
            this.savedLine2 = l2;
            this.savedState = state;
            this.selectedStateName = this.savedState;
            this.savedCity = cityName;
            this.savedZip = zip;

            addressSaved = true;
            sendDeliveryInfo();
            dlg.dismiss();
        } else {
            String cityName = cityEditText.getText().toString();
            String zip = zipCodeEditText.getText().toString();

            String state;

            // With a radius range, or when the business lists no supported areas, the state comes
            // from the typed input; otherwise it comes from the state picker view.
            if(deliverySupportRange.equals(DeliverySupportedAreaType.RADIUS_BASED.name()) || BusinessHelper.getBusinessInfo(activity).getDeliverySettings().getDeliverySupportedAreas().size() <= 0 ) {
                state = stateEditText.getText().toString();
            } else {
                state = selectedStateView.getText().toString();
            }

            // type and deliverySupportRange both name a support range: type is re-read from the
            // business info, while deliverySupportRange is the value the dialog was built with.
            String type = BusinessHelper.getBusinessInfo(activity).getDeliverySettings().getDeliverySupportRange();

            List<DeliverySupportedArea> deliverySupportedAreas = businessInfo.getDeliverySettings().getDeliverySupportedAreas();
            BusinessDeliveryLocationHelper locationHelper = new BusinessDeliveryLocationHelper(deliverySupportedAreas);
            // The area is found by the id that the pickers or the cached address last stored, not
            // by the typed city or state.
            final DeliverySupportedArea deliveryArea = locationHelper.getDeliveryAreaBasedOnId(deliveryAreaId);

            if(deliverySupportRange.equals(DeliverySupportedAreaType.RADIUS_BASED.name())) {

                // The request is built before the completeness check, so an incomplete address
                // simply discards it.
                CustomDeliveryValidationRequest customDeliveryValidationRequest = new CustomDeliveryValidationRequest();
                customDeliveryValidationRequest.setLine1(l1);
                customDeliveryValidationRequest.setLine2(l2);
                customDeliveryValidationRequest.setCity(cityName);
                customDeliveryValidationRequest.setState(state);
                customDeliveryValidationRequest.setZip(zip);
                customDeliveryValidationRequest.setCountry(businessInfo.getCountry());

                if(!isAddressComplete(state, cityName, zip)) {
                    Toast.makeText(getContext(), activity.getResources().getString(R.string.chekout_delivery_location_not_completed), Toast.LENGTH_LONG).show();
                    return;
                }

                // Hiding the button blocks a second submission while validation runs. The button
                // and the loading view are both handed on to the task and its callback.
                setLocationButton.setVisibility(View.GONE);
                new DeliveryValidationTask(activity, customDeliveryValidationRequest, new RadiusValidationCallback(this, loadingView, setLocationButton, locationHelper, minimumOrderErrorView, minimumOrderErrorText, cityName, l1, l2, state, zip, addressLineTextView, dlg), loadingView).execute("");

            } else {
                // Take the city from the dropdown or from the text field depending on the range type
                if(type.equals(DeliverySupportedAreaType.CITY_SPECIFIC.name())) {
                    cityName = cityWithSelectedItemsView.getText().toString();
                } else if(type.equals(DeliverySupportedAreaType.COUNTRY_WIDE.name()) || type.equals(DeliverySupportedAreaType.STATE_SPECIFIC.name())) {
                    cityName = cityEditText.getText().toString();
                }

                // For zip-code ranges the zip comes from the zip picker view and replaces the
                // typed value read above.
                if(type.equals(DeliverySupportedAreaType.ZIPCODE_SPECIFIC.name())) {
                    zip = zipCodeItemsView.getText().toString();
                }

                if(!isAddressComplete(state, cityName, zip)) {
                    Toast.makeText(getContext(), activity.getResources().getString(R.string.chekout_delivery_location_not_completed), Toast.LENGTH_LONG).show();
                    return;
                }

                // Minimum-order check against the area found by deliveryAreaId; a null area always
                // passes. Example: a minimum of 30.0, a cart total of 24.0 and the symbol "$" fill
                // the message template with "$30.00" and the area label.
                if(!isAboveMinOrder(deliveryArea)) {
                    updateMinimumOrderError(minimumOrderErrorView, minimumOrderErrorText, deliveryAreaId);
                    String minimumOrderText = this.getString(R.string.checkout_add_info_screen_minimum_order_error_message);
                    String formatted = getAreaLabel(deliveryArea);
                    String minText = businessInfo.getCurrency().getSymbol() + priceFormat.format(deliveryArea.getMinOrderAmount());
                    minimumOrderText = String.format(minimumOrderText, minText, formatted);
                    AppUtils.showMessage(minimumOrderText, activity);
                    return;
                }

                deliveryAddress = new DeliveryLocation();
                deliveryAddress.setCity(cityName);
                deliveryAddress.setLine1(l1);
                deliveryAddress.setLine2(l2);
                deliveryAddress.setState(state);
                deliveryAddress.setZip(zip);
                deliveryAddress.setCountry(businessInfo.getCountry());
                // Storing the area here is what later lets submitDeliveryQuotation and the
                // non-worldwide branch of proceedToDelivery go ahead.
                storeSelectedArea(deliveryArea);
                String formattedAddress = formatAddress(l1, l2, cityName, zip, state);

                // These saved parts feed restoreSavedFields the next time the dialog opens with
                // stateFirst false.
                this.savedLine1 = l1;
                this.savedLine2 = l2;
                this.savedState = state;
                this.selectedStateName = this.savedState;
                this.savedCity = cityName;
                this.savedZip = zip;

                addressSaved = true;

                addressSaved = true;
                addressLineTextView.setText(formattedAddress);
                // sendDeliveryInfo reads deliveryAddress and deliveryAreaId, so it has to come
                // after both are set.
                sendDeliveryInfo();
                dlg.dismiss();
            }
        }
    }

    /**
     * Copies the first cached location into every variant of the area-based dialog's fields, typed
     * and picked alike, and adopts its delivery area id. It does not touch selectedDeliveryArea or
     * the minimum-order warning. With no cached entries nothing changes.
     */
    final void loadCachedAddress(EditText thoroughFareEditText, EditText thoroughFareEditText2, EditText cityEditText, TextView cityWithSelectedItemsView, EditText stateEditText,
                                 TextView selectedStateView, TextView zipCodeItemsView, EditText zipCodeEditText) {
        ArrayList<DeliveryLocationCache> cacheAddress = AppUtils.getCachedDeliveryLocations(getContext());

        if (cacheAddress.size() > 0) {
            DeliveryLocationCache deliveryCache = cacheAddress.get(0);
            thoroughFareEditText.setText(deliveryCache.getLine1());
            thoroughFareEditText2.setText(deliveryCache.getLine2());

            cityEditText.setText(deliveryCache.getCity());
            cityWithSelectedItemsView.setText(deliveryCache.getCity());

            stateEditText.setText(deliveryCache.getState());
            selectedStateView.setText(deliveryCache.getState());

            zipCodeItemsView.setText(deliveryCache.getZip());
            zipCodeEditText.setText(deliveryCache.getZip());

            deliveryAreaId = deliveryCache.getDeliveryLocationId();
        }
    }

    /**
     * Worldwide counterpart of loadCachedAddress. It fills the worldwide dialog from the first
     * cached location and, if that entry's country code is known, switches between the editable
     * and selectable city containers and makes that country selectedCountry. An unknown code
     * leaves selectedCountry and the containers unchanged and blanks the country text, since
     * getCountryName then returns an empty string. The delivery area id is not taken over.
     */
    void loadCachedCountryAddress(EditText thoroughFareEditText, EditText thoroughFareEditText2, TextView cityView, EditText cityInput, TextView stateView,
                                          TextView countryPickerText, EditText zipInput) {
        List<DeliveryLocationCache> cacheAddress = AppUtils.getCachedDeliveryLocations(getContext());

        if (cacheAddress.size() > 0) {
            DeliveryLocationCache deliveryCache = cacheAddress.get(0);
            CountryView country = findCountry(deliveryCache.getCountry());

            if(country!= null) {
                if(country.isCityEditableCountry()) {
                    selectableCityContainer.setVisibility(View.GONE);
                    editCityContainer.setVisibility(View.VISIBLE);
                } else {
                    selectableCityContainer.setVisibility(View.VISIBLE);
                    editCityContainer.setVisibility(View.GONE);
                }
                selectedCountry = country;
            }
            thoroughFareEditText.setText(deliveryCache.getLine1());
            thoroughFareEditText2.setText(deliveryCache.getLine2());

            cityView.setText(deliveryCache.getCity());
            cityInput.setText(deliveryCache.getCity());

            stateView.setText(deliveryCache.getState());
            zipInput.setText(deliveryCache.getZip());

            countryPickerText.setText(getCountryName(deliveryCache.getCountry()));
        }
    }

    /**
     * Worldwide counterpart of restoreSavedFields. Each saved part is written only when non-null,
     * savedSuburb goes to the third view, and no minimum-order check follows.
     */
    private void restoreSavedAddress(EditText l1, EditText l2, TextView subRubWithSelectedItemsView, TextView cityView, EditText ct, TextView selectedStateView, EditText zp) {
        if(savedLine1 != null) {
            l1.setText(savedLine1);
        }

        if(savedLine2 != null) {
            l2.setText(savedLine2);
        }

        if(savedState != null) {
            selectedStateView.setText(savedState);
        }

        if(savedCity != null) {
            cityView.setText(savedCity);
            ct.setText(savedCity);
        }

        if(savedZip != null) {
            zp.setText(savedZip);
        }

        if(savedSuburb != null) {
            subRubWithSelectedItemsView.setText(savedSuburb);
        }
    }

    /**
     * Shows either the typed input or the picker for city, state and zip, depending on the range.
     * The state picker is the default, and only the radius range swaps it for typed input.
     * Example: ZIPCODE_SPECIFIC gives a state picker, a typed city and a zip picker. Any other
     * range, such as WORLD_WIDE, gets only the state default and leaves the city and zip layouts
     * as inflated.
     */
    private void updateFieldVisibility(LinearLayout cityTypeLayout, LinearLayout cityDropdownLayout, LinearLayout stateTypeLayout,
                                       LinearLayout stateDropdownLayout, LinearLayout zipCodeDropdownLayout, LinearLayout zipCodeTypeLayout, String deliverySupportRange) {
        stateTypeLayout.setVisibility(View.GONE);
        stateDropdownLayout.setVisibility(View.VISIBLE);

        if(deliverySupportRange.equals(DeliverySupportedAreaType.CITY_SPECIFIC.name())) {
            zipCodeDropdownLayout.setVisibility(View.GONE);
            zipCodeTypeLayout.setVisibility(View.VISIBLE);

            cityTypeLayout.setVisibility(View.GONE);
            cityDropdownLayout.setVisibility(View.VISIBLE);

        } else if(deliverySupportRange.equals(DeliverySupportedAreaType.ZIPCODE_SPECIFIC.name())) {
            zipCodeDropdownLayout.setVisibility(View.VISIBLE);
            zipCodeTypeLayout.setVisibility(View.GONE);

            cityTypeLayout.setVisibility(View.VISIBLE);
            cityDropdownLayout.setVisibility(View.GONE);

        } else if(deliverySupportRange.equals(DeliverySupportedAreaType.STATE_SPECIFIC.name()) || deliverySupportRange.equals(DeliverySupportedAreaType.COUNTRY_WIDE.name())) {
            zipCodeDropdownLayout.setVisibility(View.GONE);
            zipCodeTypeLayout.setVisibility(View.VISIBLE);

            cityDropdownLayout.setVisibility(View.GONE);
            cityTypeLayout.setVisibility(View.VISIBLE);

        } else if(deliverySupportRange.equals(DeliverySupportedAreaType.RADIUS_BASED.name())) {

            stateTypeLayout.setVisibility(View.VISIBLE);
            stateDropdownLayout.setVisibility(View.GONE);

            zipCodeDropdownLayout.setVisibility(View.GONE);
            zipCodeTypeLayout.setVisibility(View.VISIBLE);

            cityDropdownLayout.setVisibility(View.GONE);
            cityTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the minimum-order warning when the cart total is below the minimum of the area with
     * the given id, and hides it otherwise. The template's first placeholder gets the currency
     * symbol plus the amount, and the second the area label. Example: symbol "$", minimum 15 and a
     * state range give "$15.00" and the state name. A null area hides the warning.
     */
    void updateMinimumOrderError(LinearLayout errorLayout, TextView errorText, String areaId) {
        DeliverySupportedArea area = deliveryLocationHelper.getDeliveryAreaBasedOnId(areaId);
        if(!isAboveMinOrder(area)) {
            errorLayout.setVisibility(View.VISIBLE);
            String minimumOrderText = this.getString(R.string.checkout_add_info_screen_minimum_order_error_message);
            String formatted = getAreaLabel(area);
            String text = businessInfo.getCurrency().getSymbol() + priceFormat.format(area.getMinOrderAmount());
            errorText.setText(String.format(minimumOrderText, text, formatted));
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the worldwide dialog with the country's own words for city, state and zip,
     * upper-cased in the default locale; the two line labels come from string resources.
     */
    private void updateCompactAddressLabels(TextView lineOneHelperText, TextView lineTwoHelperText, TextView citySelectHelperText, TextView cityEditHelperText, TextView stateSelectableHelperText, TextView zipCodeEnterHelperText, Country country) {
        lineOneHelperText.setText(getResources().getString(R.string.based_address_line1).toUpperCase());
        lineTwoHelperText.setText(getResources().getString(R.string.based_address_line2).toUpperCase());
        citySelectHelperText.setText(country.getCityAka().toUpperCase());
        cityEditHelperText.setText(country.getCityAka().toUpperCase());
        stateSelectableHelperText.setText(country.getStateAka().toUpperCase());
        zipCodeEnterHelperText.setText(country.getZipCodeAka().toUpperCase());
    }

    /**
     * Same labelling for the area-based dialog, which has both a typed view and a picked view per
     * part, so each word is written twice. The caller passes the two zip labels in the opposite
     * order to the parameter names, but both receive the same text, so the result is the same.
     */
    private void updateAddressLabels(TextView lineOneHelperText, TextView lineTwoHelperText, TextView cityEnterHelperText, TextView citySelectHelperText, TextView stateEnterHelperText,
                                     TextView stateSelectableHelperText, TextView zipCodeEnterHelperText, TextView zipCodeSelectHelperText, Country country) {
        lineOneHelperText.setText(getResources().getString(R.string.based_address_line1).toUpperCase());
        lineTwoHelperText.setText(getResources().getString(R.string.based_address_line2).toUpperCase());

        cityEnterHelperText.setText(country.getCityAka().toUpperCase());
        citySelectHelperText.setText(country.getCityAka().toUpperCase());

        stateEnterHelperText.setText(country.getStateAka().toUpperCase());
        stateSelectableHelperText.setText(country.getStateAka().toUpperCase());

        zipCodeEnterHelperText.setText(country.getZipCodeAka().toUpperCase());
        zipCodeSelectHelperText.setText(country.getZipCodeAka().toUpperCase());
    }

    /**
     * Preselects the first supported state and the first locality inside it, and stores the
     * matching area id, charge and picker texts. It needs at least one locality in the first
     * state, since it takes element 0 of that list. The id is stored twice, first by the business
     * range and then by deliverySupportRange; from showAddressDialog both are the same range, so
     * the second write picks the same kind of area. Example: first state "Ontario" with localities
     * ["Toronto", "Ottawa"] under CITY_SPECIFIC sets the state view to Ontario, the city view to
     * Toronto and deliveryCharge to Toronto's charge.
     */
    private void applyDefaultLocation(TextView selectedStateView, TextView cityWithSelectedItemsView, TextView selectedZipCodeView, String deliverySupportRange,
                                      LinearLayout minimumOrderErrorView, TextView minimumOrderErrorText) {

        List<String> states = deliveryLocationHelper.getStateList();
        if(states.size() > 0) {
            String defaultState = states.get(0);
            String defaultLocalityInsideState = deliveryLocationHelper.getLocalityFromState(defaultState).get(0);
            final DeliverySupportedArea defaultDeliveryAreaFromState;

            String businessSupportRange = this.businessInfo.getDeliverySettings().getDeliverySupportRange();
            if (businessSupportRange.equals(DeliverySupportedAreaType.STATE_SPECIFIC.name()) || businessSupportRange.equals(DeliverySupportedAreaType.COUNTRY_WIDE.name())) {
                defaultDeliveryAreaFromState = deliveryLocationHelper.getDeliveryAreaBasedState(defaultState);
            } else {
                defaultDeliveryAreaFromState = deliveryLocationHelper.getDeliveryAreaBasedLocality(defaultLocalityInsideState);
            }
            storeDeliveryAreaId(defaultDeliveryAreaFromState);

            selectedStateView.setText(defaultState);
            // A state confirmed earlier is kept; only an empty name takes the default.
            if (this.selectedStateName.equals("") || this.selectedStateName == null) {
                this.selectedStateName = defaultState;
            }

            DeliverySupportedArea defaultDeliveryArea = null;

            if (deliverySupportRange.equals(DeliverySupportedAreaType.CITY_SPECIFIC.name())) {
                defaultDeliveryArea = deliveryLocationHelper.getDeliveryAreaBasedLocality(defaultLocalityInsideState);
                deliveryCharge = defaultDeliveryArea.getDeliveryCharge();

                cityWithSelectedItemsView.setText(defaultLocalityInsideState);

            } else if (deliverySupportRange.equals(DeliverySupportedAreaType.ZIPCODE_SPECIFIC.name())) {
                defaultDeliveryArea = deliveryLocationHelper.getDeliveryAreaBasedLocality(defaultLocalityInsideState);

                deliveryCharge = defaultDeliveryArea.getDeliveryCharge();

                selectedZipCodeView.setText(defaultLocalityInsideState);

            } else {

                defaultDeliveryArea = deliveryLocationHelper.getDeliveryAreaBasedState(defaultState);
                deliveryCharge = defaultDeliveryArea.getDeliveryCharge();
            }

            // The id from this second lookup is the one updateMinimumOrderError checks next.
            storeDeliveryAreaId(defaultDeliveryArea);
            updateMinimumOrderError(minimumOrderErrorView, minimumOrderErrorText, deliveryAreaId);
        }
    }

    /**
     * Fills the deliver-now hint. Outside worldwide shipping, a given area's label is combined
     * with its maximum delivery time formatted by TimeFormatter. For worldwide shipping, the
     * time-based text is used when an area exists and a fixed as-soon-as-possible text when it is
     * null, which is the case fetchWorldWideQuotation produces.
     */
    private void showDeliveryTimeHint(DeliverySupportedArea selectedArea, TextView deliveryNowHint) {
        if (!BusinessHelper.getBusinessInfo(activity).getDeliverySettings().getDeliverySupportRange().equals(DeliverySupportedAreaType.WORLD_WIDE.name())) {
            String formatted = getAreaLabel(selectedArea);
            if (selectedArea == null) return;
            String hint = String.format(activity.getResources().getString(R.string.delivery_now_type_hint), formatted, TimeFormatter.formatMinutes(selectedArea.getMaxDeliveryTimeInMinutes()));
            deliveryNowHint.setText(hint);
        } else {
            String hint;
            if (selectedArea != null) {
                hint = String.format(activity.getResources().getString(R.string.delivery_now__world_wide_type_hint), TimeFormatter.formatMinutes(selectedArea.getMaxDeliveryTimeInMinutes()));
            } else {
                hint = activity.getResources().getString(R.string.delivery_now__world_wide_asap_type_hint);
            }
            deliveryNowHint.setText(hint);
        }
    }

    /**
     * Turns a quotation response into the next dialog. With an address dialog it opens the picker
     * that also closes that dialog; without one it opens the picker that reports the choice to the
     * listener at once. An empty quotation list means the address is not served, and only a short
     * toast appears. A null context means the fragment is detached, and the response is dropped.
     */
    private void showQuotationOptions(DeliveryQuotationResponse response, AlertDialog addressDialog) {
        Context context = getContext();
        if (context == null) return;
        if (response.getDeliveryChargesQuotations().size() > 0) {
            String dialogTitle = context.getString(R.string.select_shipping_options);
            if(addressDialog != null) {
                showQuotationPickerAndDismiss(dialogTitle, response.getDeliveryChargesQuotations(), addressDialog);
            } else {
                showQuotationPicker(dialogTitle, response.getDeliveryChargesQuotations());
            }
        } else {
            Toast.makeText(context, context.getString(R.string.chekout_delivery_not_supported_location), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Single-choice dialog for a special-note dropdown, with the text now in selectedView marked.
     * DeliveryDropdownItemClickListener receives the options, the target view and the dialog.
     */
    void showDropdownPicker(String headerText, TextView selectedView, List<DynamicUiDropdown> dropdowns) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_location_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.deliveryLocationList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        DeliveryLocationAdapter deliveryListAdapter = new DeliveryLocationAdapter(activity, inflaterMenu, dropdowns, selectedView.getText().toString());

        dialogTitle.setText(headerText);
        deliveryItemList.setAdapter(deliveryListAdapter);
        deliveryItemList.setOnItemClickListener(new DeliveryDropdownItemClickListener(this, dropdowns, selectedView, dlg));
        closeDialog.setOnClickListener(new DropdownCloseListener(this, dlg));
        dlg.show();
    }

    /**
     * Picker used when no address dialog is open. Picking a row stores the quotation, reports it
     * to the listener with the current address and area id, shows its display name as the shipping
     * method, and closes the picker.
     */
    private void showQuotationPicker(String headerText, List<DeliveryChargesQuotation> deliveryChargesQuotations) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_quotation_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.deliveryQuotationList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        QuotationPickerAdapter quotationListAdapter = new QuotationPickerAdapter(activity, deliveryChargesQuotations);

        deliveryItemList.setAdapter(quotationListAdapter);
        deliveryItemList.setOnItemClickListener((parent, view, position, id) -> {
            // setAcceptedQuotation must come first, because sendAcceptedQuotation and the label
            // below both read the field.
            setAcceptedQuotation(deliveryChargesQuotations.get(position));
            sendAcceptedQuotation();
            shippingMethodText.setText(acceptedQuotation.getDisplayName());
            dlg.dismiss();
        });

        dialogTitle.setText(headerText);
        closeDialog.setOnClickListener(v -> dlg.dismiss());
        dlg.show();
    }

    /**
     * Picker used while an address dialog is open. Picking a row only stores the quotation and
     * closes both dialogs; unlike showQuotationPicker it neither notifies the listener nor updates
     * the shipping-method text. It builds the dialog from getActivity() rather than the activity
     * field.
     */
    private void showQuotationPickerAndDismiss(String headerText, List<DeliveryChargesQuotation> deliveryChargesQuotations, AlertDialog addressDialog) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflaterMenu = getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_quotation_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.deliveryQuotationList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        QuotationPickerAdapter quotationListAdapter = new QuotationPickerAdapter(getActivity(), deliveryChargesQuotations);

        deliveryItemList.setAdapter(quotationListAdapter);
        deliveryItemList.setOnItemClickListener((parent, view, position, id) -> {
            setAcceptedQuotation(deliveryChargesQuotations.get(position));
            dlg.dismiss();
            addressDialog.dismiss();
        });

        dialogTitle.setText(headerText);
        closeDialog.setOnClickListener(v -> dlg.dismiss());
        dlg.show();
    }

    /**
     * Receives one quotation response on the main thread. The full constructor takes a dialog, its
     * submit button and its loading view; the no-argument form, used by submitDeliveryQuotation,
     * leaves all three null, so the view toggles are skipped and the result goes to the picker
     * that reports straight to the listener.
     */
    final class DeliveryQuotationObserver implements SingleObserver<DeliveryQuotationResponse> {

        private AlertDialog dialog;
        private Button submitButton;
        private LinearLayout loadingView;

        DeliveryQuotationObserver(AlertDialog dialog, Button submitButton, LinearLayout loadingView) {
            this.dialog = dialog;
            this.submitButton = submitButton;
            this.loadingView = loadingView;
        }

        DeliveryQuotationObserver() {

        }

        @Override
        public void onSubscribe(Disposable d) {
            showLoadingState();
            // Registering the disposable here ties the request's lifetime to compositeDisposable.
            compositeDisposable.add(d);
        }

        @Override
        public void onSuccess(DeliveryQuotationResponse deliveryQuotationResponse) {
            showIdleState();
            // Whether a dialog was passed in decides which quotation picker appears.
            showQuotationOptions(deliveryQuotationResponse, dialog);
        }

        @Override
        public void onError(Throwable e) {
            Log.e("CheckoutAdditionalInfoDeliveryFragment", "Error occurred while fetching deliveryQuotation", e);
            showIdleState();
            // handleError replaces any error that is not an ApiException with a default one.
            handleError(e);
        }

        /**
         * The null checks cover the no-argument constructor, where no views were given.
         */
        private void showLoadingState() {
            if (submitButton != null) {
                submitButton.setVisibility(View.GONE);
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        private void showIdleState() {
            if (submitButton != null) {
                submitButton.setVisibility(View.VISIBLE);
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes a failure to the inherited handleApiException. An ApiException passes through
     * unchanged, and any other throwable becomes ErrorMapper's default exception. When the
     * fragment has no context, the default cannot be built and the error is dropped.
     */
    void handleError(Throwable e) {
        ApiException exception;
        if (e instanceof ApiException) {
            exception = (ApiException) e;
        } else {
            Context context = getContext();
            if(context == null) {
                return;
            }
            exception = ErrorMapper.createDefault(context);
        }
        handleApiException(exception);
    }

    /**
     * Implemented by the host activity, which onAttach enforces. It receives every
     * DeliveryInfoRequest built by sendDeliveryInfo and sendAcceptedQuotation.
     */
    public interface OnDeliveryAddressSelectionListener {

        void onDeliveryInfoSelected(DeliveryInfoRequest deliveryInfoRequest);
    }

    /**
     * Joins the parts with SEPARATOR, skips an empty line2, and appends the zip whenever the
     * zip_code_validation resource flag is on, whatever the zip's value. Example with the flag
     * off: ("12 Main St", "Apt 4", "Springfield", "IL", "62701") gives "12 Main St, Apt 4,
     * Springfield, IL".
     */
    final String buildAddressString(String l1, String l2, String city, String state, String zip) {
        String formattedAddress = "";
        boolean zipCodeValidation = getResources().getBoolean(R.bool.zip_code_validation);

        if(zipCodeValidation) {
            if (l2.equals("") || l2 == null) {
                formattedAddress = l1 + SEPARATOR + city + SEPARATOR + state + SEPARATOR + zip;
            } else {
                formattedAddress = l1 + SEPARATOR + l2 + SEPARATOR + city + SEPARATOR + state + SEPARATOR + zip;
            }
        } else {
            if (l2.equals("") || l2 == null) {
                formattedAddress = l1 + SEPARATOR + city + SEPARATOR + state;
            } else {
                formattedAddress = l1 + SEPARATOR + l2 + SEPARATOR + city + SEPARATOR + state;
            }
        }
        return formattedAddress;
    }

    /**
     * Stores the current answer of one special-note field and broadcasts all answers. It walks the
     * dynamic fields on the MOBILE_ORDER_AHEAD channel that are shown as DELIVERY_NOTES or
     * AT_CHECKOUT and picks the one whose stored view id equals textViewId; a dropdown is read as
     * a TextView and a text input as an EditText. The value is filed under the field's label, so
     * two fields with the same label overwrite each other, and the loop stops at the first match.
     * dynamicFieldIds here is the parameter, not the field of the same name.
     */
    final void saveSpecialInfoValue(Map<String, String> dynamicFieldIds, List<BusinessSpecialInformation> dynamicFieldsList, View v, int textViewId) {
        for (BusinessSpecialInformation information : dynamicFieldsList) {
            if (information.getChannel().contains("MOBILE_ORDER_AHEAD")) {
                String id = dynamicFieldIds.get(information.getId());
                // Example: a dropdown with order 3 was given view id 33 in onCreateView, so it
                // matches when textViewId is 33.
                if( information.getAppearance().equals("DELIVERY_NOTES") && information.getUiType().equals("TEXT_DROP_DOWN") && id.equals(String.valueOf(textViewId))
                        || information.getAppearance().equals("AT_CHECKOUT") && information.getUiType().equals("TEXT_DROP_DOWN") && id.equals(String.valueOf(textViewId))) {
                    TextView dropdownEntry = (TextView) v.findViewById(getResources().getIdentifier(String.valueOf(textViewId), "id", activity.getPackageName()));
                    specialInfoValues.put(information.getLabel(),(String) dropdownEntry.getText());
                    EventBus.getDefault().post(new SpecialNotesUpdateEvent(specialInfoValues));
                    break;
                } if( information.getAppearance().equals("DELIVERY_NOTES") && information.getUiType().equals("TEXT_INPUT") && id.equals(String.valueOf(textViewId))
                        || information.getAppearance().equals("AT_CHECKOUT") && information.getUiType().equals("TEXT_INPUT") && id.equals(String.valueOf(textViewId))) {
                    EditText textEntry = (EditText) v.findViewById(getResources().getIdentifier(String.valueOf(textViewId), "id", activity.getPackageName()));
                    specialInfoValues.put(information.getLabel(), String.valueOf(textEntry.getText()));
                    EventBus.getDefault().post(new SpecialNotesUpdateEvent(specialInfoValues));
                    break;
                }
            }
        }
    }

    /**
     * Treats null and empty strings alike. City and state are always required, and the zip only
     * when the zip_code_validation resource flag is on. Example: ("IL", "Springfield", "") is
     * incomplete with the flag on and complete with it off.
     */
    boolean isAddressComplete(String state, String city, String zip) {
        boolean zipCodeValidation = getResources().getBoolean(R.bool.zip_code_validation);
        boolean isAddressComplete = true;

        if(zipCodeValidation) {
            if(city == null || city.equals("") || state == null || state.equals("") || zip == null || zip.equals("")) {
                isAddressComplete = false;
            }
        } else {
            if(city == null || city.equals("") || state == null || state.equals("")) {
                isAddressComplete = false;
            }
        }
        return isAddressComplete;
    }

    /**
     * Plain string choice dialog, with the current text of selectedView marked.
     * StringPickItemListener receives the items, the target view and the dialog.
     */
    final void showStringPicker(String headerText, TextView selectedView, List<String> deliveryItems) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_location_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.deliveryLocationList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        StringPickerAdapter deliveryListAdapter = new StringPickerAdapter(activity, deliveryItems, selectedView.getText().toString());

        dialogTitle.setText(headerText);
        deliveryItemList.setAdapter(deliveryListAdapter);
        deliveryItemList.setOnItemClickListener(new StringPickItemListener(this, deliveryItems, selectedView, dlg));
        closeDialog.setOnClickListener(new StringPickerCloseListener(this, dlg));
        dlg.show();
    }

    /**
     * Compares CartHelper's cart total with the area's minimum order amount; only a smaller total
     * fails. Example: a minimum of 20.0 fails with a total of 19.99 and passes with exactly 20.0.
     * A null area always passes, which is why a null area hides the minimum-order warning.
     */
    boolean isAboveMinOrder(DeliverySupportedArea selectedArea) {
        if(selectedArea != null) {
            double minPrice = selectedArea.getMinOrderAmount();
            double orderTotal = CartHelper.getTotal(activity);

            if(orderTotal < minPrice) {
                return false;
            }
        }

        return true;
    }

    /**
     * Linear search through AppUtils' country list. If several entries share the code, the last
     * one wins; no match gives an empty string.
     */
    private String getCountryName(String countryCode) {
        String countryName = "";
        List<CountryView> countries = AppUtils.getCountries(getContext());

        for (CountryView country: countries) {
            if(country.getCode().equals(countryCode)) {
                countryName = country.getName();
            }
        }
        return countryName;
    }

    /**
     * Asks whether to deliver now or later. The hint is filled before the listeners are attached,
     * DeliverLaterClickListener receives the area, and DeliveryTypeDismissListener runs on every
     * dismissal, however the dialog closes.
     */
    private void showDeliveryTypeDialog(final DeliverySupportedArea deliverySupportedArea) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.delivery_method_type_dialog_box, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ImageView closeDialog = (ImageView) viewMenu.findViewById(R.id.deliverTypeDialogClose);
        LinearLayout deliverNowLayout = (LinearLayout) viewMenu.findViewById(R.id.deliverNowButton);
        LinearLayout deliverLaterLayout = (LinearLayout) viewMenu.findViewById(R.id.deliverLaterButton);
        TextView deliveryNowHint = (TextView) viewMenu.findViewById(R.id.deliveryNowHint);

        dlg.setOnDismissListener(new DeliveryTypeDismissListener(this));

        showDeliveryTimeHint(deliverySupportedArea, deliveryNowHint);

        closeDialog.setOnClickListener(new DeliveryTypeCloseListener(this, dlg));
        deliverNowLayout.setOnClickListener(new DeliverNowClickListener(this, dlg));
        deliverLaterLayout.setOnClickListener(new DeliverLaterClickListener(this, deliverySupportedArea, dlg));

        dlg.show();
    }

    /**
     * Same dialog pattern for State objects. StatePickItemListener receives the list, the target
     * view and the dialog.
     */
    final void showStatePicker(String headerText, TextView selectedView, List<State> stateList) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_delivery_location_picker_dialog, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ListView deliveryItemList = (ListView) viewMenu.findViewById(R.id.deliveryLocationList);
        ImageView closeDialog =  (ImageView)viewMenu.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = (TextView) viewMenu.findViewById(R.id.dialogTitle);
        StatePickerAdapter deliveryListAdapter = new StatePickerAdapter(activity, stateList, selectedView.getText().toString());

        dialogTitle.setText(headerText);
        deliveryItemList.setAdapter(deliveryListAdapter);
        deliveryItemList.setOnItemClickListener(new StatePickItemListener(this, stateList, selectedView, dlg));
        closeDialog.setOnClickListener(new StatePickerCloseListener(this, dlg));
        dlg.show();
    }

    /**
     * Returns the CountryView with the given code from AppUtils' list (the last match if codes
     * repeat), or null when none matches.
     */
    private CountryView findCountry(String code) {
        CountryView country = null;
        for (CountryView c: AppUtils.getCountries(getContext())) {
            if(c.getCode().equals(code)) {
                country = c;
            }
        }
        return country;
    }

    /**
     * Requires a non-null area, since its id is read directly.
     */
    void storeDeliveryAreaId(DeliverySupportedArea defaultDeliveryAreaFromState) {
        this.deliveryAreaId = defaultDeliveryAreaFromState.getDeliveryAreaId();
    }

    /**
     * Sets the area that submitDeliveryQuotation and proceedToDelivery check for null.
     */
    void storeSelectedArea(DeliverySupportedArea deliveryArea) {
        this.selectedDeliveryArea = deliveryArea;
    }

    /**
     * Sets the state view and selectedState from the postal-code cache for selectedCountry. The
     * zip input text is parsed with Long.parseLong, so it must hold only decimal digits or a
     * NumberFormatException is thrown, and the cached state code must appear in the country's
     * state list. The code-to-state map is rebuilt from AppUtils on every call.
     */
    void fillStateFromPostalCode(String zipCode) {
        HashMap<String, State> statesByCode = mapStatesByCode(AppUtils.getStates(getContext(), this.selectedCountry.getCode()));
        PostalCodeCache postalCodeCache = this.postalCodeRepository.findPostalCode(Long.parseLong(zipCodeInput.getText().toString()), this.selectedCountry.getCode(), zipCode);
        this.selectedStateView.setText(statesByCode.get(postalCodeCache.getState()).getState());
        this.selectedState = statesByCode.get(postalCodeCache.getState());
    }

    /**
     * Empties the city and state views of the latest worldwide dialog.
     */
    final void clearCityAndState() {
        this.cityWithSelectedItemsView.setText("");
        this.selectedStateView.setText("");
    }

    /**
     * Requests shipping quotations for the cart and the confirmed address. Without a selected area
     * it only shows a toast. The network call runs on the io scheduler, and the result comes back
     * on the main thread to a DeliveryQuotationObserver that has no views, so the picker that
     * follows reports the choice to the listener directly.
     */
    final void submitDeliveryQuotation() {
        if (selectedDeliveryArea == null) {
            Toast.makeText(this.getContext(), activity.getResources().getString(R.string.checkout_empty_delivery_address_notification), Toast.LENGTH_SHORT).show();
            return;
        }

        // Cart lines are converted on each call, so the quotation reflects the cart as it is at
        // that moment.
        List<CheckoutItem> items = buildCheckoutItems();

        DeliveryQuotationRequest deliveryQuotationRequest = new DeliveryQuotationRequest();
        deliveryQuotationRequest.setAddress(deliveryAddress);
        deliveryQuotationRequest.setPurchases(items);

        Log.d("CheckoutAdditionalInfoDeliveryFragment", deliveryAddress.toString());
        this.checkoutRepository.fetchDeliveryQuotation(items, deliveryAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeliveryQuotationObserver());
    }

    /**
     * Returns the suburb of each postal-code result in result order, keeping duplicates.
     */
    final List<String> getSuburbNames() {
        List<String> suburbNames = new ArrayList<>();
        for (PostalCodeCache postalCodeCache : postalCodeResults) {
            suburbNames.add(postalCodeCache.getSuburb());
        }
        return  suburbNames;
    }

    /**
     * Turns each cart item into a CheckoutItem with its product id, quantity, variant SKU and the
     * SKUs of its add-ons. An add-on named exactly "None" is left out: a cart item with add-ons
     * "None" and "Extra cheese" sends only the second one's SKU.
     */
    final List<CheckoutItem> buildCheckoutItems() {
        List<CheckoutItem> checkoutItems = new ArrayList<>();
        List<CartItem> cartItems = CartHelper.getItems(getContext());
        for(CartItem cartItem: cartItems) {
            CheckoutItem checkoutItem = new CheckoutItem();
            checkoutItem.setProductId(cartItem.getProductId());
            checkoutItem.setQuantity(cartItem.getQuantity());
            checkoutItem.setVariantId(cartItem.getVariant().getTypeSku());

            List<String> addOnSubTypeIds = new ArrayList<>();
            for (CartItemAddon addOn :cartItem.getAddons()) {
                if(!addOn.getName().equals("None")) {
                    addOnSubTypeIds.add(addOn.getAddonSku());
                }
            }
            checkoutItem.setAddOnSubTypeIds(addOnSubTypeIds);
            checkoutItems.add(checkoutItem);
        }
        return checkoutItems;
    }

    /**
     * Uses only the first supported area's maximum delivery time, cast to int, or 0 when the
     * business lists no areas.
     */
    final int getMaxDeliveryTime() {
        List<DeliverySupportedArea> deliverySupportedAreas = BusinessHelper.getBusinessInfo(activity).getDeliverySettings().getDeliverySupportedAreas();
        return  (deliverySupportedAreas.size() > 0) ? (int) deliverySupportedAreas.get(0).getMaxDeliveryTimeInMinutes() : 0;
    }

    /**
     * If the time picker's isDeliverNowAvailable accepts the selected area's maximum delivery
     * time, the user chooses now or later in a dialog. Otherwise the picker gets that time, a hint
     * naming the area, and the two time views directly.
     */
    private void handleDeliveryNow() {
        if(deliveryTimePicker.isDeliverNowAvailable((int) selectedDeliveryArea.getMaxDeliveryTimeInMinutes())) {
            showDeliveryTypeDialog(selectedDeliveryArea);
        } else {
            int maxDeliveryTime = (int) selectedDeliveryArea.getMaxDeliveryTimeInMinutes();
            String formatted = getAreaLabel(selectedDeliveryArea);
            String hint = String.format(activity.getResources().getString(R.string.delivery_now_type_hint), formatted, TimeFormatter.formatMinutes(selectedDeliveryArea.getMaxDeliveryTimeInMinutes()));
            deliveryTimePicker.setDeliveryTime(maxDeliveryTime, hint, formatted, orderReadyTimeView, orderTimeView);
        }
    }

    /**
     * Reports the address and area id with no quotation; the listener must already be bound by
     * onAttach.
     */
    final void sendDeliveryInfo() {
        DeliveryInfoRequest deliveryInfoRequest = new DeliveryInfoRequest();
        deliveryInfoRequest.setDeliveryAddress(deliveryAddress);
        deliveryInfoRequest.setDeliveryArea(deliveryAreaId);
        listener.onDeliveryInfoSelected(deliveryInfoRequest);
    }

    /**
     * Same report as sendDeliveryInfo, with the accepted quotation added.
     */
    private void sendAcceptedQuotation() {
        DeliveryInfoRequest deliveryInfoRequest = new DeliveryInfoRequest();
        deliveryInfoRequest.setDeliveryAddress(deliveryAddress);
        deliveryInfoRequest.setDeliveryArea(deliveryAreaId);
        deliveryInfoRequest.setAcceptedDeliveryChargeQuotation(acceptedQuotation);
        listener.onDeliveryInfoSelected(deliveryInfoRequest);
    }

    /**
     * True only when the business supports delivery and the first cached location's area id
     * belongs to a supported area whose minimum the current cart meets. The business info is
     * fetched here into a local variable that shadows the field.
     */
    private boolean hasDeliverableCachedLocation() {
        boolean isDeliverableAreaExsists = false;
        ArrayList<DeliveryLocationCache> addressCache = AppUtils.getCachedDeliveryLocations(getContext());
        if (addressCache.size() > 0) {
            DeliveryLocationCache deliveryCache = addressCache.get(0);

            BusinessInfo businessInfo = BusinessHelper.getBusinessInfo(getContext());

            if(businessInfo.isDeliverySupported()) {
                List<DeliverySupportedArea> deliveryArea = businessInfo.getDeliverySettings().getDeliverySupportedAreas();
                for (DeliverySupportedArea area: deliveryArea) {
                    if (area.getDeliveryAreaId().equals(deliveryCache.getDeliveryLocationId())) {
                        if(isAboveMinOrder(area)) {
                            isDeliverableAreaExsists = true;
                        }
                    }
                }
            }
        }
        return  isDeliverableAreaExsists;
    }

    /**
     * Gate before choosing a delivery time: worldwide shipping needs an accepted quotation, and
     * every other range needs a selected delivery area. If the required value is missing, the same
     * empty-address toast appears and nothing else happens.
     */
    final void proceedToDelivery() {
        boolean deliveryQuotationCheckEnabled = BusinessHelper.getBusinessInfo(activity).getDeliverySettings().getDeliverySupportRange().equals(DeliverySupportedAreaType.WORLD_WIDE.name());
        if (deliveryQuotationCheckEnabled) {
            if (acceptedQuotation != null) {
                fetchWorldWideQuotation();
                return;
            }
        } else {
            if (selectedDeliveryArea != null) {
                handleDeliveryNow();
                return;
            }
        }

        Toast.makeText(this.getContext(), activity.getResources().getString(R.string.checkout_empty_delivery_address_notification), Toast.LENGTH_SHORT).show();
    }

    /**
     * Timing step for worldwide shipping. It acts only while no delivery area is selected, using
     * the first area's maximum time from getMaxDeliveryTime; passing the null area to
     * showDeliveryTypeDialog leads to the as-soon-as-possible hint. With an area selected, the
     * method does nothing.
     */
    private void fetchWorldWideQuotation() {
        if (selectedDeliveryArea == null) {
            int maxDeliveryTime = getMaxDeliveryTime();

            if (deliveryTimePicker.isDeliverNowAvailable(maxDeliveryTime)) {
                showDeliveryTypeDialog(selectedDeliveryArea);
            } else {
                // A null hint and an empty area label are passed, since no area is selected.
                deliveryTimePicker.setDeliveryTime(maxDeliveryTime, null, "", orderReadyTimeView, orderTimeView);
            }
        }
    }

    /**
     * Opens the area-based address dialog. It first discards the previous address and manual mode,
     * so deliveryAddress stays null until a new address is confirmed. The layout and labels follow
     * the business range and country, the pickers are preset from defaults or restored from saved
     * parts, and each view is wired to a listener class that calls back into this fragment.
     */
    public void showAddressDialog(View view) {
        deliveryLocationView.setText("");
        deliveryLocationView.setError(null);
        deliveryAddress = null;
        useManualAddress = false;

        final BusinessInfo businessInfo = BusinessHelper.getBusinessInfo(activity);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterMenu = activity.getLayoutInflater();
        View viewMenu = inflaterMenu.inflate(R.layout.activity_checkout_add_info_delivery_location_dialog_box, null);
        dialogBuilder.setView(viewMenu);

        final AlertDialog dlg = dialogBuilder.create();

        ImageView closeDialog = (ImageView) viewMenu.findViewById(R.id.add2CartDialogClose);
        Button setLocationButton = (Button) viewMenu.findViewById(R.id.setDeliveryLocationReady);
        Button chooseLastAddressButton = (Button) viewMenu.findViewById(R.id.getAddressBook);

        LinearLayout cachedAddressContainer = (LinearLayout) viewMenu.findViewById(R.id.cachedAddressView);

        dlg.setOnDismissListener(new AddressDialogDismissListener(this));

        ArrayList<DeliveryLocationCache> cacheAddress = AppUtils.getCachedDeliveryLocations(getContext());

        // The cached address is offered only if its area is still supported and the current cart
        // meets that area's minimum.
        if (cacheAddress.size() > 0 && hasDeliverableCachedLocation()) {
            cachedAddressContainer.setVisibility(View.VISIBLE);
        } else {
            cachedAddressContainer.setVisibility(View.GONE);
        }

        final AddressTemplate addressTemplate = businessInfo.getAddressTemplate();
        String deliverySupportRange = businessInfo.getDeliverySettings().getDeliverySupportRange();

        EditText line1EditText = (EditText) viewMenu.findViewById(R.id.line1Value);
        TextView lineOneHelperText = (TextView) viewMenu.findViewById(R.id.lineOneHelperText);
        EditText line2EditText = (EditText) viewMenu.findViewById(R.id.line2Value);
        TextView lineTwoHelperText = (TextView) viewMenu.findViewById(R.id.lineTwoHelperText);
        TextView cityWithSelectedItemsView = (TextView) viewMenu.findViewById(R.id.cityWithSelectedItems);
        TextView citySelectCityHelperText = (TextView) viewMenu.findViewById(R.id.citySelectHelperText);
        LinearLayout cityDropdownLayout = (LinearLayout) viewMenu.findViewById(R.id.selectableCityView);
        LinearLayout showCustomMapssView = (LinearLayout) viewMenu.findViewById(R.id.showCustomMaps);
        Button showMaps = (Button) viewMenu.findViewById(R.id.showMaps);
        TextView selectedStateView = (TextView) viewMenu.findViewById(R.id.selectedStateValue);
        TextView stateSelectableHelperText = (TextView) viewMenu.findViewById(R.id.stateSelectableHelperText);
        LinearLayout stateDropdownLayout = (LinearLayout) viewMenu.findViewById(R.id.selectedStateView);
        TextView zipCodeHelperText = (TextView) viewMenu.findViewById(R.id.zipCodeHelperText);
        EditText zipCodeEditText = (EditText) viewMenu.findViewById(R.id.zipCodeValue);
        LinearLayout zipCodeTypeLayout = (LinearLayout) viewMenu.findViewById(R.id.zipEnterView);
        LinearLayout minimumOrderErrorView = (LinearLayout) viewMenu.findViewById(R.id.minimumOrderErrorView);
        TextView minimumOrderErrorText = (TextView) viewMenu.findViewById(R.id.minimumOrderError);
        LinearLayout currentLocationView = (LinearLayout) viewMenu.findViewById(R.id.chooseCurrentLocation);
        ProgressBar progressCircle = (ProgressBar) viewMenu.findViewById(R.id.progressCircle);

        // The current_location_picker boolean resource decides whether the current-location row
        // appears.
        if(getResources().getBoolean(R.bool.current_location_picker)) {
            currentLocationView.setVisibility(View.VISIBLE);
        } else {
            currentLocationView.setVisibility(View.GONE);
        }

        Country country = AppUtils.getCountry(getContext());

        LinearLayout zipCodeDropdownLayout = (LinearLayout) viewMenu.findViewById(R.id.zipCodeView);
        TextView selectedZipCodeView = (TextView) viewMenu.findViewById(R.id.selectZipValue);
        TextView zipCodeEnterHelperText = (TextView) viewMenu.findViewById(R.id.zipCodeEnterHelperText);
        EditText stateEditText = (EditText) viewMenu.findViewById(R.id.stateValue);
        LinearLayout stateTypeLayout = (LinearLayout) viewMenu.findViewById(R.id.stateEnterView);
        TextView stateEnterHelperText = (TextView) viewMenu.findViewById(R.id.stateEnterHelperText);
        EditText cityEditText = (EditText) viewMenu.findViewById(R.id.cityNameEnterValue);
        TextView cityEnterHelperText = (TextView) viewMenu.findViewById(R.id.cityEnterHelperText);
        LinearLayout cityTypeLayout = (LinearLayout) viewMenu.findViewById(R.id.cityNameWithEnterView);
        LinearLayout addressLoadingView = (LinearLayout) viewMenu.findViewById(R.id.deliveryValidationLoadingView);

        // A null country leaves the helper labels as inflated.
        if(country != null) {
            updateAddressLabels(lineOneHelperText, lineTwoHelperText, cityEnterHelperText, citySelectCityHelperText, stateEnterHelperText, stateSelectableHelperText, zipCodeHelperText, zipCodeEnterHelperText, country);
        }

        updateFieldVisibility(cityTypeLayout, cityDropdownLayout, stateTypeLayout, stateDropdownLayout, zipCodeDropdownLayout, zipCodeTypeLayout, deliverySupportRange);

        // A radius range shows only typed inputs, so neither defaults nor restored values are
        // applied to it.
        if(stateFirst) {
            if (!deliverySupportRange.equals(DeliverySupportedAreaType.RADIUS_BASED.name())) {
                applyDefaultLocation(selectedStateView, cityWithSelectedItemsView, selectedZipCodeView, deliverySupportRange, minimumOrderErrorView, minimumOrderErrorText);
            }
        } else{
            if (!deliverySupportRange.equals(DeliverySupportedAreaType.RADIUS_BASED.name())) {
                restoreSavedFields(line1EditText, line2EditText, stateEditText, cityEditText, zipCodeEditText, selectedStateView, cityWithSelectedItemsView, selectedZipCodeView, minimumOrderErrorView, minimumOrderErrorText);
            }
        }

        final List<DeliverySupportedArea> deliveryAreas = businessInfo.getDeliverySupportedAreas();

        // Only radius ranges show the map button, which receives the supported areas.
        if(deliverySupportRange.equals(DeliverySupportedAreaType.RADIUS_BASED.name())) {
            showCustomMapssView.setVisibility(View.VISIBLE);
            showMaps.setOnClickListener(new DeliveryAreaMapClickListener(this, deliveryAreas));
        }

        // Each picker listener receives the other picker views and the minimum-order views along
        // with its own target.
        cityWithSelectedItemsView.setOnClickListener(new CityPickerClickListener(this, cityWithSelectedItemsView, selectedZipCodeView, minimumOrderErrorView, minimumOrderErrorText));
        selectedStateView.setOnClickListener(new StatePickerClickListener(this, selectedStateView, cityWithSelectedItemsView, selectedZipCodeView, minimumOrderErrorView, minimumOrderErrorText));
        selectedZipCodeView.setOnClickListener(new ZipPickerClickListener(this, selectedZipCodeView, cityWithSelectedItemsView, minimumOrderErrorView, minimumOrderErrorText));

        setLocationButton.setOnClickListener(new ConfirmAddressListener(this, line1EditText, line2EditText,
                cityEditText, cityWithSelectedItemsView,
                stateEditText, selectedStateView,
                zipCodeEditText, addressTemplate,
                deliverySupportRange, dlg,
                selectedZipCodeView, minimumOrderErrorView,
                minimumOrderErrorText, addressLoadingView, setLocationButton));

        chooseLastAddressButton.setOnClickListener(new LastAddressClickListener(this, line1EditText, line2EditText,
                cityEditText, cityWithSelectedItemsView, stateEditText,
                selectedStateView, selectedZipCodeView, zipCodeEditText));

        currentLocationView.setOnClickListener(new CurrentLocationClickListener(this, cityTypeLayout, cityDropdownLayout, stateTypeLayout,
                stateDropdownLayout, progressCircle, line1EditText,
                line2EditText, cityEditText,
                stateEditText, zipCodeEditText));

        closeDialog.setOnClickListener(new DismissDialogListener(this, dlg));

        dlg.show();
    }


    /**
     * Only stores the quotation; nothing is sent to the listener by this call.
     */
    public void setAcceptedQuotation(DeliveryChargesQuotation acceptedQuotation) {
        this.acceptedQuotation = acceptedQuotation;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Overwrites the area id without updating selectedDeliveryArea or the minimum-order warning.
     */
    public void setSelectedAreaId(String selectedAreaId) {
        deliveryAreaId = selectedAreaId;
    }

    /**
     * Valid only after onCreateView has bound the input.
     */
    public String getAdditionalComments(){
        return String.valueOf(additionalCommentsInput.getText());
    }

    public String getDeliveryAreaId() {
        return deliveryAreaId;
    }

    public TextView getDeliveryLocationView() {
        return deliveryLocationView;
    }

    public TextView getShippingMethodView() {
        return shippingMethodText;
    }

    public String getOrderCollectorName(){
        return String.valueOf(orderCollectorNameInput.getText());
    }

    /**
     * Returns the same text as getOrderCollectorName.
     */
    public String getOrderCollectorNameText(){
        return String.valueOf(orderCollectorNameInput.getText());
    }

    public TextView getOrderCollectorNameView(){
        return orderCollectorNameInput;
    }

    public TextView getOrderReadyTimeView() {
        return orderReadyTimeView;
    }

    public String getOrderReadyTime(){
        return String.valueOf(orderReadyTimeView.getText());
    }

    public DeliveryChargesQuotation getAcceptedQuotation() {
        return acceptedQuotation;
    }

    public DeliveryLocation getDeliveryAddress() {
        return deliveryAddress;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application must be JalrivikApp. Injection happens here, before onCreateView runs.
        component = ((JalrivikApp) context.getApplicationContext()).appComponent.checkoutComponentBuilder().build();
        component.inject(this);
        // The host context must implement OnDeliveryAddressSelectionListener; otherwise attaching
        // fails with a ClassCastException that names the context.
        try {
            listener = (OnDeliveryAddressSelectionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnDeliveryAddressSelectionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a delivery quotation still in flight, so it does not answer to a closed screen.
        compositeDisposable.dispose();
    }

    /**
     * Inflates the delivery form, binds its views and helpers, builds one input per dynamic
     * special-note field, applies the business's delivery settings to what is shown, and wires
     * every click to its listener class. The fragment arguments must carry
     * ORDER_COLLECTION_METHOD_INTENT, since getArguments() is read without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_fragment_additional_notes_delivery, container, false);
        // activity is assigned here, so the dialog methods and helpers that use it work only after
        // onCreateView.
        activity = getActivity();
        String headerText;

        Bundle arguments = getArguments();
        String orderType = arguments.getString("ORDER_COLLECTION_METHOD_INTENT");
        setOrderType(orderType);

        realm = RealmProvider.getRealm(activity);

        postalCodeRepository = new PostalCodeRepository(realm);

        buttonActionHelper = new ButtonActionHandleHelper();
        pendingItems = new ArrayList<>();

        orderReadyTimeView = (TextView) view.findViewById(R.id.orderReadyTime);
        LinearLayout deliveryTimeLayout = (LinearLayout) view.findViewById(R.id.deliveryTimeView);
        LinearLayout shippingMethodLayout = (LinearLayout) view.findViewById(R.id.shippingView);
        orderTimeView = (TextView) view.findViewById(R.id.orderTimeChoose);
        shippingMethodText = (TextView) view.findViewById(R.id.selectedShippingMethodText);
        chooseLocationView = (TextView) view.findViewById(R.id.chooseLocation);

        TextView orderReadyTimeHeader = (TextView) view.findViewById(R.id.orderReadyTimeHeader);
        TextView orderCollectorNameHeader = (TextView) view.findViewById(R.id.orderCollectorNameTitleText);

        LinearLayout specialNotesContainer = (LinearLayout) view.findViewById(R.id.specialNotesView);

        headerText = activity.getResources().getString(R.string.checkout_add_info_screen_time_caption);

        deliveryLocationContainer = (LinearLayout) view.findViewById(R.id.deliveryLocationView);
        deliveryLocationView = (TextView) view.findViewById(R.id.deliveryLocation);

        businessInfo = BusinessHelper.getBusinessInfo(activity);

        // Without delivery settings, deliveryLocationHelper stays null.
        if (businessInfo.getDeliverySettings() != null) {
            deliveryLocationHelper = new BusinessDeliveryLocationHelper(businessInfo.getDeliverySettings().getDeliverySupportedAreas());
        }

        // The special-notes container becomes visible as soon as any dynamic field is on the
        // MOBILE_ORDER_AHEAD channel, whatever its appearance.
        if (businessInfo.getDynamicFields() != null) {
            for (BusinessSpecialInformation information : businessInfo.getDynamicFields()) {
                if (information.getChannel().contains("MOBILE_ORDER_AHEAD")) {
                    specialNotesContainer.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // This second pass builds views only for fields shown as DELIVERY_NOTES or AT_CHECKOUT.
        // Each field's order must parse as an integer, since every view id is derived from it.
        if (businessInfo.getDynamicFields() != null) {
            for (BusinessSpecialInformation information : businessInfo.getDynamicFields()) {
                if (information.getChannel().contains("MOBILE_ORDER_AHEAD") && (information.getAppearance().equals("DELIVERY_NOTES") || information.getAppearance().equals("AT_CHECKOUT"))) {
                    if (information.getUiType().equals("TEXT_INPUT")) {

                        LinearLayout textInputLayout = (LinearLayout) inflater.inflate(R.layout.special_notes_text_view, null, false);

                        // Dynamic field views get ids derived from the field order so they can be looked up later
                        TextView textViewTwo = (TextView) textInputLayout.getChildAt(0);
                        // Example: order "3" gives a text header id of 3 and input id 23, while a
                        // dropdown with order 3 gets header 43 and value view 33. With orders from
                        // 0 to 9, the ranges 0–9, 20–29, 30–39 and 40–49 never overlap.
                        textViewTwo.setId(Integer.parseInt(information.getOrder()));

                        specialNotesContainer.addView(textInputLayout);

                        // Looking the header up from the root view works only because
                        // textInputLayout was added to the container just above.
                        TextView header = (TextView) view.findViewById(getResources().getIdentifier(information.getOrder(),"id", activity.getPackageName()));
                        EditText editText = (EditText) textInputLayout.getChildAt(1);
                        editText.setId(Integer.parseInt(information.getOrder())+20);

                        EditText fieldEntry = (EditText) view.findViewById(getResources().getIdentifier(String.valueOf(Integer.parseInt(information.getOrder())+20),"id", activity.getPackageName()));
                        // This id string is what saveSpecialInfoValue later compares with its
                        // textViewId.
                        dynamicFieldIds.put(information.getId(), String.valueOf(Integer.parseInt(information.getOrder())+20));

                        // Mandatory fields are recorded by input view id for DynamicFieldsEvent;
                        // optional ones get a grey italic "(Optional)" suffix rendered through
                        // Html.fromHtml.
                        if( information.isMandatory()) {
                            mandatoryFieldTypes.put(String.valueOf(Integer.parseInt(information.getOrder())+20), information.getUiType());
                            header.setText(information.getLabel());
                        } else{
                            SpannableString notes = new SpannableString(information.getLabel());
                            String fieldLabel = notes + "<font color='#c5c5c5'><i> (Optional)</i></font>";
                            header.setText(Html.fromHtml(fieldLabel));
                        }

                        // FieldValidationWatcher receives the root view and this input.
                        fieldEntry.addTextChangedListener(new FieldValidationWatcher(this, view, fieldEntry));
                        fieldEntry.setHint(information.getHint());
                    } if (information.getUiType().equals("TEXT_DROP_DOWN")) {
                        LinearLayout textInputLayout = (LinearLayout) inflater.inflate(R.layout.special_notes_dropdown_view, null, false);
                        specialNotesContainer.addView(textInputLayout);

                        TextView textViewOne = (TextView) textInputLayout.getChildAt(0);
                        textViewOne.setId(Integer.parseInt(information.getOrder()) + 40);

                        TextView header = (TextView) view.findViewById(getResources().getIdentifier(String.valueOf(Integer.parseInt(information.getOrder()) + 40), "id", activity.getPackageName()));

                        RelativeLayout relativeLayout = (RelativeLayout) textInputLayout.getChildAt(1);
                        TextView textViewTwo = (TextView) relativeLayout.getChildAt(0);
                        textViewTwo.setId(Integer.parseInt(information.getOrder()) + 30);

                        TextView dropdownEntry = (TextView) view.findViewById(getResources().getIdentifier(String.valueOf(Integer.parseInt(information.getOrder()) + 30), "id", activity.getPackageName()));
                        dynamicFieldIds.put(information.getId(), String.valueOf(Integer.parseInt(information.getOrder()) + 30));
                        textViewTwo.setHint(information.getHint());

                        if (information.isMandatory()) {
                            mandatoryFieldTypes.put(String.valueOf(Integer.parseInt(information.getOrder()) + 30), information.getUiType());
                            header.setText(information.getLabel());
                        } else {
                            SpannableString notes = new SpannableString(information.getLabel());
                            String fieldLabel = notes + "<font color='#c5c5c5'><i> (Optional)</i></font>";
                            header.setText(Html.fromHtml(fieldLabel));
                        }

                        // Tapping the dropdown value goes to SpecialNoteDropdownClickListener
                        // together with the field's definition.
                        dropdownEntry.setOnClickListener(new SpecialNoteDropdownClickListener(this, information, dropdownEntry));
                    }
                }
                // This runs for every dynamic field, matched or not, so subscribers get one event
                // per field and the last one carries the full mandatory map.
                this.rootView = view;
                EventBus.getDefault().post(new DynamicFieldsEvent(mandatoryFieldTypes));
            }
        }

        orderReadyTimeView.setHint(activity.getResources().getString(R.string.checkout_add_info_screen_instructions_delivery_pick_hint));
        // The time caption template is filled with the literal "Delivery".
        orderReadyTimeHeader.setText(String.format(headerText, "Delivery"));
        orderCollectorNameHeader.setText(this.getString(R.string.checkout_add_info_screen_customer_caption_delivery));

        // With delivery addresses disabled, the location row is hidden and the order uses a
        // placeholder address of empty parts plus the business country, tied to the first
        // supported area, which must exist. That area becomes both selectedDeliveryArea and
        // deliveryAreaId, so proceedToDelivery can continue without any dialog.
        if(BusinessHelper.isDeliveryAddressDisabled(activity)) {
            this.deliveryLocationContainer.setVisibility(View.GONE);
            BusinessDeliveryLocationHelper businessDeliveryLocationHelper = new BusinessDeliveryLocationHelper(businessInfo.getDeliverySettings().getDeliverySupportedAreas());
            DeliverySupportedArea selectedArea = businessDeliveryLocationHelper.getDeliveryAreaBasedOnId(businessInfo.getDeliverySupportedAreas().get(0).getDeliveryAreaId());

            this.deliveryAddress = new DeliveryLocation();
            this.deliveryAddress.setCity("");
            this.deliveryAddress.setLine1("");
            this.deliveryAddress.setLine2("");
            this.deliveryAddress.setState("");
            this.deliveryAddress.setZip("");
            this.deliveryAddress.setZip("");

            this.deliveryAddress.setCountry(businessInfo.getCountry());
            storeSelectedArea(selectedArea);
            storeDeliveryAreaId(selectedArea);
        } else {
            this.deliveryLocationContainer.setVisibility(View.VISIBLE);
        }

        orderCollectorNameInput = (EditText) view.findViewById(R.id.orderCollectorName);
        additionalCommentsInput = (EditText) view.findViewById(R.id.additionalComments);
        additionalCommentsContainer = (LinearLayout) view.findViewById(R.id.additionalCommentsView);

        // With quotation checks on, the collector-name input shows the user hint instead.
        if (businessInfo.getDeliverySettings().isDeliveryQuotationCheckEnabled()) {
            orderCollectorNameInput.setHint(this.getString(R.string.checkout_add_info_screen_instructions_user_hint));
        }

        // The time picker receives the order type and the ready-time, name and comments inputs,
        // and is initialized before any listener can reach it.
        deliveryTimePicker = new OrderTimePicker(activity, orderType, orderReadyTimeView, orderCollectorNameInput, additionalCommentsInput);

        deliveryTimePicker.initialize();

        // The display_time_picker resource hides the time row here, but the branches below may set
        // it visible again.
        if(!getResources().getBoolean(R.bool.display_time_picker)) {
            deliveryTimeLayout.setVisibility(View.GONE);
        }

        // The DELIVERY_NOTES_DISABLED setting hides the additional-comments box.
        if(deliveryNotesFlagChecker.isSettingActive(PickupSettingType.DELIVERY_NOTES_DISABLED, BusinessHelper.getBusinessInfo(activity))) {
            additionalCommentsContainer.setVisibility(View.GONE);
        }

        orderReadyTimeView.setOnClickListener(new OrderReadyTimeClickListener(this));
        orderTimeView.setOnClickListener(new OrderTimeChooseClickListener(this));
        shippingMethodLayout.setOnClickListener(new ShippingMethodClickListener(this, shippingMethodLayout));
        final List<CountryView> countryList = AppUtils.getCountries(getContext());

        deliveryLocationView.setOnClickListener(new DeliveryLocationClickListener(this, countryList));
        chooseLocationView.setOnClickListener(new ChooseLocationClickListener(this, countryList));

        boolean deliveryQuotationCheckEnabled = businessInfo.getDeliverySettings().isDeliveryQuotationCheckEnabled();

        // With quotation checks on, non-worldwide ranges replace the time row with the
        // shipping-method row, while worldwide keeps the time row and hides shipping. Without
        // quotation checks, the shipping row is always hidden.
        if (deliveryQuotationCheckEnabled) {
            if(!businessInfo.getDeliverySettings().getDeliverySupportRange().equals(DeliverySupportedAreaType.WORLD_WIDE.name())) {
                deliveryTimeLayout.setVisibility(View.GONE);
                shippingMethodLayout.setVisibility(View.VISIBLE);
            } else {
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                shippingMethodLayout.setVisibility(View.GONE);
            }

        } else {
            // When the user may not pick a time, the ready time is filled from the first area's
            // maximum delivery time through BusinessOpenHourHelper.getPreparationTime, and the
            // time row is hidden.
            if (BusinessHelper.isDeliveryTimeDisabled(activity)) {
                openHourHelper = new BusinessOpenHourHelper(BusinessHelper.getBusinessInfo(activity), orderType, activity);
                List<DeliverySupportedArea> deliveryArea = businessInfo.getDeliverySettings().getDeliverySupportedAreas();
                int position = 0;
                int preperationTime = (int) deliveryArea.get(position).getMaxDeliveryTimeInMinutes();
                String pickUpTime = openHourHelper.getPreparationTime(preperationTime);
                orderReadyTimeView.setText(pickUpTime);
                deliveryTimeLayout.setVisibility(View.GONE);
            } else {
                deliveryTimeLayout.setVisibility(View.VISIBLE);
            }
            shippingMethodLayout.setVisibility(View.GONE);
        }

        // handleDoubleTapButton is applied to the location view after its click listener has been
        // set.
        buttonActionHelper.handleDoubleTapButton(deliveryLocationView);
        return view;
    }
}
