/* Stand-in for the ad SDK plug-in's HTTP request (outside code): URL, method, body, headers. */
package com.qq.e.comm.plugin.net.http;

import java.util.Map;

public interface HttpRequest {
    enum Method { GET, POST }

    String getUrl();

    Method getMethod();

    byte[] getBody();

    Map<String, String> getHeaders();

    void addHeader(String name, String value);
}
