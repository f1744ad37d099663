/*
 * Hosts the phone-number sign-up flow as three fragments swapped inside one container. Step one is
 * shown on a fresh start, and step two or step three appear when a fragment calls back through
 * RegisterCallback. Each switch uses replace and commitNow without adding a back-stack entry.
 * Methods first offer the call to PatchProxy.
 */
package com.sankuai.movie.account.register;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.listener.RegisterCallback;
import com.sankuai.movie.base.BaseActivity;

public class Register extends BaseActivity implements RegisterCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(bundle);
            setContentView(R.layout.register);
            getSupportActionBar().setTitle(2131101543);
            // After recreation the fragment manager restores whichever step was showing, so step
            // one is added only on a fresh start. Adding it every time would send a user who
            // rotates the screen back to step one.
            if (bundle == null) {
                initFragment();
            }
        }
    }

    private void initFragment() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // commitNow applies the swap at once instead of queueing it.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, RegisterFragmentStep1.newInstance()).commitNow();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    @Override
    public final void showPhoneVerification(String phone) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false)) {
            // The phone reaches step two through that fragment's arguments.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, RegisterFragmentStep2.newInstance(phone)).commitNow();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{phone}, this, changeQuickRedirect, false);
        }
    }

    @Override // com.sankuai.movie.account.listener.RegisterCallback
    public final void showPasswordStep(String code,String phone) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{code, phone}, this, changeQuickRedirect, false)) {
            // Code and phone go to step three, which sends them together with the password.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, RegisterFragmentStep3.newInstance(code, phone)).commitNow();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{code, phone}, this, changeQuickRedirect, false);
        }
    }
}
