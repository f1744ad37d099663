/*
 * Builds the list of extra key/value parameters sent with Diva resource requests: OS release and
 * SDK level, device model and manufacturer, the host app's versionCode, and the user id, uuid and
 * city id from the environment info that MTWebViewEnvInfoTask collects. execute returns the list,
 * which DivaVersionInfoTask attaches to its request as extraParams.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.Context;
import android.os.Build;

import com.meituan.met.mercury.load.bean.ExtraParamsBean;
import com.meituan.mtwebkit.internal.WebViewRuntime;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成diva请求时使用的一部分参数
 */
@SuppressWarnings("WeakerAccess")
public class DivaParamTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the BridgeMessage whose user id, uuid and city id are copied into the parameters;
     * its result is read once per field.
     */
    @Depend
    public MTWebViewEnvInfoTask envInfoTask;

    @Override
    public final Object execute() throws Throwable {
        return buildExtraParams();
    }

    private List<ExtraParamsBean> buildExtraParams() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 638688)) {
            return (List<ExtraParamsBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 638688);
        }
        Context context = WebViewRuntime.getContext();
        List<ExtraParamsBean> extraParams = new ArrayList<>();
        extraParams.add(new ExtraParamsBean("osVersion", Build.VERSION.RELEASE));
        extraParams.add(new ExtraParamsBean("userid", envInfoTask.getResult().getUserId()));
        extraParams.add(new ExtraParamsBean("uuid", envInfoTask.getResult().getUuid()));
        // The city id is turned into text with String.valueOf before it is stored.
        extraParams.add(new ExtraParamsBean("cityid", String.valueOf(envInfoTask.getResult().getCityId())));
        extraParams.add(new ExtraParamsBean("deviceModel", Build.MODEL));
        extraParams.add(new ExtraParamsBean("manufacturer", Build.MANUFACTURER));
        // The versionCode is read from the PackageManager entry for this app's own package; a
        // failed lookup throws out of execute rather than leaving the entry out.
        extraParams.add(new ExtraParamsBean("appVersionCode",
                String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(),
                        0).versionCode)));
        extraParams.add(new ExtraParamsBean("androidSdkVersion", Build.VERSION.SDK_INT));

        return extraParams;
    }
}
