/*
 * Activity that shows a web page inside PrivacyWebFragment. The page address comes from the url
 * query parameter of the launching intent's data URI. The fragment is placed in content_layout.
 * While it is attached, both the system back key and the toolbar home button are routed to it.
 * Without a usable url the screen stays empty and back behaves as in any activity.
 */
package com.sankuai.movie.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PrivacyWebActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PrivacyWebFragment webFragment;

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3870345)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3870345);
        } else if (this.webFragment == null || !this.webFragment.isAdded()) {
            super.onBackPressed();
        } else {
            // The fragment handles the press itself, which may or may not close the activity.
            this.webFragment.handleBackPress();
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 7389344)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 7389344);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.drarevel_adx_activity_empty);
        Intent intent = getIntent();
        // A missing intent, data URI or url parameter leaves the layout empty and webFragment
        // null.
        if (intent != null && intent.getData() != null) {
            String queryParameter = intent.getData().getQueryParameter("url");
            if (!TextUtils.isEmpty(queryParameter)) {
                this.webFragment = PrivacyWebFragment.newInstance(queryParameter, "");
                // replace puts the fragment in content_layout, the container the empty layout
                // provides.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.webFragment).commit();
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, 15818637)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, 15818637)).booleanValue();
        }
        // Sends the toolbar home button through onBackPressed so it takes the same fragment-first
        // path as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
