/*
 * Shows one poverty-alleviation plan record as read-only text. A caller starts it with a Bundle
 * holding a PovertyPlan under "data". onCreate then inflates and binds the views, and initView
 * copies the plan's fields into the title and ten text views. If it is started without a bundle,
 * or with a plan that has no basic id, it shows a toast instead and leaves the views as laid out.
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
import com.lannora.poverty.relief.bean.PovertyPlan;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyPlanInfoActivity extends BaseActivity {
    @BindView(R.id.tv_01)       TextView tv01;
    @BindView(R.id.tv_02)       TextView tv02;
    @BindView(R.id.tv_03)       TextView tv03;
    @BindView(R.id.tv_04)       TextView tv04;
    @BindView(R.id.tv_05)       TextView tv05;
    @BindView(R.id.tv_06)       TextView tv06;
    @BindView(R.id.tv_07)       TextView tv07;
    @BindView(R.id.tv_08)       TextView tv08;
    @BindView(R.id.tv_09)       TextView tv09;
    @BindView(R.id.tv_10)       TextView tv10;
    @BindView(R.id.my_title)    MyTitleLayout myTitle;


    /**
     * Starts the screen with no extras, so initView always takes the no-data toast path.
     */
    public static void startIntent(Activity activity){
        Intent it = new Intent(activity, PovertyPlanInfoActivity.class);
        activity.startActivity(it);
    }

    public static void startIntent(Activity activity, Bundle bundle){
        Intent it = new Intent(activity, PovertyPlanInfoActivity.class);
        // The bundle goes in under the key "bundle", the same key that initView reads back with
        // getBundleExtra.
        it.putExtra("bundle",bundle);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        // The layout must be set before ButterKnife.bind, and bind must run before myTitle or
        // initView touches any bound field, because until then those fields are null.
        setContentView(R.layout.activity_poverty_plan_info);
        ButterKnife.bind(PovertyPlanInfoActivity.this);
        myTitle.setFinish(this);
        initView();
    }


    public void initView(){
        // 不带bundle启动时没有数据
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The null check avoids calling getSerializable on a missing bundle. A "data" entry that
        // is not a PovertyPlan would throw ClassCastException at this cast.
        PovertyPlan bean = bundle == null ? null : (PovertyPlan)bundle.getSerializable("data");
        if (bean == null || bean.getBasic_id() == null){
            ToastUtil.show("目前没有相关数据录入");
        }else {
            // The title bar shows the plan's off quota rather than a fixed screen name. tv01 and
            // tv02 take the build situation and target value. tv03 to tv10 take the plan and done
            // pairs for the seventeen, eighteen, nineteen and twenty getters, in that order.
            myTitle.setTitle(bean.getOff_quota());
            tv01.setText(bean.getBulid_situation());
            tv02.setText(bean.getTarget_val());
            tv03.setText(bean.getSeventeen_plan());
            tv04.setText(bean.getSeventeen_done());
            tv05.setText(bean.getEighteen_plan());
            tv06.setText(bean.getEighteen_done());
            tv07.setText(bean.getNineteen_plan());
            tv08.setText(bean.getNineteen_done());
            tv09.setText(bean.getTwenty_plan());
            tv10.setText(bean.getTwenty_done());
        }

    }
}
