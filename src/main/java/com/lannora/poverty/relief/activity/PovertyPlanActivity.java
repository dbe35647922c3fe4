/*
 * Shows a poverty-exit plan as five rows, each showing one entry's off quota, and opens a detail
 * screen when a row is tapped. startIntent passes the id as "povertyId", and onCreate binds the
 * views and calls getData. getData requests the plan for that id, stores the result in beanList
 * and calls setData to fill the rows. Row N maps to beanList index N-1, both for its text and for
 * what onClick sends to PovertyPlanInfoActivity.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.PovertyPlan;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 脱贫计划
 */
public class PovertyPlanActivity extends BaseActivity {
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

    @BindView(R.id.rl_plan_01)
    RelativeLayout rlPlan01;
    @BindView(R.id.rl_plan_02)
    RelativeLayout rlPlan02;
    @BindView(R.id.rl_plan_03)
    RelativeLayout rlPlan03;
    @BindView(R.id.rl_plan_04)
    RelativeLayout rlPlan04;
    @BindView(R.id.rl_plan_05)
    RelativeLayout rlPlan05;


    /**
     * Starts empty, so a tap before the response arrives sends an empty PovertyPlan instead of
     * reading past the end.
     */
    List<PovertyPlan> beanList = new ArrayList<>();

    public static void startIntent(Activity activity,String povertyId){
        Intent it=new Intent(activity,PovertyPlanActivity.class);
        it.putExtra("povertyId",povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_plan);
        // Binding must follow setContentView, and it also attaches the row click handlers declared
        // on onClick.
        ButterKnife.bind(this);
        myTitle.setTitle("脱贫计划");
        myTitle.setFinish(this);
        getData();
    }

    public void getData(){
        HttpRequest.init(this).poverty_plan(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.e("poverty_plan",json);
                // setData runs only after the list is replaced, so the rows reflect this response.
                beanList=JsonUtil.toList(json,PovertyPlan.class);
                setData();
            }

            @Override
            public void onFailure(String message) {
                // On failure the message is only toasted, and beanList stays as it was.
                ToastUtil.show(message);
            }
        });
    }
    public void setData(){
        // Each size check guards one index. A response with 3 entries fills tv01 to tv03 and
        // leaves tv04 and tv05 as the layout set them, and entries past the fifth are ignored.
        if(beanList.size()>0){
            tv01.setText(beanList.get(0).getOff_quota());
        }
        if(beanList.size()>1){
            tv02.setText(beanList.get(1).getOff_quota());
        }
        if(beanList.size()>2){
            tv03.setText(beanList.get(2).getOff_quota());
        }
        if(beanList.size()>3){
            tv04.setText(beanList.get(3).getOff_quota());
        }
        if(beanList.size()>4){
            tv05.setText(beanList.get(4).getOff_quota());
        }
    }


    @OnClick({R.id.rl_plan_01, R.id.rl_plan_02, R.id.rl_plan_03, R.id.rl_plan_04, R.id.rl_plan_05})
    public void onClick(View view) {
        // The detail screen receives the value under key "data", and it always gets one: the entry
        // at the row's index, or a new empty PovertyPlan when the list is too short. For example,
        // tapping rl_plan_04 with 3 entries sends a new one.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.rl_plan_01:
                if(beanList.size()>0){
                    bundle.putSerializable("data",beanList.get(0));
                }else{
                    bundle.putSerializable("data",new PovertyPlan());
                }
                break;
            case R.id.rl_plan_02:
                if(beanList.size()>1){
                    bundle.putSerializable("data",beanList.get(1));
                }else{
                    bundle.putSerializable("data",new PovertyPlan());
                }
                break;
            case R.id.rl_plan_03:
                if(beanList.size()>2){
                    bundle.putSerializable("data",beanList.get(2));
                }else{
                    bundle.putSerializable("data",new PovertyPlan());
                }
                break;
            case R.id.rl_plan_04:
                if(beanList.size()>3){
                    bundle.putSerializable("data",beanList.get(3));
                }else{
                    bundle.putSerializable("data",new PovertyPlan());
                }
                break;
            case R.id.rl_plan_05:
                if(beanList.size()>4){
                    bundle.putSerializable("data",beanList.get(4));
                }else{
                    bundle.putSerializable("data",new PovertyPlan());
                }
                break;
        }
        // Runs after the switch for every click. Only the five row ids are bound to this method,
        // so one case has filled the bundle.
        PovertyPlanInfoActivity.startIntent(this,bundle);
    }
}
