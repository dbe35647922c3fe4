package com.lannora.poverty.relief.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannora.poverty.relief.application.MyApplication;

/**
 * The app's stored values, all text, in one preferences file; a missing key reads as "".
 */
public class SPUtil {

    private static SharedPreferences sp() {
        // Private mode: only this app can read the file.
        return MyApplication.getContext().getSharedPreferences("poverty_relief", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void saveString(String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        sp().edit().putString(key, value).apply();
    }

    public static void removeValue(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * The logged-in leader's id, stored at login under "id".
     */
    public static String getId() {
        return getString("id");
    }

    public static String getPhone() {
        return getString("phone");
    }
}
