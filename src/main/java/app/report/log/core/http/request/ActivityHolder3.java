package app.report.log.core.http.request;

/** A report request, handed to its callbacks (app.report.log.core.http.BaseAdView). */
public class ActivityHolder3 {
}
