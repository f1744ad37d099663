/*
 * Binds a Movie into a name, a score or wish-count figure with its caption, and a description, and
 * turns taps on the whole block into a stream of the bound movie. setData stores the movie, fills
 * the text views and then hands the movie to an optional blockViewAction. clicks reads that stored
 * movie when each tap happens, so a tap reports whatever setData last stored. Most methods first
 * offer the call to PatchProxy and skip their body when it is dispatched.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.show.contract.ClickObservable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieInfoBlock extends LinearLayout implements DataSetter<Movie>, ClickObservable<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called with each non-null movie after its views have been filled; when null, no callback
     * runs.
     */
    public Action1<Movie> blockViewAction;
    public TextView descView;
    /**
     * Holds the last value passed to setData, null included; clicks emits this field.
     */
    public Movie movie;
    public TextView nameView;
    public TextView scoreTextView;
    public TextView scoreView;

    /**
     * Delegates to the two-argument constructor, so the views are inflated before the PatchProxy
     * check here runs.
     */
    public MovieInfoBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 666353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 666353);
        }
    }

    public MovieInfoBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13248094)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13248094);
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7559587)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7559587);
            return;
        }
        inflate(getContext(), R.layout.movie_show_movieinfo_block, this);
        this.nameView = (TextView) super.findViewById(R.id.movie_name);
        this.scoreView = (TextView) super.findViewById(R.id.movie_score);
        this.scoreTextView = (TextView) super.findViewById(R.id.movie_score_text);
        this.descView = (TextView) super.findViewById(R.id.movie_text_desc);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataSetter
    public void setData(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8767836)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8767836);
            return;
        }
        // The movie is stored before the null check, so passing null clears what clicks emits
        // while the text views keep their old content.
        this.movie = movie;
        if (movie != null) {
            this.nameView.setText(movie.getName());
            this.descView.setText(movie.getDesc());
            // A presale movie (preSale equal to 1) gets a presale label at the end of its name
            // with 5px padding and shows its wish count. The else branch clears that label so a
            // reused block does not keep it.
            if (movie.preSale == 1) {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_label_presale, 0);
                this.nameView.setCompoundDrawablePadding(5);
                this.scoreView.setText(String.valueOf(movie.getWish()));
                this.scoreTextView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_wish_number));
            } else {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.nameView.setCompoundDrawablePadding(0);
                // A released movie shows its score, for example 8.5 as "8.5" through
                // String.valueOf; a score of exactly 0.0 shows empty text with the no-score
                // caption. A movie not yet released shows its wish count instead.
                if (movie.isShown()) {
                    if (movie.getScore() != 0.0d) {
                        this.scoreView.setText(String.valueOf(movie.getScore()));
                        this.scoreTextView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_score));
                    } else {
                        this.scoreView.setText("");
                        this.scoreTextView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_no_score));
                    }
                } else {
                    this.scoreView.setText(String.valueOf(movie.getWish()));
                    this.scoreTextView.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_wish_number));
                }
            }
            if (this.blockViewAction != null) {
                this.blockViewAction.call(movie);
            }
        }
    }

    private Movie currentMovie(Void click) {
        Object[] objArr = {click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12085010) ? (Movie) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12085010) : this.movie;
    }

    /**
     * Taps are throttled to the first one in each 400 ms window, moved to the main thread and
     * mapped to the stored movie. That movie is null if setData has not been called yet or was
     * last given null. Each call to clicks builds a new Observable.
     */
    @Override // com.meituan.android.movie.tradebase.show.contract.ClickObservable
    public final Observable<Movie> clicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12653121) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12653121) : RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(click -> resolveMovie(this, click));
    }

    public void setBlockViewAction(Action1<Movie> action1) {
        this.blockViewAction = action1;
    }

    /**
     * Static bridge used by the map in clicks; it returns the block's stored movie through
     * currentMovie.
     */
    public static Movie resolveMovie(MovieInfoBlock block, Void click) {
        return block.currentMovie(click);
    }
}
