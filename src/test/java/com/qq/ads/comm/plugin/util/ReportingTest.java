/*
 * Checks that RandomUtils.isSampled follows the sampling ratio in the SDK config, and that
 * TokenBucket limits calls and refills by fractions of a token as the Robolectric clock moves.
 * Here tryConsume answers false when a call gets through and true when the bucket is spent.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Report sampling by the configured ratio and the report rate limit (token bucket). */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    @Test
    public void samplingFollowsTheConfiguredRatio() throws Exception {
        // The test relies on 10000 always sampling and 0 never sampling, so its outcome does not
        // depend on the random draw.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 10000));
        assertTrue(RandomUtils.isSampled());
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("", 0));
        assertFalse(RandomUtils.isSampled());
    }

    @Test
    public void tokenBucketLimitsAndRefillsByFractions() {
        TokenBucket bucket = new TokenBucket(60); // one token a second
        // All 61 calls in the loop get through and the next one is limited.
        for (int i = 0; i <= 60; i++) {
            assertFalse(bucket.tryConsume());
        }
        assertTrue(bucket.tryConsume());
        // 600 ms refills 0.6 of a token, which is not enough for a call, so the bucket still
        // limits.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(bucket.tryConsume());
        // Another 600 ms brings it to 1.2 tokens, so one call gets through and the bucket is spent
        // again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(bucket.tryConsume());
    }
}
