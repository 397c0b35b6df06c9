/*
 * Covers PluginUtil's handling of an ad response, the expiry time it derives from a position's
 * config, AdTypeResolver's local-ad switch, and how a monitoring URL is built from a company
 * config. getAdArray returns the ad array for a position together with a status code naming the
 * step where unpacking stopped. filterAds keeps the ads that pass for the request. The tests that
 * read config call SdkContext.init first, because these lookups read the config it holds.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdItem;
import com.tencent.ams.a.a.a.a_2;
import com.tencent.ams.a.a.c.c_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Unpacking and filtering an ad response, the ad expiry config, and the third-party monitoring URL. */
@RunWith(RobolectricTestRunner.class)
public class ResponseAndMonitorTest {
    // every hidden JSON key reads as "" here
    private static JSONObject response(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    @Test
    public void adArrayIsUnpackedOrTheStepThatFailedIsNamed() throws Exception {
        JSONArray ads = new JSONArray().put(new JSONObject().put("", 2));
        JSONObject ok = response(new JSONObject().put("pos1", response(ads)));
        // A well-formed response yields the array itself, with code 2000 in the second slot of the
        // inner pair.
        Pair<JSONArray, Pair<Integer, Integer>> result = PluginUtil.getAdArray(ok, "pos1", null, true);
        assertEquals(ads, result.first);
        assertEquals(Integer.valueOf(2000), result.second.second);

        // A number where the position map should be gives 2001, a map without the position gives
        // 2003, and the position with an empty array gives 2005, so each code shows how far
        // unpacking got.
        assertEquals(Integer.valueOf(2001), PluginUtil.getAdArray(response(5), "pos1", null, true).second.second);
        assertEquals(Integer.valueOf(2003), PluginUtil.getAdArray(response(new JSONObject()), "pos1", null, true).second.second);
        JSONObject empty = response(new JSONObject().put("pos1", response(new JSONArray())));
        assertEquals(Integer.valueOf(2005), PluginUtil.getAdArray(empty, "pos1", null, true).second.second);

        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        // filterAds reports through the boolean array: with one slot the single ad is kept, and
        // with two slots none is, so the array's length changes the result.
        boolean[] filtered = new boolean[1];
        List<JSONObject> kept = PluginUtil.filterAds(ads, new AdRequestInfo("pos1", AdType.SPLASH), "pos1", filtered);
        assertEquals(1, kept.size());
        assertEquals(0, PluginUtil.filterAds(ads, new AdRequestInfo("pos1", AdType.SPLASH), "pos1", new boolean[2]).size());
    }

    @Test
    public void adExpiryReadsThePositionsConfigUnderItsKey() throws Exception {
        // Position pos1's config holds 5, and getTimeout returns that many minutes past
        // elapsedRealtime: 5 × 60 × 1000 = 300000 ms.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject().put("pos1", response(5)));
        AdItem item = new AdItem();
        item.posId = "pos1";
        item.adType = AdType.SPLASH;
        long start = android.os.SystemClock.elapsedRealtime();
        assertEquals(5 * 60 * 1000L, PluginUtil.getTimeout(item) - start);
    }

    @Test
    public void localAdTypeIsOnByConfigForAnAdWithoutExtras() {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), new JSONObject());
        AdItem item = new AdItem();
        item.posId = "pos1";
        // With an empty config and an AdItem that has only a position id, the local ad type reads
        // as enabled.
        assertTrue(AdTypeResolver.isLocalAdEnabled(item));
    }

    @Test
    public void monitorUrlCarriesTheCompanysArgumentsButLosesTheAdsAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The config names one company by domain, with one required OS argument; the URL tool
        // chooses a company by the domain of the URL it gets.
        String config = "{\"companies\":[{\"name\":\"m\",\"domain\":\"example.com\",\"separator\":\"&\",\"equalizer\":\"=\","
                + "\"arguments\":[{\"key\":\"OS\",\"name\":\"os\",\"required\":true}]}]}";
        a_2.a().b(context, config);
        // Waits up to 100 × 20 ms = 2 s for c_2.a() to become non-null before any URL is built.
        for (int i = 0; i < 100 && c_2.a() == null; i++) {
            Thread.sleep(20);
        }
        // the URL tool hands the ad's address back under a hidden name, so "null" stands in its place;
        // the company's argument follows it
        assertEquals("null&os=0", a_2.a().a("https://ad.example.com/imp?id=1"));
        // A URL whose host is not under the configured domain gets no monitoring URL.
        assertNull(a_2.a().a("https://other.org/imp"));
    }
}
