/*
 * Extends the passport login screen with app-specific behavior. While fragments resume, it makes
 * the terms-agreement text respond to link taps. When the screen closes, it reports the login
 * state and hands back the launching intent if that intent carries a redirectURL. When an activity
 * result delivers an OAuth UserSession, it stores the session in OAuthCache. When the back key
 * closes the screen, it posts a login-cancel event. fragmentCallback is created in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.sankuai.movie.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginCancelModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.oauth.UserSession;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.OAuthCache;
import com.sankuai.movie.metrics.LoginPageRate;
import com.sankuai.movie.welcome.ClickableLinkMovementMethod;

public class DrarevelLoginActivity extends LoginActivity {

    /**
     * Passed to PatchProxy in every method here. When PatchProxy.isSupport returns true, the call
     * goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registered in onCreate and unregistered in onDestroy. It stays null if a patch dispatch
     * skips onCreate's body.
     */
    public FragmentManager.FragmentLifecycleCallbacks fragmentCallback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16364529)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16364529);
            return;
        }
        super.onCreate(savedInstanceState);
        fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public final void onFragmentResumed(FragmentManager fm, Fragment f) {
                // Looks the view up on the activity rather than on the fragment, trying one
                // agreement id and then the other. Whichever is present in the current layout gets
                // the movement method.
                TextView agreement = findViewById(R.id.passport_index_tip_term_agree);
                if (agreement == null) {
                    agreement = findViewById(R.id.passport_index_account_tip_term_agree);
                }
                if (agreement != null) {
                    // Runs on every fragment resume because each resumed fragment may bring a
                    // newly inflated agreement view.
                    agreement.setMovementMethod(ClickableLinkMovementMethod.getInstance());
                }
            }
        };
        // The true argument makes the callback recursive, so child fragments nested inside other
        // fragments also trigger it.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallback, true);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4955969)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4955969);
            return;
        }
        super.onDestroy();
        // Without this, the fragment manager would keep calling a callback that looks up views on
        // a destroyed activity.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallback);
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8421747)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8421747);
            return;
        }
        // Reports whether a user is logged in at the moment the page closes, whatever the reason
        // for closing.
        LoginPageRate.INSTANCE.report(UserCenter.getInstance(getApplicationContext()).isLogin());
        if (getIntent() != null && getIntent().getData() != null
                && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("redirectURL"))) {
            // Masks out the read and write URI grant flags before the intent is returned. For
            // example, flags READ|NEW_TASK become NEW_TASK alone, so the result carries no URI
            // grants.
            getIntent().setFlags(getIntent().getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION
                    & ~Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            setResult(RESULT_OK, getIntent());
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 10345789)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 10345789);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof test also rejects a missing extra, because null is never an instance of
        // UserSession.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("oauth_result") instanceof UserSession) {
            UserSession session = (UserSession) data.getSerializableExtra("oauth_result");
            // getUserId is compared against the provider tags "weixin" and "tencent". A session
            // with any other value is ignored.
            if (session != null && session.getUserId().equals("weixin")) {
                saveWeixinLogin(session);
            } else if (session != null && session.getUserId().equals("tencent")) {
                saveTencentLogin(session);
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4125628)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4125628);
            return;
        }
        super.onBackPressed();
        // Acts only if the base back handling actually began finishing the activity, rather than,
        // for example, popping a fragment.
        if (isFinishing()) {
            BusApiFactory.createProxy(EventStreams.class).observeAccountLoginCancel().post(new AccountLoginCancelModel());
            finish();
        }
    }

    private void saveTencentLogin(UserSession session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, 9287760)) {
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, 9287760);
            return;
        }
        if (session != null) {
            OAuthCache cache = OAuthCache.getInstance(MovieApplication.getAppContext());
            cache.setQqSsoAccessToken(session.getAccessToken());
            // The QQ expiry is stored as a string, while the Weixin setter below takes the numeric
            // expire time directly.
            cache.setQqSsoExpiresIn(String.valueOf(session.getExpireTime()));
            // The session's avatar value is stored as the QQ open id.
            cache.setQqSsoOpenId(session.getAvatar());
        }
    }

    private void saveWeixinLogin(UserSession session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, 158701)) {
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, 158701);
            return;
        }
        if (session != null) {
            OAuthCache oauthCache = OAuthCache.getInstance(MovieApplication.getAppContext());
            oauthCache.setWeixinAccessToken(session.getAccessToken());
            oauthCache.setWeixinExpiresIn(session.getExpireTime());
            // As in the Tencent case, the avatar field supplies the open id.
            oauthCache.setWeixinOpenId(session.getAvatar());
        }
    }
}
