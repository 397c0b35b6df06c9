// Stands for the ad server (not to be had): a small HTTP server on 127.0.0.1 that tests start. It
// answers ad requests (POST) with the ads it holds as JSON, and serves the files it holds (creatives,
// apps) by path. The client is pointed at it by the setting HostConfig.SERVER_SETTING.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAdServer {
    public final HttpServer server;
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final JSONArray ads = new JSONArray();
    public final List<String> requestBodies = new ArrayList<>();

    public LocalAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                synchronized (requestBodies) {
                    requestBodies.add(new String(read(exchange.getRequestBody()), "UTF-8"));
                }
                JSONObject answer = new JSONObject().put("code", 0).put("message", "").put("ads", ads);
                send(exchange, 200, answer.toString().getBytes("UTF-8"));
                return;
            }
            byte[] file = files.get(exchange.getRequestURI().getPath());
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws Exception {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
