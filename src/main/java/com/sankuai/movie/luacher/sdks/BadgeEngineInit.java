package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.common.badge.BadgeEngine;
import com.meituan.android.common.badge.BadgeProducer;
import com.meituan.android.common.badge.CustomizedProvider;
import com.meituan.android.common.unionid.UnionIdHelper;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import java.util.ArrayList;
import java.util.List;

public final class BadgeEngineInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 453338) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 453338) : "BadgeEngineInit";
    }

    @Override
    public final void init(final Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 3466111)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 3466111);
            return;
        }
        super.init(application);
        BadgeEngine.register(application, new BadgeProducer() { // from class: com.sankuai.movie.luacher.sdks.BadgeEngineInit.1
            public String cachedOneId;

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final List<CustomizedProvider> customizedInfo() {
                return new ArrayList();
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String dpId() {
                return null;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String dxId() {
                return null;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String posSN() {
                return null;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String uuId() {
                return DeviceInfo2.getUuid();
            }

            // Returns the cached one id; otherwise requests it and returns whatever the callback has set so far.
            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String oneId() {
                if (!TextUtils.isEmpty(this.cachedOneId)) {
                    return this.cachedOneId;
                }
                OneIdHandler instance = OneIdHandler.getInstance(application);
                instance.init();
                instance.getOneId(new IOneIdCallback() { // from class: com.sankuai.movie.luacher.sdks.BadgeEngineInit.1.1
                    @Override // com.meituan.android.common.unionid.oneid.cache.IOneIdCallback
                    public final void call(String str) {
                        cachedOneId = str;
                    }
                });
                return this.cachedOneId;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String unionId() {
                return UnionIdHelper.getUnionIdFromLocal(application);
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String userId() {
                UserCenter userCenter = com.meituan.android.c.UserCenterProvider.getUserCenter();
                if (userCenter == null) {
                    return "";
                }
                User user = userCenter.getUser();
                long longValue = user == null ? -1L : user.id;
                if (longValue == -1) {
                    return "";
                }
                return String.valueOf(longValue);
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String cityId() {
                return DeviceInfo2.cityId;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String accountPhone() {
                return UserCenter.getInstance(application).getPhoneNum();
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String pushToken() {
                return DeviceInfo2.pushToken;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String channel() {
                return DeviceInfo2.channel;
            }

            @Override // com.meituan.android.common.badge.BadgeProducer
            public final String appHash() {
                return RobustApkHashUtils.readRobustApkHash(application);
            }
        }, null);
    }
}
