/*
 * Shows one marker for a cinema item: a star when updateStar's flag is true, otherwise a text tag
 * chosen from the cinema's userFeature, or nothing. initView inflates the layout and finds the tag
 * and star views, and updateStar decides which of them is visible. BaseMovieDetailFragment also
 * uses it as the end of its star flight and fades it in.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieItemRightStarView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tagView;
    public ImageView starView;

    /**
     * Every constructor chains to the three-argument one, which inflates the layout, so tagView
     * and starView are set on every instance.
     */
    public MovieItemRightStarView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15639086)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15639086);
            return;
        }
    }

    public MovieItemRightStarView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 15577121)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 15577121);
            return;
        }
    }

    public MovieItemRightStarView(final Context context, final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, n);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, n}, this, changeQuickRedirect, 2674005)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, n}, this, changeQuickRedirect, 2674005);
            return;
        }
        this.initView(context);
    }

    private void initView(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10455551)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10455551);
            return;
        }
        MovieItemRightStarView.inflate(context, R.layout.movie_item_star_view, this);
        this.tagView = (TextView)this.findViewById(R.id.tag_tv);
        this.starView = (ImageView)this.findViewById(R.id.star_view);
    }

    /**
     * Checks in this order: a null cinema leaves every view as it is; a true flag shows the star
     * and hides the tag; userFeature 2 shows the card-holder tag; userFeature 3 shows the
     * frequent-visit tag. Example: flag false with userFeature 3 shows the frequent-visit tag and
     * hides the star.
     */
    public final void updateStar(MovieCinema2 cinema, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{cinema, flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10255705)) {
            PatchProxy.accessDispatch(new Object[]{cinema, flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10255705);
            return;
        }
        if (cinema == null) {
            return;
        }
        if (flag) {
            this.setVisibility(View.VISIBLE);
            this.starView.setVisibility(View.VISIBLE);
            this.tagView.setVisibility(View.INVISIBLE);
            return;
        }
        if (cinema.userFeature == 2) {
            this.setVisibility(View.VISIBLE);
            this.starView.setVisibility(View.INVISIBLE);
            this.tagView.setVisibility(View.VISIBLE);
            this.tagView.setText("持卡");
            return;
        }
        if (cinema.userFeature == 3) {
            this.setVisibility(View.VISIBLE);
            this.starView.setVisibility(View.INVISIBLE);
            this.tagView.setVisibility(View.VISIBLE);
            this.tagView.setText("常去");
            return;
        }
        // Any other userFeature hides everything. INVISIBLE rather than GONE keeps the view's
        // layout space, so neighbouring views don't shift between states.
        this.setVisibility(View.INVISIBLE);
        this.tagView.setVisibility(View.INVISIBLE);
        this.starView.setVisibility(View.INVISIBLE);
    }
}
