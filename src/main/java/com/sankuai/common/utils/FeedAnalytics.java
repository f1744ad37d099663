/*
 * Sends feed analytics through Analyse: item impressions, feed and ad clicks, video play progress,
 * upcoming-movie ad events and page dwell time. Impression timing lives in each row view's plain
 * tag. markVisibleTime stamps visible feed rows with the current millis, and reportVisibleFeeds
 * later reads the stamp back, reports rows seen long enough and clears the tag, so the two are
 * meant to be called in that order. Dwell time uses the shared TimeMarker singleton:
 * reportPageViewOnScroll starts it, and reportPageViewWhenReady consumes its start time and passes
 * it on to trackPageView. Video progress comes from the PlaybackStats singleton, which
 * reportVideoProgress reads and then resets.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.video.PlayerView;
import com.drarevel.rest.model.community.AD;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.TimeMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.FeedStreamAdapter;
import com.sankuai.movie.community.TitleProvider;
import com.sankuai.movie.community.player.PlaybackStats;
import com.sankuai.movie.movie.format.CountFormatter;

import java.util.HashMap;
import java.util.Map;

public final class FeedAnalytics {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * j is the page start time in millis and becomes startDate. This entry point goes straight to
     * trackPageView without its own PatchProxy check.
     */
    public static void reportPageView(long j, Activity activity, String str) {
        trackPageView(j, activity, str);
    }

    /**
     * A null feed is ignored. Otherwise the ad view event is sent, plus an autoplay click when the
     * view's play flag is set (see trackFeedItemView).
     */
    public static void reportFeedImpression(TitleProvider titleProvider, Feed feed, int i, View view) {
        if (PatchProxy.isSupport(new Object[]{titleProvider, feed, Integer.valueOf(i), view}, null, changeQuickRedirect, 9082467)) {
            PatchProxy.accessDispatch(new Object[]{titleProvider, feed, Integer.valueOf(i), view}, null, changeQuickRedirect, 9082467);
        } else if (feed == null) {
        } else {
            trackFeedItemView(titleProvider, feed, i, view);
        }
    }

    /**
     * With z true, rows seen long enough are reported. With z false, nothing is sent and the
     * stamps on visible rows are only cleared, which restarts their timing.
     */
    public static void reportVisibleFeeds(HeaderFooterRcview headerFooterRcview, boolean z) {
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12905942)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12905942);
        } else if (headerFooterRcview == null) {
        } else {
            int[] visibleRange = getVisibleRange(headerFooterRcview);
            if (visibleRange == null) {
                return;
            }
            RecyclerAdapter recyclerAdapter = (RecyclerAdapter) headerFooterRcview.getAdapter();
            int i = visibleRange[0];
            int i2 = visibleRange[1];
            // -1 means no item is visible. The item-count check skips a layout whose positions run
            // past the adapter's current data.
            if (i == -1 || i2 == -1 || recyclerAdapter == null || recyclerAdapter.getItemCount() <= i2) {
                return;
            }
            while (i <= i2) {
                // Adapter positions include headers and footers, and only feed rows pass. With 2
                // headers, 10 items and 1 footer, positions 2 to 8 are handled and map to data
                // indexes 0 to 6.
                if (i > recyclerAdapter.getHeaderCount() - 1 && i < recyclerAdapter.getItemCount() - recyclerAdapter.getFooterCount()) {
                    Feed feed = (Feed) recyclerAdapter.getItem(i - recyclerAdapter.getHeaderCount());
                    RecyclerView.LayoutManager layoutManager = headerFooterRcview.getLayoutManager();
                    if (layoutManager != null) {
                        View itemView = layoutManager.findViewByPosition(i);
                        if (itemView != null) {
                            // the tag holds the time the item became visible, set by markVisibleTime
                            if (z && feed != null && itemView.getTag() != null && (itemView.getTag() instanceof Long)) {
                                long longValue = ((Long) itemView.getTag()).longValue();
                                // Integer division of the millis gap: 1999 ms gives 1, which is
                                // not greater than 1, so a row must stay visible at least 2000 ms
                                // to be reported.
                                if ((System.currentTimeMillis() - longValue) / 1000 > 1) {
                                    trackFeedItemView((TitleProvider) recyclerAdapter, feed, i - recyclerAdapter.getHeaderCount(), itemView);
                                }
                            }
                            // Every visited feed row loses its stamp, whether reported or not, so
                            // the next markVisibleTime starts a fresh interval.
                            itemView.setTag(null);
                        }
                    }
                }
                i++;
            }
        }
    }

    /**
     * Returns {first, last} adapter positions, either of which may be -1 when nothing is visible.
     * It returns null for any layout manager other than linear or staggered grid, and all three
     * callers stop on null.
     */
    private static int[] getVisibleRange(HeaderFooterRcview headerFooterRcview) {
        Object[] objArr = {headerFooterRcview};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15667259)) {
            return (int[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15667259);
        }
        RecyclerView.LayoutManager layoutManager = headerFooterRcview.getLayoutManager();
        int[] iArr = new int[2];
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            iArr[0] = linearLayoutManager.findFirstVisibleItemPosition();
            iArr[1] = linearLayoutManager.findLastVisibleItemPosition();
            return iArr;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            // Each array holds one position per span.
            int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[spanCount]);
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[spanCount]);
            // The first position is taken from span 0's entry. The last is the largest over all
            // spans, so last positions {7, 9} give 9.
            iArr[0] = firstPositions[0];
            int lastPosition = -1;
            for (int position : lastPositions) {
                lastPosition = Math.max(lastPosition, position);
            }
            iArr[1] = lastPosition;
            return iArr;
        } else {
            return null;
        }
    }

    /**
     * The stamp is set only when the tag is empty, so a row that stays on screen across calls
     * keeps its earliest time.
     */
    public static void markVisibleTime(HeaderFooterRcview headerFooterRcview) {
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview}, null, changeQuickRedirect, 11717697)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview}, null, changeQuickRedirect, 11717697);
        } else if (headerFooterRcview == null) {
        } else {
            int[] visibleRange = getVisibleRange(headerFooterRcview);
            if (visibleRange == null) {
                return;
            }
            RecyclerAdapter recyclerAdapter = (RecyclerAdapter) headerFooterRcview.getAdapter();
            int i = visibleRange[0];
            int i2 = visibleRange[1];
            if (i == -1 || i2 == -1 || recyclerAdapter == null || recyclerAdapter.getItemCount() <= i2) {
                return;
            }
            while (i <= i2) {
                if (i > recyclerAdapter.getHeaderCount() - 1 && i < recyclerAdapter.getItemCount() - recyclerAdapter.getFooterCount()) {
                    View view = null;
                    RecyclerView.LayoutManager layoutManager = headerFooterRcview.getLayoutManager();
                    if (layoutManager != null) {
                        view = layoutManager.findViewByPosition(i);
                    }
                    if (view != null && view.getTag() == null) {
                        view.setTag(Long.valueOf(System.currentTimeMillis()));
                    }
                }
                i++;
            }
        }
    }

    /**
     * Sends the ad view event to the "rediantong" channel when the feed carries an ad with a
     * positive id. A second step runs only when the view's tag_feed_video_is_play tag is Boolean
     * true: it reports an autoplay feed click at position i and an ad click, then sets the flag to
     * false so one play is counted once.
     */
    private static void trackFeedItemView(TitleProvider titleProvider, Feed feed, int i, View view) {
        long j = 0;
        if (PatchProxy.isSupport(new Object[]{titleProvider, feed, Integer.valueOf(i), view}, null, changeQuickRedirect, 2944736)) {
            PatchProxy.accessDispatch(new Object[]{titleProvider, feed, Integer.valueOf(i), view}, null, changeQuickRedirect, 2944736);
            return;
        }
        HashMap hashMap = new HashMap();
        if (feed.ad != null && feed.ad.adId > 0) {
            Mge mge = Analyse.obtainMge();
            hashMap.put("ad_id", feed.ad.adId);
            hashMap.put("positionId", feed.ad.positionId);
            hashMap.put("materialId", feed.ad.materialId);
            hashMap.put("reqTraceId", feed.reqTraceId);
            mge.setLabel("c_hw1gt8n5").setEventId("b_cy70t5em").setAction("view_list").setExtras((Map<String, Object>) hashMap);
            Analyse.sendEventToChannel("rediantong", mge);
        }
        hashMap.clear();
        if (view.getTag(R.id.tag_feed_video_is_play) == null || !(view.getTag(R.id.tag_feed_video_is_play) instanceof Boolean) || !((Boolean) view.getTag(R.id.tag_feed_video_is_play)).booleanValue()) {
            return;
        }
        long id = feed.getId();
        String title = titleProvider.getTitle();
        String str = feed.reqTraceId;
        String eventTracking = feed.getEventTracking();
        if (feed.product != null) {
            // Product id stays 0 when the feed has no product.
            j = feed.product.productId;
        }
        reportFeedClick(id, i, title, "autoplay", str, eventTracking, j);
        reportAdClick(feed.ad);
        view.setTag(R.id.tag_feed_video_is_play, false);
    }

    /**
     * Reports without an adapter. The item id j and channel str are given by the caller, and str2
     * is the trace id.
     */
    public static void reportVideoAutoplay(PlayerView playerView, boolean z, long j, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{playerView, Byte.valueOf((byte) 1), new Long(j), str, str2}, null, changeQuickRedirect, 13746208)) {
            PatchProxy.accessDispatch(new Object[]{playerView, Byte.valueOf((byte) 1), new Long(j), str, str2}, null, changeQuickRedirect, 13746208);
        } else {
            reportVideoProgress(playerView, null, 0, true, j, str, str2);
        }
    }

    /**
     * i is an adapter position that includes headers. The trace id comes from the feed at i minus
     * the header count, and is "" when the adapter or that item is missing.
     */
    public static void reportVideoEnd(PlayerView playerView, RecyclerAdapter recyclerAdapter, int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{playerView, recyclerAdapter, Integer.valueOf(i), Byte.valueOf((byte) 0)}, null, changeQuickRedirect, 4559868)) {
            PatchProxy.accessDispatch(new Object[]{playerView, recyclerAdapter, Integer.valueOf(i), Byte.valueOf((byte) 0)}, null, changeQuickRedirect, 4559868);
        } else {
            reportVideoProgress(playerView, recyclerAdapter, i, false, 0L, "", (recyclerAdapter == null || recyclerAdapter.getItem(i - recyclerAdapter.getHeaderCount()) == null) ? "" : ((Feed) recyclerAdapter.getItem(i - recyclerAdapter.getHeaderCount())).reqTraceId);
        }
    }

    private static void reportVideoProgress(PlayerView playerView, RecyclerAdapter recyclerAdapter, int i, boolean z, long j, String str, String str2) {
        Feed feed;
        if (PatchProxy.isSupport(new Object[]{playerView, recyclerAdapter, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), new Long(j), str, str2}, null, changeQuickRedirect, 14078219)) {
            PatchProxy.accessDispatch(new Object[]{playerView, recyclerAdapter, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), new Long(j), str, str2}, null, changeQuickRedirect, 14078219);
        } else if (playerView == null) {
        } else {
            // Defaults to true when the autoplay setting was never stored.
            boolean z2 = playerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getBoolean("feed_video_autoplay", true);
            // With an adapter, the feed id and the adapter's title replace j and str. The adapter
            // is cast to FeedStreamAdapter. An index past the data size gives feed null and id 0.
            if (recyclerAdapter != null) {
                FeedStreamAdapter feedStreamAdapter = (FeedStreamAdapter) recyclerAdapter;
                feed = (recyclerAdapter.getData() == null || i - feedStreamAdapter.getHeaderCount() >= feedStreamAdapter.getData().size()) ? null : (Feed) feedStreamAdapter.getItem(i - feedStreamAdapter.getHeaderCount());
                j = feed != null ? feed.getId() : 0L;
                str = feedStreamAdapter.getTitle();
            }
            // counts as finished once 90% of the video has been played
            boolean z3 = PlaybackStats.getInstance().sessionCount >= CountFormatter.roundToSeconds(playerView.getVideoDuration()) * 0.9;
            long elapsed = PlaybackStats.getInstance().sessionCount;
            long duration = CountFormatter.roundToSeconds(playerView.getVideoDuration());
            // Example: a sessionCount of 55 with a rounded duration of 60 gives 5500/60 = 91
            // percent, and finished is true because 55 >= 54. A duration of 0 gives 0 percent,
            // which avoids dividing by zero.
            int percent = duration > 0 ? (int) ((PlaybackStats.getInstance().sessionCount * 100) / CountFormatter.roundToSeconds(playerView.getVideoDuration())) : 0;
            // Runs after the three reads above, so they all see the same count and the next video
            // starts from zero.
            PlaybackStats.getInstance().reset();
            HashMap hashMap = new HashMap();
            hashMap.put("id", Long.valueOf(j));
            hashMap.put("autoplay", Boolean.valueOf(z2));
            hashMap.put("elapsed", Long.valueOf(elapsed));
            hashMap.put("finished", Boolean.valueOf(z3));
            hashMap.put("channel", str);
            hashMap.put("percent", Integer.valueOf(percent));
            hashMap.put("reqTraceId", str2);
            Mge mge = Analyse.obtainMge();
            mge.setEventId("b_movie_8cskscyn_mv").setAction("view").setExtras((Map<String, Object>) hashMap);
            Analyse.sendMge(mge);
        }
    }

    /**
     * isImmersed is true while TimeMarker holds a running start time. reqTraceId is left out when
     * empty, and the event is sent with setFlag(true).
     */
    public static void reportFeedClick(long j, int i, String str, String str2, String str3, String str4, long j2) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), Integer.valueOf(i), str, str2, str3, str4, new Long(j2)}, null, changeQuickRedirect, 16306423)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), Integer.valueOf(i), str, str2, str3, str4, new Long(j2)}, null, changeQuickRedirect, 16306423);
            return;
        }
        boolean z = TimeMarker.getInstance().getStartTime() > 0;
        HashMap hashMap = new HashMap();
        hashMap.put("id", Long.valueOf(j));
        hashMap.put("click_type", str2);
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("isImmersed", Boolean.valueOf(z));
        hashMap.put("channel", str);
        hashMap.put("type", str4);
        hashMap.put("productid", Long.valueOf(j2));
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("reqTraceId", str3);
        }
        Mge mge = Analyse.obtainMge();
        mge.setEventId("b_fb4li6os").setAction("click").setExtras((Map<String, Object>) hashMap).setFlag(true);
        Analyse.sendMge(mge);
    }

    /**
     * A null ad, or one whose id is not positive, sends nothing.
     */
    public static void reportAdClick(AD ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, null, changeQuickRedirect, 14419428)) {
            PatchProxy.accessDispatch(new Object[]{ad}, null, changeQuickRedirect, 14419428);
        } else if (ad == null || ad.adId <= 0) {
        } else {
            Mge mge = Analyse.obtainMge();
            HashMap hashMap = new HashMap();
            hashMap.put("ad_id", ad.adId);
            hashMap.put("positionId", ad.positionId);
            hashMap.put("materialId", ad.materialId);
            mge.setLabel("c_hw1gt8n5").setEventId("b_xmm5sgjk").setAction("click").setExtras((Map<String, Object>) hashMap);
            Analyse.sendEventToChannel("rediantong", mge);
        }
    }

    /**
     * upCommingAd is dereferenced without a null check, so callers must pass one. This click event
     * and the view event below carry the same fields and differ only in event id and action.
     */
    public static void reportUpcomingAdClick(UpCommingAd upCommingAd) {
        if (PatchProxy.isSupport(new Object[]{upCommingAd}, null, changeQuickRedirect, 5957177)) {
            PatchProxy.accessDispatch(new Object[]{upCommingAd}, null, changeQuickRedirect, 5957177);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("ad_id", upCommingAd.adId);
        hashMap.put("positionId", 1381);
        hashMap.put("materialId", upCommingAd.materialId);
        hashMap.put("frame", upCommingAd.frame);
        hashMap.put("movie_id", upCommingAd.movieId);
        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_hw1gt8n5").setEventId("b_xmm5sgjk").setAction("click").setExtras((Map<String, Object>) hashMap);
        Analyse.sendEventToChannel("rediantong", mge);
    }

    public static void reportUpcomingAdView(UpCommingAd upCommingAd) {
        if (PatchProxy.isSupport(new Object[]{upCommingAd}, null, changeQuickRedirect, 11571979)) {
            PatchProxy.accessDispatch(new Object[]{upCommingAd}, null, changeQuickRedirect, 11571979);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("ad_id", upCommingAd.adId);
        hashMap.put("positionId", 1381);
        hashMap.put("materialId", upCommingAd.materialId);
        hashMap.put("frame", upCommingAd.frame);
        hashMap.put("movie_id", upCommingAd.movieId);
        Mge mge = Analyse.obtainMge();
        mge.setLabel("c_hw1gt8n5").setEventId("b_cy70t5em").setAction("view_list").setExtras((Map<String, Object>) hashMap);
        Analyse.sendEventToChannel("rediantong", mge);
    }

    /**
     * The start time held by TimeMarker is handed to the callback, which reports the page view
     * with it.
     */
    public static void reportPageViewWhenReady(final Activity activity, final String str) {
        if (PatchProxy.isSupport(new Object[]{activity, str}, null, changeQuickRedirect, 2687452)) {
            PatchProxy.accessDispatch(new Object[]{activity, str}, null, changeQuickRedirect, 2687452);
        } else {
            TimeMarker.getInstance().consumeStartTime(new TimeMarker.Callback2() {
                @Override
                public final void accept(long j) {
                    FeedAnalytics.reportPageView(j, activity, str);
                }
            });
        }
    }

    /**
     * cid comes from str when it is non-empty. Otherwise it depends on the activity: the main
     * activity gets a fixed id, the two base activity types give their page name, and a null
     * activity gets the fixed id too. Any other activity type leaves cid out. The window runs from
     * j to now.
     */
    private static void trackPageView(long j, Activity activity, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), activity, str}, null, changeQuickRedirect, 5166698)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), activity, str}, null, changeQuickRedirect, 5166698);
            return;
        }
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("cid", str);
        } else if (activity != null) {
            if (activity instanceof MovieMainActivity) {
                hashMap.put("cid", "c_75bo96wf");
            } else if (activity instanceof DrareVelBaseActivity) {
                hashMap.put("cid", ((DrareVelBaseActivity) activity).getPageName());
            } else if (activity instanceof MovieCompatActivity) {
                hashMap.put("cid", ((MovieCompatActivity) activity).getPageName());
            }
        } else {
            hashMap.put("cid", "c_75bo96wf");
        }
        hashMap.put("startDate", Long.valueOf(j));
        hashMap.put("endDate", Long.valueOf(System.currentTimeMillis()));
        Analyse.sendMge(Analyse.obtainMge().setLabel("c_75bo96wf").setEventId("b_movie_zzbicnd1_mv").setAction("view").setExtras(hashMap));
    }

    /**
     * Runs on scroll events. It uses the same visible-range guards as the impression methods.
     */
    public static void reportPageViewOnScroll(HeaderFooterRcview headerFooterRcview, Activity activity, String str) {
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview, activity, null}, null, changeQuickRedirect, 3683349)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview, activity, null}, null, changeQuickRedirect, 3683349);
        } else if (headerFooterRcview == null) {
        } else {
            int[] visibleRange = getVisibleRange(headerFooterRcview);
            if (visibleRange == null) {
                return;
            }
            RecyclerAdapter recyclerAdapter = (RecyclerAdapter) headerFooterRcview.getAdapter();
            int i = visibleRange[0];
            int i2 = visibleRange[1];
            if (i == -1 || i2 == -1 || recyclerAdapter == null || recyclerAdapter.getItemCount() <= i2) {
                return;
            }
            // scrolled past the header: start timing; back on the header: report the elapsed time
            if (i - recyclerAdapter.getHeaderCount() >= 0 && TimeMarker.getInstance().getStartTime() == 0) {
                // Starting only when the start time is 0 keeps later scroll events from moving the
                // start forward.
                TimeMarker.getInstance().start();
            } else if (i - recyclerAdapter.getHeaderCount() < 0) {
                // Runs on each call while a header is the first visible item. activity is passed
                // along and cid is resolved from it, because null goes in place of str.
                reportPageViewWhenReady(activity, null);
            }
        }
    }
}
