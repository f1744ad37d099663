/*
 * Starts Skyeye with a product key and an EnvironmentInfo whose getters describe the running app
 * on request: test or production environment, carrier, notification state, login method, extra
 * device info and whether a system HTTP proxy is set. Debug mode follows whether the build is
 * unpublished.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.meituan.skyeye.library.core.EnvironmentInfo;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.notify.notification.NotificationUtils;

public final class SkyeyeInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Login type used while no user is logged in; at -1 it matches none of the known codes, so the
     * login label reads as not logged in.
     */
    public static int defaultLoginType = -1;

    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 11486085) ? (String) PatchProxy.accessDispatch(args, this, redirect, 11486085) : "SkyeyeInit";
    }

    public final void init(final Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9544068)) {
            PatchProxy.accessDispatch(args, this, redirect, 9544068);
            return;
        }
        super.init(application);
        SkyeyeManager.setDebug(MovieUtils.isUnPublishedVersion());
        SkyeyeManager.init(application, "skyeye_product_business_android", new EnvironmentInfo() {
            @Override
            public final String getEnvironment() {
                if (MovieUtils.isUnPublishedVersion()) {
                    return "drarevel_test";
                }
                return "drarevel";
            }

            @Override
            public final String getCarrier() {
                return AppUtil.getMNO(application);
            }

            @Override
            public final String getNotificationStatus() {
                // Returns one of two fixed labels, for notifications enabled or disabled.
                return NotificationUtils.areNotificationsEnabled(application) ? "已开启通知" : "未开启通知";
            }

            @Override
            public final String getLoginStatus() {
                // Codes map to labels: 100 is username and password, 200 is phone quick login, and
                // 300 is third-party login. Any other value, such as the default -1, gives the
                // not-logged-in label.
                int loginType = -1;
                if (UserCenter.getInstance(application).isLogin()) {
                    loginType = UserCenter.getInstance(application).getLoginType();
                } else {
                    loginType = SkyeyeInitializer.defaultLoginType;
                }
                if (loginType == 100) {
                    return "用户名密码登录";
                }
                if (loginType == 200) {
                    return "手机号快捷登录";
                }
                return loginType != 300 ? "当前用户未登录" : "第三方登录";
            }

            @Override
            public final String getExtraInfo() {
                return DeviceInfo2.extraInfo;
            }

            @Override
            public final boolean isProxyEnabled() {
                boolean hasProxy = false;
                try {
                    // Both the host and the port property must be set; a host alone counts as no
                    // proxy.
                    if (!(System.getProperty("http.proxyHost") == null || System.getProperty("http.proxyPort") == null)) {
                        hasProxy = true;
                    }
                    return hasProxy;
                } catch (Throwable unused) {
                    return false;
                }
            }
        });
    }
}
