package com.sankuai.movie.movie.moviedetail;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MovieMusicActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    public static long musicId;
    public static String musicName;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Uri data = getIntent().getData();
        if (data != null) {
            MovieMusicActivity activity = this;
            musicId = MovieIntents.getLongParam(data, "", () -> activity.refreshOnMissingId());
            MovieMusicActivity.musicName = MovieIntents.getStringParam(data, "name", () -> activity.refreshOnMissingName());
        }
        MovieMusicFragment fragment = new MovieMusicFragment();
        getSupportActionBar().setTitle(R.string.movie_music);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
    }

    private void refreshOnMissingId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        showExceptionPage();
    }
    
    private void refreshOnMissingName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        showExceptionPage();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)?(String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, ""):"";
    }
}
