/*
 * Picks which video card in a scrolling feed list should autoplay, and stops players whose cards
 * have mostly left the screen. onScrolled scans the visible rows and chooses the first video card
 * that is more than 80% on screen as currentPlayingPosition. It also tears down any player whose
 * card drops to 80% or less. When scrolling goes idle, onScrollStateChanged starts playback
 * through FeedVideoHelper and stores the position in the "data_feed_video" preferences under
 * pageKey, so the same position is not restarted on the next idle. Any non-idle scroll state also
 * sends a "scroll_close_content_view" event on the feed video red package stream.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.video.PlayerView;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FeedVideoRedPackageModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.community.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedStreamAdapter;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.community.feedvideo.FeedVideoController;
import com.sankuai.movie.community.player.PlaybackStats;

public final class FeedVideoScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnScrollResetListener callback;
    /**
     * Adapter position chosen for autoplay, or -1 when none is chosen; onScrolled writes it and
     * onScrollStateChanged reads it.
     */
    public int currentPlayingPosition;
    /**
     * Preference key that holds the last autoplayed position for this list; it is also passed to
     * FeedVideoHelper.
     */
    public String pageKey;

    public FeedVideoScrollListener(OnScrollResetListener feedVideoController, String str) {
        Object[] objArr = {feedVideoController, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, accessDispatch runs instead and none of
        // the field setup below happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13113526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13113526);
            return;
        }
        // Starting at -1 lets the first onScrolled pass pick any qualifying card, because -1 is
        // below every first visible position.
        this.currentPlayingPosition = -1;
        this.callback = feedVideoController;
        this.pageKey = str;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object[] objArr = {recyclerView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10620021)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10620021);
            return;
        }
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView's idle state, so dragging and settling both send the close
        // event.
        if (i != 0) {
            FeedVideoRedPackageModel feedVideoRedPackageModel = new FeedVideoRedPackageModel();
            feedVideoRedPackageModel.type = "scroll_close_content_view";
            BusApiFactory.createProxy(EventStreams.class).observeFeedVideoRedPackage().send(feedVideoRedPackageModel);
        }
        // When the feed_scroll_hands flag is set on idle, the flag is cleared first so this path
        // runs once. Autoplay is then requested without checking currentPlayingPosition.
        if (i == 0 && recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getBoolean("feed_scroll_hands", false)) {
            recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).edit().putBoolean("feed_scroll_hands", false).apply();
            if (recyclerView instanceof HeaderFooterRcview) {
                FeedVideoHelper.autoPlayVideo(true, (HeaderFooterRcview) recyclerView, this.pageKey);
            }
        } else {
            // The list's adapter must be a FeedStreamAdapter; this cast runs on every state change
            // that does not take the branch above.
            FeedStreamAdapter feedStreamAdapter = (FeedStreamAdapter) recyclerView.getAdapter();
            // Playback restarts only when the list is idle, the chosen position is inside the
            // adapter, its view type is 6, and it differs from the stored position. Example:
            // stored 3, chosen 5 resets, stores 5 and autoplays; the next idle with 5 still chosen
            // does nothing.
            if (!(i != 0 || this.currentPlayingPosition < 0 || feedStreamAdapter == null || this.currentPlayingPosition >= feedStreamAdapter.getItemCount() || feedStreamAdapter.getItemViewType(this.currentPlayingPosition) != 6 || this.currentPlayingPosition == recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getInt(this.pageKey, -1))) {
                HeaderFooterRcview headerFooterRcview = (HeaderFooterRcview) recyclerView;
                // Existing video views are reset before the new position is saved and autoplayed,
                // so the new start does not overlap an old player.
                FeedVideoHelper.resetVideoViews(headerFooterRcview);
                recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).edit().putInt(this.pageKey, this.currentPlayingPosition).apply();
                FeedVideoHelper.autoPlayVideo(true, headerFooterRcview, this.pageKey);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Object[] objArr = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5961063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5961063);
            return;
        }
        super.onScrolled(recyclerView, i, i2);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Both positions are -1 when nothing is laid out; the check below also needs the last
            // position to be inside the adapter's item count.
            int n = linearLayoutManager.findFirstVisibleItemPosition();
            int p = linearLayoutManager.findLastVisibleItemPosition();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (n != -1 && p != -1 && adapter != null && adapter.getItemCount() > p) {
                FeedStreamAdapter feedStreamAdapter = (FeedStreamAdapter) adapter;
                // The callback fires once per pass with a valid visible range, before any card is
                // examined.
                if (this.callback != null) {
                    this.callback.onVisibleItemsChanged();
                }
                Rect rect = new Rect();
                // The list's own on-screen bounds are used in the second visibility test further
                // down.
                recyclerView.getGlobalVisibleRect(rect);
                // Only one new card can be chosen per pass; the first qualifying card in
                // top-to-bottom order wins.
                boolean z = true;
                for (int i3 = n; i3 <= p; i3++) {
                    if (adapter.getItemViewType(i3) == 6) {
                        View b2 = linearLayoutManager.findViewByPosition(i3);
                        if (b2 != null) {
                            View findViewById = b2.findViewById(R.id.view_video_first);
                            final PlayerView playerView = (PlayerView) b2.findViewById(R.id.video);
                            final View findViewById2 = b2.findViewById(R.id.ll_video_card);
                            final View findViewById3 = b2.findViewById(R.id.ll_video_info);
                            if (!(findViewById == null || playerView == null || findViewById2 == null || findViewById3 == null)) {
                                Rect rect2 = new Rect();
                                b2.getGlobalVisibleRect(rect2);
                                // A new card is chosen only when the current one sits on or beyond
                                // the edges of the visible range, including -1. Visible share is
                                // visible height divided by full height: for a 500px card, 420px
                                // visible gives 0.84 and is chosen, while 380px gives 0.76 and is
                                // not.
                                if (z && (this.currentPlayingPosition <= n || this.currentPlayingPosition >= p)) {
                                    if (((float) (rect2.bottom - rect2.top)) / ((float) b2.getHeight()) > 0.8) {
                                        this.currentPlayingPosition = i3;
                                        z = false;
                                    }
                                }
                                // The chosen card is dropped below 0.8; at exactly 0.8 it stays
                                // chosen but is still stopped by the check below.
                                if (i3 == this.currentPlayingPosition && ((float) (rect2.bottom - rect2.top)) / ((float) b2.getHeight()) < 0.8) {
                                    this.currentPlayingPosition = -1;
                                }
                                // A card that is playing or showing its player is stopped when
                                // either visibility share is at most 0.8. The first-frame view
                                // comes back, the player is hidden and released, and a saved video
                                // is resumed.
                                if ((playerView.isPlaying() || playerView.getVisibility() == View.VISIBLE) && (((float) (rect2.bottom - rect2.top)) / ((float) b2.getHeight()) <= 0.8 || ((float) (rect.bottom - rect2.top)) / ((float) b2.getHeight()) <= 0.8)) {
                                    findViewById.setVisibility(View.VISIBLE);
                                    playerView.setVisibility(View.GONE);
                                    FeedVideoController.getInstance().releasePlayer(playerView);
                                    // Adapter positions count header rows, so the header count is
                                    // subtracted to get the feed item index.
                                    Feed feed = (Feed) feedStreamAdapter.getItem(i3 - feedStreamAdapter.getHeaderCount());
                                    if (feed != null && feed.getVideo() != null) {
                                        PlaybackStats.getInstance().setFirstMark(feed.getVideo().videoId);
                                        PlaybackStats.getInstance().setSecondMark(feed.getId());
                                        com.sankuai.movie.community.feedvideo.FeedVideoController.getInstance().resumeFeedPlayback(playerView);
                                    }
                                    if (recyclerView instanceof HeaderFooterRcview) {
                                        FeedVideoHelper.resumeSavedVideo((HeaderFooterRcview) recyclerView, this.pageKey);
                                    }
                                    // If the expanded card layout is showing, it is swapped back
                                    // to the info layout.
                                    if (findViewById2.getVisibility() == View.VISIBLE) {
                                        findViewById2.setVisibility(View.GONE);
                                        findViewById3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives a call on every onScrolled pass that finds a valid visible range.
     */
    public interface OnScrollResetListener {
        void onVisibleItemsChanged();
    }
}
