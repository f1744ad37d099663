/*
 * Sets up the sign-in SDK during startup. init stores the Application, registers the passport
 * lifecycle callbacks and starts PassportInit. It then registers six providers on the single
 * PassportProviders instance: network config, device id, app credentials, a fixed web link, image
 * loading and city. Last it fills the shared passport configuration objects with literal keys,
 * identifiers and flags, plus two string resources. tag reports the fixed name AccountSdkInit.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.Context;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.utils.PassportLifeCycleCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.passport.AppCredentialsProvider;
import com.sankuai.movie.account.passport.CityIdProvider;
import com.sankuai.movie.account.passport.DeviceIdProvider;
import com.sankuai.movie.account.passport.PassportImageLoader;
import com.sankuai.movie.account.passport.PassportNetworkConfig;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class AccountSdkInit extends AbstractAppInitializer {

    /**
     * Hot-patch hook read by every method here. When PatchProxy reports support for a method,
     * accessDispatch runs in its place and the shown body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        // A patched init returns right after dispatch, so none of the holder, lifecycle or
        // provider registration below happens.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 12608927)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 12608927);
            return;
        }
        // The holder is filled before PassportInit runs on the next lines, so the Application is
        // already stored when that init and the providers are set up.
        com.meituan.android.c.ApplicationHolder.setApplication(application);
        application.registerActivityLifecycleCallbacks(PassportLifeCycleCallbacks.getInstance());
        com.meituan.passport.l.PassportInit.getInstance().init(application);
        com.meituan.passport.j.PassportProviders.getInstance().register(new PassportNetworkConfig());
        com.meituan.passport.j.PassportProviders.getInstance().register(new DeviceIdProvider());
        com.meituan.passport.j.PassportProviders.getInstance().register(new AppCredentialsProvider());
        // This provider's web link is a literal string; it is not read from resources or
        // preferences.
        com.meituan.passport.j.PassportProviders.getInstance().register(new com.meituan.passport.j.WebLinkProvider() {
            @Override
            public final String getWebUrl() {
                return "demoapp://demoapp.example/web";
            }
        });
        com.meituan.passport.j.PassportProviders.getInstance().register(new PassportImageLoader(application));
        com.meituan.passport.j.PassportProviders.getInstance().register(new CityIdProvider(application));
        // Configuration runs after every provider is registered and reads string resources through
        // the Application passed in.
        configurePassport(application);
    }

    /**
     * Fills the objects returned by PassportConfig.getInstance() and PassportUIConfig.I() with the app key,
     * identifiers, texts and URLs.
     */
    private void configurePassport(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8964024)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8964024);
        } else {
            PassportConfig.getInstance().setAppKey("PASSPORT_APP_KEY_PLACEHOLDER");
            PassportConfig.getInstance();
            PassportConfig.getInstance().setCyberIdentityAppName("示例").setCyberIdentityAppId("0001").setCyberIdentityOrgId("00000649");
            // Each single-letter setter on PassportUIConfig.I() takes either a literal or a string
            // resolved through context, so the context must be able to read the app's resources.
            PassportUIConfig.I().b(false).h("登录");
            PassportUIConfig.I().i("忘记密码");
            PassportUIConfig.I().j(context.getString(R.string.movie_keep_retrieve_url));// 找回密码地址
            PassportUIConfig.I().c(false);
            PassportUIConfig.I().a(true);
            PassportUIConfig.I().b("login_maoyanapp");
            PassportUIConfig.I().d(context.getString(R.string.app_name));
            PassportUIConfig.I().c("PASSPORT_SECRET_PLACEHOLDER");
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15204370)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15204370);
        }
        // The fixed name returned here identifies this step; it is not derived from the class.
        return "AccountSdkInit";
    }
}
