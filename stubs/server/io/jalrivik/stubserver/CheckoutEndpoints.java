// Stand-in for the back end's checkout endpoints: the delivery radius check of an address (located
// through the places it knows, measured from the store) and shipping quotations computed from
// the items' quantities and the destination country's rate.
package io.jalrivik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckoutEndpoints {
    private double storeLatitude;
    private double storeLongitude;
    private final Map<String, double[]> places = new HashMap<>();
    private final Map<String, Double> radiusAreas = new LinkedHashMap<>();
    private final Map<String, double[]> shippingRates = new HashMap<>();

    public CheckoutEndpoints(StubServer server) {
        server.handle("/delivery/validate", this::validate);
        server.handle("/delivery/quotations", this::quote);
    }

    public synchronized void setStoreLocation(double latitude, double longitude) {
        storeLatitude = latitude;
        storeLongitude = longitude;
    }

    /** Where a zip code or city lies. */
    public synchronized void addPlace(String zipOrCity, double latitude, double longitude) {
        places.put(zipOrCity.toLowerCase(), new double[]{latitude, longitude});
    }

    public synchronized void addRadiusArea(String deliveryAreaId, double radiusKm) {
        radiusAreas.put(deliveryAreaId, radiusKm);
    }

    /** Shipping to the country costs base plus perItem for each item. */
    public synchronized void addShippingRate(String countryCode, double base, double perItem) {
        shippingRates.put(countryCode, new double[]{base, perItem});
    }

    private synchronized Object validate(StubServer.Request request) {
        JsonObject address = request.json();
        double[] place = places.get(text(address, "zip").toLowerCase());
        if (place == null) {
            place = places.get(text(address, "city").toLowerCase());
        }
        if (place == null) {
            throw new StubServer.Fail(422, "The address could not be located");
        }
        double distance = distanceKm(storeLatitude, storeLongitude, place[0], place[1]);
        String areaId = null;
        double smallest = Double.MAX_VALUE;
        for (Map.Entry<String, Double> area : radiusAreas.entrySet()) {
            if (distance <= area.getValue() && area.getValue() < smallest) {
                smallest = area.getValue();
                areaId = area.getKey();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("deliverable", areaId != null);
        answer.addProperty("deliveryAreaId", areaId);
        return answer;
    }

    private synchronized Object quote(StubServer.Request request) {
        JsonObject body = request.json();
        String country = text(body.getAsJsonObject("address"), "country");
        int quantity = 0;
        for (JsonElement purchase : body.getAsJsonArray("purchases")) {
            quantity += purchase.getAsJsonObject().get("quantity").getAsInt();
        }
        JsonArray quotations = new JsonArray();
        double[] rate = shippingRates.get(country);
        if (rate != null && quantity > 0) {
            double standard = rate[0] + rate[1] * quantity;
            quotations.add(quotation("STANDARD", "Standard", standard, 7));
            quotations.add(quotation("EXPRESS", "Express", standard * 2, 2));
        }
        JsonObject answer = new JsonObject();
        answer.add("deliveryChargesQuotations", quotations);
        return answer;
    }

    private static JsonObject quotation(String id, String name, double charge, int days) {
        JsonObject quotation = new JsonObject();
        quotation.addProperty("id", id);
        quotation.addProperty("displayName", name);
        quotation.addProperty("charge", Math.round(charge * 100) / 100.0);
        quotation.addProperty("deliveryTimeInDays", days);
        return quotation;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
