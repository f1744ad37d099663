/*
 * Shows a movie's role list by placing a MovieRoleFragment into the empty content layout and
 * titling the action bar with the movie name, both taken from the launching Intent. It also
 * reports a fixed page name, and the movie id as a page parameter, with PatchProxy redirects
 * checked first in each overridden method.
 */
package com.sankuai.movie;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RoleListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9586442)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9586442);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // A missing movieId extra becomes -1 and is still handed to the fragment, while movieName
        // may be null and is then used as the title as is.
        long longExtra = getIntent().getLongExtra("movieId", -1);
        String stringExtra = getIntent().getStringExtra("movieName");
        MovieRoleFragment movieRoleFragment = new MovieRoleFragment();
        Bundle bundle2 = new Bundle();
        // Only the id reaches the fragment; the name is used just for the action bar title.
        bundle2.putLong("movieId", longExtra);
        movieRoleFragment.setArguments(bundle2);
        // replace swaps out whatever fragment the container holds, including one restored by
        // super.onCreate after recreation, so two never stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, movieRoleFragment).commit();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(stringExtra);
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15453821)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15453821);
        }
        return "c_movie_49b18t4q";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4525601)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4525601);
        }
        HashMap hashMap = new HashMap();
        // Reads the Intent on every call, giving -1 boxed as a Long when the extra is absent.
        hashMap.put("movie_id", Long.valueOf(getIntent().getLongExtra("movieId", -1)));
        return hashMap;
    }
}
