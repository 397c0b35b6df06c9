package app.net.http.model.call;

/** The HTTP client's timeouts, in seconds. */
public class HttpTimeoutConfig {
    public long connectTimeout = 15;
    public long readTimeout = 30;
    public long writeTimeout = 30;
}
