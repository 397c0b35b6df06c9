package app.report.log.core.http;

/** The response to a report request, handed to BaseAdView.onResponse. */
public class HttpResponse {
}
