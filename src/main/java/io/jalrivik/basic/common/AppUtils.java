/*
 * Static helpers shared across screens. Settings live in one private SharedPreferences file named
 * PREFERENCES. Every value is stored as a JSON string written by ApiClient.GSON and read back with
 * a Type the caller gives, so readers must pass the type that was written. Country data comes
 * instead from a bundled JSON asset, which is opened and parsed again on every call. The rest are
 * thin wrappers over Toast, FirebaseAnalytics and BigDecimal formatting.
 */
package io.jalrivik.basic.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;

import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.Country;
import io.jalrivik.basic.rest.domain.CountryData;
import io.jalrivik.basic.rest.domain.CountryView;
import io.jalrivik.basic.rest.domain.DeliveryLocationCache;
import io.jalrivik.basic.rest.domain.SessionAccount;
import io.jalrivik.basic.rest.domain.State;
import io.jalrivik.basic.util.helper.BusinessHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The app's settings and small state (SharedPreferences, JSON through Gson), and UI shortcuts. */
public class AppUtils {
    /**
     * Every key below lives in this one file; renaming it makes values stored earlier unreachable.
     */
    static final String PREFERENCES = "jalrivik_app";
    public static final String SESSION_ACCOUNT = "SESSION_ACCOUNT";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String STORES = "STORES";

