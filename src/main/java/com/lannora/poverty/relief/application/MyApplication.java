package com.lannora.poverty.relief.application;

import android.app.Application;
import android.content.Context;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;

import com.lannora.poverty.relief.utils.CrashHandler;

/**
 * The app-wide context for the helpers, and the place where the crash log and the libraries start.
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before the libraries start. getContext returns null until this line has run.
        context = getApplicationContext();
        CrashHandler.getInstance().init(this);
        JPushInterface.init(this);
        GalleryFinal.init(this);
    }
}
