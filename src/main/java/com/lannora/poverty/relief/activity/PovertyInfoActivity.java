/*
 * Shows one household's basic record on thirteen text fields, keyed by a povertyId. The id is
 * passed in the launching Intent's "povertyId" extra. onCreate sets the layout, binds the views
 * and the title, and then starts getData. The network callback parses the JSON into a PovertyInfo
 * and hands it to setData. setData writes plain values straight through and maps coded values to
 * fixed labels.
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
import com.lannora.poverty.relief.bean.PovertyInfo;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

/**
 * 基本信息
 */
public class PovertyInfoActivity extends BaseActivity {

    /**
     * The povertyId extra is the only input that getData reads. A null id is passed along as it
     * is.
     */
    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyInfoActivity.class);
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
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, which looks the views up in that
        // layout. bind must run before myTitle is used and before getData, whose callback writes
        // into the bound fields.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_info);
        ButterKnife.bind(this);
        myTitle.setTitle("基本信息");
        myTitle.setFinish(this);
        getData();
    }

    /**
     * Each call reads the id from the Intent again, so it can be called again to refetch.
     * onResponse ignores code and msg and acts only on json. onFailure only shows msg as a toast
     * and leaves the fields as they were.
     */
    public void getData() {
        MLog.e("poverty_info=povertyId",getIntent().getStringExtra("povertyId"));
        HttpRequest.init(this).poverty_info(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.e("poverty_info",json);
                // setData reads getters straight off this bean; a reply without data parses to
                // null and leaves the fields empty.
                PovertyInfo bean = JsonUtil.json2Bean(json, PovertyInfo.class);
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

    /**
     * 基本信息
     */
    public void setData(PovertyInfo bean) {

        // These four values go straight to setText with no mapping.
        tv01.setText(bean.getFname());
        tv02.setText(bean.getFtelphone());
        tv03.setText(bean.getTown_address());
        tv04.setText(bean.getAdministrative_region());
        // Maps codes "1" to "6" onto the years 2015 to 2020, for example "3" shows 2017. Any other
        // code, null included, leaves tv05 as it was.
        switch (bean.getOut_poverty_year() + "") {
            case "1":
                tv05.setText("2015");
                break;
            case "2":
                tv05.setText("2016");
                break;
            case "3":
                tv05.setText("2017");
                break;
            case "4":
                tv05.setText("2018");
                break;
            case "5":
                tv05.setText("2019");
                break;
            case "6":
                tv05.setText("2020");
                break;
        }
        // A three-way choice: "0" and "1" pick their own labels, and every other value, null
        // included, shows the third label. For example, "2" shows 市定标准, so tv06 is always
        // overwritten.
        if ("0".equals(bean.getFbench_mark())) {
            tv06.setText("国家标准");
        } else if ("1".equals(bean.getFbench_mark())) {
            tv06.setText("省定标准");
        } else {
            tv06.setText("市定标准");
        }

        // Codes "0" to "10" each have a label; an unknown code, null included, leaves tv07
        // unchanged.
        switch (bean.getPoverty_reason_des() + "") {
            case "0":
                tv07.setText("因病");
                break;
            case "1":
                tv07.setText("因残");
                break;
            case "2":
                tv07.setText("因学");
                break;
            case "3":
                tv07.setText("因灾");
                break;
            case "4":
                tv07.setText("缺土地");
                break;
            case "5":
                tv07.setText("缺水");
                break;
            case "6":
                tv07.setText("缺技术");
                break;
            case "7":
                tv07.setText("缺劳动力");
                break;
            case "8":
                tv07.setText("缺资金");
                break;
            case "9":
                tv07.setText("交通条件落后");
                break;
            case "10":
                tv07.setText("自身发展动力不足");
                break;
            default:
                break;
        }

        // This list uses different numbering from the one above (for example "4" here is not the
        // same reason as "4" there), so codes must not be shared between the two fields. An
        // unknown code, null included, falls back to the same text as "12".
        switch (bean.getPoverty_reason() + "") {
            case "0":
                tv08.setText("因病");
                break;
            case "1":
                tv08.setText("因残");
                break;
            case "2":
                tv08.setText("因学");
                break;
            case "3":
                tv08.setText("因灾");
                break;
            case "4":
                tv08.setText("因婚");
                break;
            case "5":
                tv08.setText("缺土地");
                break;
            case "6":
                tv08.setText("因学");
                break;
            case "7":
                tv08.setText("缺水");
                break;
            case "8":
                tv08.setText("缺技术");
                break;
            case "9":
                tv08.setText("缺劳动力");
                break;
            case "10":
                tv08.setText("缺资金");
                break;
            case "11":
                tv08.setText("交通条件落后");
                break;
            case "12":
                tv08.setText("自身发展动力不足");
                break;
            default:
                tv08.setText("自身发展动力不足");
                break;

        }


        // Bank name and card number are shown exactly as received.
        tv09.setText(bean.getFbank_name());
        tv10.setText(bean.getFbank_card());

        // This and the next two yes/no fields show 是 only for the exact string "1". "0", null or
        // any other value shows 否, so each of these three views is always overwritten.
        if ("1".equals(bean.getIs_join_cooperationis())) {
            tv11.setText("是");
        } else {
            tv11.setText("否");
        }

        if ("1".equals(bean.getFarmy_member())) {
            tv12.setText("是");
        } else {
            tv12.setText("否");

        }
        if ("1".equals(bean.getIs_only_one())) {
            tv13.setText("是");
        } else {
            tv13.setText("否");
        }
    }

}
