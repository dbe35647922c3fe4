/*
 * Shows a short toast with the application context, so callers need not pass a screen.
 */
package com.lannora.poverty.relief.utils;

import android.widget.Toast;

import com.lannora.poverty.relief.application.MyApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
