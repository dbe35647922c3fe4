/*
 * Displays one ledger entry received through the intent. startIntent packs the year, quarter and
 * work text as extras, onCreate binds the layout, and initView copies the three strings into the
 * two labels and the content field. The content field is disabled after it is filled, so the
 * screen is read-only.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyWorkInfoActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rl_work_year)
    RelativeLayout rlWorkYear;
    @BindView(R.id.tv_quarter)
    TextView tvQuarter;
    @BindView(R.id.rl_work_quarte)
    RelativeLayout rlWorkQuarte;
    @BindView(R.id.et_work_content)
    EditText etWorkContent;

    /**
     * The three values are stored under the keys "year", "quarter" and "work", which initView
     * reads back. A null argument is passed through as it is.
     */
    public static void startIntent(Activity activity, String year, String quarter, String work) {
        Intent it = new Intent(activity, PovertyWorkInfoActivity.class);
        it.putExtra("year", year);
        it.putExtra("quarter", quarter);
        it.putExtra("work", work);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_work_info);
        // bind must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        myTitle.setTitle("工作台账详情");
        myTitle.setFinish(this);
        initView();
    }

    public void initView() {
        Intent it = getIntent();
        String quarter = it.getStringExtra("quarter");
        String year = it.getStringExtra("year");
        String work = it.getStringExtra("work");
        tvYear.setText(year);
        tvQuarter.setText(quarter);
        etWorkContent.setText(work);
        // The field is disabled after setText, so the text stays visible but cannot be edited.
        etWorkContent.setEnabled(false);
    }


}
