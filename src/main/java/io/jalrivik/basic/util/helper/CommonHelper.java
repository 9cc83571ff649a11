/*
 * Holds two static checks that keep no state: one turns a price into the price with tax, and the
 * other says whether a promotion is in force now.
 */
package io.jalrivik.basic.util.helper;

import io.jalrivik.basic.rest.domain.cache.PromotionalPriceCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Price rules shared by the screens. */
public class CommonHelper {

    /** A tax-inclusive price already holds the tax; otherwise taxPercentage of it is added. */
    public static double getTaxIncludedPrice(double price, double taxPercentage, boolean isTaxInclusive) {
        // For a tax-exclusive price, 100 at 8 percent gives 100 + 8 = 108; a tax-inclusive price
        // returns 100 unchanged.
        return isTaxInclusive ? price : price + price * taxPercentage / 100;
    }

    /**
     * Whether now lies within the promotion's start and expiry (yyyy-MM-dd'T'HH:mm:ss, GMT); a
     * missing bound leaves that side open, and a date that does not parse makes it invalid.
     */
    public static boolean validatePromoPeriod(PromotionalPriceCache promotionalPrice) {
        // Each call makes a new format set to GMT, so the stored dates read as GMT whatever the
        // device zone is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = new Date();
        try {
            // Both bounds are inclusive: a start or an expiry equal to now still passes.
            return (promotionalPrice.getStartDate() == null || !now.before(format.parse(promotionalPrice.getStartDate())))
                    && (promotionalPrice.getExpiryDate() == null || !now.after(format.parse(promotionalPrice.getExpiryDate())));
        } catch (ParseException e) {
            return false;
        }
    }
}
