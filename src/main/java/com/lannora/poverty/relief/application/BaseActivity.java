package com.lannora.poverty.relief.application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lannora.poverty.relief.utils.AppManager;

/**
 * Base of every screen: each one is kept in AppManager while it lives, so they can all be closed.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen joins AppManager here and leaves it in onDestroy, so a subclass must call
        // both supers.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
