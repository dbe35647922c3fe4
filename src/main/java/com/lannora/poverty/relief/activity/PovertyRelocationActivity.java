/*
 * Shows one household's relocation plan. startIntent puts the household id in the "povertyId"
 * extra, and getData reads it back to request the record. onCreate sets up the status bar, the
 * layout, the view binding and the title, then starts the request. On a response, the JSON is
 * parsed into a PovertyRelocation and setData writes four text views. On failure, the message is
 * only toasted and the views keep their layout text.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.PovertyRelocation;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

/**
 * 搬迁计划
 */
public class PovertyRelocationActivity extends BaseActivity {

    /**
     * The "povertyId" key must match the one getData reads from the intent. A mismatch sends the
     * request with a null id.
     */
    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyRelocationActivity.class);
        it.putExtra("povertyId", povertyId);
        activity.startActivity(it);
    }

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_relocation);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set. myTitle is used on the next line, so the order matters.
        ButterKnife.bind(this);
        myTitle.setTitle("搬迁计划");
        myTitle.setFinish(this);
        // The request starts only after binding, because its callback writes to tv01 through tv04.
        getData();
    }

    public void getData() {
        HttpRequest.init(this).poverty_relocation(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.e("poverty_relocation", json);
                // When parsing yields null, setData is skipped and the views keep what the layout
                // shows.
                PovertyRelocation bean = JsonUtil.json2Bean(json, PovertyRelocation.class);
                if (bean != null) {
                    setData(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    public void setData(PovertyRelocation bean) {
        // Only the exact string "1" shows 是. "0", any other code, or a null value shows 否, because
        // "1".equals(null) is false.
        if ("1".equals(bean.getIs_relocation())) {
            tv01.setText("是");
        } else {
            tv01.setText("否");
        }
        // The other three values are shown as the server sends them, with no formatting.
        tv02.setText(bean.getRelocation_type());
        tv03.setText(bean.getRelocation_address());
        tv04.setText(bean.getRelocation_time());
    }
}
