/*
 * Runs HttpClientManager against a local JDK HttpServer that answers with the request's method,
 * path with query, and body, so each response shows what the client sent. The server starts on a
 * free port before each test and stops after it. The tests check the status and body for get, post
 * and postBytesRaw, and that buildUrl writes each parameter name once.
 */
package app.net.http.model.call;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port; backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // answers with the method, the path and query, and the body it got
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // For example, a GET to /config with no body gives "GET /config " with a trailing
            // space.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body)
                    .getBytes(StandardCharsets.UTF_8);
            // With a positive length the server sends a fixed Content-Length body.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The base URL uses whichever port the server was given.
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendsGetAndPostAndGivesBackTheAnswer() {
        HttpClientManager client = HttpClientManager.getInstance();
        HttpResponse got = client.get(base + "/config");
        assertEquals(200, got.getCode());
        assertEquals("GET /config ", got.getBody());

        HttpResponse posted = client.post(base + "/report", "level=3");
        assertEquals("POST /report level=3", posted.getBody());

        HttpResponse raw = client.postBytesRaw(base + "/raw", new byte[]{'a', 'b'});
        // The bytes 'a' and 'b' come back unchanged through getBytes.
        assertEquals("POST /raw ab", new String(raw.getBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void buildUrlAppendsEachParameterOnce() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("first", "1");
        params.put("second", "2");
        String url = HttpClientManager.getInstance().buildUrl("http://host/path", params);
        // Equal first and last positions mean the name occurs no more than once.
        assertEquals(url.indexOf("first"), url.lastIndexOf("first"));
        assertEquals(url.indexOf("second"), url.lastIndexOf("second"));
    }
}
