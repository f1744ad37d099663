package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.os.Build;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.ErrorListenerHolder;
import com.drarevel.android.videoplayer.PlayerErrorListener;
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
            ErrorListenerHolder.setErrorListenerProvider(new PlayerErrorListener.ErrorListenerProvider() {
                public PlayerErrorListener reporter;

                @Override
                public final PlayerErrorListener getErrorListener() {
                    if (this.reporter == null) {
                        this.reporter = new PlayerErrorListener() {
                            @Override
                            public final void onError(PlayerException playerException) {
                                IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(application, IAnalyseClient.class);
                                if (iAnalyseClient != null && playerException != null) {
                                    IAnalyseClient.AnalyseEventBuilder analyseEventBuilder = new IAnalyseClient.AnalyseEventBuilder();
                                    analyseEventBuilder.setPageName("");
                                    analyseEventBuilder.setPageId("");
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
                                    analyseEventBuilder.setParams(hashMap);
                                    iAnalyseClient.advancedLogMge(analyseEventBuilder.build());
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
