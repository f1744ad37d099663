/*
 * Hosts the cinema search screen. onCreate sets a title and an empty container layout, then places
 * a CinemaSearchFragment in it with the movie id and date from the launching intent. getPageParams
 * and getPageName read the same intent to describe the page, and the page name depends on whether
 * a movie id was supplied.
 */
package com.sankuai.movie.cinema;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.cinema.search.CinemaSearchFragment;

import java.util.HashMap;
import java.util.Map;

public class SearchCinemaActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8552644)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8552644);
            return;
        }
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.text_search_title);
        }
        setContentView(R.layout.activity_empty);
        Fragment cinemaSearchFragment = new CinemaSearchFragment();
        Bundle arguments = new Bundle();
        // An absent movie_id becomes -1 and an absent movie_date becomes null, so the fragment's
        // arguments always contain both keys.
        arguments.putLong("movie_id", getIntent().getLongExtra("movie_id", -1L));
        arguments.putString("movie_date", getIntent().getStringExtra("movie_date"));
        cinemaSearchFragment.setArguments(arguments);
        // replace swaps in this fragment for whatever fragment already sits in content_layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, cinemaSearchFragment).commit();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10466286)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10466286);
        }
        // Only extras present on the intent are copied, and movie_id is reported under the key
        // releated_movie_id; an intent with only movie_id 42 yields {releated_movie_id=42}.
        HashMap<String, Object> hashMap = new HashMap<>();
        Intent intent = getIntent();
        if (intent.hasExtra("movie_id")) {
            hashMap.put("releated_movie_id", intent.getLongExtra("movie_id", -1L));
        }
        if (intent.hasExtra("movie_name")) {
            hashMap.put("movie_name", intent.getStringExtra("movie_name"));
        }
        if (intent.hasExtra("scene")) {
            hashMap.put("scene", intent.getStringExtra("scene"));
        }
        return hashMap;
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 217498)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 217498);
        } else if (getIntent().hasExtra("movie_id")) {
            return "c_movie_cpvvxh32";
        } else {
            return "c_movie_s9s77n1r";
        }
    }
}