    static SharedPreferences getPreferences(Context context) {
        // Uses the application context, so any Context reaches the same file; MODE_PRIVATE keeps
        // it to this app.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The value stored under key as JSON, or null. */
    public static <T> T readPreference(Context context, String key, Type type) {
        String json = getPreferences(context).getString(key, null);
        // A missing key gives null without parsing. A stored value that does not fit type fails
        // inside Gson.
        return json == null ? null : ApiClient.GSON.<T>fromJson(json, type);
    }

    public static void writePreference(Context context, String key, Object value) {
        // apply() writes to disk in the background, but readPreference sees the new value at once.
        // Writing null stores the JSON text null, which reads back as null.
        getPreferences(context).edit().putString(key, ApiClient.GSON.toJson(value)).apply();
    }

    public static SessionAccount getSessionAccount(Context context) {
        // Null when no account has been stored; OrderTimePicker.initialize checks for that.
        return readPreference(context, SESSION_ACCOUNT, SessionAccount.class);
    }

    public static String getAuthToken(Context context) {
        return readPreference(context, AUTH_TOKEN, String.class);
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Tells the user that an action on this screen failed. */
    public static void showError(String message, Activity activity) {
        // Shows the same long toast as showMessage; taking an Activity only narrows what callers
        // may pass.
        showMessage(message, activity);
    }

    /** Whether the business has more than one store (the STORES list). */
    public static boolean hasMultipleStores(Context context) {
        // Read as a raw List, since only its size is used. A missing key gives false, as does a
        // list of one.
        List<?> stores = readPreference(context, STORES, List.class);
        return stores != null && stores.size() > 1;
    }

    public static final String USER_ID = "USER_ID";
    public static final String STORE_KEY = "STORE_KEY";
    public static final String BUSINESS_INFO = "BUSINESS_INFO";
    public static final String CART = "CART";
    public static final String GROUP_ORDER = "GROUP_ORDER";

    /** The screens MainActivity can open, named by its MAIN_ACTIVITY_FRAG_INTENT extra. */
    public enum MainActivityFragment {
        CART
    }

    /** Countries with their code, name, dial code and states. */
    static final String COUNTRIES_ASSET = "countries.json";

    /** A JSON file of the app's assets, read as type. */
    static <T> T readAsset(Context context, String name, Type type) {
        // try-with-resources closes the reader and the asset stream, also when Gson throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return ApiClient.GSON.fromJson(reader, type);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so callers need no
            // catch and a packaging mistake stops at once.
            throw new IllegalStateException("No asset " + name, e);
        }
    }

    /** The country with this code (e.g. "US"), or null when the countries asset has none. */
    public static CountryData getCountryData(String countryCode, Context context) {
        // Parses the whole asset on every call and scans it in order. A null countryCode finds no
        // match and gives null.
        for (CountryData country : AppUtils.<CountryData[]>readAsset(context, COUNTRIES_ASSET, CountryData[].class)) {
            if (country.getCode().equals(countryCode)) {
                return country;
            }
        }
        return null;
    }

    public static String getUserId(Context context) {
        return readPreference(context, USER_ID, String.class);
    }

    public static String getStoreKey(Context context) {
        return readPreference(context, STORE_KEY, String.class);
    }

    /** The amount with two decimals and no grouping, e.g. "1234.50": it parses back as a number. */
    public static String formatAmount(String amount) {
        // Rounds HALF_UP, so "2.005" becomes "2.01" and "7" becomes "7.00". A non-numeric string
        // makes BigDecimal throw NumberFormatException.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount with two decimals and grouping, e.g. "1,234.50". */
    public static String formatPrice(String amount) {
        // Locale.US fixes comma grouping and dot decimals whatever the device locale, so "1234.5"
        // gives "1,234.50"; the formatter rounds HALF_UP.
        return String.format(Locale.US, "%,.2f", new BigDecimal(amount));
    }

    /** The business's currency symbol before the amount. */
    public static String formatCurrency(Context context, String amount) {
        // Adds no space and does no locale handling: "$" and "12.00" give "$12.00", so amount
        // should already be formatted.
        return BusinessHelper.getBusinessInfo(context).getCurrency().getSymbol() + amount;
    }

    public static void logEvent(FirebaseAnalytics analytics, String event, Bundle parameters) {
        analytics.logEvent(event, parameters);
    }

    public static void showToast(String message, Context context) {
        // Short duration, unlike showMessage's long one.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static final String DELIVERY_LOCATIONS = "DELIVERY_LOCATIONS";

    /** The delivery addresses kept from earlier orders, newest first. */
    public static ArrayList<DeliveryLocationCache> getCachedDeliveryLocations(Context context) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DeliveryLocationCache objects rather than maps.
        ArrayList<DeliveryLocationCache> locations = readPreference(context, DELIVERY_LOCATIONS, new TypeToken<ArrayList<DeliveryLocationCache>>() { }.getType());
        // Never null: a missing key, or a stored null, yields a new empty list.
        return locations == null ? new ArrayList<DeliveryLocationCache>() : locations;
    }

    /** The countries of the countries asset. */
    static List<Country> readCountries(Context context) {
        // Reads the asset afresh on each call, as getCountryData does, so each caller gets its own
        // parsed list.
        return readAsset(context, COUNTRIES_ASSET, new TypeToken<List<Country>>() { }.getType());
    }

    /** The business's country, or null when the asset does not hold it. */
    public static Country getCountry(Context context) {
        // Compares the stored business's country code exactly, case included.
        String code = BusinessHelper.getBusinessInfo(context).getCountry();
        for (Country country : readCountries(context)) {
            if (country.getCode().equals(code)) {
                return country;
            }
        }
        return null;
    }

    public static List<CountryView> getCountries(Context context) {
        List<CountryView> views = new ArrayList<>();
        // Copies only the code, name and city-editable flag; states are not carried into the
        // views.
        for (Country country : readCountries(context)) {
            CountryView view = new CountryView();
            view.setCode(country.getCode());
            view.setName(country.getName());
            view.setCityEditableCountry(country.isCityEditableCountry());
            views.add(view);
        }
        return views;
    }

    /** The states of the country with this code; none for an unknown code. */
    public static List<State> getStates(Context context, String countryCode) {
        for (Country country : readCountries(context)) {
            if (country.getCode().equals(countryCode)) {
                // Returns the country's state list from the freshly parsed asset; an unknown code
                // gets a new empty list instead of null.
                return country.getStates();
            }
        }
        return new ArrayList<>();
    }
}
