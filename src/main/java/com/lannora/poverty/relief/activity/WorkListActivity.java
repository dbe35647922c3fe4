/*
 * Shows a titled screen with an info row and four clickable rows, and is opened through
 * startIntent with no extras. Clicks on the four rows arrive at onClick through the ButterKnife
 * binding set up in onCreate.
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

public class WorkListActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_word_1)
    RelativeLayout rlWord1;
    @BindView(R.id.rl_word_2)
    RelativeLayout rlWord2;
    @BindView(R.id.rl_word_3)
    RelativeLayout rlWord3;
    @BindView(R.id.rl_word_4)
    RelativeLayout rlWord4;


    public static void startIntent(Activity activity) {
        Intent it = new Intent(activity, WorkListActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_work_list);
        // Must follow setContentView, so the views and the click listeners for the four rows are
        // bound to the layout just set.
        ButterKnife.bind(this);
        myTitle.setTitle("工作台账");
        myTitle.setFinish(this);

    }

    /**
     * The annotation lists the four row ids the binder wires to this method; each listed id must
     * exist in activity_work_list, because the binder looks them up as required views.
     */
    @OnClick({R.id.rl_word_1, R.id.rl_word_2, R.id.rl_word_3, R.id.rl_word_4})


    public void onClick(View view) {
        switch (view.getId()) {
            default:

                break;
        }
    }
}
