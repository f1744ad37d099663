/*
 * Sends a custom metric through a monitor object. It first checks that a debug level is set and
 * that tags or values are given. It then copies tags (resolving placeholders from the container
 * config), value lists, fixed device tags and optional extra text onto the monitor. Finally it
 * sends the monitor and reports success.
 */
package com.meituan.msi.api.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.monitor.MonitorUtils;
import com.dianping.monitor.impl.MetricMonitor;
import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.provider.AppInfo;
import com.meituan.msi.util.EnvUtils;
import com.meituan.msi.util.FoldDeviceUtil;

import java.util.ArrayList;
import java.util.Map;

public class SendCatLogApi implements IMsiApi {

    @MsiApiMethod(name = "sendCatLog", request = CatParam.class)
    public void sendCatLog(CatParam param, ApiCallback callback) {
        int debugLevel = Msi.getDebugLevel();
        // A level of -1 ends the call with error 400 before anything is built.
        if (debugLevel == -1) {
            callback.onError(400, "not set catAppId", MsiErrors.fromCode(20001));
            return;
        }

        AppInfo appInfo = Msi.getProvider();
        // The monitor is built before the parameter check, so it is discarded when both maps are
        // null.
        MetricMonitor c = new MetricMonitor(debugLevel, Msi.getAppContext(), appInfo.getAppName());

        // Either map alone is enough; the call is rejected only when both are null.
        if (param.tags == null && param.values == null) {
            callback.onError(400, "param is empty", MsiErrors.fromCode(29999));
            return;
        }

        ContainerInfo mContainer = callback.getContainerInfo();

        String key;
        String value;
        if (param.tags != null) {
            Map<String, Object> globalConfig = mContainer.getContainerConfig();
            for (Map.Entry<String, String> entry : param.tags.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                // "$" takes the value from the container config
                if ("$".equals(value)) {
                    Object obj = globalConfig.get(key);
                    // A key missing from the config yields an empty tag value rather than null.
                    value = obj == null ? "" : String.valueOf(obj);
                }
                c.addTags(key, value);
            }
        }

        if (param.values != null) {
            for (Map.Entry<String, ArrayList<Float>> entry : param.values.entrySet()) {
                c.addValues(entry.getKey(), entry.getValue());
            }
        }
        // Device tags are added after the caller's tags, and the scene token is empty when no _mt
        // block is present.
        addDeviceInfo(c, mContainer, param._mt == null ? "" : param._mt.sceneToken);

        if (!TextUtils.isEmpty(param.extra)) {
            // Extra text is added only when it is non-null and non-empty.
            c.addExtra(param.extra);
        }

        c.send();

        callback.onSuccess(null);
    }

    private void addDeviceInfo(MetricMonitor c, ContainerInfo mContainer, String sceneToken) {
        Context context = Msi.getAppContext();
        c.addTags("platform", "android");
        c.addTags("app_version", MonitorUtils.getAppVersion(context));
        c.addTags("system_version", Build.VERSION.RELEASE);
        c.addTags("model", Build.MODEL);
        c.addTags("buildType", FoldDeviceUtil.isDebuggable(context) ? "debug" : "release");
        c.addTags("network_type", EnvUtils.getNetworkType(context, sceneToken));
        c.addTags("deviceLevel", String.valueOf(FoldDeviceUtil.getMemoryScore(context)));
        // The container version comes straight from the container info passed in.
        c.addTags("container_version", mContainer.version);
    }

}
