/*
 * Shows the user career share fragment, but only to a logged-in user. On create the activity hides
 * its action bar, loads an empty layout, and then either shows the fragment at once or starts the
 * login screen with request code 100. When that result comes back, the code checks login state
 * again. If the user is logged in, it queues the fragment to be shown on the next onResume through
 * pendingAction; otherwise it finishes. Each named method first asks PatchProxy whether a
 * replacement is registered for its id, and if so dispatches there instead of running its own
 * body.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.LayoutInflaterCompat;

import com.drarevel.android.base.copywriter.CopyWriterInflaterFactory;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class UserCareerActivity extends DrareVelBaseActivity
        implements Callback2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    // Set after a successful login and run on the next resume.
    public Runnable pendingAction;
    /**
     * Created in the constructor and installed as the layout inflater factory in onCreate; execute
     * asks it to refresh.
     */
    public CopyWriterInflaterFactory copywriter;

    public UserCareerActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 202025)) {
            PatchProxy.accessDispatch(args, this, redirect, 202025);
            return;
        }
        this.copywriter = new CopyWriterInflaterFactory();
    }

    @Override
    public final String getPageName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14173069)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 14173069);
        }
        return "c_movie_cf63bxut";
    }

    @Override
    public final void execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 610549)) {
            PatchProxy.accessDispatch(args, this, redirect, 610549);
        } else {
            this.copywriter.refresh();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11391575)) {
            PatchProxy.accessDispatch(args, this, redirect, 11391575);
            return;
        }
        // The factory gets this activity before it is installed, so the activity is already set
        // when the first view is inflated.
        this.copywriter.setActivity(this);
        // The factory has to be installed before super.onCreate inflates any view.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), this.copywriter);
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_empty);
        // Logged-out users see no fragment here; it is shown after the login result comes back,
        // through onActivityResult and onResume.
        if (this.accountService.isLoggedIn()) {
            showFragment();
        } else {
            startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
        }
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16605402)) {
            PatchProxy.accessDispatch(args, this, redirect, 16605402);
            return;
        }
        super.onResume();
        // Runs the queued action at most once: the field is cleared right after it runs, so later
        // resumes do nothing.
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
        }
    }

    private void showFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10104925)) {
            PatchProxy.accessDispatch(args, this, redirect, 10104925);
            return;
        }
        // Uses commit(), which throws if the activity's state was already saved; that is why the
        // post-login call waits for onResume instead of running in onActivityResult.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new UserCareerShareFragment()).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] args = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6792072)) {
            PatchProxy.accessDispatch(args, this, redirect, 6792072);
        } else if (requestCode == 100) {
            if (this.accountService.isLoggedIn()) {
                // onActivityResult runs before onResume, so the fragment transaction is queued
                // until the activity is resumed.
                this.pendingAction = new Runnable() {
                    @Override
                    public final void run() {
                        UserCareerActivity.this.showFragment();
                    }
                };
            } else {
                // Posting moves finish to a later pass of this thread's looper, after
                // onActivityResult has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public final void run() {
                        UserCareerActivity.this.finish();
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
