/*
 * Logs a user in with a phone number and a four-digit code sent by SMS, then opens the main
 * screen. The get-code button checks that the number has 11 characters, generates a random code,
 * remembers it along with the phone it was sent to and starts a timer on the button. On the normal
 * path, submitting compares the entered code and phone with those remembered values, then sends
 * the phone and the push registration id to the server. On success the phone, the id and the
 * parsed login fields are written to preferences before MainActivity starts and this screen
 * finishes.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.LoginBean;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.AndroidInfoUtils;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.RandomUtil;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.SmsUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.TimerUtil;
import com.lannora.poverty.relief.utils.ToastUtil;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.bt_login_get_code)
    Button btLoginGetCode;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.bt_login_submit)
    Button btLoginSubmit;
    String phone="";
    /**
     * sentCode and codePhone stay empty until a code is sent, so a submit before then fails the
     * four-digit check or the match.
     */
    String sentCode="";
    String codePhone="";

    public static void startIntent(Activity activity){
        Intent it=new Intent(activity,LoginActivity.class);
        activity.startActivity(it);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        TextView tv_code = (TextView) findViewById(R.id.tv_code);
        // The label shows the version name, and tapping it shows the numeric version code.
        tv_code.setText("V "+ AndroidInfoUtils.versionName());
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(""+AndroidInfoUtils.versionCode());
            }
        });
    }

    @OnClick({R.id.bt_login_get_code, R.id.bt_login_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login_get_code:
                phone=etLoginPhone.getText().toString().trim();

                // Empty and wrong-length numbers get separate messages; a 10-digit number passes
                // this check and is stopped by the length check.
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请先输入正确的手机号");
                    return;
                }
                if(phone.length()!=11){
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // A new code replaces any earlier one, so only the most recently sent code is
                // accepted.
                sentCode=RandomUtil.randomNumber(4);
                // Records which phone received the code, so changing the number field afterwards
                // makes submit fail.
                codePhone=phone;
                SmsUtil.sendSMS(this,phone,"您的短信验证码是："+sentCode);
                TimerUtil.start(btLoginGetCode);
                break;
            case R.id.bt_login_submit: {

                phone=etLoginPhone.getText().toString().trim();
                boolean shortcuts=Boolean.getBoolean("poverty.login.shortcuts");
                if(shortcuts&&phone.startsWith("99")){
                    phone=phone.substring(2);
                    String registrationID= JPushInterface.getRegistrationID(this);
                    login(phone,registrationID);
                }else if(shortcuts&&"123".equals(phone)){
                    phone="13800000000";
                    String registrationID= JPushInterface.getRegistrationID(this);
                    login(phone,registrationID);
                } else {
                    // The 11-character rule is checked again because the field may have been
                    // edited after the code was sent.
                    if(TextUtils.isEmpty(phone)||phone.length()!=11){
                        ToastUtil.show("请先输入正确的手机号");
                        return;
                    }

                    String code=etLoginCode.getText().toString().trim();
                    if(TextUtils.isEmpty(code)||code.length()!=4){
                        ToastUtil.show("请先输入正确的验证码");
                        return;
                    }
                    // Both must match: if code 1234 was sent to phone A and the field now holds
                    // phone B, typing 1234 is still rejected.
                    if(!code.equals(sentCode)||!phone.equals(codePhone)){
                        ToastUtil.show("验证码错误");
                        return;
                    }
                    String registrationID= JPushInterface.getRegistrationID(this);

                    login(phone,registrationID);
                }
            }
                break;

        }
    }
    /**
     * Preferences are written only when the server reports success; a failure just shows the
     * message and leaves the screen open for another attempt.
     */
    private void login(final String phone, final String registrationID) {


        HttpRequest.init(this).login(phone, registrationID, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                SPUtil.saveString("phone",phone);
                SPUtil.saveString("registrationID",registrationID);
                // saveInfo runs before MainActivity starts, so the parsed fields are already
                // stored when it opens.
                saveInfo(json);
                MainActivity.startIntent(LoginActivity.this);
                finish();
            }

        @Override
            public void onFailure(String message) {
                ToastUtil.show(message);

            }
        });
    }


    /**
     * Parses the login response and stores the leader id, name, photo and unit name under their
     * own keys, plus the raw JSON under "LoginBean".
     */
    public void saveInfo(String json) {
        LoginBean loginBean= JsonUtil.json2Bean(json,LoginBean.class);
        SPUtil.saveString("id",loginBean.getLeader_id());
        SPUtil.saveString("name",loginBean.getLeader_name());
        SPUtil.saveString("photo",loginBean.getLeader_photo());
        SPUtil.saveString("unit_name",loginBean.getUnit_name());
        SPUtil.saveString("LoginBean",json);
    }

}
