package com.sankuai.movie.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.drarevel.android.service.net.CacheTime;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.utils.AppServices;
import com.sankuai.movie.messagecenter.repo.MessageCenterService;
import com.sankuai.movie.notify.NotifySettings;
import com.sankuai.movie.setting.viewmodel.OptionsVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifyActivityTest {

    @Test
    public void aSwitchTurnedOffSpringsBackWhenTheServerCannotBeReached() throws Exception {
        NotifySettings settings = NotifySettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setApproveNotifyEnabled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageNotifyActivity.class);
        MessageNotifyActivity activity = Robolectric.buildActivity(MessageNotifyActivity.class, intent).setup().get();
        CompoundButton praise = (CompoundButton) activity.findViewById(R.id.praise_switch);
        assertTrue(praise.isChecked());

        praise.performClick();
        assertFalse(settings.isApproveNotifyEnabled());

        // The request fails (no backend), and the page rolls the switch and the setting back.
        for (int i = 0; i < 300 && !praise.isChecked(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(praise.isChecked());
        assertTrue(settings.isApproveNotifyEnabled());
    }

    // Signed in, the praise switch turned off is kept by the server (its answer to the app's read
    // of the switches says off, and the page keeps the switch off); with the setting lost on the
    // device, the app's switch sync (OptionsVM.loadPushSwitches) turns it off again, and the page
    // opened anew shows it off. The host mapping and the app's session are laid anew and each wait
    // is on what the app reads, so nothing left by earlier tests holds it.
    @Test
    public void aSwitchTurnedOffIsKeptByTheServerAndSyncedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // The app's session is loaded once for the process: it is bound anew to the account.
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(app).saveUser(user);
            NotifySettings settings = NotifySettings.getInstance(app);
            settings.setApproveNotifyEnabled(true);
            MessageNotifyActivity page = Robolectric.buildActivity(MessageNotifyActivity.class, new Intent(app, MessageNotifyActivity.class)).setup().get();
            CompoundButton praise = (CompoundButton) page.findViewById(R.id.praise_switch);
            praise.performClick();

            MessageCenterService service = MessageCenterService.createService("force_network", CacheTime.NO_CACHE);
            int status = 1;
            for (int i = 0; i < 300 && status != 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                status = service.getPushSwitch("likeSwitch", 3002L).toBlocking().first().getPushSwitchList().get(0).switchStatus;
            }
            ShadowLooper.idleMainLooper();
            assertEquals(0, status);
            assertFalse(praise.isChecked());

            settings.setApproveNotifyEnabled(true);
            new OptionsVM(app).loadPushSwitches();
            for (int i = 0; i < 300 && settings.isApproveNotifyEnabled(); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            MessageNotifyActivity reopened = Robolectric.buildActivity(MessageNotifyActivity.class, new Intent(app, MessageNotifyActivity.class)).setup().get();
            assertFalse(((CompoundButton) reopened.findViewById(R.id.praise_switch)).isChecked());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
