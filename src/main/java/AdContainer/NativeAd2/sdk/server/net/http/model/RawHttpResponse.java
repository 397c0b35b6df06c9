/*
 * Holds the status code, status message and body stream of one HTTP exchange. Callers read them
 * through the getters, and isOk tests the status.
 */
package AdContainer.NativeAd2.sdk.server.net.http.model;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class RawHttpResponse {
    public int code;
    public String message;
    public InputStream stream;

    public RawHttpResponse(int code, String message, long contentLength, InputStream stream) {
        this.code = code;
        this.message = message;
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }

    public boolean isOk() {
        // Only status 200 counts as OK, so any other 2xx code such as 204 returns false.
        return code == HttpURLConnection.HTTP_OK;
    }


    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
