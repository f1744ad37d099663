/*
 * Drives RealNameCertActivity signed out and signed in. Signed out, building the activity must
 * start the login activity, which is caught by an instrumentation hook or by Robolectric's queue
 * of started activities. Signed in as user 3001 against the local ApiServer, the page loads its ID
 * types and a bottom sheet offers them. The chosen type is submitted with a name and number, and
 * the test checks both the submission the server recorded and the ConfirmDialog2 that follows. The
 * signed-in test logs out, clears the host mapping and stops the server in finally.
 */
package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.dialog.ConfirmDialog2;
import com.sankuai.movie.ktx.utils.AppServices;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.ktx.utils.ServiceProviderKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameCertActivityTest {

    @Test
    public void signedOutItAsksForSignInFirst() {
        // The redirect is only expected with no account signed in, so that is checked first.
        assertFalse(ServiceProviderKt.getAccountService().isLoggedIn());
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        RealNameCertActivity activity = Robolectric.buildActivity(RealNameCertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameCertActivity.class)).setup().get();

        // The hook's record is used when the start passed through it; otherwise the shadow
        // activity's queue supplies the started intent.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(DrarevelLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // realname.json: 3001 has no real name on file, so the page asks for one with the file's ID
    // types; the one chosen in the sheet is submitted, and as no face check passes here the page
    // tells that the check failed.
    @Test
    public void signedInItSubmitsTheIdTypeChosenInTheSheet() throws Exception {
        ApiServer server = ApiServer.start();
        MovieApplication app = MovieApplication.getInstance();
        try {
            // clear() first drops any stored mapping, then the API base URL is sent to the local
            // server.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // Both the account service and the user center get id 3001, so the page finds the same
            // signed-in user in either store.
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            RealNameCertActivity activity = Robolectric.buildActivity(RealNameCertActivity.class,
                    new Intent(app, RealNameCertActivity.class)).setup().get();
            // The ID-type row exists only once the server's answer has built the form, so its
            // presence ends the wait.
            for (int i = 0; i < 600 && activity.findViewById(R.id.tv_id_type) == null; i++) {
                idle();
            }
            TextView idType = activity.findViewById(R.id.tv_id_type);
            assertEquals("居民身份证", idType.getText().toString());

            activity.findViewById(R.id.row_id_type).performClick();
            // Tapping the row opens a BottomSheetDialog, which is the latest dialog at this point.
            RecyclerView types = ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rv_id_types);
            // Waits until all five ID types are bound in the sheet's list.
            for (int i = 0; i < 600 && types.getChildCount() < 5; i++) {
                idle();
            }
            assertEquals(5, types.getChildCount());
            // Child 1 is the second entry; choosing it updates the row's label at once, and it is
            // submitted as idType 2.
            types.getChildAt(1).performClick();
            assertEquals("港澳居民来往内地通行证", idType.getText().toString());

            ((EditText) activity.findViewById(R.id.et_name)).setText("陈一鸣");
            ((EditText) activity.findViewById(R.id.et_id_no)).setText("H12345678");
            ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
            // The form is filled and the agreement ticked before submitting; the wait ends once a
            // ConfirmDialog2 is the latest dialog.
            activity.findViewById(R.id.btn_submit).performClick();
            for (int i = 0; i < 600 && !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog2); i++) {
                idle();
            }
            // Reads back the body the server recorded for user 3001, so the check is on what was
            // actually sent.
            JsonObject submitted = server.lastRealNameSubmission(3001L);
            assertEquals(2, submitted.get("idType").getAsInt());
            assertEquals("H12345678", submitted.get("idNo").getAsString());
            ConfirmDialog2 result = (ConfirmDialog2) ShadowDialog.getLatestDialog();
            assertTrue(result.isShowing());
            assertEquals("本人身份认证失败，请重试", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            // Logging out leaves later tests signed out.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * One polling step: runs pending main-thread work, then sleeps 50 ms so that background
     * requests can progress.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
