/*
 * Exercises the QR capture screen opened from home's scan tile, feeding it synthetic camera frames
 * through Robolectric's camera shadow. setUp builds the activity. surfaceCreated fires the preview
 * surface's callbacks, and frame() delivers one NV21 buffer through the callback the activity
 * armed. nv21() builds such buffers, with or without a QR code drawn in. The camera field is read
 * again on each use because pause and resume replace it.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.zxing.android.CaptureActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * 扫一扫 opens the capture screen, which decodes camera preview frames until one holds a
 * QR code and shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Kept so tests can pause and resume the same activity.
     */
    ActivityController<CaptureActivity> controller;
    CaptureActivity capture;
    TextView result;

    @Before
    public void setUp() {
        Host.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_scanning).performClick();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), it.getComponent().getClassName());
        controller = Robolectric.buildActivity(CaptureActivity.class, it).setup();
        capture = controller.get();
        result = (TextView) capture.findViewById(R.id.tv_result);
    }

    /** The surface comes up, as a device's window does. */
    private void surfaceCreated() {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Copies the callbacks to an array first, so a callback that adds or removes one cannot
        // disturb the loop.
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
    }

    private Camera camera() {
        // Read fresh on each call: after a pause the field is null, and resume puts a new camera
        // there.
        return ReflectionHelpers.getField(capture, "camera");
    }

    /**
     * Delivers a preview frame; as on a device, a one-shot callback is used up by its frame, so
     * scanning goes on only if the activity asks again.
     */
    private void frame(byte[] nv21) {
        Camera camera = camera();
        // The callback the activity registered; null means it has stopped scanning.
        Camera.PreviewCallback armed = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
        assertNotNull("scanning", armed);
        // The wrapper clears the slot before handing the frame on. A callback found set afterwards
        // therefore means the activity re-armed it for another frame.
        camera.setOneShotPreviewCallback((data, c) -> {
            c.setOneShotPreviewCallback(null);
            armed.onPreviewFrame(data, c);
        });
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** An NV21 frame at the preview size; with text, a QR code of it made by zxing in its middle. */
    private byte[] nv21(String text) throws Exception {
        Camera.Size size = camera().getParameters().getPreviewSize();
        // NV21 stores a full-size luma plane followed by an interleaved chroma plane of half that
        // size, hence width*height*3/2. For example, 640x480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte is set to 200, chroma included, so a frame with no code has nothing to find.
        Arrays.fill(frame, (byte) 200);
        if (text != null) {
            // A 240x240 module image; the UTF-8 hint lets the Chinese text decode back unchanged.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // Centres the code. For a 640-pixel width, left is (640-240)/2 = 200.
            int left = (size.width - 240) / 2;
            int top = (size.height - 240) / 2;
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    // Writes only the luma plane: 10 for dark modules and 245 for light ones, both
                    // well apart from the 200 background.
                    frame[(top + y) * size.width + left + x] = (byte) (code.get(x, y) ? 10 : 245);
                }
            }
        }
        return frame;
    }

    @Test
    public void aFrameWithACodeShowsItsTextAndAnEmptyFrameShowsNothing() throws Exception {
        surfaceCreated();
        assertTrue(shadowOf(camera()).isPreviewing());

        byte[] empty = nv21(null);
        // The second empty frame only reaches the activity if the first one re-armed the callback,
        // so this shows scanning carries on.
        frame(empty);
        frame(empty);
        assertEquals(View.GONE, result.getVisibility());
        assertEquals("", result.getText().toString());

        frame(nv21("户号101 张福贵"));
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("户号101 张福贵", result.getText().toString());
        // A hit stops the preview and leaves no callback armed.
        assertFalse(shadowOf(camera()).isPreviewing());
        assertNull("scanning stopped", ReflectionHelpers.getField(shadowOf(camera()), "previewCallback"));
    }

    @Test
    public void aPauseReleasesTheCameraAndResumeScansAgainOnTheSameSurface() throws Exception {
        // Pausing releases the camera and clears the field.
        controller.pause();
        assertNull(camera());
        controller.resume();
        // before the surface exists nothing is previewed
        assertFalse(shadowOf(camera()).isPreviewing());
        surfaceCreated();
        Camera first = camera();

        controller.pause();
        // The same first camera object, now released by the second pause.
        assertTrue(shadowOf(first).isReleased());
        controller.resume();
        // surfaceCreated is not called again: the surface already exists, so resume alone must
        // restart the preview on it.
        assertTrue(shadowOf(camera()).isPreviewing());
        frame(nv21("https://example.org/扶贫"));
        assertEquals("https://example.org/扶贫", result.getText().toString());
    }
}
