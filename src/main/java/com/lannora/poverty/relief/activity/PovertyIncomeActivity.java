/*
 * Shows twelve income figures for one household, chosen by the povertyId extra, in fixed text
 * views under a titled bar. onCreate binds the views and then calls getData, which reads the id
 * from the intent and requests the figures. A parsed reply goes to setData, which copies each
 * figure into its numbered view. getData runs once per onCreate, and the activity keeps no copy of
 * the figures between launches.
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
import com.lannora.poverty.relief.bean.PovertyIncome;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

/**
 *  收入情况
 */
public class PovertyIncomeActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    /**
     * tv01 to tv12 carry no meaning of their own; setData decides which income field each one
     * shows, from the wage in tv01 to the per-person average in tv12.
     */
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
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;

    /**
     * Callers must pass the household id here, because getData reads it only from this povertyId
     * extra.
     */
    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyIncomeActivity.class);
        it.putExtra("povertyId", povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_income);
        ButterKnife.bind(this);
        myTitle.setTitle("收入情况");
        myTitle.setFinish(this);
        getData();
    }

    public void getData() {
        // The id comes straight from the intent rather than from a parameter, so a missing extra
        // sends null to the request.
        HttpRequest.init(this).poverty_income(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String message, String json) {
                MLog.e("poverty_income", json);
                // A reply without data parses to null and leaves the fields empty.
                PovertyIncome bean = JsonUtil.json2Bean(json, PovertyIncome.class);
                if (bean != null) {
                    setData(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request only shows a toast; the views keep whatever text the layout
                // gave them.
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Expects a non-null bean, which getData checks before calling. Each getter's value goes into
     * one view, in the same order as the fields are declared.
     */
    public void setData(PovertyIncome bean) {
        tv01.setText(bean.getIncome_wage());
        tv02.setText(bean.getIncome_eco_compensation());
        tv03.setText(bean.getIncome_minimum_relief_fund());
        tv04.setText(bean.getIncome_property());
        tv05.setText(bean.getIncome_production_expend());
        tv06.setText(bean.getIncome_endowment_insurance());
        tv07.setText(bean.getIncome_family_planning());
        tv08.setText(bean.getIncome_production());
        tv09.setText(bean.getIncome_other_transfer());
        tv10.setText(bean.getIncome_five_guarantees());
        tv11.setText(bean.getIncome_transfer());
        tv12.setText(bean.getIncome_avg_person());
    }
}
