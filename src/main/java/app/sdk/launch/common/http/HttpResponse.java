package app.sdk.launch.common.http;

/** Result of one HTTP request: status code (-1 when no answer came) and body text. */
public final class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
