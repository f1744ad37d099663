/*
 * Starts the device-security SDK in asyncInit. First it installs a crash reporter that writes
 * guard errors to Logan, then it runs MTGuard.init. Next it sets a factory that builds
 * FingerprintManager objects from the shared commonInfo. Finally it asks DeviceInfo2 to fetch and
 * read a device fingerprint. The reporter and the factory are both in place before the fingerprint
 * calls at the end.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.dianping.networklog.Logan;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.utils.mtguard.MTGLog.IMTGuardCrashLogReporter;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.StackTraceUtils;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import rx.Observer;

public final class MtGuardInit extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared answer set given to every FingerprintManager the factory builds. Push token, channel
     * and UUID are read from DeviceInfo2 on each call, so later changes there are seen. The other
     * values are fixed literals, and optional returns null.
     */
    public static final com.sankuai.meituan.d.CommonInfoProvider commonInfo = new com.sankuai.meituan.d.CommonInfoProvider() {

        @Override
        public final String getPushToken() {
            return DeviceInfo2.pushToken;
        }

        @Override
        public final String getChannel() {
            return DeviceInfo2.channel;
        }

        @Override
        public final String getUUID() {
            return DeviceInfo2.getUuid();
        }

        @Override
        public final String source() {
            return "DP";
        }

        @Override
        public final String getMagicNumber() {
            return "10086";
        }

        @Override
        public final String dpid() {
            return "DP";
        }

        @Override
        public final String business() {
            return "DP";
        }

        @Override
        public final String optional() {
            return null;
        }
    };

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 7089768)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 7089768);
            return;
        }
        // The reporter is set before MTGuard.init, so any failure the guard reports while starting
        // already has somewhere to go.
        MTGuardLog.setReporter(new IMTGuardCrashLogReporter() {
            @Override
            public final void report(Throwable throwable) {
                // The whole stack trace is logged as one text entry and flushed straight away
                // instead of waiting for a later flush.
                Logan.w(StackTraceUtils.stackTraceToString(throwable), 18);
                Logan.appenderFlush();
            }
        });
        MTGuard.init(application);
        // Every create call builds a new FingerprintManager from the context held in
        // ContextProvider and the static commonInfo.
        com.meituan.android.c.FingerprintManagerProvider.setFactory(new com.meituan.android.c.FingerprintManagerFactory() {
            @Override
            public final FingerprintManager create() {
                return new FingerprintManager(com.meituan.android.c.ContextProvider.getContext(), commonInfo);
            }
        });
        // The fetch starts with a null observer, so its result is not delivered here. The
        // following call reads the fingerprint id and discards the returned value.
        DeviceInfo2.fetchFingerprintAsync((Observer) null);
        DeviceInfo2.getDeviceFingerprintId();
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5181967)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5181967);
        } else {
            return "MtGuardInit";
        }
    }
}
