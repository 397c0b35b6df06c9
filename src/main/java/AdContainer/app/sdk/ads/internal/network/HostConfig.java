package AdContainer.app.sdk.ads.internal.network;

/**
 * The ad server's address. The system property {@code adcontainer.ad.server} (a setting) points
 * the client at another server, e.g. one on this machine.
 */
public class HostConfig {
    public static final String SERVER_SETTING = "adcontainer.ad.server";

    public final String url;

    public HostConfig(String url) {
        String setting = System.getProperty(SERVER_SETTING);
        this.url = setting != null && setting.length() > 0 ? setting : url;
    }

    public String getUrl() {
        return url;
    }
}
