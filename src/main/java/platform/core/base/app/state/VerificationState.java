package platform.core.base.app.state;

/**
 * The app's verification state. The check that passes it belongs to the native library behind
 * ConfigHelper, which the project lacks, so it stays not passed.
 */
public class VerificationState {
    private static final VerificationState INSTANCE = new VerificationState();
    private boolean enabled;

    public static VerificationState getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
