package cn.ixlara.com.testing;

import backend.StubServer;

/**
 * Starts the stub backend for a test on a free port and points the app at it through the host
 * setting (system property "imread.api.host").
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /** Starts a fresh server (stopping one left running) and sets the host setting to it. */
    public static synchronized StubServer start() {
        stop();
        server = StubServer.start(0);
        System.setProperty("imread.api.host", "http://localhost:" + server.port());
        return server;
    }

    /** Stops the server and clears the host setting. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("imread.api.host");
    }
}
