/*
 * Empty interface with no members, so any class can implement it freely.
 */
package app.registry.sdk;

public interface BaseAdView {}
