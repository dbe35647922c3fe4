/*
 * Lets the user write one quarter's work record for the id passed to startIntent, then submit it
 * from the title bar's right-hand button. onCreate fills the year and quarter labels from
 * DateUtil. The click handler reads those labels back with the typed text and calls submitWork
 * only when none of them is blank. submitWork puts the text in the one quarter slot that matches
 * the label, adds leader details from the stored login, and sends everything through
 * HttpRequest.work_add.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.LoginBean;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.DateUtil;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class WorkEditActivity extends BaseActivity {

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

    //第一年度
    String year = "第一年度";
    //第一季度
    String quarter = "第一季度";

    /**
     * The id travels as the "povertyId" extra, which the submit click later reads back from
     * getIntent.
     */
    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, WorkEditActivity.class);
        it.putExtra("povertyId",povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_work_edit);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; every use of myTitle and the text views below depends on it.
        ButterKnife.bind(this);
        myTitle.setTitle("季度台账");
        myTitle.setFinish(this);

        tvYear.setText(DateUtil.getYear() + "年度");
        tvQuarter.setText("第" + DateUtil.getJiDu() + "季度");

        myTitle.setTvRight("提交");
        myTitle.setTvRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The year and quarter fields are overwritten here from the labels, so their
                // initial values are not what gets submitted.
                year = tvYear.getText().toString().trim();
                quarter = tvQuarter.getText().toString().trim();
                String work = etWorkContent.getText().toString().trim();

                // Whitespace-only input counts as empty, because every value was trimmed first.
                if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(quarter) && !TextUtils.isEmpty(work)) {

                    submitWork(getIntent().getStringExtra("povertyId"), year, quarter, work);
                } else {
                    ToastUtil.show("请先将信息填写完整");
                }
            }
        });
    }


    public void submitWork(String basic_id, String year, String quarter, String work) {

        String one_quarter = "";
        String two_quarter = "";
        String three_quarte = "";
        String four_quarter = "";

        String json = SPUtil.getString("LoginBean");
        LoginBean loginBean = JsonUtil.json2Bean(json, LoginBean.class);
        // Only the slot whose label matches exactly receives the text. For example, quarter "第三季度"
        // fills three_quarte and leaves the other three as empty strings. A label that matches
        // none of the four sends all four empty.
        if ("第一季度".equals(quarter)) {
            one_quarter = work;
        } else if ("第二季度".equals(quarter)) {
            two_quarter = work;
        } else if ("第三季度".equals(quarter)) {
            three_quarte = work;
        } else if ("第四季度".equals(quarter)) {
            four_quarter = work;
        }


        // Arguments are positional: record id, leader name, an empty string, leader address, year,
        // then the four quarter texts in order.
        HttpRequest.init(this).work_add(
                basic_id,
                loginBean.getLeader_name(),
                "",
                loginBean.getLeader_address(),

                year,
                one_quarter,
                two_quarter,
                three_quarte,
                four_quarter,
                new HttpRequest.BeanCallBack() {
                    @Override
                    public void onResponse(int code, String msg, String json) {
                        // The code and msg are not examined, so any call to onResponse shows this
                        // toast and closes the screen.
                        ToastUtil.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the screen stays open with the entered text, so the user can
                        // press submit again.
                        ToastUtil.show(message);
                    }
                });
    }

}
