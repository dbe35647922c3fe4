/*
 * Inflates its fixed layout into itself once and keeps the three child views it needs. Screens
 * then change the texts and click actions only through the setters.
 */
package com.lannora.poverty.relief.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannora.poverty.relief.R;

/**
 * The title bar of every screen: back arrow, title, and an optional text action on the right.
 */
public class MyTitleLayout extends LinearLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;

    /**
     * This is the constructor used when the view is declared in XML. The back arrow has no action
     * until setFinish is called or a listener is attached via getIvBack.
     */
    public MyTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this makes the layout's views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_my_title, this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    /**
     * The back arrow finishes the given screen.
     */
    public void setFinish(final Activity activity) {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
        // Setting text also makes the right-hand view visible, while setTvRightClick leaves
        // visibility unchanged.
        tvRight.setVisibility(VISIBLE);
    }

    public void setTvRightClick(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
