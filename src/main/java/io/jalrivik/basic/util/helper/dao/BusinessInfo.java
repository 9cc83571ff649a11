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
}
