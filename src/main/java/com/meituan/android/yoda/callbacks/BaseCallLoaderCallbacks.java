/*
 * Keeps the application context of the activity passed to the CallLoaderCallbacks2 base, so
 * subclasses have a context that outlives the activity. It stays null when no activity is given.
 */
package com.meituan.android.yoda.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meituan.retrofit2.androidadapter.CallLoaderCallbacks2;

/**
 * retrofit-androidadapter回调的基类
 */
public abstract class BaseCallLoaderCallbacks<T> extends CallLoaderCallbacks2<T> {

    public Context mApplicationContext;

    public BaseCallLoaderCallbacks(FragmentActivity activity) {
        super(activity);
        if (activity != null) {
            mApplicationContext = activity.getApplicationContext();
        }
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
