/*
 * Base for the sign-in screens. On creation it lists the content providers running in its own
 * process and stops with a RuntimeException if one of them uses the library's default authority.
 * The back key ends the flow through finishLogin, which cancels the login in UserCenter only when
 * the activity is really finishing. A RESULT_OK for request 11 closes the screen with RESULT_OK. A
 * RESULT_OK for request 12 marks the account-merge page for refresh. Subclasses must supply
 * retrieveVerifyCode and may replace the default password retriever.
 */
package com.meituan.passport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.meituan.passport.accountmerge.AccountMergeFragment;
import com.meituan.passport.retrieve.RetrievePassportActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class AbsLoginActivity extends BasePassportActivity implements LoginListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbsLoginActivity() {
        // The constructor has no setup of its own beyond the PatchProxy check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13ba2a17f2f66049dfbcf462ccb70f4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13ba2a17f2f66049dfbcf462ccb70f4e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4d90630d9087ed447d4b224cb7dd6334", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4d90630d9087ed447d4b224cb7dd6334", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The check runs after super.onCreate, so the activity is a working Context; a failed
        // check throws out of onCreate and the screen never starts.
        checkProviderConfig(this);
    }

    private void checkProviderConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7affcd6cacc83165f94e09b7d1a30192", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7affcd6cacc83165f94e09b7d1a30192", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Providers are filtered by this process's name and this app's uid; the name comes from
        // getProcessName and is empty when that lookup finds nothing or fails.
        List<ProviderInfo> queryContentProviders = context.getPackageManager().queryContentProviders(getProcessName(context, android.os.Process.myPid()), android.os.Process.myUid(), 0);
        // A null list skips the check; otherwise one provider with the default authority is enough
        // to throw.
        if (queryContentProviders != null) {
            for (ProviderInfo providerInfo : queryContentProviders) {
                if ("com.meituan.passport.passport".equals(providerInfo.authority)) {
                    throw new RuntimeException("You haven't configure applicationid in your gradle file");
                }
            }
        }
    }

    private String getProcessName(Context context, int i) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i)}, this, changeQuickRedirect, false, "ceea37320aa3682e3e013cee2fee44e8", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Integer(i)}, this, changeQuickRedirect, false, "ceea37320aa3682e3e013cee2fee44e8", new Class[]{Context.class, Integer.TYPE}, String.class);
        }
        try {
            // Walks the running app processes looking for a matching pid; any exception in the
            // lookup is swallowed, and the empty name below is returned, as it is when no process
            // matches.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getApplicationContext().getSystemService("activity")).getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == i) {
                    return runningAppProcessInfo.processName;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a060ee1f347340963141166587555b57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a060ee1f347340963141166587555b57", new Class[0], Void.TYPE);
        } else {
            // The back key is never passed straight to the framework here; finishLogin decides
            // whether the login is cancelled as well.
            finishLogin();
        }
    }

    public final void finishLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "938c2115d3f1612fa3b3197b2685dc21", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "938c2115d3f1612fa3b3197b2685dc21", new Class[0], Void.TYPE);
            return;
        }
        // super.onBackPressed runs first and may only pop a page instead of closing the screen;
        // the login is cancelled only if the activity is finishing afterwards, so stepping back
        // between pages keeps the login going.
        super.onBackPressed();
        if (isFinishing()) {
            UserCenter.getInstance((Context) this).cancelLogin();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "c2de326c6556609b913918520d3e92f0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "c2de326c6556609b913918520d3e92f0", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Request codes other than 11 and 12 are ignored once super has seen them; for 11 and 12,
        // any result other than RESULT_OK is ignored too.
        if (i != 11) {
            if (i != 12) {
                return;
            }
            if (i2 == Activity.RESULT_OK) {
                // The page is looked up by the tag "accountmergefragment"; if it is absent nothing
                // happens, and if present the cast expects an AccountMergeFragment under that tag.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("accountmergefragment");
                if (fragment != null) {
                    ((AccountMergeFragment) fragment).markNeedsRefresh();
                    return;
                }
                return;
            }
            return;
        } else if (i2 == Activity.RESULT_OK) {
            // The result is set before finish so the caller that opened this screen receives
            // RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * How this screen retrieves a forgotten password (the forget-password dialog's retrieve
     * option): the retrieve-password screen, opened for the given user name as its number.
     */
    public PasswordRetriever getPasswordRetriever() {
        // The lambda starts the retrieve screen from the activity passed in at call time, not from
        // this screen, so it works for whichever activity invokes it.
        return (activity, username) -> RetrievePassportActivity.start(activity, username, "");
    }

    /**
     * Asks for a new verification code for a mobile number (the already-registered dialog's
     * option); each concrete sign-in screen does it on its own page.
     */
    public abstract void retrieveVerifyCode(String mobile);
}
