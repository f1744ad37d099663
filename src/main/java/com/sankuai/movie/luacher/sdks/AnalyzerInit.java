package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.common.unionid.oneid.network.NewStatisticsApiRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.net.MockRetrofitProvider;

public final class AnalyzerInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void asyncInit(Application application) {
    }

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2987799) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2987799) : "AnalyzerInit";
    }

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 10438770)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 10438770);
            return;
        }
        NewStatisticsApiRetrofit.release();
        NewStatisticsApiRetrofit.setCallFactory(MockRetrofitProvider.getRetrofitService());
        com.drarevel.android.analyse.Analyse.init(application, new AbsEnvironment() { // from class: com.sankuai.movie.luacher.sdks.AnalyzerInit.1
            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getUid() {
                AccountService accountService = AccountService.getInstance();
                if (accountService != null && accountService.isLoggedIn()) {
                    return Long.toString(accountService.getUserId());
                }
                return "";
            }

            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getCh() {
                return TextUtils.isEmpty(DeviceInfo2.channel) ? "drarevel" : DeviceInfo2.channel;
            }

            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getLat() {
                return Double.toString(MYLocationHelper.getInstance().getLocation().getLatitude());
            }

            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getLng() {
                return Double.toString(MYLocationHelper.getInstance().getLocation().getLongitude());
            }

            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getLoginType() {
                return Integer.toString(DeviceInfo2.loginType);
            }

            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getCityId() {
                return DeviceInfo2.cityId;
            }

            @Override // com.meituan.android.common.statistics.Interface.AbsEnvironment
            public final String getLocateCityId() {
                String valueOf;
                int locateCityId = MYLocationHelper.getInstance().getLocation().getCityId();
                if (locateCityId == 0) {
                    valueOf = null;
                } else {
                    valueOf = String.valueOf(locateCityId);
                }
                return valueOf;
            }
        }, "");
    }
}
