/*
 * Runs DownLoadService against a JDK HttpServer on a free local port. The server answers /book.txt
 * with "chapter one" and every other path with 404. The download helper puts intent_url and
 * fileName on the intent, starts the service and pumps the main looper until the service stops
 * itself, within 10 seconds. One test checks that the file lands in the application's download
 * path and that the toast names it. The other checks that a 404 leaves no file and that the toast
 * names the path.
 */
package com.ixlara.corelibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixlara.corelibrary.BaseApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownLoadServiceTest {
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the URL is built. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "chapter one".getBytes(StandardCharsets.UTF_8);
                boolean found = exchange.getRequestURI().getPath().equals("/book.txt");
                // A length of -1 tells HttpServer that no body follows, as suits the 404. A length
                // of 0 would instead mean a chunked body.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                if (found) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                // Ends the exchange in the 404 case too, where no body stream was opened and
                // closed.
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once, with no wait for open exchanges, so the next test's server gets its own
        // port.
        server.stop(0);
    }

    /** Starts the service for path and runs the main looper until it has stopped itself. */
    private DownLoadService download(String path, String fileName) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadService.class);
        intent.putExtra("intent_url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        intent.putExtra("fileName", fileName);
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 10000;
        // Idling lets work that the service posts to the main thread run. The short sleep gives
        // its background work time to progress.
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with a message if the 10-second deadline passed before the service stopped.
        assertTrue("the service did not finish", shadowOf(service).isStoppedBySelf());
        // One more idle runs anything queued together with the stop, such as the toast checked by
        // the tests.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void downloadLandsInTheConfiguredFolder() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        download("/book.txt", "book.txt");
        File file = new File(app.getDownLoadPath(), "book.txt");
        assertEquals("chapter one", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The success toast mentions the saved file's name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("book.txt"));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        download("/missing.apk", "missing.apk");
        assertFalse(new File(app.getDownLoadPath(), "missing.apk").exists());
        // A failed download's toast mentions the requested path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/missing.apk"));
    }
}
