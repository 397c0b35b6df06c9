package app.net.http.model.call;

public class Callbacks {

    /** Gets the result of a request sent without waiting. */
    public interface AdImageListener {
        void onResult(HttpResponse response);
    }
}
