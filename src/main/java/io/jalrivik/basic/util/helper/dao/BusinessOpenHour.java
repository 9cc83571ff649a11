/*
 * Holds one opening as plain strings, read only through getters. BusinessOpenHourHelper turns the
 * times into minutes since midnight and matches the day exactly against its DAYS names.
 */
package io.jalrivik.basic.util.helper.dao;

/**
 * One opening of the business: a day ("MONDAY".."SUNDAY"), "HH:mm" open and close times (close
 * may be "24:00"), and the order type it serves (null: every type).
 */
public class BusinessOpenHour {
    private String day;
    private String openTime;
    private String closeTime;
    private String orderType;

    public String getDay() {
        return day;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getOrderType() {
        return orderType;
    }
}
