package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.usercenter.util.LoginManager;
import com.sankuai.movie.usercenter.fragment.VerificationWebFragment;
import com.sankuai.movie.usercenter.util.VerifyUrlUtils;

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
}
