/*
 * Hosts MovieSearchFragment full screen with the action bar hidden, and passes the launching
 * intent's extras through as the fragment's arguments. After the fragment transaction, onCreate
 * asks PrivacySceneManager for location permission in the integrated search scene. A grant makes
 * MYLocationHelper request a location with this activity's lifecycle registry. Back presses go to
 * the fragment's exitSearch whenever that fragment occupies the container.
 */
package com.sankuai.movie.movie.search;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.privacy.scene.PermissionChangeListener;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

public class MovieSearchActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch this returns a fixed page name, the same string SearchTVActivity
        // returns.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2323194) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2323194) : "c_j12hn5s3";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12383382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12383382);
            return;
        }
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The action bar exists only under some themes, hence the null check before hiding it.
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_empty);
        MovieSearchFragment movieSearchFragment = new MovieSearchFragment();
        // getExtras returns null when the intent has no extras, and the fragment then gets no
        // arguments.
        movieSearchFragment.setArguments(getIntent().getExtras());
        // replace clears whatever content_layout holds, so after the asynchronous commit the
        // container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, movieSearchFragment).commit();
        // Locate the user once the location permission is granted for the search scene
        PrivacySceneManager.INSTANCE.requestPermission(this, "scene_search_integrated", "permission_location", new PermissionChangeListener() {
            @Override
            public final void onPermissionChanged(String str, String str2, boolean z) {
                // A denial or revocation is ignored, and no location request is made.
                if (!z) {
                    return;
                }
                // Uses NORMAL mode and the activity's lifecycle registry, unlike
                // SearchVerticalActivity, which uses REFRESH mode without one.
                MYLocationHelper.getInstance().requestLocation(MovieSearchActivity.this.getLifecycleRegistry(), MYLocationHelper.LocationMode.NORMAL, true, null);
            }

            @Override
            public final void onAllChanged(boolean z) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7780472)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7780472);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The fragment's exitSearch replaces the default back handling, so super.onBackPressed is
        // not called on this path.
        if (fragment instanceof MovieSearchFragment) {
            ((MovieSearchFragment) fragment).exitSearch();
        } else {
            // Any other content in the container falls back to the standard back behaviour.
            super.onBackPressed();
        }
    }
}
