/*
 * Updates the app itself. init stores three views in static fields. getApkInfo fetches the update
 * JSON, accepts only code 111 and a versionCode above the installed one, and then calls download.
 * download shows the update bar and streams the APK on a new thread into update.apk. It posts
 * progress to the main thread each time the whole percent changes, then hides the bar and opens
 * the installer. An IOException logs and hides the bar. init must run before getApkInfo, because
 * download uses the three views.
 */
package com.lannora.poverty.relief.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannora.poverty.relief.application.MyStringCallBack;
import com.lannora.poverty.relief.request.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：查询最新版本，有新版本时下载安装包并打开安装界面
 */
public class AppDownloadUtils {

    /**
     * One client shared by every download.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Static and shared by all calls. These are null until init runs, and download uses them
     * without a check.
     */
    static TextView tvProgress;
    static ProgressBar progressBar;
    static View rlUpdateLayout;

    /**
     * The views the download shows its progress in; set before getApkInfo.
     */
    public static void init(TextView tv, ProgressBar bar, View layout) {
        tvProgress = tv;
        progressBar = bar;
        rlUpdateLayout = layout;
    }

    /**
     * 查询最新版本
     */
    public static void getApkInfo(final Context context) {
        // The system property "poverty.update" overrides the built-in update URL.
        String url = System.getProperty("poverty.update", "http://203.0.113.10:8080/PovertyRelief/update.json");
        HttpRequest.getApkUpdate(context, url, new MyStringCallBack() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                // Any response code other than 111 ends here without a download.
                if (JsonUtil.getInt(s, "code") != 111) {
                    return;
                }
                String data = JsonUtil.getString(s, "data");
                // Only a newer version than the installed one is downloaded.
                if (JsonUtil.getInt(data, "versionCode") > AndroidInfoUtils.versionCode()) {
                    // Example: a server versionCode of 12 against an installed 11 downloads. Equal
                    // codes do not.
                    download(context, JsonUtil.getString(data, "apkUrl"));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                MLog.e("getApkInfo", "" + e);
            }
        });
    }

    /**
     * 下载安装包，进度显示在更新栏中，下载完成后打开安装界面
     */
    private static void download(final Context context, final String apkUrl) {
        // Resets the progress to 0 before the bar becomes visible, so an earlier run's value is
        // not shown.
        setProgress(0);
        rlUpdateLayout.setVisibility(View.VISIBLE);
        // The file has a fixed name in the app's external files directory, and FileOutputStream
        // truncates it. Each download therefore replaces the previous one.
        final File file = new File(context.getExternalFilesDir(null), "update.apk");
        // The handler is bound to the main looper, so every view update from the worker thread is
        // posted to the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking call. It runs on the new thread, not on the caller's.
                    Response response = client.newCall(new Request.Builder().url(apkUrl).build()).execute();
                    // A non-2xx reply closes the response and raises IOException. The catch below
                    // then hides the bar.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length. Percent then stays 0
                    // during the loop and jumps to 100 at the end.
                    long total = body.contentLength();
                    long read = 0;
                    int shown = 0;
                    byte[] buffer = new byte[8192];
                    // try-with-resources closes both streams on success or failure. The file is
                    // complete before the install step below runs.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // The multiplication is done in long before the division, which avoids
                            // int overflow on large files. For example, 1,000,000 of 2,000,000
                            // bytes gives 50.
                            final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            // Posting only when the whole percent changes limits the main-thread
                            // posts to at most 100 per download.
                            if (percent != shown) {
                                shown = percent;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    // Runs after the loop and after the streams are closed, so the installer opens
                    // a fully written file.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setProgress(100);
                            rlUpdateLayout.setVisibility(View.GONE);
                            install(context, file);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MLog.e("download", "" + e);
                            rlUpdateLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Touches views, so it is called only on the main thread, either directly from the callback or
     * through the handler.
     */
    private static void setProgress(int percent) {
        progressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    /**
     * 打开安装界面
     */
    private static void install(Context context, File file) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the given context may not be an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
