/*
 * Starts a local HTTP server on a loopback port that answers /config with a small JSON body, then
 * checks that StartupStatsReporter.fetchConfig hands that body to its callback and hands an empty
 * string for a path with no handler. Results arrive through a blocking queue polled with a
 * timeout, so the test waits for a callback delivered from another thread instead of expecting it
 * synchronously.
 */
package app.sdk.launch.startup.stats;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FetchConfigTest {
    @Test
    public void configIsFetchedInTheBackgroundOrEmptyOnError() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = "{\"on\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL is built from the port actually bound, which is only known after the server
        // exists.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Capacity 2 holds one result from each of the two fetches.
        BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        try {
            StartupStatsReporter.fetchConfig(base + "/config", results::add);
            assertEquals("{\"on\":1}", results.poll(10, TimeUnit.SECONDS));
            // No context matches /missing, so the built-in server answers 404, which fetchConfig
            // must report as an empty string.
            StartupStatsReporter.fetchConfig(base + "/missing", results::add);
            assertEquals("", results.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping with no delay frees the port whether or not the assertions passed.
            server.stop(0);
        }
    }
}
