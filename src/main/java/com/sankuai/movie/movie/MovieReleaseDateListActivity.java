/*
 * Hosts the release-date list screen. The activity uses an empty container layout and a fixed
 * action bar title, and adds a MovieRelaseDateListFragment that receives the launching intent's
 * extras as its arguments. The fragment is added only on a fresh start, because on recreation the
 * fragment manager restores the one already under the "release_date" tag.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MovieReleaseDateListActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d669a02cb12f13a7699d3c883c5ae281", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d669a02cb12f13a7699d3c883c5ae281");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        getSupportActionBar().setTitle(R.string.movie_showtime);
        MovieRelaseDateListFragment movieRelaseDateListFragment = new MovieRelaseDateListFragment();
        movieRelaseDateListFragment.setArguments(getIntent().getExtras());
        // A new fragment object is built on every create, but after recreation it is never added
        // and is simply dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, movieRelaseDateListFragment, "release_date").commitNow();
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7e00c2b1b49dcb247b24375cd574e6b2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7e00c2b1b49dcb247b24375cd574e6b2");
        }
        // Fixed page identifier reported for this screen.
        return "c_movie_54aocukk";
    }
}
