package app.report.log.report.http.client;

/** A type of the report client's response contract (client.report.report.HttpResponse); only its type is used. */
public class AdConfig {
}
