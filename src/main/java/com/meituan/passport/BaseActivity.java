package com.meituan.passport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the passport screens: a screen picks its theme in setupTheme (or applyTheme), before its
 * views are built.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void setupTheme() {
        applyTheme();
    }

    public void applyTheme() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupTheme();
        super.onCreate(savedInstanceState);
    }

    /** Closes the page once its work is done. */
    public void finishPage() {
        finish();
    }

    public void closePage() {
        finishPage();
    }
}
