// Billing stand-in for the payment gateway: payments are created UNPAID and the server always
// reports them as they stand. Only a test's own markPaid call sets one PAID; the app can cancel an
// unpaid one.
package io.jalrivik.stubserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentEndpoints {
    final Map<String, String> statuses = new ConcurrentHashMap<>();

    static class Payment {
        final String id;
        final String status;

        Payment(String id, String status) {
            this.id = id;
            this.status = status;
        }
    }

    PaymentEndpoints(StubServer server) {
        server.handle("/payment/status", request -> new Payment(request.query.get("id"), statusOf(request.query.get("id"))));
        server.handle("/payment/cancel", request -> {
            String id = request.json().get("id").getAsString();
            if ("PAID".equals(statusOf(id))) {
                throw new StubServer.Fail(409, "The payment is already complete");
            }
            statuses.put(id, "CANCELLED");
            return new Payment(id, "CANCELLED");
        });
    }

    /** A new unpaid payment; returns its id. */
    public String createPayment() {
        String id = UUID.randomUUID().toString();
        statuses.put(id, "UNPAID");
        return id;
    }

    /** For tests only: the gateway reports this payment paid. */
    public void markPaid(String id) {
        statusOf(id);
        statuses.put(id, "PAID");
    }

    public String statusOf(String id) {
        String status = id == null ? null : statuses.get(id);
        if (status == null) {
            throw new StubServer.Fail(404, "No such payment");
        }
        return status;
    }
}
