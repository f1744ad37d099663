/*
 * Hosts a refund detail fragment for a url taken from the launching intent. The url comes from the
 * data uri's url query parameter, or else from a url extra, and is passed on together with an id
 * extra. While the fragment's current url is a refund info page, back presses go to the fragment;
 * otherwise the activity sets RESULT_OK and takes the default back action.
 */
package com.sankuai.movie.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class RefundDetailActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when no url was found, which sends onBackPressed straight to the default path.
     */
    public RefundDetailFragment detailFragment;
    /**
     * Empty until onCreate resolves it; it stays empty or null when neither source supplies a url.
     */
    public String url;

    public RefundDetailActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "955e59bde4c268e1d9f93447639b8027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "955e59bde4c268e1d9f93447639b8027");
        } else {
            this.url = "";
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a52942cd817558713f8c059984026729", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a52942cd817558713f8c059984026729");
            return;
        }
        super.onCreate(bundle);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // getQueryParameter returns null when the parameter is absent, so the next check
                // covers both null and empty.
                this.url = data.getQueryParameter("url");
            }
            if (TextUtils.isEmpty(this.url)) {
                this.url = intent.getStringExtra("url");
            }
            // Defaults to 0 when the launching intent has no id extra.
            long longExtra = intent.getLongExtra("id", 0L);
            // With no url, the activity shows only the empty layout and adds no fragment.
            if (!TextUtils.isEmpty(this.url)) {
                this.detailFragment = new RefundDetailFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", this.url);
                bundle2.putLong("id", longExtra);
                this.detailFragment.setArguments(bundle2);
                // Uses replace on content_layout so the fragment fills the container from
                // activity_empty.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.detailFragment).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50627f94aa726ee9950dc92003624e00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50627f94aa726ee9950dc92003624e00");
        } else if (this.detailFragment != null && !TextUtils.isEmpty(this.detailFragment.currentUrl) && this.detailFragment.currentUrl.contains("refundinfo")) {
            // While the refund info page is shown, back is handled inside the fragment
            this.detailFragment.onBackPressed();
        } else {
            // Reports RESULT_OK to the caller on every back press that leaves this screen rather
            // than staying in the fragment.
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }
}
