/*
 * Vertical block on a UGC detail page that shows at most one related item: the first related
 * movie, or else the first related celebrity. bindData stores the data and renders it. When movies
 * exist, loadRelatedMovie requests that movie's card detail, and the success and error action
 * classes route the result back through static bridges to applyMovieModel or applyMovieError,
 * which set the show-state button and reveal the movie cell. Clicks from both cells go to the
 * single RelativeMovieListener, and the block doubles as an RxJava Action1 so a RelativeBlockData
 * stream can bind it directly.
 */
package com.sankuai.movie.community.ugchybrid;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.sns.RelatedArticle;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RelatedActorCellLayout;
import com.sankuai.common.views.RelatedMovieCellLayout;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.List;

import rx.functions.Action1;

public class UgcDetailRelativeBlock extends LinearLayout implements RelatedActorCellLayout.ActorListener, RelatedMovieCellLayout.OnMovieClickListener, Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelatedActorCellLayout actorLayout;
    public RelatedMovieCellLayout movieLayout;
    public RelativeBlockData relativeData;
    /**
     * Optional; clicks are dropped while it is null.
     */
    public RelativeMovieListener relativeListener;

    /**
     * Receives the tapped movie, or null when the celebrity cell's action fires.
     */
    public interface RelativeMovieListener {
        void onMovieSelected(SNSRelativeMovie movie);
    }

    /**
     * Plain holder in which any list may be null or empty; id becomes the pageId of the movie that
     * gets loaded.
     */
    public static final class RelativeBlockData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<SNSRelativeCelebrity> mSNSRelativeCelebrities;
        public List<RelatedArticle> mRelatedArticles;
        public List<SNSRelativeMovie> mSNSRelativeMovies;
        public long id;

        public RelativeBlockData(long id, List<RelatedArticle> relatedArticles, List<SNSRelativeCelebrity> celebrities, List<SNSRelativeMovie> movies) {
            Object[] objArr = {new Long(id), relatedArticles, celebrities, movies};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 16192003)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 16192003);
                return;
            }
            this.id = id;
            this.mSNSRelativeCelebrities = celebrities;
            this.mRelatedArticles = relatedArticles;
            this.mSNSRelativeMovies = movies;
        }
    }

    /**
     * Delegates down to the three-argument constructor, so initViews runs through that one path
     * whichever constructor is used; this patch check runs only after that.
     */
    public UgcDetailRelativeBlock(final Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12304550)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12304550);
        }
    }

    public UgcDetailRelativeBlock(final Context context, final AttributeSet attributeSet) {
        // Passes -1 as the default style attribute.
        this(context, attributeSet, -1);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14168047)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14168047);
        }
    }

    public UgcDetailRelativeBlock(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        final Object[] array = {context, attributeSet, defStyleAttr};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2388304)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2388304);
            return;
        }
        this.initViews();
    }

    /**
     * Static entry points called by RelativeMovieSuccessAction and RelativeMovieErrorAction.
     */
    public static void onMovieLoaded(final UgcDetailRelativeBlock block, final SNSRelativeMovie movie, final MovieModel movieModel) {
        block.applyMovieModel(movie, movieModel);
    }

    public static void onMovieLoadFailed(final UgcDetailRelativeBlock block, final SNSRelativeMovie movie, final Throwable t) {
        block.applyMovieError(movie, t);
    }

    // Without server data, builds the buy (showst 3) or presale (showst 4) button locally.
    private void applyMovieError(final SNSRelativeMovie sns, final Throwable t) {
        final Object[] array = {sns, t};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2925330)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2925330);
            return;
        }
        // Any other show state drops the button, so the cell renders without one.
        if (sns.getShowst() != 3 && sns.getShowst() != 4) {
            sns.setShowStateButton(null);
        } else {
            final MovieShowStateBtnModel buttonModel = new MovieShowStateBtnModel();
            String color;
            if (sns.getShowst() == 3) {
                // Uses red for state 3 and blue for state 4, matching the content chosen just
                // below.
                color = "#F03D37";
            } else {
                color = "#3C9FE6";
            }
            buttonModel.setColor(color);
            String content;
            if (sns.getShowst() == 3) {
                content = "\u8d2d\u7968";
            } else {
                content = "\u9884\u552e";
            }
            buttonModel.setContent(content);
            buttonModel.setOnlyPreShow(false);
            sns.setShowStateButton(buttonModel);
        }
        // The cell is revealed even after a failed request, so the movie still appears.
        this.movieLayout.setVisibility(View.VISIBLE);
        this.movieLayout.setMovie(sns);
    }

    private void applyMovieModel(final SNSRelativeMovie sns, final MovieModel movieModel) {
        final Object[] array = {sns, movieModel};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 3289424)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 3289424);
            return;
        }
        // A null model leaves whatever button the movie already carried.
        if (movieModel != null) {
            sns.setShowStateButton(movieModel.showStateButton);
        }
        this.movieLayout.setVisibility(View.VISIBLE);
        this.movieLayout.setMovie(sns);
    }

    public final void bindData(final RelativeBlockData relativeBlockData) {
        final Object[] array = {relativeBlockData};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 11956863)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11956863);
            return;
        }
        // A null argument hides the whole block and keeps the previous relativeData.
        if (relativeBlockData == null) {
            this.setVisibility(GONE);
        } else {
            // Stored before rendering, because loadRelatedMovie and renderData read this field
            // rather than the argument.
            this.relativeData = relativeBlockData;
            this.setVisibility(View.VISIBLE);
            this.renderData(relativeBlockData);
        }
    }

    private void hideRelatedViews() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 11561520)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11561520);
            return;
        }
        this.actorLayout.setVisibility(View.GONE);
        this.movieLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5313412)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5313412);
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until bindData receives non-null data.
        this.setVisibility(GONE);
        inflate(this.getContext(), R.layout.block_ugc_detail_relative, this);
        this.actorLayout = (RelatedActorCellLayout) this.findViewById(R.id.up_container);
        this.movieLayout = (RelatedMovieCellLayout) this.findViewById(R.id.movie_cell);
        // The block takes clicks from both cells and forwards them to relativeListener.
        this.actorLayout.setListener(this);
        this.movieLayout.setListener(this);
    }

    private void loadRelatedMovie(final long pageId) {
        final Object[] array = {new Long(pageId)};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13401774)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13401774);
            return;
        }
        // Nothing loads before bindData has stored data.
        if (this.relativeData == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(this.relativeData.mSNSRelativeMovies)) {
            // A movie takes priority, so the celebrity cell is hidden.
            this.actorLayout.setVisibility(View.GONE);
            // Only the first movie is used, and the rest of the list is ignored.
            final SNSRelativeMovie movie = this.relativeData.mSNSRelativeMovies.get(0);
            movie.pageId = pageId;
            // An id of 0 means no request is made, and the movie cell is not revealed here.
            if (movie.getId() != 0L) {
                // The request runs only when the context is an Activity, which is handed to
                // RxUtils.subscribe with the two callbacks; otherwise the movie cell stays as it
                // was.
                if (this.getContext() instanceof Activity) {
                    RxUtils.subscribe(new MovieDetailApi(this.getContext()).loadCardDetail(movie.getId()), new RelativeMovieSuccessAction(this, movie), new RelativeMovieErrorAction(this, movie), null, (Activity) this.getContext());
                }
            }
        }
    }

    private void renderData(final RelativeBlockData relativeBlockData) {
        final Object[] array = {relativeBlockData};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12497513)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12497513);
            return;
        }
        // Three cases: both lists empty hides both cells, any movie takes the movie path, and only
        // celebrities shows the celebrity cell. For example, 0 movies and 2 celebrities binds the
        // first celebrity.
        if (CollectionUtils2.isEmpty(relativeBlockData.mSNSRelativeMovies) && CollectionUtils2.isEmpty(relativeBlockData.mSNSRelativeCelebrities)) {
            this.hideRelatedViews();
        } else {
            // Called in every non-empty case; it returns without a request when the movie list is
            // empty.
            this.loadRelatedMovie(relativeBlockData.id);
            if (CollectionUtils2.isEmpty(this.relativeData.mSNSRelativeMovies) && !CollectionUtils2.isEmpty(this.relativeData.mSNSRelativeCelebrities)) {
                this.movieLayout.setVisibility(View.GONE);
                this.actorLayout.setVisibility(View.VISIBLE);
                final SNSRelativeCelebrity celebrity = relativeBlockData.mSNSRelativeCelebrities.get(0);
                // The second argument is the celebrity's toString text, and the third is empty.
                this.actorLayout.bind(celebrity, String.valueOf(celebrity), "");
            }
        }
    }

    @Override
    public void call(final Object relativeBlockData) {
        this.bindData((RelativeBlockData) relativeBlockData);
    }

    @Override
    public final void onAction() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13031729)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13031729);
            return;
        }
        if (this.relativeListener != null) {
            this.relativeListener.onMovieSelected(null);
        }
    }

    @Override
    public final void onMovieClick(final SNSRelativeMovie sns) {
        final Object[] array = {sns};
        final ChangeQuickRedirect changeQuickRedirect = UgcDetailRelativeBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12868022)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12868022);
            return;
        }
        if (this.relativeListener != null) {
            this.relativeListener.onMovieSelected(sns);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(final RelativeMovieListener relativeListener) {
        this.relativeListener = relativeListener;
    }
}
