package io.jalrivik.basic.util.helper.dao;

import java.util.List;

/** The business's settings, kept in the app's settings under BUSINESS_INFO. */
public class BusinessInfo {
    private double taxPercentage;
    private boolean taxInclusive;
    private boolean purchaseAllowed;
    private boolean kenBurnsViewDisabled;
    private boolean groupOrderingEnabled;
    private Currency currency;
    private String timezoneId;
    private List<DurationBasePriceGroup> durationBasePriceGroups;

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
}
