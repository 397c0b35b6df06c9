/*
 * Does one blocking GET and wraps the outcome in an HttpResponse. Any exception becomes code -1
 * with an empty body, so callers check only the code.
 */
package app.sdk.launch.common.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Blocking HTTP GET; call it off the main thread. */
public final class HttpRequest {
    private static final int TIMEOUT_MS = 15000;

    /** GETs url with query appended (when not empty); a failure gives code -1 and an empty body. */
    public HttpResponse get(String url, String query) {
        HttpURLConnection connection = null;
        try {
            // The query is added with '&' when the URL already has '?', otherwise with '?'. For
            // example, "h/a?x=1" and "y=2" give "h/a?x=1&y=2". A null or empty query leaves the
            // URL unchanged.
            String target = query == null || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            // For codes of 400 and above the body is read from the error stream, which may be
            // null. In that case the body stays empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                // Reading stops when read returns 0 or less. The collected bytes are decoded as
                // UTF-8.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new HttpResponse(-1, "");
        } finally {
            // The connection is disconnected on every path, including after a failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
