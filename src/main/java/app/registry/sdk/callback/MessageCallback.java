/*
 * Has a single abstract method taking one String, so a lambda can implement it.
 */
package app.registry.sdk.callback;

public interface MessageCallback {

    void onMessage(String msg);

}
