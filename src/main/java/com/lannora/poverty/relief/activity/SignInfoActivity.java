/*
 * Shows the details of one sign-in record that is passed in through Intent extras. startIntent
 * packs the title, time, content, a "##"-joined image string and the location into the Intent.
 * onCreate binds the views, and initView reads those extras back, fills the four text views and
 * spreads up to ten image parts over the ten image slots, hiding the unused slots.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.utils.GlideUtils;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class SignInfoActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.img_02)
    ImageView img02;
    @BindView(R.id.img_03)
    ImageView img03;
    @BindView(R.id.img_04)
    ImageView img04;
    @BindView(R.id.img_05)
    ImageView img05;
    @BindView(R.id.img_06)
    ImageView img06;
    @BindView(R.id.img_07)
    ImageView img07;
    @BindView(R.id.img_08)
    ImageView img08;
    @BindView(R.id.img_09)
    ImageView img09;
    @BindView(R.id.img_10)
    ImageView img10;
    @BindView(R.id.tv_sign_info_title)
    TextView tvSignInfoTitle;
    @BindView(R.id.tv_sign_info_time)
    TextView tvSignInfoTime;
    @BindView(R.id.tv_sign_info_content)
    TextView tvSignInfoContent;
    @BindView(R.id.tv_sign_info_location)
    TextView tvSignInfoLocation;
    /**
     * Ordered image slots, filled by initView so that index i maps to img01..img10 in order; the
     * list is empty until initView runs.
     */
    List<ImageView> imgList = new ArrayList<>();

    /**
     * The extra keys used here must match the ones read in initView. A null or empty imgs leaves
     * every picture slot hidden.
     */
    public static void startIntent(Activity mActivity, String title, String time, String content, String imgs, String location) {
        Intent it = new Intent(mActivity, SignInfoActivity.class);
        it.putExtra("title", title);
        it.putExtra("time", time);
        it.putExtra("content", content);
        it.putExtra("images", imgs);
        it.putExtra("location", location);
        mActivity.startActivity(it);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_sign_info);
        // Binding must come before myTitle is used or initView runs, because the fields are null
        // until then.
        ButterKnife.bind(this);
        myTitle.setTitle("签到详情");
        myTitle.setFinish(this);
        initView();
    }

    public void initView() {
        // The order of these adds decides which slot receives which image part.
        imgList.add(img01);
        imgList.add(img02);
        imgList.add(img03);
        imgList.add(img04);
        imgList.add(img05);
        imgList.add(img06);
        imgList.add(img07);
        imgList.add(img08);
        imgList.add(img09);
        imgList.add(img10);

        Intent it = getIntent();
        tvSignInfoTitle.setText(it.getStringExtra("title"));
        tvSignInfoTime.setText(it.getStringExtra("time"));
        tvSignInfoContent.setText(it.getStringExtra("content"));
        tvSignInfoLocation.setText(it.getStringExtra("location"));
        String images = it.getStringExtra("images");
        // Example: "a##b##c" splits into three parts, so slots 0–2 show a, b and c and slots 3–9
        // are hidden. String.split drops trailing empty parts, so "a##b##" yields two parts. When
        // there are more than ten parts, only the first ten are shown.
        if (!TextUtils.isEmpty(images)) {
            String strings[] = images.split("##");
            for (int i = 0; i < 10; i++) {
                if (i < strings.length) {
                    imgList.get(i).setVisibility(View.VISIBLE);
                    GlideUtils.displayInfo(imgList.get(i), strings[i]);
                } else {
                    imgList.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            // With no image string, all ten slots are hidden.
            for (int i = 0; i < imgList.size(); i++) {
                imgList.get(i).setVisibility(View.GONE);
            }
        }
    }

}
