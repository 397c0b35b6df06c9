/*
 * Checks two parts of the bidding path. A bid price stored under a token can be taken back once,
 * as a body that RequestBodyCodec.decodeBody turns back into the price. Reporting a bid result
 * sends report 1408005 and marks the key as reported for the bidder that was passed in.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bidding notices, with the stored bid price encrypted through the cipher bridge (encodeBody). */
@RunWith(RobolectricTestRunner.class)
public class CipherAndBiddingTest {
    @Test
    public void storedBidPriceIsEncryptedAndTakenOnce() throws Exception {
        BiddingReporter.storeToken("token", 150);
        String token = BiddingReporter.takeToken("token");
        assertEquals("150", RequestBodyCodec.decodeBody(token));
        // takeToken removed the entry on the first take, so a second take of the same token yields
        // null.
        assertNull(BiddingReporter.takeToken("token"));
    }

    @Test
    public void bidResultIsReportedAndMarkedForItsBidder() {
        IBidding bidder = new IBidding() { };
        BiddingReporter.reportBidResult(100, 2, "winner", "key", null, new ReportListener(), bidder);
        ReportSender.Report report = null;
        // If several reports carry id 1408005, the last one sent is kept; its first value must be
        // 2, the second argument passed to reportBidResult.
        for (ReportSender.Report sent : ReportSender.sent) {
            report = sent.id == 1408005 ? sent : report;
        }
        assertEquals(Integer.valueOf(2), report.values[0]);
        assertTrue(BiddingReporter.isReported("key", bidder));
    }
}
