/*
 * Shows the full award type list: an activity titled from award_movie_title_all whose
 * content_layout holds a MovieAwardTypeFragment. MovieAwardListActivity opens it from its options
 * menu with startActivityForResult.
 */
package com.sankuai.movie.movie.award;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MovieAwardTypeActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports a patch for this method id, the call is dispatched to it and the
        // body is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10193633)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10193633);
            return;
        }

        super.onCreate(savedInstanceState);
        // The layout must contain content_layout, the container that the fragment transaction
        // below targets.
        setContentView(R.layout.activity_empty);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.award_movie_title_all));
        }
        // A new MovieAwardTypeFragment is created on every onCreate, including when
        // savedInstanceState is not null.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MovieAwardTypeFragment.newInstance()).commit();
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16041160)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16041160);
        }

        // Fixed page id string returned in place of the base activity's.
        return "c_3tq7d1kj";
    }
}
