package com.sankuai.movie.movie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieDetailApi;

public class MovieDispatchActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String refer;
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        if (it != null) {
            Uri uri = it.getData();
            if (uri != null) {
                try {
                    long movieId = MovieIntents.getLongParamOrDefault(false, uri, "", this::showExceptionPage);
                    String needRate = uri.getQueryParameter("needRate");
                    String referer = this.getIntent().getStringExtra("refer");
                    if (TextUtils.isEmpty(needRate) || !Boolean.parseBoolean(needRate)) {
                        refer = referer;
                    } else {
                        Intent intent = MovieIntents.openMovieScore(movieId);
                        if (getIntent().getExtras() != null) {
                            intent.putExtras(getIntent().getExtras());
                        }
                        startActivity(intent);
                        finish();
                        return;
                    }
                    requestMovieType(movieId, uri, refer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void requestMovieType(final long movieId, final Uri uri, String referer) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), uri, referer}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), uri, referer}, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(getApplicationContext()).fetchMovieDetail(this, movieId, referer, "force_network"), movieFake -> {
            if (PatchProxy.isSupport(new Object[]{uri, movieFake}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{uri, movieFake}, this, changeQuickRedirect, false, "");
                return;
            }
            Uri moviePageUri = getDispatchUri(movieFake, uri);
            if (moviePageUri != null) {
                Intent intent = new Intent("android.intent.action.VIEW", moviePageUri);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            }
            finish();
        }, t -> {
            if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "");
                return;
            }
            ToastUtils.show(getApplicationContext(), "");
            finish();
        }, null, this);
    }

    private Uri getDispatchUri(MovieFake movieFake, Uri origin) {
        if (PatchProxy.isSupport(new Object[]{movieFake, origin}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{movieFake, origin}, this, changeQuickRedirect, false, "");
        }
        if (movieFake == null) {
            return null;
        }
        if (movieFake.isAbsTeleplay()) {
            return origin.buildUpon().path("movie/tv").build();
        }
        if (movieFake.isAbsVariety()) {
            return origin.buildUpon().path("movie/variety").build();
        }
        return origin.buildUpon().path("movie/movie").build();
    }
}
