/*
 * Declares an empty type, so implementing classes must define no methods.
 */
package app.registry.sdk;

public interface SdkHost {}
