package com.meituan.android.yoda.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.retrofit.Error;

import com.sankuai.meituan.retrofit2.ResponseBody;

import java.lang.ref.WeakReference;

/**
 * A verify type's check: createCall sends it, and the answer goes to the fragment switch
 * listener (the next verify type, the business's response code, or the error). The activity is
 * held weakly, so a pending check does not keep a closed page in memory.
 */
public abstract class BaseCallback {
    public WeakReference<FragmentActivity> mActivityRef;
    public IFragmentSwitchListener mFragmentSwitchListener;

    public BaseCallback(FragmentActivity activity) {
        this.mActivityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public abstract void createCall(String requestCode);

    /** The check under a new request code that follows an earlier one; only some types have it. */
    public void createCall(String preRequestCode, String requestCode) {
    }

    /** Null once the activity is gone or finishing. */
    public FragmentActivity getActivity() {
        FragmentActivity activity = mActivityRef == null ? null : mActivityRef.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    /**
     * The business's listener as the switch listener of a check: a listener that switches pages
     * itself is taken as it is; for another, the next verify type is started as a verification of
     * its own (YodaConfirm), whose end the listener hears.
     */
    public IFragmentSwitchListener proxyListener(final YodaResponseListener listener) {
        if (listener == null || listener instanceof IFragmentSwitchListener) {
            return (IFragmentSwitchListener) listener;
        }
        return new IFragmentSwitchListener() {
            @Override
            public void onFragmentSwitch(String requestCode, int verifyMethod, Bundle arguments) {
                YodaConfirm.interceptConfirm(getActivity(), requestCode, listener);
            }

            @Override
            public void onYodaResponse(String requestCode, String responseCode) {
                listener.onYodaResponse(requestCode, responseCode);
            }

            @Override
            public void onCancel(String requestCode) {
                listener.onCancel(requestCode);
            }

            @Override
            public void onError(String requestCode, Error error) {
                listener.onError(requestCode, error);
            }
        };
    }

    /**
     * The security interception check that a passed verify may still need before its answer is
     * acted on. The verify server of this app asks for none, so the answer goes on at once.
     */
    public void mtsiCheck(String requestCode, IRequestListener<ResponseBody> listener) {
        listener.onSuccess(requestCode, null);
    }
}
