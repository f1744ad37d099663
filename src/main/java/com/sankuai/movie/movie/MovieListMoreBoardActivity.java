/*
 * Shows a recommendation list screen by setting the action bar title and placing one
 * MovieListMoreFragment into content_layout of the shared empty layout. The fragment is added only
 * on a fresh start, because after recreation the fragment manager restores it.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Screen that hosts a single MovieListMoreFragment in the empty activity layout.
 */
public class MovieListMoreBoardActivity extends DrareVelBaseActivity {
    /**
     * Static hook checked at the top of each method: when PatchProxy.isSupport accepts it, the
     * call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "883863f37cd10fd4a73104be53eb565c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "883863f37cd10fd4a73104be53eb565c");
        }
        // Fixed page identifier handed to the base activity through the getPageName override.
        return "c_movie_16kc5xdj";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e1698e10812e4a950a8a25f15c16df7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e1698e10812e4a950a8a25f15c16df7e");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar can be absent, for example under a theme without one, so the title is set
        // only when it exists.
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.movie_list_recommend_title);
        }
        // Adding again on a restored instance would put a second copy on top of the fragment the
        // manager already re-attached.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, new MovieListMoreFragment()).commit();
        }
    }
}
