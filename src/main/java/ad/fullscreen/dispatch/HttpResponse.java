package ad.fullscreen.dispatch;

import ad.control.AdRequest;

/** The dispatcher's handler of the message ads; it keeps no request, so a timed-out one needs nothing cleared. */
public class HttpResponse {
    public boolean init(String... args) {
        return true;
    }

    public void request(AdRequest request) {
    }
}
