package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Stand-in for the video SDK's media engine video: cameras named "camera<index>" from
// android.hardware.Camera, the running captures, and per SurfaceView the render state and the
// sources (capture names or user URIs) it shows. It draws nothing.
public class ZmfVideo {

    private static final int ZOK = 0;
    private static final int ZFAILED = 1;

    private static final class Render {
        boolean started;
        final List<String> sources = new ArrayList<>();
        int mode;
    }

    private static Context sContext;
    private static final Map<String, int[]> sCaptures = new HashMap<>();
    private static final Map<SurfaceView, Render> sRenders = new WeakHashMap<>();
    private static int sCaptureRotation;
    private static int sRenderRotation;

    public static void initialize(Context context) {
        sContext = context;
    }

    /** "" when the device has no front camera. */
    public static String CaptureFront() {
        return capture(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static String CaptureBack() {
        return capture(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static int cameraGetCount() {
        return Camera.getNumberOfCameras();
    }

    /** names[0] gets the capture name, names[1] the facing. */
    public static int cameraGetName(int index, String[] names) {
        if (index < 0 || index >= cameraGetCount()) {
            return ZFAILED;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        names[0] = "camera" + index;
        names[1] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return ZOK;
    }

    /** -1 for no camera of this device. */
    public static int captureGetIndex(String capture) {
        try {
            int index = Integer.parseInt(capture.substring("camera".length()));
            return capture.startsWith("camera") && index < cameraGetCount() ? index : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static int captureStart(String capture, int width, int height, int fps) {
        if (captureGetIndex(capture) < 0) {
            return ZFAILED;
        }
        sCaptures.put(capture, new int[]{width, height, fps});
        return ZOK;
    }

    public static int captureStopAll() {
        sCaptures.clear();
        return ZOK;
    }

    public static void captureListenRotation(int follow, int angle) {
        sCaptureRotation = angle;
    }

    public static void renderListenRotation(int follow, int angle) {
        sRenderRotation = angle;
    }

    public static SurfaceView renderNew(Context context) {
        return new SurfaceView(context);
    }

    public static void renderStart(SurfaceView view) {
        render(view).started = true;
    }

    public static void renderAdd(SurfaceView view, String source, int index, int mode) {
        Render render = render(view);
        render.sources.add(Math.min(Math.max(index, 0), render.sources.size()), source);
        render.mode = mode;
    }

    public static void renderStop(SurfaceView view) {
        render(view).started = false;
    }

    public static void renderRemoveAll(SurfaceView view) {
        render(view).sources.clear();
    }

    public static void renderReplace(SurfaceView view, String oldSource, String newSource) {
        List<String> sources = render(view).sources;
        int i = sources.indexOf(oldSource);
        if (i >= 0) {
            sources.set(i, newSource);
        }
    }

    private static Render render(SurfaceView view) {
        Render render = sRenders.get(view);
        if (render == null) {
            render = new Render();
            sRenders.put(view, render);
        }
        return render;
    }

    private static String capture(int facing) {
        String[] names = new String[2];
        for (int i = 0; i < cameraGetCount(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing && cameraGetName(i, names) == ZOK) {
                return names[0];
            }
        }
        return "";
    }
}
