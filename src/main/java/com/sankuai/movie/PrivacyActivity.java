/*
 * Hosts the privacy policy dialog and, once the user agrees, moves on to the screen waiting behind
 * it. onCreate shows PrivacyPolicyDialogFragment. Its onAgreed callback leads to
 * forwardPendingIntent, which starts the Intent stored under extra_pending_intent, or the Welcome
 * screen when none is stored. Every method except start first asks PatchProxy whether a redirect
 * is registered for it, and if so dispatches to that instead of running its own body.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.welcome.PrivacyPolicyDialogFragment;
import com.sankuai.movie.welcome.Welcome;

public class PrivacyActivity extends AppCompatActivity implements PrivacyPolicyDialogFragment.PolicyAgreementListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Launches with no extras, so a later agreement finds no pending Intent and goes to Welcome.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9119794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9119794);
            return;
        }
        // The theme is set before super.onCreate so it is in place before the window and dialog
        // are built.
        setTheme(R.style.ActionTheme_Welcome);
        // Passing null discards the saved state, so no fragments are restored and each creation
        // shows one newly built dialog.
        super.onCreate(null);
        if (getIntent() == null) {
            finish();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5201155)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5201155);
            return;
        }
        PrivacyPolicyDialogFragment newInstance = new PrivacyPolicyDialogFragment();
        newInstance.show(getSupportFragmentManager(), newInstance.getClass().getCanonicalName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7967137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7967137);
            return;
        }
        // Mirrors onCreate by reapplying the welcome theme and handing null instead of the saved
        // state to the superclass.
        setTheme(R.style.ActionTheme_Welcome);
        super.onPostCreate(null);
    }

    private static void forwardPendingIntent(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7140382)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7140382);
            return;
        }
        // Read before the application is re-initialised. A missing extra sends the user to Welcome
        // and closes only this activity.
        Intent intent = (Intent) activity.getIntent().getParcelableExtra("extra_pending_intent");
        // Explicitly runs the application's onCreate again at this point, repeating its
        // initialisation after agreement.
        activity.getApplication().onCreate();
        if (intent == null) {
            activity.startActivity(new Intent(activity, Welcome.class));
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
            return;
        }
        // Drop SINGLE_TOP and NEW_TASK; singleTask targets are relaunched in a cleared new task
        int flags = intent.getFlags() & ~Intent.FLAG_ACTIVITY_SINGLE_TOP & ~Intent.FLAG_ACTIVITY_NEW_TASK;
        // Example: incoming 0x30000000 becomes 0, or 0x10008000 for a singleTask target.
        if (isSingleTaskIntent(activity, intent)) {
            flags = flags | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(flags);
        // Restricts resolution to this app's package, so the stored Intent can only open
        // components of this app.
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // finishAffinity closes this activity together with those below it in the task that
            // share its affinity.
            activity.finishAffinity();
        }
    }

    private static boolean isSingleTaskIntent(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12815476)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12815476)).booleanValue();
        }
        // 65536 is MATCH_DEFAULT_ONLY and launchMode 2 is singleTask; a null resolution or
        // activityInfo counts as not singleTask.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 65536);
        if (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.launchMode != 2) {
            return false;
        }
        return true;
    }

    @Override
    public final void onAgreed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16316948)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16316948);
        } else {
            // Agreement from the dialog is the only path in this class into forwardPendingIntent.
            forwardPendingIntent(this);
        }
    }
}
