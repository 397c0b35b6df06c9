package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request encryption (encodeBody/decodeBody through the cipher bridge) and the bidding notices built on it. */
@RunWith(RobolectricTestRunner.class)
public class CipherAndBiddingTest {
    @Test
    public void encodedBodyDecodesBackToTheRequest() throws Exception {
        String body = "{\"pos\":\"1001\"}";
        String encoded = RequestBuilder2.encodeBody(body);
        assertNotEquals(body, encoded);
        assertEquals(body, RequestBuilder2.decodeBody(encoded));
    }

    @Test(expected = CipherUtil.CryptoException.class)
    public void tamperedBodyFailsToDecode() throws Exception {
        String encoded = RequestBuilder2.encodeBody("price");
        RequestBuilder2.decodeBody("AAAA" + encoded.substring(4));
    }

    @Test
    public void storedBidPriceIsEncryptedAndTakenOnce() throws Exception {
        BiddingReporter.storeToken("token", 150);
        String token = BiddingReporter.takeToken("token");
        assertEquals("150", RequestBuilder2.decodeBody(token));
        assertNull(BiddingReporter.takeToken("token"));
    }

    @Test
    public void bidResultIsReportedAndMarkedForItsBidder() {
        IBidding bidder = new IBidding() { };
        BiddingReporter.reportBidResult(100, 2, "winner", "key", null, new ReportListener(), bidder);
        ReportSender.Report report = null;
        for (ReportSender.Report sent : ReportSender.sent) {
            report = sent.id == 1408005 ? sent : report;
        }
        assertEquals(Integer.valueOf(2), report.values[0]);
        assertTrue(BiddingReporter.isReported("key", bidder));
    }
}
