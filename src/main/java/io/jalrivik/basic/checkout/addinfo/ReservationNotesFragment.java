/*
 * Dine-in reservation form of the checkout notes screen. onCreateView inflates the reservation
 * layout, prefills the customer name from the session account and wires the ready-time,
 * time-choose and two dine-in area views to click listeners. Area choice runs through two dialogs:
 * showAreaPicker lists the areas its caller supplies, and showSeatPicker shows one area with a
 * sideways list of seat counts from 1 up to that area's limit. The getter overrides return the
 * ready time, collector name and comments from this screen's own views. activity3 is set only in
 * onCreateView, so both pickers need the view to exist first.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.cartdialogs.AreaListAdapter;
import io.jalrivik.basic.cartdialogs.SeatOptionAdapter;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.ImageLoader;
import io.jalrivik.basic.rest.domain.SessionAccount;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.CheckoutDineInSizeSelectionFormat;

import java.util.ArrayList;
import java.util.List;

public class ReservationNotesFragment extends CheckoutDeliveryFragment {


    /**
     * Set in onCreateView; these three stay package-private while the two inputs below are
     * private.
     */
    TextView readyTimeView;
    TextView timeChooseView;
    TextView dineInAreaChooser;
    private TextView dineInAreaView;
    private EditText collectorNameInput;
    private EditText commentsInput;
    /**
     * Activity captured in onCreateView; both picker dialogs inflate their layouts through its
     * inflater, so it is null until the view has been created.
     */
    Activity activity3;

    /**
     * Builds a new list on each call with three fixed areas: ids 1 to 3, seat limits 5, 6 and 3,
     * and each with a name, subtitle and image address.
     */
    final List<CheckoutDineInSizeSelectionFormat> getDineInAreas()
    {

        List<CheckoutDineInSizeSelectionFormat> dineInAreas = new ArrayList<>();

        CheckoutDineInSizeSelectionFormat balconyFormat = new CheckoutDineInSizeSelectionFormat();
        balconyFormat.setId(1);
        balconyFormat.setMaximumAllowedSeats(5);
        balconyFormat.setAreaName("Balcony");
        balconyFormat.setSubTitle("Our Balcony is the best balcony in paris");
        balconyFormat.setDineInAreaImage("https://pixabay.com/static/uploads/photo/2016/07/27/08/03/eating-1544792_960_720.jpg");

        CheckoutDineInSizeSelectionFormat courtyardFormat = new CheckoutDineInSizeSelectionFormat();
        courtyardFormat.setId(2);
        courtyardFormat.setMaximumAllowedSeats(6);
        courtyardFormat.setAreaName("Courtyard");
        courtyardFormat.setSubTitle("Our courtyard is surrounded by an aromatic flower garden, making it an intimate area to have a dinner for two.");
        courtyardFormat.setDineInAreaImage("https://pixabay.com/static/uploads/photo/2016/09/14/18/35/beer-garden-1670028_960_720.jpg");

        CheckoutDineInSizeSelectionFormat floorFormat = new CheckoutDineInSizeSelectionFormat();
        floorFormat.setId(3);
        floorFormat.setMaximumAllowedSeats(3);
        floorFormat.setAreaName("3rd Floor");
        floorFormat.setSubTitle("3rd Floor has a beautiful view");
        floorFormat.setDineInAreaImage("https://pixabay.com/static/uploads/photo/2016/08/29/21/24/cafe-1629208_960_720.jpg");


        dineInAreas.add(balconyFormat);
        dineInAreas.add(courtyardFormat);
        dineInAreas.add(floorFormat);

        return dineInAreas;
    }

    /**
     * Gives one string per seat count from 1 to the area's limit, so a limit of 3 gives "1", "2"
     * and "3", while a limit of zero or less gives an empty list.
     */
    private List<String> buildSeatOptions(CheckoutDineInSizeSelectionFormat checkoutDineInSizeSelectionFormat) {
        List<String> opts = new ArrayList<>();
        for(int i=1;i<=checkoutDineInSizeSelectionFormat.getMaximumAllowedSeats();i++) {
            opts.add(String.valueOf(i));
        }
        return opts;
    }

    /**
     * Builds and shows the seat dialog for one area. The submit listener receives the seat
     * adapter, the area, the target text view and the dialog; the cancel listener receives the
     * target view and the dialog.
     */
    final void showSeatPicker(CheckoutDineInSizeSelectionFormat area, TextView txtSelectedArea) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = activity3.getLayoutInflater().inflate(R.layout.checkout_fragment_additional_notes_reservation_picker_dialog, null);

        TextView areaName = mView.findViewById(R.id.areaName);
        TextView areaSubtitle = mView.findViewById(R.id.areaNameSubTitle);
        KenBurnsView areaImage = mView.findViewById(R.id.dineAreaImage);

        RecyclerView dineInSizeSelector = mView.findViewById(R.id.dineInSizeSelectorView);
        Button dialogBtnCancel = mView.findViewById(R.id.cancelDineArea);
        Button dialogBtnSubmit = mView.findViewById(R.id.selectDineArea);

        // Seat counts scroll horizontally in a single row.
        dineInSizeSelector.setLayoutManager(new LinearLayoutManager(activity3.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        SeatOptionAdapter seatOptionAdapter = new SeatOptionAdapter(buildSeatOptions(area), getActivity());
        dineInSizeSelector.setAdapter(seatOptionAdapter);
        ImageLoader.loadImage(area.getDineInAreaImage(), areaImage);
        areaName.setText(area.getAreaName());
        areaSubtitle.setText(area.getSubTitle());

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        dialogBtnSubmit.setOnClickListener(new SeatConfirmListener(this, seatOptionAdapter,txtSelectedArea,area,dialog));

        dialogBtnCancel.setOnClickListener(new SeatCancelListener(this,txtSelectedArea,dialog));

    }

    /**
     * Shows a list dialog of the given areas under the given title and hands the adapter the first
     * word of the current selection. Item taps go to AreaItemClickListener and the close icon to
     * AreaDialogCloseListener, and both hold this dialog.
     */
    final void showAreaPicker(String title, TextView txtSelectedArea, List<CheckoutDineInSizeSelectionFormat> areas) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = activity3.getLayoutInflater().inflate(R.layout.checkout_fragment_additional_notes_reservation_area_dialog, null);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        ListView listView = mView.findViewById(R.id.dineInAreaList);
        ImageView dialogCloseBtn = mView.findViewById(R.id.dialogCloseBtn);
        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);

        // Only the first word of the current selection goes to the adapter; "Balcony 4" gives
        // "Balcony". Empty text still yields one element, the empty string, so areaWords[0] always exists.
        String[] areaWords = txtSelectedArea.getText().toString().split(" ", 2);
        AreaListAdapter adapter = new AreaListAdapter(getContext(), areas, areaWords[0]);
        dialogTitle.setText(title);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AreaItemClickListener(this,areas,dialog,txtSelectedArea));

        dialogCloseBtn.setOnClickListener(new AreaDialogCloseListener(this,dialog));

        dialog.show();
    }


    /**
     * Text of the comments field, whose hint onCreateView sets to empty.
     */
    @Override
    public String getAdditionalComments() {
        return String.valueOf(commentsInput.getText());
    }

    /**
     * getOrderCollectorName and getOrderCollectorNameText both return the name field's text, which
     * is prefilled with the session account's first name.
     */
    @Override
    public String getOrderCollectorName() {
        return String.valueOf(collectorNameInput.getText());
    }

    @Override
    public String getOrderCollectorNameText() {
        return String.valueOf(collectorNameInput.getText());
    }

    /**
     * Returns the EditText itself typed as a TextView, so callers work on the live field.
     */
    @Override
    public TextView getOrderCollectorNameView() {
        return collectorNameInput;
    }


    @Override
    public TextView getOrderReadyTimeView() {
        return readyTimeView;
    }


    /**
     * Returns the text readyTimeView currently shows; the hint set in onCreateView is not part of
     * the text, so this is empty until something writes a time.
     */
    @Override
    public String getOrderReadyTime() {
        return String.valueOf(readyTimeView.getText());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.checkout_fragment_additional_notes_reservation, container, false);
        // Requires an arguments bundle; the collection method read here is passed to
        // OrderTimePicker.
        String orderCollectionMethod = getArguments().getString("ORDER_COLLECTION_METHOD_INTENT");


        // This must happen before any picker dialog opens, since both pickers inflate through
        // activity3.
        activity3 = getActivity();
        readyTimeView = (TextView) rootView.findViewById(R.id.orderReadyTime);
        timeChooseView = (TextView) rootView.findViewById(R.id.orderTimeChoose);
        dineInAreaChooser = (TextView) rootView.findViewById(R.id.chooseDineInArea);
        dineInAreaView = (TextView) rootView.findViewById(R.id.chooseDineInAreaView);

        TextView timeHeader = (TextView) rootView.findViewById(R.id.orderReadyTimeHeader);
        TextView instCaption = (TextView) rootView.findViewById(R.id.orderCollectorNameTitleText);

        // The header, hint and caption are switched to the dine-in reservation strings.
        timeHeader.setText(activity3.getResources().getString(R.string.checkout_add_info_screen_time_dine_in_area_reserve_time));
        readyTimeView.setHint(activity3.getResources().getString(R.string.checkout_add_info_screen_instructions_order_dine_in_hint));

        instCaption.setText(getString(R.string.checkout_add_info_screen_customer_caption_dine_in));

        collectorNameInput = (EditText) rootView.findViewById(R.id.orderCollectorName);
        commentsInput = (EditText) rootView.findViewById(R.id.additionalComments);

        // One picker is shared by the ready-time and time-choose listeners and is built with the
        // ready time, name and comments views.
        OrderTimePicker picker = new OrderTimePicker(activity3, orderCollectionMethod, readyTimeView, collectorNameInput, commentsInput);
        SessionAccount account = AppUtils.getSessionAccount(activity3);

        collectorNameInput.setText(account.getFirstName());
        commentsInput.setHint("");

        // Minimum preparation time in minutes from the business's pick-up setting, which is handed
        // to both time listeners.
        int minimumOrderPreparationTimeInMinutes = BusinessHelper.getBusinessInfo(activity3)
                .getPickUpSetting().getMinimumOrderPreparationTimeInMinutes();

        readyTimeView.setOnClickListener(new ReadyTimeClickListener(this,picker,minimumOrderPreparationTimeInMinutes));
        timeChooseView.setOnClickListener(new PickupTimeClickListener(this,picker,minimumOrderPreparationTimeInMinutes));
        // Both dine-in area views get listeners that hold this fragment.
        dineInAreaChooser.setOnClickListener(new DineInAreaClickListener(this));
        dineInAreaView.setOnClickListener(new DineInAreaViewClickListener(this));
        return rootView;
    }

}
