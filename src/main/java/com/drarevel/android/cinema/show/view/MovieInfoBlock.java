/*
 * Renders a movie's name, description and one number with its caption, and emits the bound movie
 * when the block is clicked. setData stores the movie, fills the text views and then runs the
 * optional callback from setBlockViewAction. Whether the number is the score or the wish count
 * depends on the presale flag and the shown state. getClickObservable maps each throttled click to
 * whatever movie is stored at that moment, so clicks before any setData, or after setData(null),
 * emit null.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.model.Movie;
import com.meituan.android.movie.tradebase.orderdetail.contract.Toggleable;
import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieInfoBlock extends LinearLayout implements DataView<Movie>, Toggleable<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public TextView descView;
    public TextView scoreView;
    public TextView scoreTextView;

    /**
     * Holds the last value passed to setData, even when it is null, so the click stream reports
     * the current binding.
     */
    public Movie movie;
    public Action1<Movie> blockViewAction;

    public MovieInfoBlock(Context context) {
        // The two-argument constructor already inflates the views before the guard below runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2789cbb4d29d200546a16695e1f401b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2789cbb4d29d200546a16695e1f401b6");
        }
    }

    public MovieInfoBlock(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, changeQuickRedirect, false, "b931aa2a3aa47581db42aac711a3f230", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, changeQuickRedirect, false, "b931aa2a3aa47581db42aac711a3f230");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa142d2ae021f9078ee2c5e0b373f930", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa142d2ae021f9078ee2c5e0b373f930");
            return;
        }
        // Inflates into this block so that the lookups below resolve the layout's children.
        inflate(getContext(), R.layout.movie_show_movieinfo_block, this);
        nameView = (TextView) super.findViewById(R.id.movie_name);
        scoreView = (TextView) super.findViewById(R.id.movie_score);
        scoreTextView = (TextView) super.findViewById(R.id.movie_score_text);
        descView = (TextView) super.findViewById(R.id.movie_text_desc);
    }

    @Override
    public void setData(Movie model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "83aa06e280c3921fd5b04ad47b9ba853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "83aa06e280c3921fd5b04ad47b9ba853");
            return;
        }
        movie = model;
        // On null, the views keep their previous text and the callback does not run.
        if (model == null) {
            return;
        }
        nameView.setText(model.getName());
        descView.setText(model.getDesc());
        // Presale movies (getPreSale() == 1) get a presale badge to the right of the name and show
        // the wish count; for any other value the badge and its padding are cleared.
        if (model.getPreSale() == 1) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_label_presale, 0);
            nameView.setCompoundDrawablePadding(5);
            scoreView.setText(String.valueOf(model.getWish()));
            scoreTextView.setText(CopywriterProvider.getInstance(this.getContext()).getString(R.string.movie_wish_number));
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nameView.setCompoundDrawablePadding(0);
            // A shown movie displays its score with the score caption, or an empty number with the
            // no-score caption when the score is exactly 0.0; a movie that is not shown displays
            // its wish count. For example, a score of 8.5 gives "8.5".
            if (model.isShown()) {
                if (model.getScore() != 0.0) {
                    scoreView.setText(String.valueOf(model.getScore()));
                    scoreTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_score));
                } else {
                    scoreView.setText("");
                    scoreTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_no_score));
                }
            } else {
                scoreView.setText(String.valueOf(model.getWish()));
                scoreTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_wish_number));
            }
        }
        // The callback runs only after every view has been filled, so it sees the updated block.
        Action1<Movie> action = blockViewAction;
        if (action != null) {
            action.call(model);
        }
    }

    @Override
    public final Observable<Movie> getClickObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e647c5d5c0be5ffd07f6462153d3ccc", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e647c5d5c0be5ffd07f6462153d3ccc");
        } else {
            // throttleFirst passes the first click and drops any others within 400 ms, so a double
            // tap gives one event; observeOn delivers that event on the main thread.
            return ViewClicks.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(aVoid -> getMovie(this, aVoid));
        }
    }

    /**
     * Reads the field when the click happens, not at subscription, so each event carries the movie
     * bound at that time; the Void click value is ignored.
     */
    public static Movie getMovie(MovieInfoBlock movieInfoBlock, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{movieInfoBlock, aVoid}, null, changeQuickRedirect, true, "346653ae714d422ba4233f4519a28f68", 4611686018427387904L)) {
            return (Movie) PatchProxy.accessDispatch(new Object[]{movieInfoBlock, aVoid}, null, changeQuickRedirect, true, "346653ae714d422ba4233f4519a28f68");
        } else {
            return movieInfoBlock.movie;
        }
    }

    public void setBlockViewAction(Action1<Movie> blockViewAction) {
        this.blockViewAction = blockViewAction;
    }
}
