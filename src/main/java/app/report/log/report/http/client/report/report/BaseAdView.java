package app.report.log.report.http.client.report.report;

/** A type of the report client's response contract (HttpResponse); only its type is used. */
public class BaseAdView {
}
