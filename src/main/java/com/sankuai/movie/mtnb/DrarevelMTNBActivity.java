/*
 * Adjusts an MTNBActivity page after the parent has set it up: hides the home icon on the support
 * action bar, turns off file access in the inherited webView and appends "/MTNB" to its user
 * agent.
 */
package com.sankuai.movie.mtnb;

import android.os.Bundle;

import com.meituan.android.mtnb.MTNBActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrarevelMTNBActivity extends MTNBActivity {
    public static ChangeQuickRedirect quickRedirect;

    public DrarevelMTNBActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "ab3ce1f8a7d5b56539f1e1d56f601fb8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ab3ce1f8a7d5b56539f1e1d56f601fb8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "671c1f22c52bf5130e79153005baae00", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "671c1f22c52bf5130e79153005baae00", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super.onCreate runs first so the action bar and webView it provides exist before they
        // are changed.
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        if (this.webView != null) {
            this.webView.getSettings().setAllowFileAccess(false);
            // The existing user agent is kept and extended, so "X" becomes "X/MTNB".
            this.webView.getSettings().setUserAgentString(this.webView.getSettings().getUserAgentString() + "/MTNB");
        }
    }
}
