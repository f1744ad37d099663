/*
 * Hosts one OverseaMovieFragment built from the launching intent's "key", "area" and "name" string
 * extras, and reports a fixed page name. Each method first asks the Robust PatchProxy whether a
 * patch is registered for its numeric id, and if so runs that instead of its own body.
 */
package com.sankuai.movie.movie.oversea;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class OverseaDetailActivity extends DrareVelBaseActivity {

    /**
     * Read by both methods and handed to PatchProxy along with the call's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6041934)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6041934);
            return;
        }
        super.onCreate(bundle);
        setContentView(com.sankuai.movie.R.layout.activity_empty);
        Intent intent = getIntent();
        // Any absent extra comes back null and is passed on unchanged.
        String key = intent.getStringExtra("key");
        String area = intent.getStringExtra("area");
        String name = intent.getStringExtra("name");
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a duplicate.
        if (bundle == null) {
            OverseaMovieFragment fragment = OverseaMovieFragment.newInstance(key, area, name);
            getSupportFragmentManager().beginTransaction().add(com.sankuai.movie.R.id.content_layout, fragment).commit();
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14718251)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14718251);
        }
        return "c_movie_ut0b95s4";
    }
}
