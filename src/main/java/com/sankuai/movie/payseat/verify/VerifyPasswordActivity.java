/*
 * Hosts VerifyPasswordFragment in an empty layout and returns the confirmed password to whoever
 * started it. The fragment calls onPasswordConfirmed, which puts the value under the "password"
 * extra with RESULT_OK and finishes.
 */
package com.sankuai.movie.payseat.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class VerifyPasswordActivity extends BaseActivity implements VerifyPasswordFragment.PasswordListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 21659, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 21659, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, new VerifyPasswordFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onPasswordConfirmed(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 21660, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 21660, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("password", str);
        // If the user leaves without confirming, this is never called and the caller gets
        // Android's default RESULT_CANCELED with no data.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
