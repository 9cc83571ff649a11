/*
 * Holds one price group's id and its daily start and end times as unparsed strings; the class only
 * reads them back and never validates or converts them.
 */
package io.jalrivik.basic.util.helper.dao;

/** A price group of the business: its variant types are offered daily from startTime to endTime (HH:mm, the business's time zone; an end before the start runs past midnight). */
public class DurationBasePriceGroup {
    private String id;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
