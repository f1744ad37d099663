/*
 * Shows SearchMovieFragment under an action bar titled with the search-movie string. It reports a
 * fixed page name, along with page parameters that carry the scene taken from the launching
 * intent.
 */
package com.sankuai.movie.movie.search;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchMovieActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch this returns a fixed page name.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3598955) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3598955) : "c_movie_s9s77n1r";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 725903)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 725903);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The key is always present: for example, an intent without a "scene" extra yields
        // {scene=""}.
        hashMap.put("scene", getIntent().hasExtra("scene") ? getIntent().getStringExtra("scene") : "");
        return hashMap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9437502)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9437502);
            return;
        }
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is set only when the theme provides an action bar.
            supportActionBar.setTitle(R.string.text_search_movie);
        }
        setContentView(R.layout.activity_empty);
        // Unlike MovieSearchActivity, no intent extras are passed on; the fragment is created
        // without arguments.
        SearchMovieFragment searchMovieFragment = new SearchMovieFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, searchMovieFragment).commit();
    }
}
