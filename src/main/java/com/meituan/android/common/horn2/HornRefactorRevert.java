/*
 * Listens to the "horn_refactor" config through IHorn and copies its debounce settings into the
 * static switches of HornRefactorConfig. The constructor stores horn and a context and passes horn
 * to HighPriorityProcessHelper. listenRevert then registers a callback whose query parameters come
 * from queryConfig, derived from the app's version name. When the config turns debounce from on to
 * off, the callback also calls horn.setControlPeriod(false). getStopFile only builds a path under
 * the app's files directory.
 */
package com.meituan.android.common.horn2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.IHorn;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PackageInfoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HornRefactorRevert {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public IHorn horn;

    public HornRefactorRevert(IHorn horn, Context context, boolean isMainProcess) {
        if (PatchProxy.isSupport(new Object[]{horn, context, (byte) (isMainProcess ? 1 : 0)}, this, changeQuickRedirect, 4641709)) {
            PatchProxy.accessDispatch(new Object[]{horn, context, (byte) (isMainProcess ? 1 : 0)}, this, changeQuickRedirect, 4641709);
            return;
        }
        this.horn = horn;
        // Keeps the application context when one is available, and falls back to the given context
        // when getApplicationContext returns null.
        Context ctx = context.getApplicationContext();
        if (ctx != null) {
            this.context = ctx;
        } else {
            this.context = context;
        }
        HighPriorityProcessHelper.updateIHorn(horn);
    }

    public void listenRevert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8326800)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8326800);
            return;
        }
        this.horn.register("horn_refactor", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                if (PatchProxy.isSupport(new Object[]{(byte) (b ? 1 : 0), s}, HornRefactorRevert.this, changeQuickRedirect, 12146711)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) (b ? 1 : 0), s}, HornRefactorRevert.this, changeQuickRedirect, 12146711);
                    return;
                }
                // A missing or empty config turns both switches off but does not call
                // setControlPeriod.
                if (!b || TextUtils.isEmpty(s)) {
                    HornRefactorConfig.setEnableDebounce(false);
                    HornRefactorConfig.enableParamCheckReport = false;
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject json = jsonObject.optJSONObject("debounceConfig");
                    // If debounceConfig is absent, both switches keep their current values.
                    if (json != null) {
                        // The previous value is read before the update so that a change from
                        // enabled to disabled can be detected.
                        boolean old = HornRefactorConfig.enableDebounce;
                        boolean enable = json.optBoolean("enableDebounce", false);
                        HornRefactorConfig.setEnableDebounce(enable);
                        HornRefactorConfig.enableParamCheckReport = json.optBoolean("enableParamCheckReport", false);
                        //revert
                        if (old && !enable) {
                            horn.setControlPeriod(false);
                        }
                    }
                } catch (Throwable ignored) {
                    HornRefactorConfig.setEnableDebounce(false);
                    HornRefactorConfig.enableParamCheckReport = false;
                }
            }
        }, queryConfig());
    }

    /**
     * Puts the last dot-separated part of versionName under "lIndex" as an int: "12.3.401" gives
     * 401, and a name without a dot is parsed whole, so "7" gives 7. A non-numeric or null name
     * throws, the exception is caught, and null is returned, so register receives null parameters.
     */
    public Map<String, Object> queryConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 316790)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 316790);
        }
        try {
            Map<String, Object> params = new HashMap<>();
            PackageInfo info = PackageInfoUtils.getPackageInfo(context);
            String name = info.versionName;
            int i = name.lastIndexOf('.');
            params.put("lIndex", Integer.parseInt(name.substring(i + 1)));
            return params;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getStopFile(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13546030)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13546030);
        }
        // On Android the child path resolves beneath getFilesDir(), giving <filesDir>/horn/stop;
        // the file itself is not created here.
        return new File(context.getFilesDir(), "/horn/stop");
    }
}
