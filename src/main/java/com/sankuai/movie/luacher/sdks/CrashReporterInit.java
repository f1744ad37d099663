/*
 * Starts the crash reporter during synchronous startup, with a ReporterConfig whose callbacks read
 * from the application. The shared crash filter writes each crash text to Logan and flushes it
 * before returning true. The process-name callback returns a JSON "status" line built from
 * getSecurityStatus, the MTGuard simulator check and the APK hash from RobustApkHashUtils. The
 * custom info is the stored user id. The filter is built once in the constructor and handed to
 * every config this instance creates.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.dianping.networklog.Logan;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.crash.dispatch.CrashFilter;
import com.meituan.metrics.provider.CrashReporter;
import com.meituan.metrics.provider.CrashReporterConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporterInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed out by reference through getCrashFilter; it stays null if a patch took over the
     * constructor.
     */
    public CrashFilter crashFilter;

    public CrashReporterInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7409130)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7409130);
            return;
        }
        this.crashFilter = new CrashFilter() {
            @Override
            public final boolean filter(String str, boolean z) {
                // Flushes immediately after writing, instead of leaving the crash line buffered in
                // the logger.
                Logan.w(str, 18);
                Logan.appenderFlush();
                return true;
            }
        };
    }

    private class ReporterConfig extends CrashReporterConfig {
        final Application application;

        ReporterConfig(Application application) {
            this.application = application;
        }

        @Override
        public final String getProcessName() {
            JSONObject jSONObject = new JSONObject();
            // getSecurityStatus, the simulator check and the hash read are all evaluated each time
            // this callback runs.
            String format = String.format("app当前环境状态是%s,mulator:%s真机,apkhash:%s", CrashReporterInit.this.getSecurityStatus(), MTGuard.issimulatorDetect() ? "不是" : "是", RobustApkHashUtils.readRobustApkHash(this.application));
            try {
                jSONObject.put("status", format);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }

        @Override
        public final String getAppChannel() {
            return ProcessUtils.getCurrentProcessName();
        }

        @Override
        public final CrashFilter getCrashFilter() {
            return CrashReporterInit.this.crashFilter;
        }

        @Override
        public final boolean isDebuggable() {
            // Reads the FLAG_DEBUGGABLE bit of the installed application info, so it follows the
            // build's manifest setting.
            return (this.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        public final String getCustomInfo() {
            long storedUserId = AccountService.readUserId(this.application);
            // Ids of 0 or below map to an empty string: 0 gives "" and 123 gives "123".
            return storedUserId > 0 ? String.valueOf(storedUserId) : "";
        }
    }

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11810866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11810866);
            return;
        }
        super.init(application);
        // Each config wraps the same application, and its callbacks read from it only when the
        // reporter calls them.
        CrashReporter.getInstance().start(application, new ReporterConfig(application));
    }

    private String getSecurityStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 928074)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 928074);
        }
        // Bits are tested from 1 up to 16 and the message for the first set bit is returned, so
        // only one condition is ever reported. For example, 6 (bits 2 and 4) yields the bit-2
        // message, 0 yields "normal", and bits above 16 are not checked.
        int isunsafeMemoryDetect = MTGuard.isunsafeMemoryDetect();
        if ((isunsafeMemoryDetect & 1) != 0) {
            return "app非官方签名";
        }
        if ((isunsafeMemoryDetect & 2) != 0) {
            return "运行在模拟沙箱环境中";
        }
        if ((isunsafeMemoryDetect & 4) != 0) {
            return "处于lineageOS环境";
        }
        if ((isunsafeMemoryDetect & 8) != 0) {
            return "被非法注入";
        }
        if ((isunsafeMemoryDetect & 16) != 0) {
            return "非法调用状态";
        }
        return "normal";
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4876249)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4876249);
        }
        return "CrashReporterInit";
    }
}
