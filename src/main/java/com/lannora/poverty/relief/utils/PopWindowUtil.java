/*
 * Builds the menu in code on each show call: a vertical LinearLayout of full-width buttons inside
 * a full-width PopupWindow that sizes to its content.
 */
package com.lannora.poverty.relief.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup at the bottom of a screen with one button per label; a tap closes it and hands the
 * tapped button to the listener.
 */
public class PopWindowUtil {

    /**
     * Receives the Button itself, so a listener can tell the options apart by their text.
     */
    public interface OnPopupWindowClickLinstener {
        void popClick(Button button);
    }

    /**
     * Returns a fresh helper each time, since the helper keeps no state between calls.
     */
    public static PopWindowUtil init() {
        return new PopWindowUtil();
    }

    public void show(Activity activity, int rootViewId, String[] labels, final OnPopupWindowClickLinstener linstener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the popup focusable, so it takes touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (String label : labels) {
            final Button button = new Button(activity);
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, so whatever the listener opens
                    // appears after this popup is gone.
                    popupWindow.dismiss();
                    linstener.popClick(button);
                }
            });
            layout.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A background drawable is set alongside outside-touchable so that taps outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        // rootViewId must name a view in the activity's current layout. That view only anchors the
        // window, and Gravity.BOTTOM sets the position.
        popupWindow.showAtLocation((View) activity.findViewById(rootViewId), Gravity.BOTTOM, 0, 0);
    }
}
