/*
 * Shows a cinema's notice text in a vertical block that starts hidden and becomes visible only
 * when setData gets a cinema with a non-empty notice. setData collapses the notice to three lines,
 * sets the down arrow and registers a one-shot pre-draw listener. That listener decides from the
 * laid-out text whether the arrow is needed. Tapping the arrow runs onArrowClick, which switches
 * the notice between three lines and unlimited lines, swaps the arrow image and logs a click event
 * with the cinema and POI ids captured at setData time.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import androidx.core.widget.TextViewCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method here opens with a PatchProxy check: when isSupport reports a redirect for that
 * method's key, the call goes to accessDispatch and the normal body below is skipped.
 */
public class MovieCinemaCallboardInfoBlock extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;
    public ImageView arrowView;
    public TextView noticeView;

    public MovieCinemaCallboardInfoBlock(Context context) {
        // Delegates to the two-argument constructor, which inflates and binds the views; the
        // PatchProxy check that follows has no early return, so it runs after that setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "43c4a4790173c59c2756cb29e9d38151", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "43c4a4790173c59c2756cb29e9d38151", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieCinemaCallboardInfoBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "8efea126c1de88b50b4b6a0bf114a979", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "8efea126c1de88b50b4b6a0bf114a979", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the notice layout into this block itself, so noticeView and arrowView are found
        // as its children just below.
        inflate(context, R.layout.movie_cinema_detail_notice, this);
        setBackgroundResource(R.color.movie_color_ffffff);
        this.noticeView = (TextView) findViewById(R.id.notice);
        this.arrowView = (ImageView) findViewById(R.id.arrow);
        // Starts hidden; only a setData call with a non-empty notice makes the block visible.
        setVisibility(View.GONE);
    }

    public void setData(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeRedirect, false, "da21a6bc7f7639513ae972bc4bf3b0ee", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeRedirect, false, "da21a6bc7f7639513ae972bc4bf3b0ee", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // A null cinema or an empty notice hides the whole block; the text, listener and click
        // handler from any earlier call are not touched.
        if (movieCinema == null || TextUtils.isEmpty(movieCinema.notice)) {
            setVisibility(View.GONE);
            return;
        }
        // A new ids map is built on each setData and captured by the arrow click handler, so later
        // taps log the ids of this cinema.
        HashMap map = new HashMap();
        map.put("cinema_id", movieCinema.cinemaId);
        map.put("poi_id", movieCinema.poiId);
        // The arrow is only shown once the laid-out notice turns out to be truncated
        this.noticeView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "98efe39ad716b6473e29bd54d04bef89", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "98efe39ad716b6473e29bd54d04bef89", new Class[0], Boolean.TYPE)).booleanValue();
                }
                // Removes itself first, so the check runs only once per setData, on the first
                // pre-draw after the text below is set.
                MovieCinemaCallboardInfoBlock.this.noticeView.getViewTreeObserver().removeOnPreDrawListener(this);
                Layout layout = MovieCinemaCallboardInfoBlock.this.noticeView.getLayout();
                // Without a layout nothing can be measured, so the notice is fully expanded and
                // the arrow hidden.
                if (layout == null) {
                    MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(View.GONE);
                    MovieCinemaCallboardInfoBlock.this.noticeView.setMaxLines(Integer.MAX_VALUE);
                    // Returning false cancels this draw pass, so the frame is drawn again with the
                    // new arrow visibility.
                    return false;
                }
                int lineCount = layout.getLineCount();
                // More laid-out lines than the current maximum (3 right after setData) means text
                // is cut off.
                if (lineCount > TextViewCompat.getMaxLines(MovieCinemaCallboardInfoBlock.this.noticeView)) {
                    MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(View.VISIBLE);
                    return false;
                }
                if (lineCount <= 0) {
                    MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(View.GONE);
                    return false;
                }
                // Otherwise the last visible line decides: with three lines and characters elided
                // on line index 2, the arrow is shown.
                if (layout.getEllipsisCount(lineCount - 1) > 0) {
                    MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(View.VISIBLE);
                    return false;
                }
                MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(View.GONE);
                return false;
            }
        });
        // Set after the listener is registered but before the next draw, so the listener measures
        // the collapsed three-line layout.
        this.noticeView.setMaxLines(3);
        this.arrowView.setImageResource(R.drawable.movie_ic_arrow_drawer_down);
        this.noticeView.setText(movieCinema.notice);
        // Replaces any earlier click handler with one bound to this call's ids map.
        this.arrowView.setOnClickListener(v -> onArrowClick(this, map, v));
        // The exposure event is logged each time a non-empty notice is bound.
        MovieStatistics.logEvent(getContext(), "b_sgrmqpof", map);
        setVisibility(View.VISIBLE);
    }

    public static void onArrowClick(MovieCinemaCallboardInfoBlock block, Map map, View view) {
        if (PatchProxy.isSupport(new Object[]{block, map, view}, null, changeRedirect, true, "7e4518b7c577b7b79e557e713437ca2d", 4611686018427387904L, new Class[]{MovieCinemaCallboardInfoBlock.class, Map.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, map, view}, null, changeRedirect, true, "7e4518b7c577b7b79e557e713437ca2d", new Class[]{MovieCinemaCallboardInfoBlock.class, Map.class, View.class}, Void.TYPE);
            return;
        }
        // Toggles between the collapsed (3 lines) and the expanded notice
        if (block.noticeView.getMaxLines() > 3) {
            block.noticeView.setMaxLines(3);
            block.arrowView.setImageResource(R.drawable.movie_ic_arrow_drawer_down);
        } else {
            block.noticeView.setMaxLines(Integer.MAX_VALUE);
            block.arrowView.setImageResource(R.drawable.movie_ic_arrow_drawer_up);
        }
        // Logged on both expand and collapse.
        MovieStatistics.logEvent(block.getContext(), "b_7gwwujee", map);
    }
}
