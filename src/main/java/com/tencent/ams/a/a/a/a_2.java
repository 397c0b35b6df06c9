/*
 * Builds a rewritten ad URL by matching a value derived from the URL against configured entries
 * and appending the parameters the first matching entry lists. One shared instance, returned by
 * a(), is set up once through b, which stores the application context in static d and loads the
 * base parameter map b_3. a(String) reads both, so it returns null until setup has filled b_3.
 */
package com.tencent.ams.a.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportSender;
import com.tencent.ams.a.a.b.g;
import com.tencent.ams.a.a.c.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {


    public static Context d;
    /**
     * Set true only after the context, parameter map and c_2.c(d) step succeed; a throw before
     * that leaves it false, so a later call to b tries again.
     */
    public boolean a;
    public Map<String, String> b_3;

    public static a_2 c = new a_2();

    public static a_2 a() {
        return c;
    }

    /**
     * Unlocked check first; a null context is skipped and leaves setup undone.
     */
    public void b(Context context, String appId) {
        if (!a) {
            if (context != null) {
                a(context, appId);
            }
        }
    }

    private void a(Context context, String appId) {
        // The flag is checked again under the lock so two threads that both passed the check in b
        // do not set up twice.
        synchronized (this) {
            if (!a) {
                try {
                    d = context.getApplicationContext();
                    if (b_3 == null) {
                        b_3 = com.tencent.ams.a.a.c.b.a(d);
                    }
                    c_2.c(d);

                    a = true;

                    final Context cotextReq = context;
                    final String appIdReq = appId;

                    // Runs off the calling thread, so b returns without waiting; it starts only
                    // after a is true, and any exception in it is dropped.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                c_2.c(cotextReq, appIdReq);
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                } catch (Exception e) {
                }
            }
        }
    }

    public String a(String adUrl) {
        com.tencent.ams.a.b.a_2.a(HexDecryptUtils.decrypt(new byte[]{}, 0x24) + adUrl);
        String result = null;
        String valueForK = "";
        String valueForC = "";
        try {
            // Null for an empty URL or before setup has loaded b_3.
            if (TextUtils.isEmpty(adUrl) || b_3 == null) {
                return null;
            }
            String md5Url = com.tencent.ams.a.a.c.a_2.b(adUrl);
            if (TextUtils.isEmpty(md5Url)) {
                return null;
            }
            StringBuilder resultUrl = new StringBuilder();
            g adConfig = c_2.a();
            if (adConfig == null || adConfig.b == null || adConfig.b.size() == 0) {
                return null;
            }
            // Works on a copy so per-entry parameters never leak into b_3 across calls.
            Map<String, String> curExtraParams = new HashMap<String, String>(b_3);
            // Taken once, so every timestamp item in one build gets the same value.
            long timestamp = System.currentTimeMillis();
            for (com.tencent.ams.a.a.b.b config : adConfig.b) {
                if (config.b == null
                        || TextUtils.isEmpty(config.b.a)) {
                    continue;
                }
                // Entries match by suffix: an entry key "ab12" matches a derived value ending in
                // "ab12".
                boolean match = md5Url.endsWith(config.b.a);
                if (!match) {
                    continue;
                }
                //获取一般键值对参数
                Map<String, String> requestParams = com.tencent.ams.a.a.c.b.d(d, config.a, config.i);
                curExtraParams.putAll(requestParams);

                //需要特殊处理的key
                List<String> specialKeys = new ArrayList<String>();
                if (config.e != null && config.e.a != null) {
                    for (com.tencent.ams.a.a.b.a_2 item : config.e.a) {
                        // Only flagged items count; valueForK and valueForC both come from the
                        // entry's f and g, and stay empty when no item is flagged.
                        if (item != null && item.d) {
                            valueForK = config.f;
                            valueForC = config.g;

                            specialKeys.add(item.b);
                        }
                    }
                }
                Map ups = com.tencent.ams.a.a.c.a_2.a(adUrl, specialKeys, valueForK, valueForC, "");
                resultUrl.append((String) ups.get(HexDecryptUtils.decrypt(new byte[]{}, 0x20)));
                if (config.e != null && config.e.a != null) {
                    for (com.tencent.ams.a.a.b.a_2 item : config.e.a) {
                        String item1;
                        if (item == null || !item.d) {
                            continue;
                        }
                        String b2 = Base64DecryptUtils.decrypt(new byte[]{}, 0x49);
                        // Each flagged item appends f, its key name, g (or nothing when g is null)
                        // and a value: the shared timestamp, a value computed from empty input, or
                        // the merged parameter named by item.a. With f "&", key "ts", g "=" and
                        // timestamp 1000 this gives "&ts=1000".
                        if (b2.equals(item.a)) {
                            item1 = config.f + item.b + (config.g == null ? "" : config.g) + timestamp;
                        } else {
                            b2 = Base64DecryptUtils.decrypt(new byte[]{}, 0xab);
                            if (b2.equals(item.a)) {
                                item1 = config.f + item.b + (config.g == null ? "" : config.g) + com.tencent.ams.a.a.c.a_2.a("", item, config);
                            } else {
                                item1 = config.f + item.b + (config.g == null ? "" : config.g) + com.tencent.ams.a.a.c.a_2.a(curExtraParams.get(item.a), item, config);
                            }
                        }
                        resultUrl.append(item1);
                    }
                }

                // Passed on empty; nothing is added to it here.
                List<String> linkParams = new ArrayList<String>();

                String ato = com.tencent.ams.a.a.c.a_2.a(resultUrl.toString(), linkParams, valueForK, valueForC);
                resultUrl = new StringBuilder(ato);
                resultUrl.append("");
                // Only when the entry defines c.b: a value is computed from the URL built so far,
                // transformed once more, and appended with the same f and g framing.
                if(config.c != null && config.c.b != null){
                    String b64Origin = com.tencent.ams.a.a.c.a_2.a(d, resultUrl.toString());
                    String b64Safed = com.tencent.ams.a.a.c.a_2.a(b64Origin);
                    resultUrl.append(config.f + config.c.b + (config.g == null? "" : config.g) + b64Safed);
                }
                com.tencent.ams.a.b.a_2.a(HexDecryptUtils.decrypt(new byte[]{}, 0x76) + resultUrl.toString());
                result = resultUrl.toString();
                // Stops at the first matching entry; later entries are never tried.
                break;
            }
        } catch (Throwable t) {
            // Any throwable is logged and reported with code 100182, and null is returned.
            com.tencent.ams.a.b.a_2.a(HexDecryptUtils.decrypt(new byte[]{}, 0xcc), Base64DecryptUtils.decrypt(new byte[]{}, 0x25), t);
            ReportSender.report(100182, null);
        }
        return result;
    }
}
