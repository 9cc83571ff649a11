/*
 * Gives every test the same stub server and starts it on first use. The method is synchronized, so
 * parallel callers in one JVM never start two.
 */
package io.jalrivik.basic;

import io.jalrivik.stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;

/**
 * Starts the server stand-in once, in-process, at the address api_base_url names. While another
 * test run on this machine holds the port, it waits for it (up to three minutes).
 */
public class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        // BindException is caught before IOException, its superclass, so only a busy port is
        // retried, once a second. Any other start failure ends the loop at once.
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = new StubServer(StubServer.DEFAULT_PORT).start();
            } catch (BindException e) {
                // Attempt 180 is the 181st try and comes after 180 one-second waits, which sets
                // the limit at about three minutes.
                if (attempt == 180) {
                    throw new UncheckedIOException(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
