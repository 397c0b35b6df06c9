/*
 * Stand-in for the ad SDK plug-in's network client (outside code): a small HttpURLConnection executor,
 * high-priority requests on their own thread pool, low on a single thread.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();
    private final ExecutorService high = Executors.newCachedThreadPool();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void execute(final HttpRequest request, RequestTask.Priority priority, final RequestCallback callback) {
        (priority == RequestTask.Priority.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = send(request);
                    if (callback != null) {
                        callback.onResponse(request, response);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onException(e);
                    }
                }
            }
        });
    }

    private static HttpResponse send(HttpRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.getBody());
                out.close();
            }
            return new HttpResponse(connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
    }
}
