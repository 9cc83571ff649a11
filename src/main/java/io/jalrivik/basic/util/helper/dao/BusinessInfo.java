/*
 * Holds the settings through getters only, so the app reads them but cannot change them in place.
 * BusinessHelper exposes several of its flags, and BusinessOpenHourHelper reads its open hours.
 */
package io.jalrivik.basic.util.helper.dao;

import io.jalrivik.basic.rest.domain.AddressTemplate;
import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.util.List;

/** The business's settings, kept in the app's settings under BUSINESS_INFO. */
public class BusinessInfo {
    private double taxPercentage;
    private boolean taxInclusive;
    private boolean purchaseAllowed;
    private boolean kenBurnsViewDisabled;
    private boolean groupOrderingEnabled;
    private Currency currency;
    /**
     * A zone id of the kind CartHelper.getDurationGroupVisibility takes, where null means the
     * device zone.
     */
    private String timezoneId;
    /**
     * These are the price groups whose hours decide when their variant types are offered, as
     * CartHelper.getDurationGroupVisibility checks.
     */
    private List<DurationBasePriceGroup> durationBasePriceGroups;
    private String businessId;
    private String country;
    /**
     * The dynamic field definitions, which sort by their order value through
     * BusinessSpecialInformation.compareTo.
     */
    private List<BusinessSpecialInformation> dynamicFields;
    private boolean deliverySupported;
    private DeliverySettings deliverySettings;
    private AddressTemplate addressTemplate;
    private PickUpSetting pickUpSetting;
    /**
     * Null is allowed here; BusinessOpenHourHelper then keeps no hours and treats the business as
     * never open.
     */
    private List<BusinessOpenHour> openHours;

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public boolean isTaxInclusive() {
        return taxInclusive;
    }

    public boolean isPurchaseAllowed() {
        return purchaseAllowed;
    }

    public boolean isKenBurnsViewDisabled() {
        return kenBurnsViewDisabled;
    }

    public boolean isGroupOrderingEnabled() {
        return groupOrderingEnabled;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public List<DurationBasePriceGroup> getDurationBasePriceGroups() {
        return durationBasePriceGroups;
    }

    public String getBusinessId() {
        return businessId;
    }

    /** The business's country code, as in the countries asset. */
    public String getCountry() {
        return country;
    }

    public List<BusinessSpecialInformation> getDynamicFields() {
        return dynamicFields;
    }

    public boolean isDeliverySupported() {
        return deliverySupported;
    }

    public DeliverySettings getDeliverySettings() {
        return deliverySettings;
    }

    public List<DeliverySupportedArea> getDeliverySupportedAreas() {
        // Reads through deliverySettings, so those settings must be present.
        return deliverySettings.getDeliverySupportedAreas();
    }

    public AddressTemplate getAddressTemplate() {
        return addressTemplate;
    }

    public PickUpSetting getPickUpSetting() {
        return pickUpSetting;
    }

    public List<BusinessOpenHour> getOpenHours() {
        return openHours;
    }
}
