package com.lannora.poverty.relief.application;

import com.lannora.poverty.relief.utils.MLog;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's callback for okhttputils requests; callers call super first, which logs what came back.
 */
public class MyStringCallBack extends StringCallback {

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        // Logs the URL and body of each response. Subclasses call super first, then do their own
        // handling.
        MLog.e("MyStringCallBack", "onResponse " + request.url() + " " + s);
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        MLog.e("MyStringCallBack", "onError " + call.request().url() + " " + e);
    }
}
