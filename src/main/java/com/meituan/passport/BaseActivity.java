package com.meituan.passport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.passport.base.argument.ArgumentHost;
import com.meituan.passport.base.argument.ArgumentStore;

/**
 * Base of the passport screens: a screen picks its theme in setupTheme (or applyTheme), before its
 * views are built. Its named arguments are shared with the pages it holds, which read them after
 * their own.
 */
public abstract class BaseActivity extends AppCompatActivity implements ArgumentHost {
    private final ArgumentStore sharedArguments = new ArgumentStore(getClass().getName());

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

    /** An argument that every page of the screen reads. */
    public final void putSharedArgument(String key, Object value) {
        sharedArguments.setArgument(key, value);
    }

    @Override
    public <T> T getArgument(String key) {
        return sharedArguments.getArgument(key);
    }

    @Override
    public void setArgument(String key, Object value) {
        sharedArguments.setArgument(key, value);
    }

    @Override
    public void removeArgument(String key) {
        sharedArguments.removeArgument(key);
    }

    @Override
    public boolean hasArgument(String key) {
        return sharedArguments.hasArgument(key);
    }
}
