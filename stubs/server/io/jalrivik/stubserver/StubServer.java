// Stand-in for the app's back-end server: a small JDK HTTP server on this machine holding its state
// in memory, one handler per endpoint the app calls (each area's endpoints in a class of its own).
// Errors answer non-2xx with {"message": ...}. Run alone: see README.md.
package io.jalrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    public final Gson gson = new Gson();
    private final HttpServer http;
    public final PaymentEndpoints payments;
    public final AccountEndpoints accounts;
    public final OrderEndpoints orders;
    public final ProductEndpoints products;
    public final CheckoutEndpoints checkout;

    /** What an endpoint answers: an object sent as JSON (null for an empty 200). */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** An error answer: the status and the message the app shows. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final String authToken;
        final String body;
        final Gson gson;

        Request(HttpExchange exchange, String body, Gson gson) throws IOException {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.authToken = exchange.getRequestHeaders().getFirst("Authorization");
            this.body = body;
            this.gson = gson;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }

        public <T> T body(Class<T> type) {
            T value = gson.fromJson(body, type);
            if (value == null) {
                throw new Fail(400, "A request body is required");
            }
            return value;
        }

        public JsonObject json() {
            return body(JsonObject.class);
        }
    }

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        payments = new PaymentEndpoints(this);
        accounts = new AccountEndpoints(this);
        stamps = new StampEndpoints(this);
        orders = new OrderEndpoints(this);
        products = new ProductEndpoints(this);
        checkout = new CheckoutEndpoints(this);
    }

    /** Serves requests to exactly this path (e.g. "/account/forgot-password"). */
    public void handle(final String path, final Endpoint endpoint) {
        http.createContext(path, exchange -> {
            int status = 200;
            String response;
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    throw new Fail(404, "No such endpoint: " + exchange.getRequestURI().getPath());
                }
                Object answer = endpoint.answer(new Request(exchange, read(exchange.getRequestBody()), gson));
                response = answer == null ? "{}" : gson.toJson(answer);
            } catch (Fail fail) {
                status = fail.status;
                JsonObject error = new JsonObject();
                error.addProperty("message", fail.getMessage());
                response = error.toString();
            } catch (RuntimeException e) {
                status = 400;
                JsonObject error = new JsonObject();
                error.addProperty("message", "Bad request: " + e.getMessage());
                response = error.toString();
            }
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer(port).start();
        System.out.println("Server stand-in listening on http://localhost:" + port + "/");
    }

    public final StampEndpoints stamps;
}
