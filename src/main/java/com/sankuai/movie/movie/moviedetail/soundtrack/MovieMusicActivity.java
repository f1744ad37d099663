package com.sankuai.movie.movie.moviedetail.soundtrack;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.moviedetail.MovieMusicFragment;

public class MovieMusicActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long movieId;

    public static String movieName;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Uri data = getIntent().getData();
        if (data != null) {
            movieId = MovieIntents.getLongParam(data, "", this::showExceptionPage);
            movieName = MovieIntents.getStringParam(data, "name", this::showExceptionPage);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new MovieMusicFragment()).commit();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : "";
    }
}
