package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.usercenter.util.LoginManager;
import com.sankuai.movie.usercenter.fragment.VerificationWebFragment;
import com.sankuai.movie.usercenter.util.VerifyUrlUtils;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StudentVerificationActivityTest {

    @After
    public void signOut() {
        new ServerHostMapping().clear().save();
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().remove("id").commit();
        LoginManager.refreshLoginState();
    }

    @Test
    public void aSignedInUsersVerificationPageWaitsForTheDetailPage() {
        User user = new User();
        user.id = 2002L;
        user.token = "token-2002";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        AccountService.getInstance().saveUserId(2002L);
        LoginManager.refreshLoginState();
        // The intent the guide page builds for its scene.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentVerificationActivity.class).putExtra("student_verification_scene", 2);
        StudentVerificationActivity activity = Robolectric.buildActivity(StudentVerificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VerificationWebFragment web = (VerificationWebFragment) activity.getSupportFragmentManager().findFragmentByTag("student_verification_web");
        assertNotNull(web);
        assertEquals(VerifyUrlUtils.getVerifyUrl(), shadowOf(web.webView).getLastLoadedUrl());

        // The form alone does not let the verification start; the detail page does.
        web.pageFinishListener.onPageFinished(VerifyUrlUtils.getVerifyUrl());
        TextView startText = activity.findViewById(R.id.tv_start_verify);
        assertEquals(activity.getString(R.string.student_verify_detail_first), startText.getText().toString());
        web.urlChangeListener.onUrlChanged(VerifyUrlUtils.getVerifyUrl() + "/detail");
        assertEquals(activity.getString(R.string.student_verify_start), startText.getText().toString());
        assertFalse(activity.submitting);

        // The web container takes the page and the start button stands under it at its size (a
        // plain btn_guide View above them took all the height).
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.student_verify_web_container).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.btn_start_verify).getHeight() > 0 && startText.getWidth() > 0);
        activity.findViewById(R.id.btn_guide).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // A student's (users.json 3001, listed in students.json) submit uploads the captured page to the
    // media host and has it verified: the success dialog counts down on its return button, whose
    // tap leaves the page with an OK result.
    @Test
    public void aStudentsSubmitShowsTheSuccessDialogWhoseReturnLeavesThePage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            StudentVerificationActivity activity = submitAs(server, 3001L, "tk-3001");
            assertTrue(activity.successDialog.isShowing());
            Button back = activity.successDialog.findViewById(R.id.btn_return);
            assertEquals(activity.getString(R.string.student_verify_return_countdown, 3), back.getText().toString());
            assertTrue(back.getHeight() > 0);
            back.performClick();
            assertTrue(activity.isFinishing());
            assertEquals(-1, shadowOf(activity).getResultCode());
        } finally {
            server.stop();
        }
    }

    // A user who is no student (3002) gets the failure dialog: its title, the default message and
    // the two buttons; retry closes the dialog and keeps the page.
    @Test
    public void aNonStudentsSubmitShowsTheFailureDialogWithTwoButtons() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            StudentVerificationActivity activity = submitAs(server, 3002L, "tk-3002");
            Dialog failure = activity.failureDialog;
            assertTrue(failure.isShowing());
            assertEquals(activity.getString(R.string.student_verify_failure_title), ((TextView) failure.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(activity.getString(R.string.student_verify_failed), ((TextView) failure.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(View.VISIBLE, failure.findViewById(R.id.dual_button_container).getVisibility());
            assertEquals(View.GONE, failure.findViewById(R.id.btn_single).getVisibility());
            Button retry = failure.findViewById(R.id.btn_positive);
            assertEquals(activity.getString(R.string.student_verify_return), ((Button) failure.findViewById(R.id.btn_negative)).getText().toString());
            assertEquals(activity.getString(R.string.student_verify_retry), retry.getText().toString());
            assertTrue(retry.getWidth() > 0 && retry.getHeight() > 0);
            retry.performClick();
            assertFalse(failure.isShowing());
            assertFalse(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    // Signs the user in, opens the page and submits a capture as the page does once its start is
    // agreed to (viewModel.submit): Robolectric's WebView holds no bounds (its setFrame goes to the
    // renderer, which is absent), so the page's own capture fails with "the page is not shown".
    // Waits for the verdict's dialog.
    private static StudentVerificationActivity submitAs(ApiServer server, long userId, String token) throws Exception {
        new ServerHostMapping().clear().map("https://api.movieapp.example", server.url())
                .map("https://media.cinema.example", server.url()).save();
        User user = new User();
        user.id = userId;
        user.token = token;
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        AccountService.getInstance().saveUserId(userId);
        LoginManager.refreshLoginState();
        StudentVerificationActivity activity = Robolectric.buildActivity(StudentVerificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ByteArrayOutputStream capture = new ByteArrayOutputStream();
        Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, capture);
        activity.viewModel.submit(capture.toByteArray());
        for (int i = 0; i < 600 && activity.successDialog == null && activity.failureDialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
