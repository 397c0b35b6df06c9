/*
 * Callback that hands a single String result back to its caller.
 */
package app.sdk.api;

public interface StringCallback {
    void onResult(String result);
}
