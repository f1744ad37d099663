/*
 * Hosts one search result screen inside the empty layout, choosing the fragment from the intent's
 * "extra_result_type" and giving it the intent extras plus any per-type additions. onCreate also
 * sets up a custom action bar whose title comes from "_title" or, failing that, the search
 * keyword. pageCid starts with a default and onCreate overwrites it for types 4 and 9, so
 * getPageName reports the right page only after onCreate has run. The home button behaves like the
 * system back key.
 */
package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.cinema.search.CinemaSearchResultFragment;
import com.sankuai.movie.movie.search.searchvideoresult.SearchVideoResultFragment;

public class MovieSearchResultActivity extends DrareVelBaseActivity implements CustomActionBarEvent {
    /**
     * Static hook: when PatchProxy.isSupport accepts it, each method forwards to
     * PatchProxy.accessDispatch and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page id returned by getPageName; set in the constructor and replaced in onCreate for result
     * types 4 and 9.
     */
    public String pageCid;

    public MovieSearchResultActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "93cb3188e0b8476c26867f8b0ed46b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "93cb3188e0b8476c26867f8b0ed46b30");
            return;
        }
        this.pageCid = "c_8q05u6qy";
    }

    /**
     * Left empty because onCreate makes the action button invisible.
     */
    @Override
    public final void onActionButtonClick() {
    }

    @Override
    public final String getPageName() {
        return this.pageCid;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "83a6ceffb687cebbf773d3ef6f66d882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "83a6ceffb687cebbf773d3ef6f66d882");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Fragment fragment = null;
        CustomActionBar actionbar = MovieUtils.showCustomActionbar(this, this, getSupportActionBar(), getString(R.string.movie_library_tag_title), null);
        actionbar.hideHomeButton();
        actionbar.setActionButtonVisibility(View.INVISIBLE);
        // 8 equals View.GONE, so the divider is hidden and takes no space.
        actionbar.setDividerVisibity(8);
        actionbar.setTitleCentered(17);
        // "_title" wins; without it the keyword is shown, and if the keyword is also absent the
        // title is set to null.
        if (getIntent().hasExtra("_title")) {
            actionbar.setTitle(getIntent().getStringExtra("_title"));
        } else {
            actionbar.setTitle(getIntent().getStringExtra("_extra_keyword"));
        }
        // getExtras returns null for an intent with no extras, and the fresh Bundle keeps the puts
        // below from failing.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // A missing type counts as 1. Types 1, 4 and 5 all use the movie fragment, with 4 adding a
        // search source flag and its own page id. A type not listed, such as 2 or 8, leaves
        // fragment null, so no fragment is shown.
        switch (getIntent().getIntExtra("extra_result_type", 1)) {
            case 1:
            case 5:
                fragment = new MovieSearchResultFragment();
                break;
            case 3:
                fragment = new CinemaSearchResultFragment();
                extras.putInt("_extra_page_source", 1);
                break;
            case 4:
                fragment = new MovieSearchResultFragment();
                extras.putInt("extra_search_source", 1);
                this.pageCid = "c_movie_8nkhnkos";
                break;
            case 6:
                fragment = new SearchResultListFragment();
                break;
            case 7:
                fragment = new SearchWebFragment();
                break;
            case 9:
                fragment = new SearchVideoResultFragment();
                // Puts the video fragment's own keyword-based arguments on top of the intent
                // extras, replacing any entries with the same keys.
                extras.putAll(SearchVideoResultFragment.createArguments(getIntent().getStringExtra("_extra_keyword")));
                this.pageCid = "c_movie_8yr8j0vy";
                break;
        }
        // Written for every type; the value is null when the intent lacks it.
        extras.putString("extra_search_id", getIntent().getStringExtra("extra_search_id"));
        if (fragment != null) {
            fragment.setArguments(extras);
            // replace swaps out any fragment restored into content_layout, so recreation does not
            // stack copies, and commitAllowingStateLoss lets the commit proceed even after state
            // has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onHomeClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "fc3d2c0b74c136a6bc669cc4cd94fcd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "fc3d2c0b74c136a6bc669cc4cd94fcd8");
            return;
        }
        // The home button in the custom bar leaves the screen the same way as the system back key.
        onBackPressed();
    }
}
