/*
 * Lazily starts one content server per JVM and publishes its address in the mama.server system
 * property, so app code reading that property after the first get finds it.
 */
package testing;

import contentserver.ContentServer;

import java.io.IOException;

/**
 * The content server stand-in for the tests: one per test run, on a free port of this machine, with the app's
 * server setting pointed at it before the app starts.
 */
public final class AppServer {
    private static ContentServer server;

    public static synchronized ContentServer get() {
        if (server == null) {
            try {
                // Port 0 lets the system pick any free port.
                server = new ContentServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mama.server", server.address());
        }
        return server;
    }
}
