package AdContainer.NativeAd2.sdk.core.ui.activate;

/** What an activation popup shows (the app's name) and how long it stays, in milliseconds. */
public class PopupConfig {
    public final String title;
    public final long delay;

    public PopupConfig(String title, long delay) {
        this.title = title;
        this.delay = delay;
    }

    public String getTitle() {
        return title;
    }

    public long getDelay() {
        return delay;
    }
}
