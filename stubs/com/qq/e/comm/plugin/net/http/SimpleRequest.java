/* Stand-in for the ad SDK plug-in's plain HTTP request (outside code). */
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleRequest implements HttpRequest {
    private final String url;
    private final Method method;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public SimpleRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override public String getUrl() { return url; }
    @Override public Method getMethod() { return method; }
    @Override public byte[] getBody() { return body; }
    @Override public Map<String, String> getHeaders() { return headers; }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}
