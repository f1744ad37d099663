/*
 * Shows a guide screen and, on the button click, reports a click event and starts
 * StudentVerificationActivity for a result. The scene value is taken from the launching intent and
 * forwarded to that activity. When the started activity returns RESULT_OK, this page sets
 * RESULT_OK itself and finishes. Any other result leaves this page open. getPageParams and getCid
 * supply the page's analytics parameters and cid to the base activity. onCreate must register the
 * result launcher before the button's listener can fire.
 */
package com.sankuai.movie.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.usercenter.analytics.StudentVerificationAnalytics;

import java.util.Map;

/**
 * 学生认证引导页。
 * <p>
 * 点击 CTA 后跳转 StudentVerificationActivity 并携带认证场景，认证成功后关闭本页并返回成功结果。
 * </p>
 */
public class StudentVerificationGuideActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate; openVerification launches through it, so it must not be used before
     * onCreate runs.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The parameters are rebuilt from the intent's scene on each call rather than cached.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2842556) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2842556) : StudentVerificationAnalytics.buildParams(StudentVerificationAnalytics.getScene(getIntent()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4122836)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4122836);
            return;
        }
        super.onCreate(bundle);
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so it
        // belongs in onCreate; registering here also guarantees the launcher exists before the
        // click listener below is attached.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleResult);
        setContentView(R.layout.activity_student_verification_guide);
        // The action bar is null when the theme has none; the title is then simply not set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.student_verify_guide_title);
        }
        findViewById(R.id.btn_open_xuexin).setOnClickListener(this::openVerification);
    }

    private void handleResult(ActivityResult activityResult) {
        Object[] objArr = {activityResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16034041)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16034041);
        } else if (activityResult.getResultCode() == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void openVerification(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6639170)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6639170);
            return;
        }
        // The scene is read once per click and used both for the click parameters and as the extra
        // passed on, so both carry the same value.
        int scene = StudentVerificationAnalytics.getScene(getIntent());
        // Same page cid that getCid returns. Keep the two in sync.
        StudentVerificationAnalytics.reportClick("c_movie_1q056ocj", "b_movie_5lptqrmk_mc", StudentVerificationAnalytics.buildParams(scene));

        Intent intent = new Intent(this, StudentVerificationActivity.class);
        // StudentVerificationActivity receives the scene under this extra key.
        intent.putExtra("student_verification_scene", scene);
        resultLauncher.launch(intent);
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same literal is passed to reportClick in openVerification.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10011770) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10011770) : "c_movie_1q056ocj";
    }
}
