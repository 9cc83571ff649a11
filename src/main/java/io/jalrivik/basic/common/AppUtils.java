package io.jalrivik.basic.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.CountryData;
import io.jalrivik.basic.rest.domain.SessionAccount;
import io.jalrivik.basic.util.helper.BusinessHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.nio.charset.StandardCharsets;

/** The app's settings and small state (SharedPreferences, JSON through Gson), and UI shortcuts. */
public class AppUtils {
    static final String PREFERENCES = "jalrivik_app";
    public static final String SESSION_ACCOUNT = "SESSION_ACCOUNT";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String STORES = "STORES";

    static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The value stored under key as JSON, or null. */
    public static <T> T readPreference(Context context, String key, Type type) {
        String json = getPreferences(context).getString(key, null);
        return json == null ? null : ApiClient.GSON.<T>fromJson(json, type);
    }

    public static void writePreference(Context context, String key, Object value) {
        getPreferences(context).edit().putString(key, ApiClient.GSON.toJson(value)).apply();
    }

    public static SessionAccount getSessionAccount(Context context) {
        return readPreference(context, SESSION_ACCOUNT, SessionAccount.class);
    }

    public static String getAuthToken(Context context) {
        return readPreference(context, AUTH_TOKEN, String.class);
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Whether the business has more than one store (the STORES list). */
    public static boolean hasMultipleStores(Context context) {
        List<?> stores = readPreference(context, STORES, List.class);
        return stores != null && stores.size() > 1;
    }

    /** The amount with two decimals, e.g. "7.5" gives "7.50". */
    public static String formatAmount(String amount) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(amount));
    }

    /** The fragments MainActivity shows, named by its MAIN_ACTIVITY_FRAG_INTENT extra. */
    public enum MainActivityFragment {
        CART
    }

    public static final String BUSINESS_INFO = "BUSINESS_INFO";
    /** Countries with their code, name, dial code and states. */
    static final String COUNTRIES_ASSET = "countries.json";

    /** A JSON file of the app's assets, read as type. */
    static <T> T readAsset(Context context, String name, Type type) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return ApiClient.GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("No asset " + name, e);
        }
    }

    /** The country with this code (e.g. "US"), or null when the countries asset has none. */
    public static CountryData getCountryData(String countryCode, Context context) {
        for (CountryData country : AppUtils.<CountryData[]>readAsset(context, COUNTRIES_ASSET, CountryData[].class)) {
            if (country.getCode().equals(countryCode)) {
                return country;
            }
        }
        return null;
    }

    /** The business's currency symbol before the amount. */
    public static String formatCurrency(Context context, String amount) {
        return BusinessHelper.getBusinessInfo(context).getCurrency().getSymbol() + amount;
    }
}
