package com.meituan.android.yoda.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The verification SDK's page host: it keeps the request code that it was opened for (its
 * "requestCode" extra) and lets the verify pages set its background, title and toolbar and track
 * the back step.
 */
public abstract class BaseActivity extends Activity {
    public String mRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mRequestCode = getIntent().getStringExtra("requestCode");
        }
    }

    public abstract void setBackground(int resId);

    public abstract void pageBackTrack();

    public abstract void setTitle(String title);

    public abstract void setToolBarVisibility(int visibility);
}
