/*
 * Keeps one handler per process, bound to the application context. init makes and stores a one id
 * only when OneIdSharePref holds none, and both getters read it back from there. getOneId hands
 * the local value to its callback synchronously, on the caller's thread.
 */
package com.meituan.android.common.unionid.oneid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.meituan.android.common.unionid.oneid.cache.OneIdSharePref;

import java.util.UUID;

/**
 * The one id of this install: made locally once and kept by OneIdSharePref.
 */
public final class OneIdHandler {
    private static volatile OneIdHandler instance;
    private final Context context;

    private OneIdHandler(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static OneIdHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdHandler.class) {
                if (instance == null) {
                    instance = new OneIdHandler(context);
                }
            }
        }
        return instance;
    }

    public void registerActivityLifecycleCallback(Application application, boolean trackActivities) {
    }

    /**
     * Synchronized so two calls can't both find no id and store different ones; an existing id is
     * never replaced here.
     */
    public synchronized void init() {
        OneIdSharePref pref = OneIdSharePref.getInstance(this.context);
        if (TextUtils.isEmpty(pref.getOneId())) {
            // A random UUID with its four dashes removed, leaving 32 hex characters.
            pref.setOneId(UUID.randomUUID().toString().replace("-", ""));
        }
    }

    public void getOneId(IOneIdCallback callback) {
        // A null callback is skipped and the id is not read.
        if (callback != null) {
            callback.call(getLocalOneId());
        }
    }

    public String getLocalOneId() {
        return OneIdSharePref.getInstance(this.context).getOneId();
    }
}
