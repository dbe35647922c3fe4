/*
 * Menu screen for one poverty-relief household record. It shows ten rows, and tapping a row can
 * open a detail screen for the same record, passing along the povertyId received at start.
 * startIntent packs povertyId, name and type into the Intent. onCreate reads them back, using name
 * as the title and type to decide whether the title bar offers a right-hand action that opens
 * WorkEditActivity. Row clicks arrive at onClick through ButterKnife.bind.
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
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyRelieAllActivity extends BaseActivity {
    @BindView(R.id.rl_info)             RelativeLayout rlInfo;
    @BindView(R.id.rl_family_info)      RelativeLayout rlFamilyInfo;
    @BindView(R.id.rl_income)           RelativeLayout rlIncome;
    @BindView(R.id.rl_production)       RelativeLayout rlProduction;
    @BindView(R.id.rl_relocation)       RelativeLayout rlRelocation;
    @BindView(R.id.rl_poverty)          RelativeLayout rlPoverty;
    @BindView(R.id.rl_measures)         RelativeLayout rlMeasures;
    @BindView(R.id.rl_results)          RelativeLayout rlResults;
    @BindView(R.id.rl_plan)             RelativeLayout rlPlan;
    @BindView(R.id.rl_parameter)        RelativeLayout rlParameter;
    @BindView(R.id.my_title)    MyTitleLayout myTitle;

    /**
     * Starts empty but is replaced in onCreate with the Intent's povertyId extra, which is null if
     * that extra is absent.
     */
    String povertyId = "";

    /**
     * type travels as an int extra. Passing 0 turns on the right-hand title action, and any other
     * value leaves it off.
     */
    public static void startIntent(Activity activity,String povertyId,String name,int type){
        Intent it = new Intent(activity, PovertyRelieAllActivity.class);
        it.putExtra("povertyId",povertyId);
        it.putExtra("name",name);
        it.putExtra("type",type);
        activity.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_relief_info);
        // Must follow setContentView so the ids resolve. myTitle is used right after this and
        // would be null otherwise.
        ButterKnife.bind(PovertyRelieAllActivity.this);
        String name = getIntent().getStringExtra("name");
        myTitle.setTitle(name);
        myTitle.setFinish(this);
        povertyId = getIntent().getStringExtra("povertyId");
        // A missing type extra defaults to 0, so a start without it still shows the title action.
        int type = getIntent().getIntExtra("type",0);
        //type为0时显示工作台账入口
        if (type == 0) {
            myTitle.setTvRight("+工作台账");
            myTitle.setTvRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // povertyId is read from the field when the action is tapped, so this uses the
                    // value from the Intent rather than the initial empty string.
                    WorkEditActivity.startIntent(PovertyRelieAllActivity.this, povertyId);
                }
            });
        }
    }

    /**
     * The ids listed here match the rows the binder attaches listeners to, and the binder sends
     * each of those clicks into this method.
     */
    @OnClick({R.id.rl_info,R.id.rl_family_info, R.id.rl_income, R.id.rl_production, R.id.rl_relocation, R.id.rl_poverty,
    R.id.rl_measures,R.id.rl_results,R.id.rl_plan,R.id.rl_parameter})
    public void onClick(View view) {
        // Cases are matched by layout id, so their order here need not follow the @OnClick list.
        // Each case hands povertyId to the target screen's own startIntent.
        switch (view.getId()){
            //基本信息
            case R.id.rl_info:
                PovertyInfoActivity.startIntent(this,povertyId);
                break;
            //家庭信息
            case R.id.rl_family_info:
                PovertyFamilyActivity.startIntent(this,povertyId);
                break;
            //收入状况
            case R.id.rl_income:
                PovertyIncomeActivity.startIntent(this,povertyId);
                break;
            //生产情况
            case R.id.rl_production:
                PovertyLifeActivity.startIntent(this,povertyId);
                break;
            //搬迁计划
            case R.id.rl_relocation:
                PovertyRelocationActivity.startIntent(this,povertyId);
                break;
            //脱贫计划
            case R.id.rl_plan:
                PovertyPlanActivity.startIntent(this,povertyId);
                break;
            //帮扶措施
            case R.id.rl_measures:
                PovertyMeasuresActivity.startIntent(this,povertyId);
                break;
            //帮扶成效
            case R.id.rl_results:
                PovertyResultsActivity.startIntent(this,povertyId);
                break;
            // Passes povertyId, like the other rows do.
            case R.id.rl_parameter:
                PovertyWorkActivity.startIntent(this,povertyId);
                break;

        }
    }
}
