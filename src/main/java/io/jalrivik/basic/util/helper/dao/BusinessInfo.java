package io.jalrivik.basic.util.helper.dao;

import java.util.List;

/** The business the app orders from, as kept under BUSINESS_INFO. */
public class BusinessInfo {
    private String businessId;
    private String country;
    private List<BusinessSpecialInformation> dynamicFields;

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

    private double taxPercentage;
    private boolean taxInclusive;
    private Currency currency;

    public double getTaxPercentage() {
        return taxPercentage;
    }

    /** Whether the prices already hold the tax. */
    public boolean isTaxInclusive() {
        return taxInclusive;
    }

    public Currency getCurrency() {
        return currency;
    }
}
