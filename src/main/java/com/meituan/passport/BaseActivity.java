package com.meituan.passport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the passport screens: a screen picks its theme in setupTheme, before its views are built. */
public abstract class BaseActivity extends AppCompatActivity {

    public void setupTheme() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupTheme();
        super.onCreate(savedInstanceState);
    }
}
