/*
 * Shows one household's production and living conditions. startIntent puts a povertyId in the
 * Intent. onCreate sets the layout, binds the nine text views and the title, and then calls
 * getData. getData requests that record, parses the reply into a PovertyLife and passes it to
 * setData. setData copies three land values and the house area as received and turns five flags
 * into 是 or 否.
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
import com.lannora.poverty.relief.bean.PovertyLife;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

/**
 * 生产生活信息
 */
public class PovertyLifeActivity extends BaseActivity {

    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyLifeActivity.class);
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
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.tv_08)
    TextView tv08;
    @BindView(R.id.tv_09)
    TextView tv09;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must finish before the title or the
        // data callback touches any field.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_life);
        ButterKnife.bind(this);
        myTitle.setTitle("生产生活条件");
        myTitle.setFinish(this);
        getData();
    }

    /**
     * The id is read from the Intent on each call. onResponse ignores code and msg, and a failure
     * only shows msg as a toast, leaving the views unchanged.
     */
    public void getData() {
        HttpRequest.init(this).poverty_life(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.e("poverty_life",json);
                // A reply without data parses to null and leaves the fields empty.
                PovertyLife bean = JsonUtil.json2Bean(json, PovertyLife.class);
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

    public void setData(PovertyLife bean) {

        tv01.setText(bean.getProduce_pasture());
        tv02.setText(bean.getProduce_land());
        tv03.setText(bean.getProduce_forest_land());
        // Each of the five flags shows 是 only for the exact string "1". Null or any other value
        // shows 否, so "0" and "" both give 否 and these views are always overwritten.
        if ("1".equals(bean.getLife_water())) {
            tv04.setText("是");
        } else {
            tv04.setText("否");
        }

        if ("1".equals(bean.getLife_water_is_safe())) {
            tv05.setText("是");
        } else {
            tv05.setText("否");

        }
        if ("1".equals(bean.getLife_electric())) {
            tv06.setText("是");
        } else {
            tv06.setText("否");
        }
        if ("1".equals(bean.getIs_production_electric())) {
            tv07.setText("是");
        } else {
            tv07.setText("否");
        }
        // House area sits between the flags and is shown as received, with no unit added.
        tv08.setText(bean.getLife_house_area());

        if ("1".equals(bean.getLife_wc())) {
            tv09.setText("是");
        } else {
            tv09.setText("否");
        }

    }
}
