package com.sankuai.movie.movie.libary.section;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryWinningFilmListService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.movie.award.MovieAwardListActivity;
import com.sankuai.movie.movie.award.MovieAwardTypeActivity;
import com.sankuai.movie.movie.libary.view.MovieLibaryAwardWinningFilmView;
import com.sankuai.movie.movie.libary.view.widget.MovieLibraryAwardListener;

import java.util.List;

import rx.Observable;

public final class MovieLibraryAwardSection extends CachedRequestBlock implements MovieLibraryAwardListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieLibaryAwardWinningFilmView awardView;

    @Override
    public final void onDataLoaded(Object obj) {
        showAwards((List) obj);
    }

    public MovieLibraryAwardSection(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5201340)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5201340);
        }
    }

    private MovieLibraryAwardSection(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10515951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10515951);
        }
    }

    private MovieLibraryAwardSection(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15606758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15606758);
        }
    }

    @Override
    public final View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6647914)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6647914);
        }
        if (this.awardView == null) {
            this.awardView = new MovieLibaryAwardWinningFilmView(getContext(), null);
            this.awardView.setiWinningFilmItemView(this);
        }
        return this.awardView;
    }

    private void showAwards(List<MovieLibaryAwardWinningFilm> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2452131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2452131);
        } else if (list == null || list.isEmpty()) {
            this.awardView.setContainerVisible(8);
        } else {
            this.awardView.setContainerVisible(0);
            this.awardView.setData(list);
        }
    }

    @Override
    public final Observable<? extends List<MovieLibaryAwardWinningFilm>> fetchSource(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3794929)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3794929);
        }
        return new MovieLibraryWinningFilmListService(getContext()).queryMovieLibaryAwardWinningFilm(str.equals("force_network"), TimeFormatUtils.formatDateBeijing(System.currentTimeMillis()));
    }

    @Override
    public final void createErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1187218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1187218);
            return;
        }
        Analyse.sendEvent("");
        getContext().startActivity(new Intent(getContext(), MovieAwardTypeActivity.class));
    }

    @Override
    public final void onAwardFilmClick(MovieLibaryAwardWinningFilm movieLibaryAwardWinningFilm) {
        Object[] objArr = {movieLibaryAwardWinningFilm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13665320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13665320);
        } else {
            MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openMovie(movieLibaryAwardWinningFilm.getMovieId(), movieLibaryAwardWinningFilm.getMovieName(), ""), null);
        }
    }

    @Override
    public final void onAwardFilmAction(MovieLibaryAwardWinningFilm movieLibaryAwardWinningFilm) {
        Object[] objArr = {movieLibaryAwardWinningFilm};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8710135)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8710135);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        Intent intent = new Intent(getContext(), MovieAwardListActivity.class);
        intent.putExtra("festivalId", movieLibaryAwardWinningFilm.getFestivalId());
        intent.putExtra("sessionId", movieLibaryAwardWinningFilm.getFestSessionId());
        getContext().startActivity(intent);
    }
}
