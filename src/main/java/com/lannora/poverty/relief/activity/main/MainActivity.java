/*
 * Hosts a three-tab screen in which the rows ll_main, ll_poverty and ll_my switch which of three
 * fragments fills fl_main, and the back key must be pressed twice to quit. onCreate binds the
 * views, then initData takes up any fragments the manager restored and shows the tab held in
 * index. A row click updates index and calls setTabSelection. That method resets all icons and
 * labels, hides every fragment it holds, highlights the chosen tab, and adds or shows its fragment
 * in a single transaction. Each fragment is created on its tab's first selection and is then only
 * hidden or shown.
 */
package com.lannora.poverty.relief.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.utils.AppManager;
import com.lannora.poverty.relief.utils.ToastUtil;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These fields are filled when ButterKnife.bind runs in onCreate and are cleared again by the
     * binder's unbind.
     */
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.ib_main)
    ImageButton ibMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ib_poverty)
    ImageButton ibPoverty;
    @BindView(R.id.tv_poverty)
    TextView tvPoverty;
    @BindView(R.id.ll_poverty)
    LinearLayout llPoverty;
    @BindView(R.id.ib_my)
    ImageButton ibMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_my)
    LinearLayout llMy;


    /**
     * Each stays null until its tab is first selected or it is found by tag after a recreate.
     */
    private MainFragment mainFragment;
    private PovertyFragment povertyFragment;
    private MeFragment meFragment;

    /**
     * Selected tab: 0, 1 or 2 for ll_main, ll_poverty and ll_my. It is not saved, so a recreated
     * activity opens on tab 0.
     */
    private int index = 0;
    /**
     * Assigned in initData before setTabSelection first uses it.
     */
    @Nullable
    private FragmentManager fragmentManager;

    public static void startIntent(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initData, because setTabSelection changes the bound icons and labels.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        // After a recreate the manager has restored the tab fragments; take them up again by tag.
        mainFragment = (MainFragment) fragmentManager.findFragmentByTag("main");
        povertyFragment = (PovertyFragment) fragmentManager.findFragmentByTag("poverty");
        meFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
        // With index at 0, this shows tab 0 and hides any other fragment that was restored.
        setTabSelection(index);
    }

    @OnClick({R.id.ll_main, R.id.ll_poverty, R.id.ll_my})
    @Override
    public void onClick(View v) {
        // Clicking the current tab returns early, so no transaction runs. Example: with index 1,
        // tapping ll_main sets index to 0 and then calls setTabSelection(0).
        switch (v.getId()) {
            case R.id.ll_main:
                if (index == 0)
                    return;
                index = 0;
                break;
            case R.id.ll_poverty:
                if (index == 1)
                    return;
                index = 1;
                break;
            case R.id.ll_my:
                if (index == 2)
                    return;
                index = 2;
                break;
        }
        setTabSelection(index);
    }

    private void setTabSelection(int index) {

        // Clearing all three tabs first leaves only the selected tab highlighted.
        resetBtn();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding all created fragments first leaves only the chosen one of the three visible once
        // it is added or shown.
        hideFragments(ft);
        switch (index) {
            case 0:
                ibMain.setImageResource(R.mipmap.icon_main_select);
                tvMain.setTextColor(getResources().getColor(R.color.color_ff0000));
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    // The tag matches the findFragmentByTag lookup in initData, so a recreated
                    // activity reuses this instance instead of adding a second one.
                    ft.add(R.id.fl_main, mainFragment, "main");
                } else {
                    ft.show(mainFragment);
                }
                break;
            case 1:
                ibPoverty.setImageResource(R.mipmap.icon_poverty_select);
                tvPoverty.setTextColor(getResources().getColor(R.color.color_ff0000));
                if (povertyFragment == null) {
                    povertyFragment = new PovertyFragment();
                    ft.add(R.id.fl_main, povertyFragment, "poverty");
                } else {
                    ft.show(povertyFragment);
                }
                break;
            case 2:
                ibMy.setImageResource(R.mipmap.icon_my_select);
                tvMy.setTextColor(getResources().getColor(R.color.color_ff0000));
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.fl_main, meFragment, "me");
                } else {
                    ft.show(meFragment);
                }
                break;
        }
        // commit schedules the transaction, and its hide, add and show steps are applied together.
        ft.commit();
    }


    private void resetBtn() {
        ibMain.setImageResource(R.mipmap.icon_main_default);
        ibPoverty.setImageResource(R.mipmap.icon_poverty_default);
        ibMy.setImageResource(R.mipmap.icon_my_default);

        tvMain.setTextColor(getResources().getColor(R.color.color_black));
        tvPoverty.setTextColor(getResources().getColor(R.color.color_black));
        tvMy.setTextColor(getResources().getColor(R.color.color_black));

    }

    private void hideFragments(FragmentTransaction transaction) {

        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (povertyFragment != null) {
            transaction.hide(povertyFragment);
        }

        if (meFragment != null) {
            transaction.hide(meFragment);
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the prompt. The starting value of
     * 1000 lies far in the past, so the first press prompts.
     */
    Long exitTime = 1000L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a prompt at time t sets exitTime to t. A press at t+1500 gives 1500, which
            // is not above 2000, so the app quits; a press at t+2500 prompts again and restarts
            // the window. A gap of exactly 2000 also quits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                ToastUtil.show("再次点击退出程序");

                exitTime = System.currentTimeMillis();
            } else {
                // finishAllActivity runs before System.exit(0) ends the whole process.
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling never finishes
            // the activity.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
