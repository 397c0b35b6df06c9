package app.core.sdk.platform.common.ads.cache;

/** A store of resources by address: begin, end (kept or dropped) and read an entry. */
public interface ResourceCache {
    String getUrl(String action);

    boolean stop(String action, boolean force);

    String start(String action);

    String finish(String action);
}
