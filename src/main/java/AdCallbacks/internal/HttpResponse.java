package AdCallbacks.internal;

/** A data binding made for one inflated layout by a mapper (BaseAdView). */
public abstract class HttpResponse {
}
