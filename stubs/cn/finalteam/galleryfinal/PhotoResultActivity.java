// Stand-in for the GalleryFinal photo picker: the activity that asks the system camera
// (ACTION_IMAGE_CAPTURE into a file) or the system picker (image/*, copied to a file) and hands
// the file's path to the waiting callback; a cancel or an error calls onHanlderFailure.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoResultActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    private static final int REQUEST_PHOTO = 1;

    private boolean camera;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false);
        if (savedInstanceState != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent it;
        if (camera) {
            it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = Uri.fromFile(photoFile);
            it.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // the grant and ClipData the platform would add; set here, the file Uri goes as it is
            it.setClipData(ClipData.newRawUri("", output));
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            it = new Intent(Intent.ACTION_GET_CONTENT);
            it.setType("image/*");
        }
        try {
            startActivityForResult(it, REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            fail(camera ? "拍照失败" : "选择图片失败");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFile", photoFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            fail("已取消");
            return;
        }
        if (!camera) {
            Uri uri = data == null ? null : data.getData();
            // A picked image is copied into the app's own folder, so the path handed back is the
            // copy. GalleryFinal instead gives the image's own path from the media store.
            if (uri == null || !copy(uri, photoFile)) {
                fail("选择图片失败");
                return;
            }
        }
        if (photoFile.length() == 0) {
            fail(camera ? "拍照失败" : "选择图片失败");
            return;
        }
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        finish();
        if (callback != null) {
            List<PhotoInfo> resultList = new ArrayList<PhotoInfo>();
            // Only the path is filled in. GalleryFinal's PhotoInfo also carries the photo's id,
            // width and height.
            resultList.add(new PhotoInfo(photoFile.getAbsolutePath()));
            callback.onHanlderSuccess(GalleryFinal.requestCode, resultList);
        }
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    private void fail(String errorMsg) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        finish();
        if (callback != null) {
            callback.onHanlderFailure(GalleryFinal.requestCode, errorMsg);
        }
    }
}
