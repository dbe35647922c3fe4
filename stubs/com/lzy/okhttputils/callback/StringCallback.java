// Stand-in for the okhttputils library: the callback that receives a reply as a string, on the
// main thread. Subclasses override what they need and call super.
package com.lzy.okhttputils.callback;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {

    /** The request succeeded (HTTP 2xx); s is the body. */
    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
    }

    /** The request failed: no answer (e set), an unreadable body (e set) or a non-2xx status (e null). */
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
    }
}
