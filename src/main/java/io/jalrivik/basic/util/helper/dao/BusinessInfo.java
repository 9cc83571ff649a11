package io.jalrivik.basic.util.helper.dao;

import io.jalrivik.basic.rest.domain.AddressTemplate;
import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.util.List;

/** The business as the app keeps it (BUSINESS_INFO). */
public class BusinessInfo {
    private String country;
    private Currency currency;
    private boolean deliverySupported;
    private DeliverySettings deliverySettings;
    private AddressTemplate addressTemplate;
    private List<BusinessSpecialInformation> dynamicFields;
    private PickUpSetting pickUpSetting;
    private List<BusinessOpenHour> openHours;

    /** The country's code. */
    public String getCountry() {
        return country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public boolean isDeliverySupported() {
        return deliverySupported;
    }

    public DeliverySettings getDeliverySettings() {
        return deliverySettings;
    }

    public List<DeliverySupportedArea> getDeliverySupportedAreas() {
        return deliverySettings.getDeliverySupportedAreas();
    }

    public AddressTemplate getAddressTemplate() {
        return addressTemplate;
    }

    public List<BusinessSpecialInformation> getDynamicFields() {
        return dynamicFields;
    }

    public PickUpSetting getPickUpSetting() {
        return pickUpSetting;
    }

    public List<BusinessOpenHour> getOpenHours() {
        return openHours;
    }
}
