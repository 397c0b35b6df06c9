/*
 * Declares a type without methods, so implementers add no behavior through it.
 */
package app.registry.sdk;

public interface GameSdkBridge {}
