/*
 * Declares the operations a verification confirm action offers. The two confirm overloads start
 * the flow from a FragmentActivity, and the two instance overloads build it as a Fragment instead.
 * Each overload receives the response string, a verify listener, a close callback and a request
 * code, and takes either an intercept type or a timeout handler.
 */
package com.meituan.android.yoda.action;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.IYodaVerifyListener;
import com.meituan.android.yoda.config.verify.BusinessVerifyTimeoutHandler;
import com.meituan.android.yoda.interfaces.IEventParamCallback;

public interface IConfirm {

    /**
     * The method argument is passed through with no constraint stated here; the close callback
     * reports an Integer.
     */
    void confirm(final int requestCode, final String yodaResponse, final FragmentActivity activity, int method, final IYodaVerifyListener listener, final IEventParamCallback<Integer> closeListener, final BusinessVerifyTimeoutHandler timeoutHandler);

    void confirm(final int requestCode, final String yodaResponse, final String interceptType, final FragmentActivity activity, int method, final IYodaVerifyListener listener, IEventParamCallback<Integer> closeListener);

    Fragment instance(String yodaResponse, String interceptType, IYodaVerifyListener listener, IEventParamCallback<Integer> closeListener, int mRequestCode);

    Fragment instance(String yodaResponse, IYodaVerifyListener listener, IEventParamCallback<Integer> closeListener, BusinessVerifyTimeoutHandler timeoutHandler, int mRequestCode);

    /**
     * getTag and getType identify the implementing action, independent of any single confirm call.
     */
    String getTag();

    int getType();

}
