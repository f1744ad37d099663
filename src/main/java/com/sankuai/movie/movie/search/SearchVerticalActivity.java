/*
 * Opens a search page configured by the query parameters of the launching URI. onCreate parses
 * searchType, movieId, movieName, movieDate and scene into fields, and it closes the page if the
 * URI or searchType is missing or the numbers fail to parse. The parsed fields then feed
 * buildFragmentArguments for the SearchFragment, as well as getPageName and getPageParams, so
 * those methods return constructor defaults until parsing has run. A granted location permission
 * triggers a REFRESH location, and back presses are handed to the fragment's exitSearch.
 */
package com.sankuai.movie.movie.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.privacy.scene.PermissionChangeListener;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import java.util.HashMap;
import java.util.Map;

public class SearchVerticalActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * movieDate, movieName and scene start as "" but become null after onCreate when the URI lacks
     * those parameters, because getQueryParameter returns null for a missing key.
     */
    public String movieDate;
    public String movieName;
    public long movieId;
    /**
     * Only 0, 2 and 6 get specific handling; any other value gets an empty hint and fallback page
     * name.
     */
    public int searchType;
    public String scene;

    public SearchVerticalActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3016921)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3016921);
            return;
        }
        this.movieId = 0;
        this.searchType = 0;
        this.movieName = "";
        this.movieDate = "";
        this.scene = "";
    }

    /**
     * Maps searchType to the hint, "sourch_source" and "pageSource" values: 6 gives the show hint
     * with 0 and 1, 2 gives the title hint with 2 and 0, 0 gives the movie hint with 2 and 0, and
     * any other type gives "" with 0 and 0.
     */
    private Bundle buildFragmentArguments() {
        int i = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11283505)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11283505);
        }
        String str = "";
        int i2 = 0;
        if (this.searchType == 6) {
            str = getString(R.string.text_search_show);
            i2 = 1;
        } else if (this.searchType == 2) {
            str = getString(R.string.text_search_title);
            i = 2;
        } else if (this.searchType == 0) {
            str = getString(R.string.text_search_movie);
            i = 2;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", this.searchType);
        bundle.putString("hint", str);
        bundle.putLong("movieId", this.movieId);
        bundle.putString("movieDate", this.movieDate);
        bundle.putInt("sourch_source", i);
        bundle.putInt("pageSource", i2);
        return bundle;
    }

    @Override
    public final String getPageName() {
        String str = "";
        if (this.searchType == 6) {
            str = "c_movie_69b8hayj";
        } else if (this.searchType == 2) {
            // Type 2 with no related movie (movieId 0) reports the same page name as type 0.
            str = this.movieId > 0 ? "c_movie_cpvvxh32" : "c_movie_s9s77n1r";
        } else if (this.searchType == 0) {
            str = "c_movie_s9s77n1r";
        }
        // Types other than 0, 2 and 6, for example 5, leave str empty and fall back to the generic
        // page name.
        return TextUtils.isEmpty(str) ? "c_j12hn5s3" : str;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10274838)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10274838);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Type 2 adds only the values that are set, so a URI carrying just searchType=2 yields an
        // empty map.
        if (this.searchType == 2) {
            if (this.movieId > 0) {
                hashMap.put("releated_movie_id", Long.valueOf(this.movieId));
            }
            if (!TextUtils.isEmpty(this.movieName)) {
                hashMap.put("movie_name", this.movieName);
            }
            if (!TextUtils.isEmpty(this.scene)) {
                hashMap.put("scene", this.scene);
            }
        } else if (this.searchType == 0) {
            // Type 0 always puts "scene", even when it is null because the query lacked it; every
            // other type returns an empty map.
            hashMap.put("scene", this.scene);
        }
        return hashMap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5655391)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5655391);
            return;
        }
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_empty);
        Uri data = getIntent().getData();
        // Without a URI there is nothing to configure, so the page closes before any fragment is
        // added.
        if (data == null) {
            finish();
            return;
        }
        String queryParameter = data.getQueryParameter("searchType");
        // A missing or empty searchType also closes the page, because every later branch depends
        // on it.
        if (queryParameter == null || queryParameter.isEmpty()) {
            finish();
            return;
        }
        String queryParameter2 = data.getQueryParameter("movieId");
        this.movieName = data.getQueryParameter("movieName");
        this.movieDate = data.getQueryParameter("movieDate");
        this.scene = data.getQueryParameter("scene");
        try {
            // A non-numeric value such as "abc" makes parseInt throw NumberFormatException, which
            // the catch below handles.
            this.searchType = Integer.parseInt(queryParameter);
            // movieId stays 0 when the parameter is empty or NumberUtils.isInteger rejects it;
            // otherwise Long.parseLong parses it, and a throw from that call also reaches the
            // catch.
            if (TextUtils.isEmpty(queryParameter2) || !NumberUtils.isInteger(queryParameter2)) {
                this.movieId = 0;
            } else {
                this.movieId = Long.parseLong(queryParameter2);
            }
        } catch (Exception e) {
            // Malformed query: reset the state and close the page
            this.movieId = 0;
            this.searchType = 0;
            this.movieName = "";
            this.movieDate = "";
            this.scene = "";
            finish();
            return;
        }
        SearchFragment searchFragment = new SearchFragment();
        // The arguments are built only after parsing, so the fragment sees the values taken from
        // the URI.
        searchFragment.setArguments(buildFragmentArguments());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, searchFragment).commit();
        // Refresh the location once the location permission is granted for the search scene
        PrivacySceneManager.INSTANCE.requestPermission(this, "scene_search_integrated", "permission_location", new PermissionChangeListener() {
            @Override
            public final void onPermissionChanged(String str, String str2, boolean z) {
                if (!z) {
                    return;
                }
                // REFRESH mode is used without a lifecycle registry, unlike MovieSearchActivity's
                // NORMAL request.
                MYLocationHelper.getInstance().startLocation(MYLocationHelper.LocationMode.REFRESH, true, null);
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12537841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12537841);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The check also covers a moment when the container is still empty, for example before the
        // commit has run; back then falls through to the default handling.
        if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).exitSearch();
        } else {
            super.onBackPressed();
        }
    }
}
