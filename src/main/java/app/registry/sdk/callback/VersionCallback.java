/*
 * Empty callback type with no methods, so implementers need define nothing.
 */
package app.registry.sdk.callback;

public interface VersionCallback {}
