/*
 * Tells a web page whether a newer app version has been recorded. It compares AppUpdater's last
 * update version with the installed version code and returns {"isUpdate": true or false} as JSON.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.content.Context;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.update.AppUpdater;

import java.util.Collections;
import java.util.Map;

public class UpdateVersionJsHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3403432)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3403432);
            return;
        }
        Context context = MovieApplication.getAppContext();
        // Without an application context the call returns with no callback to the page.
        if (context == null) {
            return;
        }
        try {
            int version = AppUpdater.getInstance(context).getLastUpdateVersion();
            // Strictly greater only: a recorded 1200 against an installed 1190 gives true, while
            // equal values give false.
            boolean isUpdate = (version > DeviceInfo2.versionCode) ? true : false;
            Map<String, Boolean> data = Collections.singletonMap("isUpdate", isUpdate);
            jsCallback(new Gson().toJson(data));
        } catch (Exception e) {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.RE_DIAN_TONG_AD, "H5升级JS桥", e);
            jsCallbackError(new KNBJsErrorInfo(-1, "更新H5升级js桥异常"));
        }
    }

    @Override
    public String getSignature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16396915)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16396915);
        }
        // A fixed constant that does not depend on any state of the handler.
        return "pbjtZGkr5LmUurGQ+ypNsUt+T0qHVxkrnVvK+5H3B+1aXtT36YuWjZDjHOgblhN7TtuPilvYMl+y/7N3j8sl8A==";
    }
}
