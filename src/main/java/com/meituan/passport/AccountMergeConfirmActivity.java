/*
 * Hosts the account-merge web page in a fragment, under an action bar that has a title and an up
 * button. Back presses, from either the back key or the up button, go first to the fragment's web
 * view history. The screen closes only when there is no page to return to.
 */
package com.meituan.passport;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountMergeConfirmActivity extends androidx.appcompat.app.AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 11725, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 11725, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.passport_activity_login);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy under the same tag.
        if (bundle == null) {
            AccountMergeConfirmFragment.launch("", "", this);
        }
        getSupportActionBar().setTitle("\u8d26\u53f7\u5347\u7ea7");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 11726, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 11726, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            // This id is handled as a back press, so it follows the same web-view-first path. All
            // other items keep the default handling.
            case 16908332:
                onBackPressed();
                break;
            default:
                z = super.onOptionsItemSelected(menuItem);
                break;
        }
        return z;
    }

    public void onBackPressed() {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11727, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11727, new Class[0], Void.TYPE);
            return;
        }
        // This tag must match the one launch uses when it adds the fragment.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("accountmerge");
        if (findFragmentByTag == null || !(findFragmentByTag instanceof AccountMergeConfirmFragment)) {
            z = false;
        } else {
            // Let the web view navigate back first, if it can
            z = ((AccountMergeConfirmFragment) findFragmentByTag).goBackInWebView();
        }
        if (!z) {
            super.onBackPressed();
        }
    }
}
