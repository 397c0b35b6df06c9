/*
 * Declares the operations a response type must provide: loading and resolving an AdConfig through
 * a GameSdkBridge, merging two configs, parsing a config into a BaseAdView, handling an
 * ActivityHolder3, and releasing itself.
 */
package app.report.log.report.http.client.report.report;

import java.io.IOException;

import app.report.log.report.http.client.GameSdkBridge;
import app.report.log.report.http.client.AdConfig;

public interface HttpResponse {
    void release();

    void load(GameSdkBridge bridge) throws IOException;

    AdConfig resolve(GameSdkBridge bridge)
            throws IOException;

    void handle(ActivityHolder3 holder);

    void merge(AdConfig current,
            AdConfig incoming);

    BaseAdView parse(AdConfig config)
            throws IOException;
}
