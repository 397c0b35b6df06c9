package ad.sdk.core.agent;

import ad.control.AdConfig;

/** Starts an ad network's SDK for an adapter that routes through agents. */
public abstract class InitAgent {
    public boolean initialized;

    public abstract void init(AdConfig config, InitCallback callback);

    public interface InitCallback {
    }
}
