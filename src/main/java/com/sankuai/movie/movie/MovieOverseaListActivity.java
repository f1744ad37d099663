/*
 * Full-screen host for OverseaFragment2, with a fixed page name and a fixed action bar title.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.oversea.OverseaFragment2;

public class MovieOverseaListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14134555)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14134555);
        }
        // Constant page name reported for this screen.
        return "c_movie_och7vdt6";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10124333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10124333);
            return;
        }
        super.onCreate(bundle);
        // With no intent, the activity stays without a content view or fragment.
        if (getIntent() == null) {
            return;
        }
        OverseaFragment2 overseaFragment2 = new OverseaFragment2();
        setContentView(R.layout.activity_empty);
        // Uses replace rather than add, so after recreation the restored fragment is swapped for a
        // new one instead of a second one being stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, overseaFragment2).commit();
        ActionBar supportActionBar = getSupportActionBar();
        // The title is set only when the theme provides an action bar.
        if (supportActionBar != null) {
            supportActionBar.setTitle("海外电影");
        }
    }
}
