package com.lannora.poverty.relief.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * List thumbnails: the image fills its slot.
     */
    public static void displayHome(ImageView imageView, String url) {
        // The request is bound to the view's own context, so loading follows the screen that holds
        // the view.
        Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }

    /**
     * Detail images: the whole image is shown.
     */
    public static void displayInfo(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).fitCenter().into(imageView);
    }
}
