package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.mine.options.HostMappingStore;

public final class YodaNetEnvInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.luacher.AbstractAppInitializer
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14669649) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14669649) : "";
    }

    @Override // com.sankuai.movie.luacher.AbstractAppInitializer
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 15709136)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 15709136);
            return;
        }
        super.asyncInit(application);
        YodaPlugins.getInstance().registerNetEnvHook(new NetEnvHook() { // from class: com.sankuai.movie.luacher.sdks.YodaNetEnvInit.1
            // Maps the host mapping type to Yoda's network environment.
            @Override // com.meituan.android.yoda.plugins.NetEnvHook
            public final int getNetEnv() {
                int i;
                int hostMappingType = HostMappingStore.getHostMappingType();
                if (hostMappingType != 1) {
                    if (hostMappingType != 2 && hostMappingType != 3) {
                        i = 1;
                        return i;
                    }
                    i = 3;
                    return i;
                }
                i = 2;
                return i;
            }
        });
    }
}
