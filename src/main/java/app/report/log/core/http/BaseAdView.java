/*
 * Defines the callbacks for an HTTP request: subclasses must handle a failure with an IOException
 * and a response, while the progress callback is an optional no-op.
 */
package app.report.log.core.http;

import app.report.log.core.http.request.ActivityHolder3;

import java.io.IOException;

public abstract class BaseAdView {

    public abstract void onFailure(
            final ActivityHolder3 instance,
            final IOException e);

    public abstract void onResponse(
            final ActivityHolder3 instance,
            final HttpResponse response);

    public void onProgress(
            final ActivityHolder3 instance,
            final long bytesWritten,
            final long totalSize) {
    }
}
