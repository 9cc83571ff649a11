/*
 * A plain holder that a screen fills through setters and reads through getters. Nothing is
 * checked, so a seat limit of zero or below, or null texts, pass through unchanged. The id can
 * only be set, because it has no getter.
 */
package io.jalrivik.basic.util.helper;

/** A dine-in area a reservation can choose: its name, description, picture and most seats. */
public class CheckoutDineInSizeSelectionFormat {
    private int id;
    private int maximumAllowedSeats;
    private String areaName;
    private String subTitle;
    private String dineInAreaImage;

    public void setId(int id) {
        this.id = id;
    }

    public int getMaximumAllowedSeats() {
        return maximumAllowedSeats;
    }

    public void setMaximumAllowedSeats(int maximumAllowedSeats) {
        this.maximumAllowedSeats = maximumAllowedSeats;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDineInAreaImage() {
        return dineInAreaImage;
    }

    public void setDineInAreaImage(String dineInAreaImage) {
        this.dineInAreaImage = dineInAreaImage;
    }
}
