package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.os.Build;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.videoplayer.PlayerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public final class VideoPlayerInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7154195) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7154195) : "VideoPlayerInit";
    }

    @Override
    public final void init(final Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 3069586)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 3069586);
        } else {
            // Lazily creates one listener that reports player errors to analytics.
            com.drarevel.android.videoplayer.j_2.a(new com.drarevel.android.videoplayer.h_2.a_2() {
                public com.drarevel.android.videoplayer.h_2 reporter;

                @Override
                public final com.drarevel.android.videoplayer.h_2 a() {
                    if (this.reporter == null) {
                        this.reporter = new com.drarevel.android.videoplayer.h_2() {
                            @Override
                            public final void a(PlayerException playerException) {
                                IAnalyseClient iAnalyseClient = (IAnalyseClient) com.drarevel.android.serviceloader.a_2.a(application, IAnalyseClient.class);
                                if (iAnalyseClient != null && playerException != null) {
                                    IAnalyseClient.b_2 analyseEventBuilder = new IAnalyseClient.b_2();
                                    analyseEventBuilder.a("");
                                    analyseEventBuilder.b("");
                                    HashMap hashMap = new HashMap();
                                    hashMap.put("type", playerException.type);
                                    hashMap.put("url", playerException.url);
                                    hashMap.put("shared", Boolean.valueOf(playerException.isShared));
                                    hashMap.put("osVersion", Integer.valueOf(Build.VERSION.SDK_INT));
                                    hashMap.put("deviceModel", Build.MODEL);
                                    hashMap.put("deviceManufacturer", Build.MANUFACTURER);
                                    hashMap.put("appVersion", DeviceInfo2.versionName);
                                    StringWriter stringWriter = new StringWriter();
                                    playerException.printStackTrace(new PrintWriter(stringWriter));
                                    hashMap.put("trace", stringWriter.toString());
                                    analyseEventBuilder.a(hashMap);
                                    iAnalyseClient.advancedLogMge(analyseEventBuilder.a());
                                }
                            }
                        };
                    }
                    return this.reporter;
                }
            });
        }
    }
}
