// Stand-in for the back end's catalogue endpoints: the full descriptions of products, too large to ship with the catalogue.
package io.jalrivik.stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProductEndpoints {
    private final Map<String, String> descriptions = new ConcurrentHashMap<>();

    ProductEndpoints(StubServer server) {
        server.handle("/product/description", request -> {
            String description = descriptions.get(request.query.getOrDefault("productId", ""));
            if (description == null) {
                throw new StubServer.Fail(404, "No description for this product");
            }
            return description;
        });
    }

    public void addDescription(String productId, String description) {
        descriptions.put(productId, description);
    }
}
