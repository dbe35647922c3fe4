package com.zenrimex.conference;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a render fits the picture to its view: 0 fills the view (cropping the picture), 1 shows the
 * whole picture (with bars), 2 lets the renderer choose.
 */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface ZmfRenderMode {
}
