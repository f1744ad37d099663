/*
 * Drives the WeChat no-password pay page against the local ApiServer with user 3001 signed in. The
 * first test waits for the server's setting to check the box, then taps it. The box must stay
 * checked until the confirm dialog's positive button is pressed and the server's reply unchecks
 * it, and the info list must shrink from three children to one. The second test builds the
 * activity with an empty saved-state bundle, as after a recreation, and expects the setting to be
 * loaded again and its container shown.
 */
package com.meituan.android.paycommon.lib.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.meituan.android.paycommon.lib.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WechatPayNoPasswordActivityTest {
    /**
     * Started in signIn and stopped in signOut, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void closingAfterTheConfirmTurnsItOff() throws Exception {
        // As the pay settings list opens it. wallet.json: user 3001 has WeChat no-password pay on;
        // its page tells two lines and the agreement.
        WechatPayNoPasswordActivity activity = Robolectric.buildActivity(WechatPayNoPasswordActivity.class).setup().get();
        CheckBox checkBox = activity.findViewById(R.id.wechat_checkbox);
        LinearLayout info = activity.findViewById(R.id.wechat_no_password_info);
        // The box is checked only once the server's setting has been applied, so it is polled.
        waitFor(() -> checkBox.isChecked());
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        assertEquals(3, info.getChildCount());

        // The tap is undone until the server has closed it, after the confirm.
        checkBox.performClick();
        assertTrue(checkBox.isChecked());
        // The confirm is taken as the latest AlertDialog, which is the one the tap just showed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unchecked state comes from the server's reply, so it is polled; after it the info
        // list holds one child instead of three.
        waitFor(() -> !checkBox.isChecked());
        assertEquals(1, info.getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPageRecreatedBeforeTheSettingCameLoadsItAgain() throws Exception {
        // Recreated, e.g. turned, while the setting was still on its way: nothing was saved.
        WechatPayNoPasswordActivity activity = Robolectric.buildActivity(WechatPayNoPasswordActivity.class).setup(new Bundle()).get();
        CheckBox checkBox = activity.findViewById(R.id.wechat_checkbox);
        waitFor(() -> checkBox.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wechat_nopass_container).getVisibility());
    }

    /**
     * Polls up to 600 times, idling the main looper and then sleeping 50 ms, about 30 seconds in
     * all. The closing assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
