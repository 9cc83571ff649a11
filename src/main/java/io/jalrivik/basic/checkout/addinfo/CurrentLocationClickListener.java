/*
 * Fills the address dialog's inputs from a reverse-geocoded device location. onClick checks the
 * fine location permission, takes the last GPS fix or else the last network fix, and starts the
 * lookup on an RxJava io thread; the listener itself observes the result on the main thread, where
 * onSubscribe, onSuccess and onError drive the progress circle and the inputs.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fills the address dialog's typed fields from the device's last known location (geocoded off the
 * main thread), showing the typed city and state fields; the address is then confirmed as typed.
 * Without the location permission it asks for it.
 */
class CurrentLocationClickListener implements View.OnClickListener, SingleObserver<List<Address>> {
    final CheckoutDeliveryFragment fragment;
    final LinearLayout cityTypeLayout;
    final LinearLayout cityDropdownLayout;
    final LinearLayout stateTypeLayout;
    final LinearLayout stateDropdownLayout;
    final ProgressBar progressCircle;
    final EditText line1Input;
    final EditText line2Input;
    final EditText cityInput;
    final EditText stateInput;
    final EditText zipInput;
    final Geocoder geocoder;

    CurrentLocationClickListener(CheckoutDeliveryFragment fragment, LinearLayout cityTypeLayout, LinearLayout cityDropdownLayout, LinearLayout stateTypeLayout,
                                 LinearLayout stateDropdownLayout, ProgressBar progressCircle, EditText line1Input, EditText line2Input,
                                 EditText cityInput, EditText stateInput, EditText zipInput) {
        this.fragment = fragment;
        this.cityTypeLayout = cityTypeLayout;
        this.cityDropdownLayout = cityDropdownLayout;
        this.stateTypeLayout = stateTypeLayout;
        this.stateDropdownLayout = stateDropdownLayout;
        this.progressCircle = progressCircle;
        this.line1Input = line1Input;
        this.line2Input = line2Input;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        // The geocoder is built once from fragment.activity, which must already be set when the
        // listener is created.
        this.geocoder = new Geocoder(fragment.activity);
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(fragment.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns right after asking with request code 0, so this tap does not start a lookup
            // even if the permission is then granted.
            ActivityCompat.requestPermissions(fragment.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            return;
        }
        LocationManager locationManager = (LocationManager) fragment.activity.getSystemService(Context.LOCATION_SERVICE);
        // Only cached fixes are read and no new location update is requested, so a device with no
        // recent fix gets the not-found message.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            AppUtils.showMessage(fragment.activity.getString(R.string.current_location_not_found), fragment.activity);
            return;
        }
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        // The coordinates are copied into finals for the lambda; getFromLocation blocks and can
        // throw, so it runs on Schedulers.io() and any exception reaches onError.
        Single.fromCallable(() -> geocoder.getFromLocation(latitude, longitude, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Called on subscription, before the geocoder runs, so the progress circle shows for the
        // whole lookup.
        progressCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Address> addresses) {
        progressCircle.setVisibility(View.GONE);
        // Only the first result is used, and the lookup asks for at most one; an empty list means
        // no address was found for the coordinates.
        if (addresses.isEmpty()) {
            AppUtils.showMessage(fragment.activity.getString(R.string.current_location_not_found), fragment.activity);
            return;
        }
        Address address = addresses.get(0);
        String street = address.getThoroughfare() == null ? address.getAddressLine(0) : address.getThoroughfare();
        line1Input.setText(address.getSubThoroughfare() == null ? street : address.getSubThoroughfare() + " " + street);
        line2Input.setText("");
        cityInput.setText(address.getLocality());
        stateInput.setText(address.getAdminArea());
        zipInput.setText(address.getPostalCode());
        // The typed layouts are shown and the dropdowns hidden, since the geocoded names are plain
        // text, not picks from the lists.
        cityTypeLayout.setVisibility(View.VISIBLE);
        cityDropdownLayout.setVisibility(View.GONE);
        stateTypeLayout.setVisibility(View.VISIBLE);
        stateDropdownLayout.setVisibility(View.GONE);
        fragment.useManualAddress = true;
    }

    @Override
    public void onError(Throwable e) {
        progressCircle.setVisibility(View.GONE);
        AppUtils.showMessage(fragment.activity.getString(R.string.current_location_not_found), fragment.activity);
    }
}
