/*
 * Scroll listener for a feed list that chooses which video item should play and stops players that
 * scroll out of view. While scrolling, onScrolled picks the first video item more than 80% visible
 * as currentIndex, clears it when it falls below that, and tears down any player whose item is no
 * longer mostly visible. When scrolling settles, onScrollStateChanged saves currentIndex under
 * spKey in the "data_feed_video" preferences and asks FeedVideoHelper to autoplay. The list must
 * be a HeaderFooterRcview with a FeedStreamAdapter, or the casts fail.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.video.PlayerView;
import com.drarevel.rest.model.community.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.community.FeedStreamAdapter;
import com.sankuai.movie.community.feedvideo.FeedVideoController;
import com.sankuai.movie.community.player.PlaybackStats;

public class FeedRcViewScrollListener extends RecyclerView.OnScrollListener {
	/**
	 * Robust patch hook: when PatchProxy.isSupport accepts a call, the patched body runs through
	 * accessDispatch and the code below it is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Video view type; the methods compare view types against the literal 6, the same value.
	 */
	public static final int UI_TYPE_VIDEO = 6;
	/**
	 * Layout position of the video item chosen to play, or -1 for none.
	 */
	public int currentIndex;
	public IdleListener idleMgeListener;
	public String spKey;
	/**
	 * Set on each onScrolled pass and cleared once a new currentIndex is chosen, so at most one
	 * item is chosen per pass.
	 */
	public boolean flag;

	public interface IdleListener {
		void onIdle();
	}

	public FeedRcViewScrollListener(IdleListener idleListener, String tag) {
		Object[] objArr = {idleListener, tag};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "215a59923c26d311e942ef789d5da816", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "215a59923c26d311e942ef789d5da816");
			return;
		}
		this.currentIndex = -1;
		this.idleMgeListener = idleListener;
		this.spKey = tag;
	}

	@Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		Object[] objArr = {recyclerView, Integer.valueOf(newState)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "063852cd1f781869a434279a013d1507", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "063852cd1f781869a434279a013d1507");
			return;
		}
		super.onScrollStateChanged(recyclerView, newState);
		FeedStreamAdapter mainFeedAdatper = (FeedStreamAdapter) recyclerView.getAdapter();
		// Any state other than idle (0), that is dragging or settling, broadcasts so open content
		// views can close.
		if (newState != 0) {
			LocalBroadcastManager.getInstance(recyclerView.getContext()).sendBroadcast(new Intent("scroll_close_content_view"));
		}
		// A stored "feed_scroll_hands" flag is one-shot: on idle it is cleared and autoplay runs
		// without the index checks below.
		if (newState == 0 && recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getBoolean("feed_scroll_hands", false)) {
			recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).edit().putBoolean("feed_scroll_hands", false).apply();
			FeedVideoHelper.autoPlayVideo(true, (HeaderFooterRcview) recyclerView, this.spKey);
		} else if (newState == 0 && this.currentIndex >= 0 && this.currentIndex < mainFeedAdatper.getItemCount() && mainFeedAdatper.getItemViewType(this.currentIndex) == 6 && this.currentIndex != recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getInt(this.spKey, -1)) {
			HeaderFooterRcview headerFooterRcview = (HeaderFooterRcview) recyclerView;
			FeedVideoHelper.resetVideoViews(headerFooterRcview);
			recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).edit().putInt(this.spKey, this.currentIndex).apply();
			FeedVideoHelper.autoPlayVideo(true, headerFooterRcview, this.spKey);
		}
	}

	@Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		View itemView;
		View videoFirstView;
		PlayerView playerView;
		View videoCardView;
		View videoInfoView;
		Object[] objArr = {recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83ffd03a448a8d13d90ab7520c4e9276", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83ffd03a448a8d13d90ab7520c4e9276");
			return;
		}
		super.onScrolled(recyclerView, dx, dy);
		this.flag = true;
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		FeedStreamAdapter mainFeedAdatper = (FeedStreamAdapter) recyclerView.getAdapter();
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
			int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
			// Stops when nothing is visible, there is no adapter, or the last visible position is
			// outside the item count, which keeps getItemViewType below in range.
			if (findFirstVisibleItemPosition == -1 || findLastVisibleItemPosition == -1 || mainFeedAdatper == null || mainFeedAdatper.getItemCount() <= findLastVisibleItemPosition) {
				return;
			}
			// Runs on each scroll callback that passes the check, not only when scrolling stops.
			if (this.idleMgeListener != null) {
				this.idleMgeListener.onIdle();
			}
			Rect rect = new Rect();
			// The list's own on-screen area, used below to measure room down to its bottom edge.
			recyclerView.getGlobalVisibleRect(rect);
			for (int i = findFirstVisibleItemPosition; i <= findLastVisibleItemPosition; i++) {
				// Only video items whose four child views all exist are handled.
				if (recyclerView.getAdapter().getItemViewType(i) == 6 && (itemView = recyclerView.getLayoutManager().findViewByPosition(i)) != null && (videoFirstView = itemView.findViewById(R.id.view_video_first)) != null && (playerView = (PlayerView) itemView.findViewById(R.id.video)) != null && (videoCardView = itemView.findViewById(R.id.ll_video_card)) != null && (videoInfoView = itemView.findViewById(R.id.ll_video_info)) != null) {
					Rect rect2 = new Rect();
					itemView.getGlobalVisibleRect(rect2);
					// Visible fraction is visible height over full height. A new item is chosen
					// only when the current one is at or beyond the visible edges, or -1. Example:
					// 450 of 500 pixels visible gives 0.9, which is above 0.8; with first 2, last
					// 5, currentIndex 3 is kept.
					if (this.flag && ((this.currentIndex <= findFirstVisibleItemPosition || this.currentIndex >= findLastVisibleItemPosition) && ((rect2.bottom - rect2.top) * 1.0f) / itemView.getHeight() > 0.8d)) {
						this.currentIndex = i;
						this.flag = false;
					}
					// Example: 350 of 500 pixels visible gives 0.7, so the choice is cleared.
					if (i == this.currentIndex && ((rect2.bottom - rect2.top) * 1.0f) / itemView.getHeight() < 0.8d) {
						this.currentIndex = -1;
					}
					// Stop the video once no more than 80% of its item is visible.
					if ((playerView.isPlaying() || playerView.getVisibility() == View.VISIBLE) && (((rect2.bottom - rect2.top) * 1.0f) / itemView.getHeight() <= 0.8d || ((rect.bottom - rect2.top) * 1.0f) / itemView.getHeight() <= 0.8d)) {
						// The second ratio measures from the item's top to the list's bottom, so
						// an item slipping under the bottom edge also stops; its cover view is
						// shown in place of the player.
						videoFirstView.setVisibility(View.VISIBLE);
						playerView.setVisibility(View.GONE);
						FeedVideoController.getInstance().releasePlayer(playerView);
						// The adapter's data excludes headers, so the header count is subtracted
						// from the layout position.
						Feed item = (Feed) mainFeedAdatper.getItem(i - mainFeedAdatper.getHeaderCount());
						if (item != null && item.getVideo() != null) {
							PlaybackStats.getInstance().setFirstMark(item.getVideo().videoId);
							PlaybackStats.getInstance().setSecondMark(item.getId());
							FeedVideoController.getInstance().resumeFeedPlayback(playerView);
						}
						FeedVideoHelper.resumeSavedVideo((HeaderFooterRcview) recyclerView, this.spKey);
						// An open video card is folded back to the info view.
						if (videoCardView.getVisibility() == View.VISIBLE) {
							videoCardView.setVisibility(View.GONE);
							videoInfoView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}
}
