/*
 * Opens the movie tag screen. onCreate sets up a custom action bar and places a
 * MovieLibraryTagFragment whose arguments come from buildArguments. When the activity is started
 * with a data URI, the category and source query values are mapped through SearchGridAdapter's
 * code tables into strings, with "-1" for anything missing or unmapped. Otherwise the intent's
 * extras pass through unchanged. The action button opens search, the home button acts as back, and
 * six static on...Error methods let outside code reach private handlers that show the exception
 * page.
 */
package com.sankuai.movie.movie.libary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.SearchGridAdapter;

public class MovieTagActivity extends DrareVelBaseActivity implements CustomActionBarEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When the intent has no data URI, this returns getIntent().getExtras() as it is, which may be
     * null.
     */
    private Bundle buildArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10730926)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10730926);
        }
        Bundle extras = getIntent().getExtras();
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // Starting from a URI drops the intent's extras. Only the two mapped keys go into the
            // new bundle.
            extras = new Bundle();
            // Each getStringParam call gets its own MovieTagAction object, built with this
            // activity.
            String stringParam = MovieIntents.getStringParam(data, "extra_cat", new MovieTagActionFirst(this));
            String cat = "-1";
            // Example: if the extra_cat value maps to 3 in TYPE_CODES, cat becomes "3". If the
            // parameter is empty, or the lookup yields null so Objects.toString returns null, cat
            // stays "-1".
            if (!TextUtils.isEmpty(stringParam)
                    && !TextUtils.isEmpty(Objects.toString(SearchGridAdapter.TYPE_CODES.get(MovieIntents.getStringParam(data, "extra_cat", new MovieTagActionSecond(this))), null))) {
                // The parameter is read and looked up again here instead of reusing the checked
                // value, so both reads must give the same result for the check to cover this one.
                cat = String.valueOf(SearchGridAdapter.TYPE_CODES.get(MovieIntents.getStringParam(data, "extra_cat", new MovieTagActionThird(this))));
            }
            extras.putString("extra_cat", cat);
            String stringParam4 = MovieIntents.getStringParam(data, "extra_source", new MovieTagActionFourth(this));
            String source = "-1";
            // Same rule as for the category, but using ORDER_CODES, with "-1" as the fallback.
            if (!TextUtils.isEmpty(stringParam4)
                    && !TextUtils.isEmpty(Objects.toString(SearchGridAdapter.ORDER_CODES.get(MovieIntents.getStringParam(data, "extra_source", new MovieTagActionFifth(this))), null))) {
                source = String.valueOf(SearchGridAdapter.ORDER_CODES.get(MovieIntents.getStringParam(data, "extra_source", new MovieTagActionSixth(this))));
            }
            extras.putString("extra_source", source);
        }
        return extras;
    }

    /**
     * showExceptionPage runs only when no patch handles this method. The five handlers below
     * follow the same pattern.
     */
    private void showCatParamError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6673046)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6673046);
        } else {
            showExceptionPage();
        }
    }

    private void showCatKeyError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10553101)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10553101);
        } else {
            showExceptionPage();
        }
    }

    private void showCatValueError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13569763)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13569763);
        } else {
            showExceptionPage();
        }
    }

    private void showSourceParamError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15503668)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15503668);
        } else {
            showExceptionPage();
        }
    }

    private void showSourceKeyError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2881677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2881677);
        } else {
            showExceptionPage();
        }
    }

    private void showSourceValueError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9949503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9949503);
        } else {
            showExceptionPage();
        }
    }

    /**
     * Static bridge that lets code outside the class trigger a private error handler on a given
     * activity. A null activity throws NullPointerException.
     */
    public static void onCatParamError(MovieTagActivity activity) {
        activity.showCatParamError();
    }

    public static void onCatKeyError(MovieTagActivity activity) {
        activity.showCatKeyError();
    }

    public static void onCatValueError(MovieTagActivity activity) {
        activity.showCatValueError();
    }

    public static void onSourceParamError(MovieTagActivity activity) {
        activity.showSourceParamError();
    }

    public static void onSourceKeyError(MovieTagActivity activity) {
        activity.showSourceKeyError();
    }

    public static void onSourceValueError(MovieTagActivity activity) {
        activity.showSourceValueError();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Fixed page name, unless a patch overrides it.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9684896) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9684896) : "c_67ehma1e";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16633613)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16633613);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // The page extra defaults to -1, so only an explicit value of 1 hides the search button.
        boolean hideActionButton = 1 == getIntent().getIntExtra("extra_page", -1);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Without an action bar no custom bar is set up, but the fragment is still added
            // below.
            CustomActionBar showCustomActionbar = MovieUtils.showCustomActionbar(this, this, supportActionBar, getString(R.string.movie_library_tag_title), null);
            showCustomActionbar.hideHomeButton();
            if (hideActionButton) {
                // INVISIBLE hides the button but keeps its space in the bar.
                showCustomActionbar.setActionButtonVisibility(View.INVISIBLE);
            } else {
                showCustomActionbar.setActionButtonIcon(R.drawable.ic_search_white);
            }
            showCustomActionbar.setDividerVisibity(8);
            showCustomActionbar.setTitleCentered(17);
        }
        MovieLibraryTagFragment movieTagFragment = new MovieLibraryTagFragment();
        // The arguments are set before the transaction commits, so the fragment has them when it
        // is created. They may be null if the intent carries neither data nor extras.
        movieTagFragment.setArguments(buildArguments());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, movieTagFragment).commit();
    }

    @Override
    public final void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11111550)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11111550);
        } else if (TextUtils.equals(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_enable_search_mrn), "0")) {
            startActivity(new Intent(this, MovieSearchActivity.class));
        } else {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.movie_search_mrn)).buildUpon().build()));
        }
    }

    @Override
    public final void onHomeClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2574328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2574328);
        } else {
            // Home does the same as the back button.
            onBackPressed();
        }
    }
}
