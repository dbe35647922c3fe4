/*
 * Shrinks a picture from disk in two decoding passes. The first pass reads only its size and the
 * second decodes a subsampled bitmap, which is written as a new cache file.
 */
package com.lannora.poverty.relief.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannora.poverty.relief.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes a scaled-down JPEG copy of the picture into the app's cache and returns its path; a
     * file that is no picture comes back unchanged.
     */
    public static String getCompressedImgPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // any pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit within MAX_SIDE. A 4000 x 3000 picture needs
        // sample 4, since 4000 / 2 = 2000 is too wide and 4000 / 4 = 1000 fits, which gives about
        // 1000 x 750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The millisecond timestamp in the name gives each call its own output file.
        File out = new File(MyApplication.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            MLog.e("getCompressedImgPath", e.getMessage());
            return path;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
