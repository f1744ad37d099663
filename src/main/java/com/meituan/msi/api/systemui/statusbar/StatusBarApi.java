/*
 * Implements setStatusBarStyle on the UI thread by handing the callback's activity to
 * StatusBarUtils and reporting the outcome through the callback.
 */
package com.meituan.msi.api.systemui.statusbar;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.util.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatusBarApi implements IMsiApi  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "setStatusBarStyle", onUiThread = true, request = StatusBarStyleParam.class)
    public void setStatusBarStyle(StatusBarStyleParam param, ApiCallback callback){
        Object[] args = {param, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7001016)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7001016);
            return;
        }
        // Only "black" passes true; "white" or any other style passes false.
        Pair pair = StatusBarUtils.setStatusBarStyleLight(callback.getActivity(), TextUtils.equals(param.style, StatusBarStyleParam.STYLE_BLACK));
        // The pair holds a Boolean success flag first and, on failure, a message second, which is
        // appended to the error reported with code 20010.
        boolean result = (Boolean) pair.first;
        if (result) {
            callback.onSuccess(null);
        } else {
            callback.onError("StatusBarUtils.setStatusBarStyleLight() exception : " + (String) pair.second, MsiErrors.createError(20010));
        }
    }
}
