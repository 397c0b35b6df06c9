package ad.control;

/**
 * Minimal form written by issue 8 for ad/overlay/BaseAdView (the request a native ad was loaded for):
 * only the members that file calls. The shared ad.control request type is owned by issues 6/7.
 */
public class ActivityHolder {
    public int status;
    public boolean enabled;
    public boolean shown;
    public boolean stopped;
    public boolean released;
    public String lastEvent;

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void report(String event, String detail) {
        lastEvent = event + " " + detail;
    }

    public void markShown() {
        shown = true;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        released = true;
    }
}
