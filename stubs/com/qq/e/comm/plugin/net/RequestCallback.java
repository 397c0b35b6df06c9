/* Stand-in for the ad SDK plug-in's request callback (outside code). */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public interface RequestCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onException(Exception exception);
}
