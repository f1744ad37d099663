/*
 * Gates EntranceFragment behind login. onCreate reads activityId and activityType from the intent
 * data, and closes with a snackbar if the id is empty. Otherwise it shows the fragment at once or
 * starts login and waits for the callback. onLoginSuccess and onLoginFailed are the two ways back
 * from login. The first builds the fragment from the fields set in onCreate, so those fields must
 * be filled before showFragment runs.
 */
package com.sankuai.movie.springfestival;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;

/**
 * Opened from a URI that carries an "id" and an optional "type" query parameter.
 * EntranceFragment is shown only once a user is logged in.
 */
public class EntranceActivity extends MovieCompatActivity implements ILoginSession.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityId;
    public int activityType;
    public ILoginSession loginSession;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11864220)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11864220);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // A missing id falls back to the empty string, which the check below treats the same as
        // null.
        this.activityId = UriParamUtils.getQueryParam(getIntent().getData(), "", new String[]{"id"});
        // The type falls back to 0 when absent.
        this.activityType = UriParamUtils.getIntParam(getIntent().getData(), 0, new String[]{"type"});
        if (TextUtils.isEmpty(this.activityId)) {
            SnackbarUtils.show(this, "活动id为空");
            finishAfterTransition();
        } else {
            // The login session is loaded only on the non-empty-id path, so it stays null when the
            // page exits early.
            this.loginSession = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(this, ILoginSession.class);
            if (this.loginSession.isLogin()) {
                showFragment();
            } else {
                // The activity passes itself as the LoginCallback, so the outcome arrives at
                // onLoginSuccess or onLoginFailed below.
                this.loginSession.login(this, this);
            }
        }
    }

    private void showFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6965939)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6965939);
        } else {
            // Plain commit() expects the activity state not yet to be saved, including when this
            // runs from the login callback.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, EntranceFragment.newInstance(this.activityId, this.activityType)).commit();
        }
    }

    @Override
    public final void onLoginSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6512746)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6512746);
        } else {
            showFragment();
        }
    }

    @Override
    public final void onLoginFailed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3853205)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3853205);
        } else {
            SnackbarUtils.show(this, "登录后才能参与扫码活动");
            finishAfterTransition();
        }
    }
}
