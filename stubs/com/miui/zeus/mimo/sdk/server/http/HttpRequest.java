// Stand-in for the ad SDK's HTTP request (com.miui.zeus.mimo.sdk, not in this project): url, method,
// headers a(k,v) and body parameters b(k,v), in the app's RequestParam type that AdHttpClient sends.
package com.miui.zeus.mimo.sdk.server.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import AdContainer.app.sdk.ads.internal.network.http.RequestParam;

public class HttpRequest {
    public enum Method { GET, POST }

    private final String url;
    private Method method = Method.GET;
    private final List<RequestParam> headers = new ArrayList<>();
    private final List<RequestParam> params = new ArrayList<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    public void a(Method method) {
        this.method = method;
    }

    /** Adds a header. */
    public void a(String name, String value) {
        headers.add(new RequestParam(name, value));
    }

    /** Adds a body parameter. */
    public void b(String name, String value) {
        params.add(new RequestParam(name, value));
    }

    public String a() {
        return url;
    }

    public List<RequestParam> b() {
        return headers;
    }

    /** The request's path, part of what is signed. */
    public String c() {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    public Method d() {
        return method;
    }

    /** The method's name, part of what is signed. */
    public String e() {
        return method.name();
    }

    public List<RequestParam> f() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + url + " headers=" + headers + " params=" + params;
    }
}
