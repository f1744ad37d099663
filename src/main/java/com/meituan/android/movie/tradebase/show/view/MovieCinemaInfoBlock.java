/*
 * Shows a cinema's name next to either a one-decimal score or a no-score label, inflating its
 * children from movie_cinema_info_block when constructed. A cinema arrives through bindCinema or,
 * since the block is an Rx Action1, through call, and a null cinema hides the whole block. When
 * showInfoRight is true, onMeasure narrows the name so that the name and the right-hand panel fit
 * the width the parent allows. Most methods first ask PatchProxy whether to dispatch the call
 * elsewhere, and skip their own body when it does.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class MovieCinemaInfoBlock extends LinearLayout implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout infoRightLayout;
    public TextView nameView;
    public TextView noScoreView;
    public LinearLayout scoreLayout;
    public TextView scoreView;
    /**
     * Controls both whether the right-hand panel is shown and whether onMeasure runs its width
     * fitting; both constructors start it false.
     */
    public boolean showInfoRight;

    public MovieCinemaInfoBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13268746)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13268746);
            return;
        }
        this.showInfoRight = false;
        initViews();
    }

    public MovieCinemaInfoBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5793551)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5793551);
            return;
        }
        this.showInfoRight = false;
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7585809)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7585809);
            return;
        }
        inflate(getContext(), R.layout.movie_cinema_info_block, this);
        this.nameView = (TextView) findViewById(R.id.name);
        this.infoRightLayout = (LinearLayout) findViewById(R.id.info_right);
        this.scoreLayout = (LinearLayout) findViewById(R.id.score_layout);
        this.scoreView = (TextView) findViewById(R.id.cinema_score);
        this.noScoreView = (TextView) findViewById(R.id.no_score);
        // Both constructors set showInfoRight to false before this runs, so the right-hand panel
        // starts gone.
        this.infoRightLayout.setVisibility(this.showInfoRight ? View.VISIBLE : View.GONE);
    }

    /**
     * Measures the name and the right panel at their natural widths (a spec of 0 means
     * UNSPECIFIED) and caps the name at the space left. For example, a 400px spec with 16px
     * padding on each side leaves 368px; a 300px name beside a 100px panel sums to 400px, so the
     * name is set to 268px. The final super.onMeasure then lays the children out with that width.
     */
    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13646132)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13646132);
        } else if (!this.showInfoRight) {
            super.onMeasure(i, i2);
        } else {
            int size = View.MeasureSpec.getSize(i) - getPaddingRight() - getPaddingLeft();
            this.nameView.measure(0, 0);
            int measuredWidth = this.nameView.getMeasuredWidth();
            this.infoRightLayout.measure(0, 0);
            int measuredWidth2 = this.infoRightLayout.getMeasuredWidth();
            if (measuredWidth + measuredWidth2 > size) {
                this.nameView.setWidth(size - measuredWidth2);
            }
            super.onMeasure(i, i2);
        }
    }

    /**
     * Hides the block when the cinema is null; otherwise it binds the name and score, which also
     * makes the block visible again, so one instance can be reused after a null.
     */
    public final void bindCinema(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2016338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2016338);
        } else if (movieCinema == null) {
            setVisibility(View.GONE);
        } else {
            bindNameAndScore(movieCinema.name, movieCinema.score);
        }
    }

    private void bindNameAndScore(String str, double d) {
        Object[] objArr = {str, new Double(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13179825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13179825);
            return;
        }
        // A null name is shown as empty text rather than being passed to setText as null.
        if (str == null) {
            str = "";
        }
        this.nameView.setText(str);
        // Only a positive score is shown; a score of zero or below selects the no-score label
        // instead. String.format uses the default locale, so 7.96 becomes "8.0" with that locale's
        // decimal separator.
        if (d > 0.0d) {
            this.scoreView.setText(String.format("%.1f", Double.valueOf(d)));
            this.scoreLayout.setVisibility(View.VISIBLE);
            this.noScoreView.setVisibility(View.GONE);
        } else {
            this.scoreLayout.setVisibility(View.GONE);
            this.noScoreView.setVisibility(View.VISIBLE);
        }
        invalidate();
        setVisibility(View.VISIBLE);
    }

    /**
     * Lets the block subscribe directly to an Observable of MovieCinema; an item of any other type
     * fails the cast.
     */
    @Override // rx.functions.Action1
    public void call(Object movieCinema) {
        bindCinema((MovieCinema) movieCinema);
    }
}
