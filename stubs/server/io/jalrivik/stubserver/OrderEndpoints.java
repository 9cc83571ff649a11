// Stand-in for the back end's order-ahead endpoints: each customer's purchases (by auth token), the
// arrivals customers report for them and the delivery gateway's status of their deliveries.
package io.jalrivik.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEndpoints {
    static final String ARRIVED = "CUSTOMER_ARRIVED";
    private final Map<String, List<JsonObject>> purchasesByToken = new HashMap<>();
    private final Map<String, JsonObject> arrivals = new HashMap<>();
    private final Map<String, String> deliveryStatus = new HashMap<>();

    OrderEndpoints(StubServer server) {
        server.handle("/purchases/order-ahead", this::purchases);
        server.handle("/purchases/order-ahead/arrival", this::arrival);
        server.handle("/purchases/delivery-status", this::deliveryStatus);
    }

    /** Gives the customer signed in with authToken an order-ahead purchase, status PLACED. */
    public synchronized JsonObject addPurchase(String authToken, String transactionId, String msisdn, double totalAmount) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("transactionId", transactionId);
        purchase.addProperty("msisdn", msisdn);
        purchase.addProperty("totalAmount", totalAmount);
        purchase.addProperty("status", "PLACED");
        purchasesByToken.computeIfAbsent(authToken, k -> new ArrayList<>()).add(purchase);
        return purchase;
    }

    /** Makes the purchase a delivery that the gateway tracks, with its current status. */
    public synchronized void addDelivery(JsonObject purchase, String status, String estimatedTime, String trackingUrl) {
        JsonObject gateway = new JsonObject();
        gateway.addProperty("deliveryEstimatedTime", estimatedTime);
        gateway.addProperty("trackingUrl", trackingUrl);
        JsonObject info = new JsonObject();
        info.add("deliveryGatewayInfo", gateway);
        purchase.add("deliveryInfo", info);
        deliveryStatus.put(purchase.get("transactionId").getAsString(), status);
    }

    /** The arrival reported for a transaction (its request body plus businessId), or null. */
    public synchronized JsonObject arrival(String transactionId) {
        return arrivals.get(transactionId);
    }

    synchronized Object purchases(StubServer.Request request) {
        return customerPurchases(request);
    }

    synchronized Object arrival(StubServer.Request request) {
        JsonObject purchase = purchase(request);
        String transactionId = purchase.get("transactionId").getAsString();
        if (arrivals.containsKey(transactionId)) {
            throw new StubServer.Fail(409, "Your arrival was already reported for this order");
        }
        JsonObject arrival = request.json();
        arrival.addProperty("businessId", request.query.get("businessId"));
        arrivals.put(transactionId, arrival);
        purchase.addProperty("status", ARRIVED);
        return null;
    }

    synchronized Object deliveryStatus(StubServer.Request request) {
        String status = deliveryStatus.get(purchase(request).get("transactionId").getAsString());
        if (status == null) {
            throw new StubServer.Fail(404, "This order has no tracked delivery");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private List<JsonObject> customerPurchases(StubServer.Request request) {
        if (request.authToken == null) {
            throw new StubServer.Fail(401, "Please sign in to see your orders");
        }
        return purchasesByToken.computeIfAbsent(request.authToken, k -> new ArrayList<>());
    }

    private JsonObject purchase(StubServer.Request request) {
        for (JsonObject purchase : customerPurchases(request)) {
            if (purchase.get("transactionId").getAsString().equals(request.query.get("transactionId"))) {
                return purchase;
            }
        }
        throw new StubServer.Fail(404, "No such order");
    }
}
