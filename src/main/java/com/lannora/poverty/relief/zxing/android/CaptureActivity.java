package com.lannora.poverty.relief.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;

import java.io.IOException;

/**
 * 扫一扫: shows the camera preview and decodes its frames as QR codes, one frame at a time, until
 * one holds a code.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

  public static void startIntent(Activity activity) {
    Intent it = new Intent(activity, CaptureActivity.class);
    activity.startActivity(it);
  }

  private Camera camera;
  private boolean hasSurface;
  private IntentSource source;
  private final QRCodeReader reader = new QRCodeReader();
  private SurfaceView previewView;
  private TextView resultView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_capture);
    previewView = (SurfaceView) findViewById(R.id.preview_view);
    resultView = (TextView) findViewById(R.id.tv_result);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Started from inside the app only.
    source = IntentSource.NONE;
    // The camera is opened on every resume and released in onPause, so it is never held while the
    // screen is in the background.
    camera = Camera.open();
    SurfaceHolder surfaceHolder = previewView.getHolder();
    // When returning to the screen the surface may still exist. In that case no surfaceCreated
    // call follows, so the preview starts here.
    if (hasSurface) {
      initCamera(surfaceHolder);
    } else {
      // The preview starts once the surface exists.
      surfaceHolder.addCallback(this);
    }
  }

  @Override
  protected void onPause() {
    // The frame callback is cleared before release so that no frame arrives for a released camera.
    camera.setOneShotPreviewCallback(null);
    camera.stopPreview();
    camera.release();
    camera = null;
    // While the surface lives, the callback stays registered so that surfaceDestroyed can reset
    // hasSurface.
    if (!hasSurface) {
      previewView.getHolder().removeCallback(this);
    }
    super.onPause();
  }

  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      camera.setPreviewDisplay(surfaceHolder);
    } catch (IOException e) {
      // Without a display the preview cannot be shown, so the screen closes.
      finish();
      return;
    }
    camera.startPreview();
    // One-shot mode delivers a single frame. The next frame is requested only after this one is
    // decoded, so frames never queue up.
    camera.setOneShotPreviewCallback(this);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The guard keeps a repeated surfaceCreated from starting the preview twice.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // The next onResume then waits for a new surface before starting the preview.
    hasSurface = false;
  }

  /**
   * Decodes one preview frame (its first width * height bytes are the luminance plane); a frame
   * without a code asks for the next one.
   */
  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Camera.Size size = camera.getParameters().getPreviewSize();
    // The crop is the whole frame, with no horizontal flip.
    PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(data, size.width, size.height,
        0, 0, size.width, size.height, false);
    Result rawResult = null;
    try {
      rawResult = reader.decode(new BinaryBitmap(new HybridBinarizer(luminance)));
    } catch (ReaderException re) {
      // no code in this frame
    } finally {
      // Reader state is cleared after every frame, whether or not a code was found.
      reader.reset();
    }
    if (rawResult != null) {
      handleDecode(rawResult);
    } else {
      camera.setOneShotPreviewCallback(this);
    }
  }

  /**
   * A code was found: scanning stops and its text is shown.
   */
  private void handleDecode(Result rawResult) {
    // No further frame is requested, so scanning stays stopped until the screen resumes.
    camera.stopPreview();
    if (source == IntentSource.NONE) {
      resultView.setText(rawResult.getText());
      resultView.setVisibility(View.VISIBLE);
    }
  }
}
