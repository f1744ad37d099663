package com.meituan.passport.presenter;

import androidx.fragment.app.Fragment;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;

/**
 * One sign-in request of a screen: its parameters, the fragment it belongs to, and who is told its
 * result, its extra result, or its error once start has sent it.
 */
public interface Presenter<P, R> {
    void setFragment(Fragment fragment);

    void setParams(P params);

    void setSuccessCallback(Callback2<R> callback);

    void setExtraCallback(Callback2 callback);

    void setErrorListener(ErrorListener listener);

    void start();
}
