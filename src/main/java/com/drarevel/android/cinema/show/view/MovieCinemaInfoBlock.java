/*
 * Shows a cinema's name with either its score to one decimal or a no-score label, using the
 * movie_cinema_info_block layout. It implements Action1, so bindCinema can be subscribed directly
 * to a stream of MovieCinema values, and a null value hides the whole block. When infoVisible is
 * true, onMeasure narrows the name so that the right-hand info layout still fits beside it.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class MovieCinemaInfoBlock extends LinearLayout implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView, scoreView, noScoreView;
    public LinearLayout scoreLayout, rightInfoLayout;
    /**
     * initViews reads this to show or hide the right-hand layout, and onMeasure reads it to decide
     * whether to narrow the name; both constructors set it to false before initViews runs.
     */
    public boolean infoVisible;

    /**
     * The emitted item is cast to MovieCinema, so any other type throws ClassCastException.
     */
    @Override
    public void call(Object o) {
        bindCinema((MovieCinema) o);
    }

    public MovieCinemaInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ec81be74809675a180841924b5de5964", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ec81be74809675a180841924b5de5964");
            return;
        }
        this.infoVisible = false;
        initViews();
    }

    public MovieCinemaInfoBlock(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, changeQuickRedirect, false, "87bcf39fa543c4cd9efc0c2a0a79db18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, changeQuickRedirect, false, "87bcf39fa543c4cd9efc0c2a0a79db18");
            return;
        }
        this.infoVisible = false;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5d1c0fa2fb6bfcc91829abd3c556472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5d1c0fa2fb6bfcc91829abd3c556472");
            return;
        }
        // Inflating with this block as the root attaches the layout's children to it, which lets
        // the findViewById calls below find them.
        inflate(getContext(), R.layout.movie_cinema_info_block, this);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.rightInfoLayout = (LinearLayout) this.findViewById(R.id.info_right);
        this.scoreLayout = (LinearLayout) this.findViewById(R.id.score_layout);
        this.scoreView = (TextView) this.findViewById(R.id.cinema_score);
        this.noScoreView = (TextView) this.findViewById(R.id.no_score);
        rightInfoLayout.setVisibility(infoVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "3fdbae3da531603d8aa7ae5c4c74706e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "3fdbae3da531603d8aa7ae5c4c74706e");
            return;
        }
        // Without the right-hand info, the default LinearLayout measurement is used unchanged.
        if (!infoVisible) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Narrow the name so that it leaves room for the right-hand info
        final int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        // A spec of 0 means MeasureSpec.UNSPECIFIED with size 0, so each child reports its
        // natural, unconstrained width.
        nameView.measure(0, 0);
        int nameWidth = nameView.getMeasuredWidth();
        rightInfoLayout.measure(0, 0);
        int rightWidth = rightInfoLayout.getMeasuredWidth();
        // Example: with 300px available, a 220px name and 120px of info, 340 exceeds 300, so the
        // name is fixed at 180px and the info keeps its full width; setWidth stays in effect for
        // later passes.
        if (nameWidth + rightWidth > availableWidth) {
            nameView.setWidth(availableWidth - rightWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void bindCinema(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "da170ff63da9be293b811b6f94e9c5f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "da170ff63da9be293b811b6f94e9c5f0");
            return;
        }
        // A null cinema hides the block; a later non-null bind shows it again through showScore.
        if (cinema == null) {
            setVisibility(GONE);
            return;
        }
        showScore(cinema.name, cinema.score);
    }

    private void showScore(String name, double score) {
        if (PatchProxy.isSupport(new Object[]{name, new Double(score)}, this, changeQuickRedirect, false, "92d3048cb98bec3ffee9129cea317980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, new Double(score)}, this, changeQuickRedirect, false, "92d3048cb98bec3ffee9129cea317980");
            return;
        }
        if (name == null) {
            name = "";
        }
        nameView.setText(name);
        // Zero or negative scores count as unrated. For example, 8.26 is shown as "8.3" (formatted
        // with the default locale), while 0 shows the no-score label instead.
        if (score > 0) {
            this.scoreView.setText(String.format("%.1f", score));
            scoreLayout.setVisibility(View.VISIBLE);
            noScoreView.setVisibility(View.GONE);
        } else {
            scoreLayout.setVisibility(View.GONE);
            noScoreView.setVisibility(View.VISIBLE);
        }
        invalidate();
        setVisibility(VISIBLE);
    }
}
