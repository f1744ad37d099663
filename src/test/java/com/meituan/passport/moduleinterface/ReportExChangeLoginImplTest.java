package com.meituan.passport.moduleinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ReportExChangeLoginProvider;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// Passport's account-switch service, as the host finds it through the service loader: handed the
// token of another account, it fetches that account from the loopback backend's passport user info
// and signs it in without a screen (login type 1200); an unknown token signs no one in.
@RunWith(RobolectricTestRunner.class)
public class ReportExChangeLoginImplTest {

    private static void waitFor(UserCenter userCenter, boolean signedIn) throws InterruptedException {
        for (int i = 0; i < 600 && userCenter.isLogin() != signedIn; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theAccountOfTheTokenIsFetchedAndSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        UserCenter userCenter = UserCenter.getInstance(app);
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            List<ReportExChangeLoginProvider> providers = ServiceMetaLoader.loadServices(ReportExChangeLoginProvider.class, "passport.exchange.report");
            ReportExChangeLoginProvider provider = providers.get(0);

            provider.fetchUserAndLogin("tk-9999");
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(userCenter.isLogin());

            // users.json: tk-3002 is nightshow's token.
            provider.fetchUserAndLogin("tk-3002");
            waitFor(userCenter, true);
            assertEquals(3002L, userCenter.getUserId());
            assertEquals("nightshow", userCenter.getUserName());
            assertEquals("tk-3002", userCenter.getToken());
            assertEquals(1200, userCenter.getLoginType());
        } finally {
            userCenter.positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
