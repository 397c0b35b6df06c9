/*
 * Holds a response's numeric code and message, and accepts a map of string extras.
 */
package app.sdk.api;

import java.util.HashMap;

public class Response {
    public int getCode() {
        throw null;
    }

    public String getMessage() {
        throw null;
    }

    public void setExtras(HashMap<String, String> extras) {
        throw null;
    }
}
