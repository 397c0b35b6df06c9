/*
 * Callback through which a Response is handed back to the caller.
 */
package app.sdk.api;

public interface ResponseCallback {
    void onResponse(Response response);
}
