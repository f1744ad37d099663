/*
 * Turns a list of FallFeed items into a mixed feed of card views and handles their clicks and
 * impressions. Each item's style number is its view type; createItemView builds the card class for
 * that style, and bindItemView casts the recycled view back to that same class before filling it.
 * An ACTION_UP touch goes to the ad path (handleAdClick), the video path (openFeedLink) or a web
 * page intent, and then logs a click. scrollToCenter reports ad exposure and a view event for the
 * centered position. Call setTab before views are created and before tracking, because tab is
 * copied into news cards and into every tracking map.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.AdLinkOpener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class HotSurroundingBinder extends RecyclerAdapter<FallFeed> implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channel label copied into each NewsFeedCardView when it is created and put under "tab" in
     * every tracking map; cards created earlier keep the value they were given.
     */
    public String tab;

    public HotSurroundingBinder(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10749480)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10749480);
        }
    }

    public final void setTab(String str) {
        this.tab = str;
    }

    /**
     * The view type is the item's style, so an item whose style is 212 is always inflated and
     * bound as a FeedCardView; a null item falls back to the parent's view type.
     */
    @Override
    public final int getViewType(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1571119)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1571119);
        }
        FallFeed fallFeed = getItem(i);
        if (fallFeed == null) {
            return super.getViewType(i);
        }
        return fallFeed.style;
    }

    /**
     * The style-to-class mapping here must stay in step with the casts in bindItemView, or binding
     * throws ClassCastException. Any unlisted style, such as 17 or 300, gets an empty plain View
     * that bindItemView leaves untouched.
     */
    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 211148)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 211148);
        }
        Context context = viewGroup.getContext();
        if (!(i == 203 || i == 204)) {
            if (i != 206) {
                if (i != 207) {
                    switch (i) {
                        case 11:
                        case 12:
                        case 13:
                            NewsFeedCardView newsFeedCardView = new NewsFeedCardView(context);
                            // The news card receives its style and the current tab once, at
                            // creation; recycled cards are not updated if tab changes later.
                            newsFeedCardView.setTypeAndChannel(i, this.tab);
                            return newsFeedCardView;
                        case 14:
                        case 15:
                            FeedAdCardView feedAdCardView = new FeedAdCardView(context);
                            feedAdCardView.setStyle(i);
                            return feedAdCardView;
                        case 16:
                            return new FeedLogoLayout(context);
                        default:
                            switch (i) {
                                case 211:
                                    return new MovieTypeCard(context);
                                case 212:
                                case 213:
                                    return new FeedCardView(context);
                                default:
                                    switch (i) {
                                        case 303:
                                        case 304:
                                        case 305:
                                            FeedBillboardCardView feedBillboardCardView = new FeedBillboardCardView(context);
                                            feedBillboardCardView.setStyle(i);
                                            return feedBillboardCardView;
                                        default:
                                            return new View(context);
                                    }
                            }
                    }
                } else {
                    return new MerchTypeCard(context);
                }
            } else {
                return new PlayFeedCardView(context);
            }
        }
        return new CinemaTypeCard(context);
    }

    /**
     * Sets or clears the touch handler first, then dispatches on style to the card's own setter; a
     * null item or missing root view leaves the holder unchanged.
     */
    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, final int i) {
        Object[] objArr = {chainViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 554973)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 554973);
            return;
        }
        final FallFeed fallFeed = getItem(i);
        View rootView = chainViewHolder.getRootView();
        if (fallFeed != null && rootView != null) {
            if (!TextUtils.isEmpty(fallFeed.jumperUrl)) {
                // The listener returns true for every event, so the card consumes all touches and
                // acts only on ACTION_UP; no separate click listener is involved.
                rootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        // Ad items take precedence; for others, only a type 2 item with a
                        // non-empty video url goes through openFeedLink (which adds video_url),
                        // and everything else opens jumperUrl through the router's web page
                        // intent.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (fallFeed.ad != null) {
                                HotSurroundingBinder.accessAdClick(HotSurroundingBinder.this, fallFeed, view, Math.round(motionEvent.getX()), Math.round(motionEvent.getY()));
                            } else if (fallFeed.video == null || TextUtils.isEmpty(fallFeed.video.url) || fallFeed.type != 2) {
                                view.getContext().startActivity(MovieRouter.webPageIntent2(view.getContext(), fallFeed.jumperUrl));
                            } else {
                                HotSurroundingBinder.accessOpenJumperUrl(HotSurroundingBinder.this, fallFeed, view);
                            }
                            // The click is logged after navigation on every ACTION_UP, whichever
                            // branch ran, with the same tracking map that scrollToCenter uses for
                            // views.
                            MovieStatistics.logClick(view.getContext(), "b_fb4li6os", HotSurroundingBinder.accessTrackingMap(HotSurroundingBinder.this, i, fallFeed), HotSurroundingBinder.getContext(HotSurroundingBinder.this).getString(R.string.show_list_cid), true);
                        }
                        return true;
                    }
                });
            } else {
                // Recycled views may still carry a listener from an earlier item with a link, so
                // it is cleared when this item has no jumperUrl.
                rootView.setOnTouchListener(null);
            }
            int style = fallFeed.style;
            if (!(style == 203 || style == 204)) {
                if (style != 206) {
                    if (style != 207) {
                        switch (style) {
                            case 11:
                            case 12:
                            case 13:
                                ((NewsFeedCardView) rootView).bindData(fallFeed, i);
                                return;
                            case 14:
                            case 15:
                                ((FeedAdCardView) rootView).setData(fallFeed);
                                return;
                            case 16:
                                // With no images the logo layout is not bound, so a recycled
                                // layout keeps whatever it showed before.
                                if (!CollectionUtils2.isEmpty(fallFeed.images)) {
                                    ((FeedLogoLayout) rootView).setData(fallFeed);
                                    return;
                                }
                                return;
                            default:
                                switch (style) {
                                    case 211:
                                        ((MovieTypeCard) rootView).setData(fallFeed);
                                        return;
                                    case 212:
                                    case 213:
                                        ((FeedCardView) rootView).setData(fallFeed);
                                        return;
                                    default:
                                        switch (style) {
                                            case 303:
                                            case 304:
                                            case 305:
                                                ((FeedBillboardCardView) rootView).setData(fallFeed.billBoard);
                                                return;
                                            default:
                                                return;
                                        }
                                }
                        }
                    } else {
                        ((MerchTypeCard) rootView).setData(fallFeed);
                    }
                } else {
                    ((PlayFeedCardView) rootView).setData(fallFeed);
                }
            } else {
                ((CinemaTypeCard) rootView).setData(fallFeed);
            }
        }
    }

    /**
     * Copies the ad's ids, monitor and extLink into a fresh BaseAdConfig and lets AdLinkOpener
     * decide how to open it; i and i2 are the touch coordinates rounded in the touch handler, for
     * example x 120.6 becomes 121.
     */
    private void handleAdClick(final FallFeed fallFeed, final View view, final int i, final int i2) {
        Object[] objArr = {fallFeed, view, i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1416528)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1416528);
            return;
        }
        BaseAdConfig baseAdConfig = null;
        if (fallFeed.ad != null) {
            baseAdConfig = new BaseAdConfig();
            baseAdConfig.adId = fallFeed.ad.adId;
            baseAdConfig.materialId = fallFeed.ad.materialId;
            baseAdConfig.monitor = fallFeed.ad.monitor;
            baseAdConfig.extLink = fallFeed.ad.extLink;
        }
        // The touch handler only calls this when ad is non-null, so the config is normally built;
        // the else branch opens the plain feed link.
        if (baseAdConfig != null) {
            final BaseAdConfig baseAdConfig2 = baseAdConfig;
            AdLinkOpener.openAdLink(baseAdConfig2, view.getContext(), new AdLinkOpener.AdClickCallback() {
                @Override
                public final void onIntentReady(Intent intent) {
                    // When the opener supplies an intent, the click is reported with the
                    // tag-position variant and the extLink before the intent is started from the
                    // card's context.
                    if (fallFeed.ad != null) {
                        AdEventReporter.reportAdClickWithTagPosition(view.getContext(), fallFeed.ad.positionId, baseAdConfig2, 0L, 0L, baseAdConfig2.extLink, i, i2);
                    }
                    view.getContext().startActivity(intent);
                }

                @Override
                public final void onFallback() {
                    // On fallback the click is reported with the position variant, using the
                    // adapter's stored context, and the item's own jumperUrl is opened instead.
                    if (fallFeed.ad != null) {
                        AdEventReporter.reportAdClickWithPosition(HotSurroundingBinder.getActivityContext(HotSurroundingBinder.this), fallFeed.ad.positionId, baseAdConfig2, 0L, 0L, i, i2);
                    }
                    HotSurroundingBinder.accessOpenJumperUrl(HotSurroundingBinder.this, fallFeed, view);
                }
            });
        } else {
            openFeedLink(fallFeed, view);
        }
    }

    /**
     * Builds an ACTION_VIEW intent from jumperUrl; does nothing when the item or its jumperUrl is
     * null or empty.
     */
    private void openFeedLink(final FallFeed fallFeed, final View view) {
        Object[] objArr = {fallFeed, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8626895)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8626895);
        } else if (fallFeed != null && !TextUtils.isEmpty(fallFeed.jumperUrl)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri.Builder buildUpon = Uri.parse(fallFeed.jumperUrl).buildUpon();
            // Same video condition as the touch handler: video present, url non-empty and type
            // exactly 2.
            if (!(fallFeed.video == null || TextUtils.isEmpty(fallFeed.video.url) || fallFeed.type != 2)) {
                buildUpon.appendQueryParameter("video_url", Uri.encode(fallFeed.video.url));
            }
            intent.setData(buildUpon.build());
            // The canTouchBack extra is always false for links opened here.
            Bundle bundle = new Bundle();
            bundle.putBoolean("canTouchBack", false);
            intent.putExtras(bundle);
            startActivitySafely(view.getContext(), intent);
        }
    }

    /**
     * Starts the intent and drops ActivityNotFoundException, so a link that no installed activity
     * can handle simply does nothing.
     */
    private void startActivitySafely(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15177326)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15177326);
            return;
        }
        try {
            // 268435456 == Intent.FLAG_ACTIVITY_NEW_TASK, needed outside an Activity
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * Every position is selectable.
     */
    @Override
    public final boolean canSelect(int i) {
        return true;
    }

    /**
     * Called with the centered position; out-of-range positions or an empty list are ignored. For
     * a list of 5 items, i = 5 or i = -1 returns early.
     */
    @Override
    public final void scrollToCenter(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6847152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6847152);
        } else if (i >= 0 && !getData().isEmpty() && i < getData().size()) {
            try {
                FallFeed fallFeed = getItem(i);
                if (fallFeed != null) {
                    // Exposure is reported only for ads with a positive adId, while the view event
                    // needs only eventTrackingEntity, so one item may send both, either or
                    // neither.
                    if (fallFeed.ad != null && fallFeed.ad.adId > 0) {
                        reportAdImpression(fallFeed);
                    }
                    if (fallFeed.eventTrackingEntity != null) {
                        MovieStatistics.logView(this.mContext, "b_c5o0hije", buildTrackingParams(i, fallFeed), this.mContext.getString(R.string.show_list_cid));
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Unlike the click config, this one carries no extLink; it has only the ids and the monitor
     * data.
     */
    private void reportAdImpression(FallFeed fallFeed) {
        Object[] objArr = {fallFeed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11782154)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11782154);
        } else if (fallFeed != null && fallFeed.ad != null) {
            BaseAdConfig baseAdConfig = new BaseAdConfig();
            baseAdConfig.adId = fallFeed.ad.adId;
            baseAdConfig.materialId = fallFeed.ad.materialId;
            baseAdConfig.monitor = fallFeed.ad.monitor;
            AdEventReporter.reportAdExposure(this.mContext, fallFeed.ad.positionId, baseAdConfig);
        }
    }

    /**
     * Builds a fresh map per call. Tracking fields are added only when eventTrackingEntity exists,
     * while tab and index are always added; for position 3 with tab "hot" and no entity or trade
     * content the map is {tab=hot, index=3}.
     */
    private Map<String, Object> buildTrackingParams(int i, FallFeed fallFeed) {
        Object[] objArr = {i, fallFeed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9960467)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9960467);
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (fallFeed.eventTrackingEntity != null) {
            hashMap.put("movie_id", fallFeed.eventTrackingEntity.movieId);
            hashMap.put("poi_id", fallFeed.eventTrackingEntity.poiId);
            hashMap.put("spu_id", fallFeed.eventTrackingEntity.spuId);
            hashMap.put("performance_id", fallFeed.eventTrackingEntity.performanceId);
            hashMap.put("style", fallFeed.eventTrackingEntity.styleDesc);
            hashMap.put("id", fallFeed.eventTrackingEntity.feedId);
            hashMap.put("performance_type", fallFeed.eventTrackingEntity.performanceType);
        }
        // tab may be null if setTab was never called; HashMap accepts the null value.
        hashMap.put("tab", this.tab);
        hashMap.put("index", i);
        // label is added only when both tradeContent and its tradeCommonContent are present.
        if (!(fallFeed.tradeContent == null || fallFeed.tradeContent.tradeCommonContent == null)) {
            hashMap.put("label", fallFeed.tradeContent.tradeCommonContent.sellPreTag);
        }
        return hashMap;
    }

    /**
     * Static bridges like this one let the anonymous listeners and callbacks reach the adapter's
     * private members and context.
     */
    public static Context getContext(HotSurroundingBinder hotSurroundingBinder) {
        return hotSurroundingBinder.mContext;
    }

    public static Map accessTrackingMap(HotSurroundingBinder hotSurroundingBinder, int i, FallFeed fallFeed) {
        return hotSurroundingBinder.buildTrackingParams(i, fallFeed);
    }

    public static void accessOpenJumperUrl(HotSurroundingBinder hotSurroundingBinder, FallFeed fallFeed, View view) {
        hotSurroundingBinder.openFeedLink(fallFeed, view);
    }

    public static void accessAdClick(HotSurroundingBinder hotSurroundingBinder, FallFeed fallFeed, View view, int i, int i2) {
        hotSurroundingBinder.handleAdClick(fallFeed, view, i, i2);
    }

    /**
     * Returns the same mContext as getContext; it is an Activity only if the adapter was built
     * with one.
     */
    public static Context getActivityContext(HotSurroundingBinder hotSurroundingBinder) {
        return hotSurroundingBinder.mContext;
    }
}
