/*
 * Stand-in for the tracking service's config and upload servers (outside code that can't be had).
 * A small HTTP server on 127.0.0.1: it keeps each upload body it is sent and answers with result
 * code 0, serves the global config it holds, and can be set down to answer 503 (to try retries).
 * Point the client at it with ConfigPrefs (the settings R.string.onetrack_config_url / _upload_url).
 */
package com.xiaomi.onetrack.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingServer {
    private final HttpServer server;
    private final List<byte[]> uploads = new CopyOnWriteArrayList<>();
    private volatile String globalConfig = "{}";
    private volatile boolean down;

    public TrackingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            if (down) {
                answer(exchange, 503, "");
                return;
            }
            uploads.add(body);
            answer(exchange, 200, "{\"code\":0}");
        });
        server.createContext("/config", exchange -> {
            readAll(exchange.getRequestBody());
            if (down) {
                answer(exchange, 503, "");
                return;
            }
            answer(exchange, 200, "{\"code\":0,\"data\":" + globalConfig + "}");
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<byte[]> getUploads() {
        return uploads;
    }

    public void setGlobalConfig(String json) {
        globalConfig = json;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
