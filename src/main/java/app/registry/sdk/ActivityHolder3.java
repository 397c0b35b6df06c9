/*
 * Declares an empty type with no methods, so implementing it requires nothing.
 */
package app.registry.sdk;

public interface ActivityHolder3 {}
