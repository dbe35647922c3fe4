// Stand-in for the okhttputils library: the part every request builder shares; execute() runs the
// request on okhttp3 and calls the callback back on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    /**
     * One client with okhttp3's defaults that nothing can configure; the library sends through the
     * client set up on its OkHttpUtils instance (timeouts, cookies).
     */
    private static final OkHttpClient client = new OkHttpClient();

    protected final String url;
    protected Object tag;
    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    /** Builds the okhttp3 request for this method. */
    protected abstract Request.Builder generateRequest();

    public void execute(final StringCallback callback) {
        final Request request = generateRequest().tag(tag).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        // isFromCache is always false, since this stub keeps no cache; the library can answer from
        // its cache, depending on cache mode.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(false, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body = null;
                Exception error = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                }
                final String s = body;
                final Exception e = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null && response.isSuccessful()) {
                            callback.onResponse(false, s, request, response);
                        } else {
                            callback.onError(false, call, response, e);
                        }
                    }
                });
            }
        });
    }
}
