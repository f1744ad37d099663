/*
 * Exposes two UI-thread API methods that pass a result between pages. setPageResult writes the
 * caller's code and data into an Intent and sets it as the current activity's result.
 * getPageResult reads whatever ActivityResultStore holds for the current activity. The
 * "resultData" extra written here is the one saveResult looks for, so data set by a child page can
 * reach the opener. Both methods report an error and do nothing else when the callback has no
 * activity.
 */
package com.meituan.msi.api.result;

import android.app.Activity;
import android.content.Intent;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 获取子页面返回
 */
public class PageResultApi implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "setPageResult", onUiThread = true, request = PageResult.class)
    public void setPageResult(PageResult param, ApiCallback callback) {
        Object[] args = {param, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 514047)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 514047);
            return;
        }
        // With no activity there is nothing to set a result on, so the call fails before any
        // Intent is built.
        Activity mActivity = callback.getActivity();
        if (mActivity == null) {
            callback.onError("", MsiErrors.getError(58999));
            return;
        }
        Intent intent = new Intent();
        // Every branch ends with resultCode equal to param.resultCode, so -1, 0 or any other code
        // such as 5 passes through unchanged.
        int resultCode = PageResult.DEFAULT_RESULT_CODE;
        if (param.resultCode == PageResult.RESULT_OK) {
            resultCode = PageResult.RESULT_OK;
        } else if (param.resultCode == PageResult.RESULT_CANCEL) {
            resultCode = PageResult.RESULT_CANCEL;
        } else {
            resultCode = param.resultCode;
        }
        // The code is also put in as an extra, but saveResult takes the code from the setResult
        // argument, not from this extra.
        intent.putExtra(PageResult.SET_RESULT_CODE, resultCode);
        intent.putExtra(PageResult.SET_RESULT_KEY, param.resultData);
        mActivity.setResult(resultCode, intent);
        // The reply carries only an empty string; the actual result reaches the opener through
        // setResult.
        callback.onSuccess(PageResult.DEFAULT_RESULT);
    }

    @MsiApiMethod(name = "getPageResult", onUiThread = true, response = PageResult.class)
    public void getPageResult(ApiCallback callback) {
        Object[] args = {callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15308112)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15308112);
            return;
        }
        Activity activity = callback.getActivity();
        if (activity == null) {
            callback.onError("activity is null", MsiErrors.getError(58999));
        } else {
            // A null here means no result has been saved for this activity yet. The reply then
            // uses the same code 0 and empty data that saveResult uses for an Intent without data.
            PageResult pageResult = ActivityResultStore.getInstance().getResult(activity);
            if (pageResult == null) {
                // 页面没有结果, 返回默认值
                callback.onSuccess(new PageResult(PageResult.DEFAULT_RESULT_CODE, PageResult.DEFAULT_RESULT));
            } else {
                callback.onSuccess(pageResult);
            }
        }
    }
}
