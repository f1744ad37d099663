/*
 * Adds a trailer header layout to a pull-to-refresh fragment. createRefreshableView inflates a
 * fixed scroll layout, stores its trailer player, cover image, mask, notice and scroll views in
 * public fields for subclasses, and places the view returned by the subclass's createHeaderView
 * inside the scroll view. Both createRefreshableView and getRefreshViewType are final, so
 * subclasses shape only the header content.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.videoplayer.PlayerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.mediaactivity.widgets.MonitorStateNestedScrollView;
import com.sankuai.movie.moviedetail.view.WithTrailerHeaderScrollLayout;

public abstract class BaseTrailerHeaderFragment<D> extends DrareVelRxPullToRefreshFragment<D> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public WithTrailerHeaderScrollLayout trailerHeaderLayout;
    public MonitorStateNestedScrollView scrollView;

    public View trailerHeaderView;

    public PlayerView trailerPlayerView;
    public ImageView trailerCoverImage;
    public View trailerCoverMaskView;
    public View barMaskView;

    public TextView wifiNoticeView;

    /**
     * Called once per createRefreshableView and must return a non-null view, because attachHeader
     * calls methods on it directly.
     */
    public abstract View createHeaderView();

    @Override
    public final View createRefreshableView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5821164)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5821164);
        }
        // Inflated with no parent, so the root's own layout attributes are not applied here.
        View scrollView = layoutInflater.inflate(R.layout.fragment_movie_detail_with_trailer_header_scroll, null);

        trailerHeaderLayout = (WithTrailerHeaderScrollLayout) scrollView.findViewById(R.id.layout_with_trailer);

        trailerHeaderView = scrollView.findViewById(R.id.layout_trailer_header);

        trailerPlayerView = (PlayerView) scrollView.findViewById(R.id.view_trailer_play);

        trailerCoverImage = (ImageView) scrollView.findViewById(R.id.iv_trailer_cover);
        trailerCoverMaskView = scrollView.findViewById(R.id.view_trailer_cover_mask);
        barMaskView = scrollView.findViewById(R.id.view_bar_mask);
        wifiNoticeView = (TextView) scrollView.findViewById(R.id.tv_wifi_notice_toast);

        this.scrollView = (MonitorStateNestedScrollView) scrollView.findViewById(R.id.scroll);
        // The header is attached last, after every field above is assigned, so a createHeaderView
        // implementation can already use them.
        attachHeader(this.scrollView);

        return scrollView;
    }

    private void attachHeader(ViewGroup scrollView) {
        if (PatchProxy.isSupport(new Object[]{scrollView}, this, changeQuickRedirect, 4303745)) {
            PatchProxy.accessDispatch(new Object[]{scrollView}, this, changeQuickRedirect, 4303745);
            return;
        }
        View view = createHeaderView();
        // A header without layout params gets FrameLayout params that fill the parent in both
        // directions.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Blocking descendant focus keeps the header's child views from taking focus.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        scrollView.addView(view);
    }

    @Override
    public final int getRefreshViewType() {
        return 2;
    }
}
