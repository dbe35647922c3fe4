/*
 * Shows a splash screen with the app version, then after a fixed delay opens either the login
 * screen or the main screen based on stored values. The main screen is chosen only when the id,
 * phone, LoginBean and registrationID entries read through SPUtil are all non-empty. Either way,
 * the welcome screen then finishes.
 */
package com.lannora.poverty.relief.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.utils.AndroidInfoUtils;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        TextView tvCode = (TextView) findViewById(R.id.tv_code);
        // The version text is shown after a "V " prefix.
        tvCode.setText("V " + AndroidInfoUtils.versionName());
        // The Handler is created on the main thread, so run executes there. If the activity was
        // closed during the delay, the callback opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                String id = SPUtil.getString("id");
                String phone = SPUtil.getString("phone");
                String loginBean = SPUtil.getString("LoginBean");
                String registrationID = SPUtil.getString("registrationID");
                // A single empty value is enough to send the user to the login screen.
                if (TextUtils.isEmpty(id)
                        || TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(loginBean)
                        || TextUtils.isEmpty(registrationID)
                ) {
                    LoginActivity.startIntent(WelcomeActivity.this);
                    // Finishing removes this screen, so pressing Back on the next screen does not
                    // return here.
                    finish();
                } else {
                    MainActivity.startIntent(WelcomeActivity.this);
                    finish();
                }
            }
        }, 3000);
    }
}
