package com.meituan.android.yoda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.view.accessibility.AccessibilityManager;
import androidx.fragment.app.DialogFragment;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.YodaVerifyCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A verify dialog (captcha, slider, nine-diagram, picture selection). Its arguments name the
 * request ("request_code"), the request it verifies for ("pre_request_code", when another
 * verification handed it on) and the business action ("action"). verify() sends what the user
 * did; the answer comes back through yodaVerifyCallback to onVerifySuccess, onNextVerify or
 * onVerifyError. The business hears the end through yodaFirstListener and yodaListenerList:
 * a passed check under the request it verifies for, a cancel when the user closes the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public static final String TAG = "BaseDialogFragment";
    public String mRequestCode;
    public String mPreRequestCode;
    public String mAction;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public YodaResponseListener yodaFirstListener;
    public List<WeakReference<YodaResponseListener>> yodaListenerList = new ArrayList<>();
    public IEventParamCallback<Integer> mStatusWatcher;
    public IRequestListener<YodaResult> yodaVerifyCallback = new YodaVerifyCallback(this);
    /** Whether the screen reader's touch exploration is on, sent with the captcha's requests. */
    public boolean isTalkBackEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessibilityManager accessibilityManager = (AccessibilityManager) requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        isTalkBackEnable = accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (mRequestCode == null) {
                mRequestCode = arguments.getString("request_code");
            }
            if (mPreRequestCode == null) {
                mPreRequestCode = arguments.getString("pre_request_code");
            }
            if (mAction == null) {
                mAction = arguments.getString("action");
            }
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        recycle();
        super.onDestroyView();
    }

    /** The listeners the end of this verification goes to: the first one and the others, once each. */
    public List<YodaResponseListener> listeners() {
        List<YodaResponseListener> listeners = new ArrayList<>();
        if (yodaFirstListener != null) {
            listeners.add(yodaFirstListener);
        }
        for (WeakReference<YodaResponseListener> reference : yodaListenerList) {
            YodaResponseListener listener = reference.get();
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        return listeners;
    }

    /** The request code the business knows this verification by. */
    public String getReportRequestCode() {
        return mPreRequestCode == null || mPreRequestCode.isEmpty() ? mRequestCode : mPreRequestCode;
    }

    public String getAction() {
        return mAction;
    }

    public boolean isActivityFinishing() {
        return ViewUtil.isActivityFinishing(getActivity());
    }

    /** The user closed the dialog: it goes away and the listeners hear the cancel. */
    public void dismissOnCancel() {
        dismissAllowingStateLoss();
        onVerifyCancel(mRequestCode);
        for (YodaResponseListener listener : listeners()) {
            listener.onCancel(getReportRequestCode());
        }
    }

    /** The verification ended (passed, failed or handed on): the dialog goes away. */
    public void dismissOnFinish() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /** Marks a view's clicks for the statistics with bid, this request and this dialog. */
    public void viewBindData(StatisticsModel.ICollection view, String bid) {
        if (view != null) {
            view.setBid(bid).setRequestCode(mRequestCode).setAction(mAction).setPageCid(getCid()).setConfirmType(getType());
        }
    }

    /** A statistics record of this request and dialog under bid. */
    public StatisticsModel.ICollection createEmptyCollection(String bid) {
        return new StatisticsModel.ICollectionImpl().setBid(bid).setRequestCode(mRequestCode).setAction(mAction).setPageCid(getCid()).setConfirmType(getType());
    }

    /** Sends what the user did (captcha, trace, choice) for this request. */
    public abstract void verify(String data);

    /** The server asks for a further verify under requestCode. */
    public void onProtectedVerify(String requestCode) {
    }

    /** The server names the next verify type. */
    public void onNextVerify(String requestCode, int type, Bundle extras) {
    }

    public void onVerifySuccess(String requestCode, String responseCode) {
    }

    public void onVerifyCancel(String requestCode) {
    }

    public void onVerifyError(String requestCode, Error error) {
    }

    /** Lets go of the dialog's views. */
    public void recycle() {
    }

    /** The dialog's statistics id. */
    public String getCid() {
        return getClass().getName();
    }

    /** The verify type's id. */
    public int getType() {
        return 0;
    }
}
