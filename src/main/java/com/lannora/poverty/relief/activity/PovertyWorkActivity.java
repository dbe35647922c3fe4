/*
 * Shows a sixteen-cell work ledger grid for one poverty record and opens a detail screen for the
 * cell that was tapped. startIntent passes a povertyId extra. onCreate sets up the screen, and
 * getData sends that id through HttpRequest, replacing beanList with the parsed PovertyWork list
 * when a response arrives. onClick maps each cell to a record index and a quarter, reads the
 * matching values from beanList, and passes the year, the quarter label and the work text to
 * PovertyWorkInfoActivity. If no response has filled beanList yet, or the list is too short for
 * the tapped row, the detail screen opens with placeholder text.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.PovertyWork;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class PovertyWorkActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these seventeen view fields in onCreate. Before that call they are
     * null.
     */
    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.rl_01)
    RelativeLayout rl01;
    @BindView(R.id.rl_02)
    RelativeLayout rl02;
    @BindView(R.id.rl_03)
    RelativeLayout rl03;
    @BindView(R.id.rl_04)
    RelativeLayout rl04;
    @BindView(R.id.rl_05)
    RelativeLayout rl05;
    @BindView(R.id.rl_06)
    RelativeLayout rl06;
    @BindView(R.id.rl_07)
    RelativeLayout rl07;
    @BindView(R.id.rl_08)
    RelativeLayout rl08;
    @BindView(R.id.rl_09)
    RelativeLayout rl09;
    @BindView(R.id.rl_10)
    RelativeLayout rl10;
    @BindView(R.id.rl_11)
    RelativeLayout rl11;
    @BindView(R.id.rl_12)
    RelativeLayout rl12;
    @BindView(R.id.rl_13)
    RelativeLayout rl13;
    @BindView(R.id.rl_14)
    RelativeLayout rl14;
    @BindView(R.id.rl_15)
    RelativeLayout rl15;
    @BindView(R.id.rl_16)
    RelativeLayout rl16;
    /**
     * The list starts empty so that onClick's size checks pass over every cell before any response
     * arrives. The success callback replaces the list rather than appending to it.
     */
    List<PovertyWork> beanList=new ArrayList<>();

    /**
     * The povertyId is stored under the key "povertyId", and getData later reads it back from this
     * activity's intent.
     */
    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyWorkActivity.class);
        it.putExtra("povertyId", povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_work);
        // bind has to follow setContentView because each required lookup needs the inflated
        // layout. myTitle is only usable after this call.
        ButterKnife.bind(this);
        myTitle.setTitle("工作台账");
        myTitle.setFinish(this);
        // getData is called once per onCreate. The cells can be tapped before its callback fills
        // beanList.
        getData();
    }

    public void getData() {
        HttpRequest.init(this).poverty_work(
                getIntent().getStringExtra("povertyId"),
                new HttpRequest.BeanCallBack() {
                    @Override
                    public void onResponse(int code, String msg, String json) {
                        // The raw JSON is logged under the tag "poverty_work" before it is parsed.
                        MLog.e("poverty_work", json);
                        // The whole list is replaced with what JsonUtil parses from json. The
                        // callback's code and msg arguments are not read here.
                        beanList = JsonUtil.toList(json, PovertyWork.class);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only shows a toast and leaves beanList unchanged, so later
                        // taps show either placeholders or any data loaded earlier.
                        ToastUtil.show(message);
                    }
                });

    }

    /**
     * One handler serves all sixteen cells, and the view binder attaches it to each of them.
     */
    @OnClick({R.id.rl_01, R.id.rl_02, R.id.rl_03, R.id.rl_04, R.id.rl_05, R.id.rl_06, R.id.rl_07, R.id.rl_08, R.id.rl_09, R.id.rl_10, R.id.rl_11, R.id.rl_12, R.id.rl_13, R.id.rl_14, R.id.rl_15, R.id.rl_16})
    public void onClick(View view) {
        // These placeholder strings are used whenever the record for the tapped row does not
        // exist. quarwer holds the quarter label.
        String year ="未录入";
        String quarwer="未录入";
        String work="未录入相关内容";
        // Each group of four cells is one yearly record; the cell picks the quarter.
        switch (view.getId()) {
            // Cell n (1–16) reads record (n−1)/4 and quarter (n−1)%4+1. For example, rl_07 gives
            // index 1 and the third quarter, so it needs at least two records and uses
            // getThree_quarter.
            case R.id.rl_01:
                if (beanList.size()>=1){
                    year=beanList.get(0).getHelp_year();
                    quarwer="第一季度";
                    work=beanList.get(0).getOne_quarter();
                }
                break;
            case R.id.rl_02:
                if (beanList.size()>=1){
                    year=beanList.get(0).getHelp_year();
                    quarwer="第二季度";
                    work=beanList.get(0).getTwo_quarter();
                }
                break;
            case R.id.rl_03:
                if (beanList.size()>=1){
                    year=beanList.get(0).getHelp_year();
                    quarwer="第三季度";
                    work=beanList.get(0).getThree_quarter();
                }
                break;
            case R.id.rl_04:
                if (beanList.size()>=1){
                    year=beanList.get(0).getHelp_year();
                    quarwer="第四季度";
                    work=beanList.get(0).getFour_quarter();

                }
                break;
            case R.id.rl_05:
                // The size check for each row equals the row number, so a list of one record fills
                // only rl_01 to rl_04. Records after the fourth are never shown.
                if (beanList.size()>=2){
                    year=beanList.get(1).getHelp_year();
                    quarwer="第一季度";
                    work=beanList.get(1).getOne_quarter();
                }
                break;
            case R.id.rl_06:
                if (beanList.size()>=2){
                    year=beanList.get(1).getHelp_year();
                    quarwer="第二季度";
                    work=beanList.get(1).getTwo_quarter();
                }
                break;
            case R.id.rl_07:
                if (beanList.size()>=2){
                    year=beanList.get(1).getHelp_year();
                    quarwer="第三季度";
                    work=beanList.get(1).getThree_quarter();
                }
                break;
            case R.id.rl_08:
                if (beanList.size()>=2){
                    year=beanList.get(1).getHelp_year();
                    quarwer="第四季度";
                    work=beanList.get(1).getFour_quarter();
                }
                break;
            case R.id.rl_09:
                if (beanList.size()>=3){
                    year=beanList.get(2).getHelp_year();
                    quarwer="第一季度";
                    work=beanList.get(2).getOne_quarter();
                }
                break;
            case R.id.rl_10:
                if (beanList.size()>=3){
                    year=beanList.get(2).getHelp_year();
                    quarwer="第二季度";
                    work=beanList.get(2).getTwo_quarter();
                }
                break;
            case R.id.rl_11:
                if (beanList.size()>=3){
                    year=beanList.get(2).getHelp_year();
                    quarwer="第三季度";
                    work=beanList.get(2).getThree_quarter();
                }
                break;
            case R.id.rl_12:
                if (beanList.size()>=3){
                    year=beanList.get(2).getHelp_year();
                    quarwer="第四季度";
                    work=beanList.get(2).getFour_quarter();

                }
                break;
            case R.id.rl_13:
                if (beanList.size()>=4){
                    year=beanList.get(3).getHelp_year();
                    quarwer="第一季度";
                    work=beanList.get(3).getOne_quarter();
                }
                break;
            case R.id.rl_14:
                if (beanList.size()>=4){
                    year=beanList.get(3).getHelp_year();
                    quarwer="第二季度";
                    work=beanList.get(3).getTwo_quarter();
                }
                break;
            case R.id.rl_15:
                if (beanList.size()>=4){
                    year=beanList.get(3).getHelp_year();
                    quarwer="第三季度";
                    work=beanList.get(3).getThree_quarter();
                }
                break;
            case R.id.rl_16:
                if (beanList.size()>=4){
                    year=beanList.get(3).getHelp_year();
                    quarwer="第四季度";
                    work=beanList.get(3).getFour_quarter();
                }
                break;
        }
        // The detail screen opens for every tap, with either the record's values or the default
        // strings.
        PovertyWorkInfoActivity.startIntent(this, year, quarwer, work);

    }
}
