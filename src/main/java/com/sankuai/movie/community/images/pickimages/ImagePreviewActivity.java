/*
 * Shows an ImagePreviewFragment full screen, built from the launching intent's extras, with the
 * action bar hidden. Back presses go to the fragment's share() while it occupies the container.
 * cancelPreview and confirmPreview finish with RESULT_CANCELED or RESULT_OK and a caller-supplied
 * intent. ImageGridFragment reads that intent under request code 2.
 */
package com.sankuai.movie.community.images.pickimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class ImagePreviewActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ImagePreviewActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 128334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 128334);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it.
        if (bundle == null) {
            Fragment imagePreviewFragment = new ImagePreviewFragment();
            imagePreviewFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, imagePreviewFragment).commitAllowingStateLoss();
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ImagePreviewActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11058964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11058964);
            return;
        }
        // When the preview fragment is showing, back is routed to its share() instead of finishing
        // the activity. Default back handling applies only otherwise.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (fragment instanceof ImagePreviewFragment) {
            ((ImagePreviewFragment) fragment).share();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On this result, ImageGridFragment takes the intent's EXTRA_STREAM list as its new selection.
     */
    public final void cancelPreview(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = ImagePreviewActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6619004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6619004);
            return;
        }
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * On this result, ImageGridFragment forwards the intent as the picker's final result.
     */
    public final void confirmPreview(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = ImagePreviewActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9370455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9370455);
            return;
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
