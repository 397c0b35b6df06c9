/*
 * Holds the result of an HTTP call as a typed payload and an Error in final public fields; the
 * static factories only forward to the matching constructors.
 */
package AdContainer.NativeAd2.sdk.server.net.http.model;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class HttpResponse<T> {
    public final T data;
    public final Error error;

    public HttpResponse(Error error) {
        this.data = null;
        this.error = error;
    }

    public HttpResponse(T data) {
        this.data = data;
        this.error = null;
    }

    public HttpResponse(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> HttpResponse<T> error(Error error) {
        return new HttpResponse<>(error);
    }

    /**
     * Both values may be set at once, and such a response then counts as failed.
     */
    public static <T> HttpResponse<T> create(T data, Error error) {
        return new HttpResponse<>(data, error);
    }

    public static <T> HttpResponse<T> success(T data) {
        return new HttpResponse<>(data);
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    /**
     * A payload alone is not enough, so success(null) still reports false.
     */
    public boolean isSuccess() {
        return (data != null && error == null);
    }
}
