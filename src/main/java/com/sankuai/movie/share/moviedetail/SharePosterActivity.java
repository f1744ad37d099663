/*
 * Shows a movie poster share screen. onCreate reads a movie id and a background color from the
 * launching Intent's data URI, stores them in fields and passes them to
 * MoviePosterShareFragment.newInstance, whose fragment fills content_layout of the empty layout.
 * getCid gives the base activity a fixed string.
 */
package com.sankuai.movie.share.moviedetail;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.share.MoviePosterShareFragment;

public class SharePosterActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String backgroundColor;
    public long movieId;

    /**
     * The action bar is hidden before anything else is shown. Without a data URI, setContentView
     * is never called and no fragment is added, so the screen stays blank.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd5164cbbbd8df48c9c6919162b787ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd5164cbbbd8df48c9c6919162b787ed");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().hide();
        Uri data = getIntent().getData();
        if (data != null) {
            this.movieId = UriParamUtils.getLongParam(data, 0, new String[]{"movie_id"});
            // These fields are used only for the fragment call below. A recreated activity reads
            // the values again from the same URI.
            this.backgroundColor = UriParamUtils.getQueryParam(data, "#182037", new String[]{"backgroundColor"});
            setContentView(R.layout.activity_empty);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MoviePosterShareFragment.newInstance(this.movieId, this.backgroundColor)).commitAllowingStateLoss();
        }
    }

    /**
     * Returns the same constant on every call unless a patch supplies another string.
     */
    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3cfd44663eb3870aa9a248f7f548d37", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3cfd44663eb3870aa9a248f7f548d37");
        }
        return "c_movie_35xhxmdd";
    }
}
