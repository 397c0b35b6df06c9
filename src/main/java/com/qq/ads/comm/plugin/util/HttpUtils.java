/*
 * Sends HTTP GET requests through the shared NetworkClient. The shorter overloads fill in defaults
 * and delegate to the four-argument version. That version drops empty URLs after a log line,
 * builds a SimpleRequest with any given headers, logs it and submits it at high or low priority.
 * Results go to the caller's callback, or to a callback that only logs when none is given.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.NetworkClient;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.RequestTask;
import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.qq.e.comm.plugin.net.http.SimpleRequest;

import java.util.Map;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class HttpUtils {
    /**
     * Defaults to high priority, no extra headers and no callback.
     */
    public static void sendGet(String url) {
        sendGet(url, true, null);
    }

    public static void sendGet(String url, boolean highPriority) {
        sendGet(url, highPriority, null);
    }

    public static void sendGet(String url, boolean highPriority, final RequestCallback callback) {
        sendGet(url, highPriority, null, callback);
    }

    public static void sendGet(final String url, boolean highPriority, Map<String, String> headers, final RequestCallback callback) {
        // A null or empty URL returns before any request is built, so a caller's callback is never
        // invoked in that case.
        if (TextUtils.isEmpty(url)) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 130), new Object[0]);
            return;
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 60) + url, new Object[0]);
        HttpRequest request = new SimpleRequest(url, HttpRequest.Method.GET, null);
        // Headers are added in the map's iteration order. A null map adds none.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        String requestText = Logger.format(request);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 236), requestText);
        // Without a caller callback, only log the outcome
        RequestCallback requestCallback = callback == null ? new RequestCallback() {
            @Override
            public void onResponse(HttpRequest sentRequest, HttpResponse response) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 53) + url
                        + Base64DecryptUtils.decrypt(new byte[]{}, 59) + response.getStatusCode(),
                        new Object[0]);
            }

            @Override
            public void onException(Exception exception) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 187) + url
                        + HexDecryptUtils.decrypt(new byte[]{}, 76) + exception.getMessage());
            }
        } : callback;
        // The boolean maps to RequestTask.Priority.High or Low. The chosen callback receives
        // either onResponse or onException from the client.
        NetworkClient.getInstance().execute(request, highPriority ? RequestTask.Priority.High : RequestTask.Priority.Low, requestCallback);
    }
}
