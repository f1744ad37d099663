package com.sankuai.movie.movie.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.Map;

public class MovieBasicInfoActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;

    public static void start(Context context, long movieId) {
        Object[] args = {context, new Long(movieId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3039030)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3039030);
            return;
        }
        Intent intent = new Intent(context, MovieBasicInfoActivity.class);
        intent.putExtra("movie_id", movieId);
        context.startActivity(intent);
    }

    @Override
    public final String getPageName() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5351380)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5351380);
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15702334)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15702334);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        this.movieId = getIntent().getLongExtra("movie_id", -1);
        MovieBasicInfoFragment movieBasicInfoFragment = new MovieBasicInfoFragment();
        movieBasicInfoFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, movieBasicInfoFragment, MovieBasicInfoActivity.class.getSimpleName()).commit();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6231377)) {
            return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6231377);
        }
        if (this.movieId <= 0) {
            return null;
        }
        return AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId));
    }
}
