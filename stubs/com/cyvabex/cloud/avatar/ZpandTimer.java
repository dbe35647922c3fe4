package com.cyvabex.cloud.avatar;

import android.content.Context;

// Stand-in for the video SDK's timer service: set up with the app's context and package, torn down on destroy.
public class ZpandTimer {

    private static Context sContext;
    private static String sPackageName;

    public static void init(Context context, String packageName) {
        sContext = context;
        sPackageName = packageName;
    }

    public static void destroy() {
        sContext = null;
        sPackageName = null;
    }
}
