/*
 * Keeps one shared stack of screens so that they can all be finished together. Callers add a
 * screen with addActivity and take it out with removeActivity.
 */
package com.lannora.poverty.relief.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open screens so that all of them can be finished at once.
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Creates the single instance on the first call, and every later call returns that same
     * object.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
