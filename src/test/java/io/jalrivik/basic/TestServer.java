package io.jalrivik.basic;

import io.jalrivik.stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Starts the server stand-in once, in-process, at the address api_base_url names. */
public class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer(StubServer.DEFAULT_PORT).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
