package app.device.core.sdk.host;

/** The host's switch of the payment limit for minors: the limit is always in force. */
public final class OtherActivity {
    private static final OtherActivity INSTANCE = new OtherActivity();

    public static OtherActivity getInstance() {
        return INSTANCE;
    }

    public boolean isLimitEnabled() {
        return true;
    }
}
