package com.sankuai.movie.movie.libary.block;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryWinningFilmListService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.movie.award.MovieAwardListActivity;
import com.sankuai.movie.movie.award.MovieAwardTypeActivity;
import com.sankuai.movie.movie.libary.view.MovieLibaryAwardWinningFilmView;
import com.sankuai.movie.movie.libary.view.widget.MovieLibraryAwardListener;

import java.util.List;

import rx.Observable;

public class MovieLibaryWinningFilmBlock extends RxBlock implements MovieLibraryAwardListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieLibaryAwardWinningFilmView winningFilmView;
    @Override
    public final void bindData(Object data) {
        bindFilms((List) data);
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (this.winningFilmView == null) {
            this.winningFilmView = new MovieLibaryAwardWinningFilmView(getContext(), null);
            this.winningFilmView.setiWinningFilmItemView(this);
        }
        return this.winningFilmView;
    }

    public MovieLibaryWinningFilmBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryWinningFilmBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryWinningFilmBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindFilms(List<MovieLibaryAwardWinningFilm> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        } else if (list == null || list.isEmpty()) {
            this.winningFilmView.setContainerVisible(8);
        } else {
            this.winningFilmView.setContainerVisible(0);
            this.winningFilmView.setData(list);
        }
    }

    @Override
    public final Observable<? extends List<MovieLibaryAwardWinningFilm>> createObservable(String nettype) {
        boolean loadNet = false;
        if (PatchProxy.isSupport(new Object[]{nettype}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{nettype}, this, changeQuickRedirect, false, "");
        }
        MovieLibraryWinningFilmListService service = new MovieLibraryWinningFilmListService(getContext());
        if (nettype.equals("force_network")) {
            loadNet = true;
        }
        return service.queryMovieLibaryAwardWinningFilm(loadNet, TimeFormatUtils.formatDate(System.currentTimeMillis()));
    }

    @Override
    public final void createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("");
        Intent intent = new Intent(getContext(), MovieAwardTypeActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public final void onAwardFilmClick(MovieLibaryAwardWinningFilm film) {
        if (PatchProxy.isSupport(new Object[]{film}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{film}, this, changeQuickRedirect, false, "");
            return;
        }
        MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openMovie(film.getMovieId(), film.getMovieName(), ""), null);
    }

    @Override
    public final void onAwardFilmAction(MovieLibaryAwardWinningFilm film) {
        if (PatchProxy.isSupport(new Object[]{film}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{film}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        Intent intent = new Intent(getContext(), MovieAwardListActivity.class);
        intent.putExtra("festivalId", film.getFestivalId());
        intent.putExtra("sessionId", film.getFestSessionId());
        getContext().startActivity(intent);
    }
}
