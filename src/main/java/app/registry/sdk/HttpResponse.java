/*
 * Empty type with no members, so it exposes no response data itself.
 */
package app.registry.sdk;

public interface HttpResponse {}
