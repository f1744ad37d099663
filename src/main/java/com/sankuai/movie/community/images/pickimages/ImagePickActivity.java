/*
 * Hosts the image-picking flow and returns its result to whoever started the activity. It starts
 * with a BucketListFragment that receives the launching intent's extras. showGridFragment then
 * pushes an ImageGridFragment for a chosen bucket. The grid ends the flow through cancelPick or
 * returnPickedResult. A successful pick also stores the chosen bucket in the "status" preferences,
 * unless fromWhere equals "KNB".
 */
package com.sankuai.movie.community.images.pickimages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class ImagePickActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded in onCreate and written by returnPickedResult, so that method relies on onCreate
     * having run.
     */
    public SharedPreferences preferences;
    /**
     * Taken from the "Fromwhere" extra; it falls back to an empty string when the extra is missing
     * or empty.
     */
    public String fromWhere;

    public ImagePickActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ImagePickActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7651107)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7651107);
        } else {
            this.fromWhere = "";
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ImagePickActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13820345)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13820345);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        this.preferences = PrefsHelper.getPreferences("status");
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (bundle == null) {
            Fragment bucketListFragment = new BucketListFragment();
            bucketListFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, bucketListFragment).commitAllowingStateLoss();
        }
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("Fromwhere"))) {
            this.fromWhere = getIntent().getStringExtra("Fromwhere");
        } else {
            this.fromWhere = "";
        }
    }

    /**
     * The bundle should carry bucketId, bucketName and optionally image_urls, the keys
     * ImageGridFragment reads. Adding the fragment to the back stack lets back return to the
     * bucket list.
     */
    public final void showGridFragment(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ImagePickActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16251312)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16251312);
            return;
        }
        Fragment imageGridFragment = new ImageGridFragment();
        imageGridFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, imageGridFragment).addToBackStack((String) null).commitAllowingStateLoss();
    }

    /**
     * Ends the whole pick flow with no data.
     */
    public final void cancelPick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ImagePickActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11347249)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11347249);
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * The given intent becomes the activity result. It is expected to carry the selection as
     * EXTRA_STREAM plus the bucket extras.
     */
    public final void returnPickedResult(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = ImagePickActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5041649)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5041649);
            return;
        }
        setResult(Activity.RESULT_OK, intent);
        // The last picked bucket is remembered unless the picker was opened from KNB
        if (!"KNB".equals(this.fromWhere)) {
            SharedPreferences.Editor edit = this.preferences.edit();
            // The bucket id and name come from the result intent's extras, which both paths in
            // ImageGridFragment set.
            edit.putString("bucketId", intent.getStringExtra("bucketId"));
            edit.putString("bucketName", intent.getStringExtra("bucketName"));
            SharedPreferencesUtils.apply(edit);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ImagePickActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2035410)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2035410);
            return;
        }
        // A failure while clearing the inherited image loader's memory cache is ignored, so
        // super.onDestroy always runs.
        try {
            this.imageLoader.clearMemoryCache(this);
        } catch (Exception unused) {
        }
        super.onDestroy();
    }
}
