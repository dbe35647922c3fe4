// Stand-in for the GalleryFinal photo picker: a photo from the system camera or one image from the
// system picker, received by PhotoResultActivity and handed back as a file path.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static Context context;
    /** The pick under way; PhotoResultActivity answers it. */
    static int requestCode;
    static OnHanlderResultCallback callback;

    /** Gives the library the application context; call once, from Application.onCreate. */
    public static void init(Context context) {
        GalleryFinal.context = context.getApplicationContext();
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, callback, true);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, callback, false);
    }

    private static void open(int requestCode, OnHanlderResultCallback callback, boolean camera) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Intent it = new Intent(context, PhotoResultActivity.class);
        it.putExtra(PhotoResultActivity.EXTRA_CAMERA, camera);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
