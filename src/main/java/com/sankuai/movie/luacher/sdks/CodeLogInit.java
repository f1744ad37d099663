/*
 * Starts the code-log helper during synchronous startup. Its environment answers from
 * DeviceInfo2's static fields: a fixed app id "12", the device uuid as union id, and an extra-info
 * JSON of device, OS, version and network details. Each environment method reads DeviceInfo2 at
 * the time it is called, so fields filled in after init show up on later calls.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.os.Build;

import com.dianping.codelog.CodeLogEnvironment;
import com.dianping.codelog.CodeLogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CodeLogInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11237570)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11237570);
            return;
        }
        super.init(application);
        CodeLogHelper.init(application, new CodeLogEnvironment() {
            @Override
            public final String getAppId() {
                return "12";
            }

            @Override
            public final String getUnionId() {
                return DeviceInfo2.uuid;
            }

            @Override
            public final JSONObject getExtraInfo() {
                // A new object is built on every call. If a put throws, the keys added before it
                // stay and the partly filled object is still returned.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("uuid", DeviceInfo2.uuid);
                    jSONObject.put("model", Build.MODEL);
                    jSONObject.put("os", DeviceInfo2.osVersion);
                    jSONObject.put("versionName", DeviceInfo2.versionName);
                    jSONObject.put("versionCode", DeviceInfo2.versionCode);
                    jSONObject.put("networkType", DeviceInfo2.networkTypeName);
                    jSONObject.put("networkSubtype", DeviceInfo2.networkSubtypeName);
                    jSONObject.put("networkOperator", DeviceInfo2.operatorName);
                    jSONObject.put("deviceId", DeviceInfo2.imei);
                    // Joins name and code with "-b": versionName V and versionCode C give "V-bC".
                    jSONObject.put("appVersion", DeviceInfo2.versionName + "-b" + DeviceInfo2.versionCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jSONObject;
            }
        });
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16063279)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16063279);
        }
        return "CodeLogInit";
    }
}
