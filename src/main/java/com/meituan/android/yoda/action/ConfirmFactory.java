package com.meituan.android.yoda.action;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.fragment.BaseDialogFragment;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.fragment.NewImgSelectionVerifyFragment;
import com.meituan.android.yoda.fragment.NineDiagramDialogFragment;
import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.util.ViewUtil;

import java.lang.ref.WeakReference;

/**
 * The verifications that run as a dialog over the business's page, by verify type: 1 is the
 * picture captcha, 71 the slider, 103 the nine-diagram puzzle, 130 the picture selection. A
 * confirm opens the type's dialog for a request code; the request's action is the one kept for the
 * code in {@link Global}, and the listener hears how the dialog ends.
 */
public final class ConfirmFactory {

    private ConfirmFactory() {
    }

    /** The confirm of a verify type, null for a type that has no dialog here. */
    public static DialogConfirm getConfirmByType(int type) {
        return type == 1 || type == 71 || type == 103 || type == 130 ? new DialogConfirm(type) : null;
    }

    public static final class DialogConfirm {
        private final int type;

        DialogConfirm(int type) {
            this.type = type;
        }

        public void confirm(int embedMode, String requestCode, FragmentActivity activity, int method,
                YodaResponseListener listener, IEventParamCallback<Integer> statusWatcher) {
            confirm(embedMode, null, requestCode, activity, method, listener, statusWatcher);
        }

        /**
         * Opens the dialog for requestCode; preRequestCode, when set, is the request that this one
         * verifies for, under which the listener hears the end.
         */
        public void confirm(int embedMode, String preRequestCode, String requestCode, FragmentActivity activity,
                int method, YodaResponseListener listener, IEventParamCallback<Integer> statusWatcher) {
            if (ViewUtil.isActivityFinishing(activity)) {
                return;
            }
            CallerPackage callerPackage = Global.query(requestCode);
            Object action = callerPackage == null || callerPackage.yodaResult == null || callerPackage.yodaResult.data == null
                    ? null : callerPackage.yodaResult.data.get("action");
            Bundle arguments = new Bundle();
            arguments.putString("request_code", requestCode);
            arguments.putString("pre_request_code", preRequestCode);
            arguments.putString("action", action == null ? null : action.toString());
            BaseDialogFragment dialog = type == 71 ? new SliderDialogFragment()
                    : type == 103 ? new NineDiagramDialogFragment()
                    : type == 130 ? new NewImgSelectionVerifyFragment() : new CaptchaDialogFragment();
            dialog.setArguments(arguments);
            dialog.yodaFirstListener = listener;
            if (listener != null) {
                dialog.yodaListenerList.add(new WeakReference<>(listener));
            }
            dialog.mStatusWatcher = statusWatcher;
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName() + type);
        }
    }
}
