/*
 * Declares one callback, onStart, taking no arguments and returning nothing.
 */
package app.registry.sdk;

public interface AppStartTime {

    void onStart();
}
