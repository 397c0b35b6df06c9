package platform.core.base.app.state;

/**
 * The app's verification state. The check that passes it belongs to the native library behind
 * ConfigHelper, which the project lacks, so it stays not passed.
 */
public class ActivityHolder3 {
    private static final ActivityHolder3 INSTANCE = new ActivityHolder3();
    private boolean enabled;

    public static ActivityHolder3 getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
