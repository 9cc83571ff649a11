// Stand-in for the back end's stamp card endpoints: the open stamp reservations (a redeemed item in
// a customer's cart) and their cancellation.
package io.jalrivik.stubserver;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StampEndpoints {
    /** Open reservations: reservation id to the auth token of the customer who holds it. */
    private final Map<String, String> reservations = new ConcurrentHashMap<>();

    StampEndpoints(StubServer server) {
        server.handle("/stamps/reservations/cancel", request -> {
            JsonElement reserveId = request.json().get("reserveId");
            String id = reserveId == null ? null : reserveId.getAsString();
            // A customer sees only the reservations they hold.
            if (id == null || request.authToken == null || !request.authToken.equals(reservations.get(id))) {
                throw new StubServer.Fail(404, "No such stamp reservation");
            }
            reservations.remove(id);
            return null;
        });
    }

    public void addReservation(String reserveId, String authToken) {
        reservations.put(reserveId, authToken);
    }

    public boolean isReserved(String reserveId) {
        return reservations.containsKey(reserveId);
    }
}
