package com.meituan.passport.handler.errorhandling;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.handler.ChainedHandler;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * A handler of a failed sign-in request, for the page (an activity or a fragment) that made it.
 * handle returns null when it dealt with the failure, or the failure for the next handler.
 */
public abstract class ThrowableHandler extends ChainedHandler<ThrowableHandler> {
    private final WeakReference<FragmentActivity> activityRef;
    private final WeakReference<Fragment> fragmentRef;
    private final ErrorListener errorListener;

    public ThrowableHandler(FragmentActivity activity, ErrorListener errorListener) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
        this.errorListener = errorListener;
    }

    public ThrowableHandler(Fragment fragment, ErrorListener errorListener) {
        this.activityRef = null;
        this.fragmentRef = new WeakReference<>(fragment);
        this.errorListener = errorListener;
    }

    public abstract Throwable handle(Throwable throwable);

    /** The page's activity; null once it is gone, or while the fragment is not attached. */
    public FragmentActivity getActivity() {
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            return fragment == null || !fragment.isAdded() ? null : fragment.getActivity();
        }
        return activityRef.get();
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public void logException(Class<?> handlerClass, Throwable throwable) {
        PassportLogger.logWarn(handlerClass.getSimpleName(), "handle",
                throwable == null ? "null" : throwable.getClass().getSimpleName() + ": " + throwable.getMessage());
    }

    /** Shows the text on the page: in the fragment's view when the page is a fragment. */
    public void showTips(String text) {
        FragmentActivity activity = getActivity();
        if (activity == null || text == null) {
            return;
        }
        Fragment fragment = fragmentRef == null ? null : fragmentRef.get();
        ToastUtils.showToast(fragment, activity, text);
    }
}
