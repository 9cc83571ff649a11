package io.jalrivik.basic.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.Country;
import io.jalrivik.basic.rest.domain.CountryView;
import io.jalrivik.basic.rest.domain.DeliveryLocationCache;
import io.jalrivik.basic.rest.domain.SessionAccount;
import io.jalrivik.basic.rest.domain.State;
import io.jalrivik.basic.util.helper.BusinessHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's settings and small state (SharedPreferences, JSON through Gson), and UI shortcuts. */
public class AppUtils {
    static final String PREFERENCES = "jalrivik_app";
    public static final String SESSION_ACCOUNT = "SESSION_ACCOUNT";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";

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

    public static final String DELIVERY_LOCATIONS = "DELIVERY_LOCATIONS";

    /** The delivery addresses kept from earlier orders, newest first. */
    public static ArrayList<DeliveryLocationCache> getCachedDeliveryLocations(Context context) {
        ArrayList<DeliveryLocationCache> locations = readPreference(context, DELIVERY_LOCATIONS, new TypeToken<ArrayList<DeliveryLocationCache>>() { }.getType());
        return locations == null ? new ArrayList<DeliveryLocationCache>() : locations;
    }

    /** The countries of the countries.json asset. */
    static List<Country> readCountries(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("countries.json"), StandardCharsets.UTF_8)) {
            return ApiClient.GSON.fromJson(reader, new TypeToken<List<Country>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("countries.json asset missing", e);
        }
    }

    /** The business's country, or null when the asset does not hold it. */
    public static Country getCountry(Context context) {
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
                return country.getStates();
            }
        }
        return new ArrayList<>();
    }
}
