/*
 * Activity that shows a full-screen ad when the app comes back to the foreground. createIntent
 * packs an AdResult into the launch intent. onCreate reads it back and either passes it to showAd
 * or finishes at once. The ad shows only if the data is present and JumpAdHelper allows it.
 */
package com.sankuai.movie.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.welcome.cachekey.JumpAdHelper;

public class HotLauchAdActivity extends DrarevelADActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(FullScreenAdManager.AdResult adResult) {
        if (PatchProxy.isSupport(new Object[]{adResult}, null, changeQuickRedirect, 11466482)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{adResult}, null, changeQuickRedirect, 11466482);
        }
        // Built on the application object, so callers need no activity of their own to create the
        // intent.
        Intent intent = new Intent(MovieApplication.getInstance(), HotLauchAdActivity.class);
        // The AdResult travels as a Serializable extra under the same key that onCreate reads.
        intent.putExtra("args_ad_data", adResult);
        return intent;
    }

    @Override // com.sankuai.movie.welcome.DrarevelADActivity
    public final void finishAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14645910)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14645910);
        } else {
            finish();
        }
    }

    @Override // com.sankuai.movie.welcome.DrarevelADActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 7157110)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 7157110);
            return;
        }
        super.onCreate(bundle);
        FullScreenAdManager.AdResult adResult = (FullScreenAdManager.AdResult) getIntent().getSerializableExtra("args_ad_data");
        // Finishes without showing anything when the extra is missing; otherwise either
        // JumpAdHelper check is enough to show the ad.
        if (adResult == null) {
            finish();
        } else if (JumpAdHelper.shouldShowJumpAd() || JumpAdHelper.isSkipOnceEnabled()) {
            showAd(adResult);
        } else {
            finish();
        }
    }
}
