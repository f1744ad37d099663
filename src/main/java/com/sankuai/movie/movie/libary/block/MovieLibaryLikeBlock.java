package com.sankuai.movie.movie.libary.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryLikeBean;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryLikeListService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.movie.libary.view.MovieLibaryLikeView;
import com.sankuai.movie.movie.libary.view.listener.LikeListener;

import rx.Observable;

public class MovieLibaryLikeBlock extends RxBlock implements LikeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieLibaryLikeView likeView;
    @Override
    public final void bindData(Object data) {
        bindLikeBean((MovieLibaryLikeBean) data);
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.likeView = new MovieLibaryLikeView(getContext(), null);
        this.likeView.setiLikeView(this);
        return this.likeView;
    }

    public MovieLibaryLikeBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryLikeBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieLibaryLikeBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindLikeBean(MovieLibaryLikeBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "");
        } else if (bean == null) {
            this.likeView.setContainerVisible(8);
        } else if (bean == null || bean.getMovies() == null || bean.getMovies().size() == 0) {
            this.likeView.setContainerVisible(8);
        } else {
            this.likeView.setContainerVisible(0);
            this.likeView.setData(bean);
        }
    }

    @Override
    public final Observable<? extends MovieLibaryLikeBean> createObservable(String nettype) {
        boolean loadNet = false;
        if (PatchProxy.isSupport(new Object[]{nettype}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{nettype}, this, changeQuickRedirect, false, "");
        }
        MovieLibraryLikeListService cinemaListService = new MovieLibraryLikeListService(getContext());
        if (nettype.equals("force_network")) {
            loadNet = true;
        }
        // on error, fall back to an observable emitting null so the block hides itself
        return cinemaListService.queryMovieLibraryLikeList(loadNet).onErrorResumeNext(Observable.<MovieLibaryLikeBean>just(null));
    }
}
