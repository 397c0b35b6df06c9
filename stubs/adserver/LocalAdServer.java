// Stands for the ad server (not to be had): a small HTTP server on 127.0.0.1 that tests start. It
// serves the files it holds (creatives, apps) by path. The client is pointed at it by the setting
// HostConfig.SERVER_SETTING.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAdServer {
    public final HttpServer server;
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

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
}
