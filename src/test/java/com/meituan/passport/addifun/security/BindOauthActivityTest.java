/*
 * Each test signs user 3001 in against a freshly started ApiServer and maps the passport host to
 * it. It builds BindOauthActivity with a BindInfo extra made in code, clicks a row and confirms
 * the AlertDialog. The sign-in, the mapping and the server are undone in a finally block, so a
 * failing assertion still cleans up. After confirming, the test polls the main looper in 50 ms
 * steps, up to 600 rounds, until the view it watches changes.
 */
package com.meituan.passport.addifun.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Passport's third-party bindings page, opened as the manifest registers it with the account's bindings:
// the bound WeChat shows its nickname; confirming its unbinding asks the loopback backend, and the row
// then reads unbound. The unbound QQ row opens nothing, since the app carries no third-party sign-in.
// An unbinding that the backend refuses leaves the row bound and shows why.
@RunWith(RobolectricTestRunner.class)
public class BindOauthActivityTest {

    @Test
    public void confirmingTheUnbindingOfWeChatUnbindsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User user = new User();
            user.id = 3001L;
            user.username = "moviefan";
            user.token = "tk-3001";
            UserCenter.getInstance(app).saveUser(user);
            // users.json: moviefan's WeChat binding has the nickname 爆米花.
            BindInfo bindInfo = new BindInfo();
            // Only weixin is set here; the QQ row, left unset, shows the unbound text.
            bindInfo.weixin = new BindStatus();
            // isBinded 1 marks the binding present, so the row shows nickName in place of the
            // unbound text.
            bindInfo.weixin.isBinded = 1;
            bindInfo.weixin.nickName = "爆米花";
            // The page reads its bindings from the "bind_info" extra.
            BindOauthActivity activity = Robolectric.buildActivity(BindOauthActivity.class,
                    new Intent(app, BindOauthActivity.class).putExtra("bind_info", bindInfo)).setup().get();
            TextView wechat = activity.findViewById(R.id.bind_wechat_status);
            TextView qq = activity.findViewById(R.id.bind_qq_status);
            assertEquals("爆米花", wechat.getText().toString());
            assertEquals(activity.getString(R.string.passport_bind_oauth_unbind), qq.getText().toString());

            activity.findViewById(R.id.bind_qq).performClick();
            // getNextStartedActivity is null only if clicking the unbound row started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // A bound row asks for confirmation first; the unbind request goes out only after the
            // positive button.
            activity.findViewById(R.id.passport_bind_wechat).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls until the nickname is replaced; if it never is, the loop ends after 600 rounds
            // and the assertion below fails.
            for (int i = 0; i < 600 && "爆米花".equals(wechat.getText().toString()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(activity.getString(R.string.passport_bind_oauth_unbind), wechat.getText().toString());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void anUnbindingTheServerRefusesShowsItsMessageAndTheRowStaysBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User user = new User();
            user.id = 3001L;
            user.username = "moviefan";
            user.token = "tk-3001";
            UserCenter.getInstance(app).saveUser(user);
            // The page was handed a QQ binding that users.json doesn't have for moviefan.
            BindInfo bindInfo = new BindInfo();
            // tencent is the field behind the QQ row, as its status text shows below.
            bindInfo.tencent = new BindStatus();
            bindInfo.tencent.isBinded = 1;
            bindInfo.tencent.nickName = "影迷";
            BindOauthActivity activity = Robolectric.buildActivity(BindOauthActivity.class,
                    new Intent(app, BindOauthActivity.class).putExtra("bind_info", bindInfo)).setup().get();
            // Here the QQ row is bound, so unlike the first test its click opens the confirmation.
            activity.findViewById(R.id.bind_qq).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The snackbar's text view exists only once a message shows, so its appearance ends
            // the wait.
            for (int i = 0; i < 600 && activity.findViewById(R.id.snackbar_text) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The expected text is the backend's refusal message.
            assertEquals("The account is not bound to it", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
            // The row keeps its nickname, so a refused unbind leaves the binding shown as it was.
            assertEquals("影迷", ((TextView) activity.findViewById(R.id.bind_qq_status)).getText().toString());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
