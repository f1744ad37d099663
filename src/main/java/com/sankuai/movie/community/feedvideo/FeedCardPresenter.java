package com.sankuai.movie.community.feedvideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.component.ActionMovieSellWishView1;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.events.PositionEvent;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.FeedRelatedCard;
import com.drarevel.rest.model.community.TransparentAdFeed;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedStreamAdapter;
import com.sankuai.movie.community.player.PlaybackStats;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.format.CountFormatter;

import java.util.Collections;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class FeedCardPresenter implements FeedCardContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompositeSubscription subscriptions;
    public ImageLoader imageLoader;
    public long lastMovieId;
    public long playingFeedId;
    public MovieSnsRepository repository;

    public FeedCardPresenter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7007337)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7007337);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.playingFeedId = 0;
        this.lastMovieId = -1;
        this.repository = new MovieSnsRepository(MovieApplication.getInstance());
        this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
    }

    @Override
    public final CompositeSubscription subscribe2(Observable<PlayerEvent> observable, RecyclerView recyclerView, int position) {
        Object[] args = {observable, recyclerView, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9746495)) {
            return (CompositeSubscription) PatchProxy.accessDispatch(args, this, redirect, 9746495);
        }
        this.subscriptions.clear();
        this.subscriptions.add(subscribeRelatedCards(observable, recyclerView, position));
        this.subscriptions.add(subscribeFeedInsertion(observable, recyclerView, position));
        this.subscriptions.add(subscribeMovieChanges(observable));
        return this.subscriptions;
    }

    private Subscription subscribeMovieChanges(Observable<PlayerEvent> observable) {
        Object[] args = {observable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7918422)) {
            return (Subscription) PatchProxy.accessDispatch(args, this, redirect, 7918422);
        }
        return observable.filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return isPositionEvent((PlayerEvent) obj);
            }

            private Boolean isPositionEvent(PlayerEvent playerEvent) {
                return playerEvent instanceof PositionEvent;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public final void onNext(Object obj) {
                handleEvent((PlayerEvent) obj);
            }

            private void handleEvent(PlayerEvent playerEvent) {
                long lastId = lastMovieId;
                PositionEvent positionEvent = (PositionEvent) playerEvent;
                if (lastId != CountFormatter.roundToSeconds(positionEvent.position)) {
                    PlaybackStats.getInstance().incrementSessionCount();
                    PlaybackStats.getInstance().incrementTotalCount();
                    lastMovieId = CountFormatter.roundToSeconds(positionEvent.position);
                }
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable throwable) {
            }
        });
    }

    private Subscription subscribeFeedInsertion(Observable<PlayerEvent> observable, final RecyclerView recyclerView, final int position) {
        Object[] args = {observable, recyclerView, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7700417)) {
            return (Subscription) PatchProxy.accessDispatch(args, this, redirect, 7700417);
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return observable.filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return isPositionEvent((PlayerEvent) obj);
            }

            private Boolean isPositionEvent(PlayerEvent playerEvent) {
                return playerEvent instanceof PositionEvent;
            }
        }).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return toFeed((PlayerEvent) obj);
            }

            private Feed toFeed(PlayerEvent playerEvent) {
                if (adapter instanceof FeedStreamAdapter
                        && CountFormatter.roundToSeconds(((PositionEvent) playerEvent).position) == 9L) {
                    FeedStreamAdapter feedStreamAdapter = (FeedStreamAdapter) adapter;
                    return (Feed) feedStreamAdapter.getItem(position - feedStreamAdapter.getHeaderCount());
                }
                return null;
            }
        }).flatMap(new Func1() {
            @Override
            public final Object call(Object obj) {
                return fetchRecommend((Feed) obj);
            }

            private Observable<Feed> fetchRecommend(Feed feed) {
                if (feed == null) {
                    return Observable.empty();
                }
                if (recyclerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getBoolean("feed_video_autoplay", true)) {
                    return Observable.just(null);
                }
                playingFeedId = feed.getId();
                return repository.getFeedRecommend2(feed.getId()).subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public final void onNext(Object obj) {
                handleFeed((Feed) obj);
            }

            private void handleFeed(Feed feed) {
                if (!isUnsubscribed()) {
                    if (adapter instanceof FeedStreamAdapter) {
                        FeedCardPresenter.this.insertFeedItem(feed, (FeedStreamAdapter) adapter, position);
                    }
                }
                unsubscribe();
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable throwable) {
            }
        });
    }

    private Subscription subscribeRelatedCards(Observable<PlayerEvent> observable, final RecyclerView recyclerView, final int position) {
        Object[] args = {observable, recyclerView, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10716850)) {
            return (Subscription) PatchProxy.accessDispatch(args, this, redirect, 10716850);
        }
        return observable.filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return isPositionEvent((PlayerEvent) obj);
            }

            private Boolean isPositionEvent(PlayerEvent playerEvent) {
                return playerEvent instanceof PositionEvent;
            }
        }).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return toFeed((PlayerEvent) obj);
            }

            private Feed toFeed(PlayerEvent playerEvent) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof FeedStreamAdapter
                        && CountFormatter.roundToSeconds(((PositionEvent) playerEvent).position) == 9L) {
                    FeedStreamAdapter feedStreamAdapter = (FeedStreamAdapter) adapter;
                    return (Feed) feedStreamAdapter.getItem(position - feedStreamAdapter.getHeaderCount());
                }
                return null;
            }
        }).flatMap(new Func1() {
            @Override
            public final Object call(Object obj) {
                return fetchRelatedCard((Feed) obj);
            }

            private Observable<FeedRelatedCard> fetchRelatedCard(final Feed feed) {
                if (feed != null && feed.product != null) {
                    return repository.getFeedRelatedCard2(feed.product.productId, feed.product.type, feed.getId()).map(new Func1() {
                        @Override
                        public final Object call(Object obj) {
                            return attachFeedInfo((FeedRelatedCard) obj);
                        }

                        private FeedRelatedCard attachFeedInfo(FeedRelatedCard feedRelatedCard) {
                            feedRelatedCard.feedId = feed.getId();
                            feedRelatedCard.ad = feed.ad;
                            feedRelatedCard.reqTraceId = feed.reqTraceId;
                            return feedRelatedCard;
                        }
                    }).subscribeOn(Schedulers.io());
                }
                return Observable.empty();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public final void onNext(Object obj) {
                handleRelatedCard((FeedRelatedCard) obj);
            }

            private void handleRelatedCard(FeedRelatedCard feedRelatedCard) {
                FeedStreamAdapter feedStreamAdapter = (FeedStreamAdapter) recyclerView.getAdapter();
                ChainViewHolder chainViewHolder = (ChainViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (!isUnsubscribed() && feedStreamAdapter != null) {
                    FeedCardPresenter.this.bindCardView(chainViewHolder, feedRelatedCard, position - feedStreamAdapter.getHeaderCount(), feedStreamAdapter.getTitle());
                }
                unsubscribe();
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable throwable) {
            }
        });
    }

    private void insertFeedItem(Feed feed, FeedStreamAdapter feedStreamAdapter, int position) {
        Object[] args = {feed, feedStreamAdapter, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6494898)) {
            PatchProxy.accessDispatch(args, this, redirect, 6494898);
        } else if (feed != null && feed.getStyle() == 4) {
            boolean adShifted = false;
            int insertIndex = (position - feedStreamAdapter.getHeaderCount()) + 1;
            // Skip past a transparent ad placed at index 2
            if (position > 0 && position < 3 && feedStreamAdapter.getItemCount() > 3 && (feedStreamAdapter.getItem(2) instanceof TransparentAdFeed)) {
                insertIndex += 3 - position;
                adShifted = true;
            }
            if (insertIndex > 0 && insertIndex <= feedStreamAdapter.getItemCount()) {
                feedStreamAdapter.getData().add(insertIndex, feed);
                feedStreamAdapter.notifyItemInserted(insertIndex + feedStreamAdapter.getHeaderCount());
                if (this.playingFeedId == feed.getId()) {
                    Analyse.sendEvent("", new Object[]{});
                }
                if (adShifted && position == 1) {
                    Collections.swap(feedStreamAdapter.getData(), 1, 3);
                    feedStreamAdapter.notifyItemMoved(feedStreamAdapter.getHeaderCount() + 1, feedStreamAdapter.getHeaderCount() + 3);
                }
            }
        }
    }

    private void bindCardView(final ChainViewHolder chainViewHolder, final FeedRelatedCard feedRelatedCard, final int index, final String title) {
        Object[] args = {chainViewHolder, feedRelatedCard, Integer.valueOf(index), title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15419529)) {
            PatchProxy.accessDispatch(args, this, redirect, 15419529);
            return;
        }
        if (chainViewHolder == null) {
            return;
        }
        if (feedRelatedCard != null) {
            chainViewHolder.setTextSize(R.id.ll_video_info, 8);
            chainViewHolder.setTextSize(R.id.ll_video_card, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(54.0f), DimensionUtils.dpToPx(30.0f));
            layoutParams.leftMargin = DimensionUtils.dpToPx(15.0f);
            layoutParams.rightMargin = DimensionUtils.dpToPx(10.0f);
            String emptyText = "";
            String imageUrl;
            if (feedRelatedCard.upShow) {
                layoutParams.width = DimensionUtils.dpToPx(24.0f);
                layoutParams.height = DimensionUtils.dpToPx(34.0f);
                imageUrl = ImageUrlUtils.getResizedUrl(TextUtils.isEmpty(feedRelatedCard.img) ? "" : feedRelatedCard.img, 24, 34, 2);
            } else {
                layoutParams.width = DimensionUtils.dpToPx(54.0f);
                layoutParams.height = DimensionUtils.dpToPx(30.0f);
                imageUrl = ImageUrlUtils.getResizedUrl(TextUtils.isEmpty(feedRelatedCard.img) ? "" : feedRelatedCard.img, 54, 30, 1);
            }
            chainViewHolder.findView(R.id.iv_card_img).setLayoutParams(layoutParams);
            this.imageLoader.advanceLoad((ImageView) chainViewHolder.findView(R.id.iv_card_img), imageUrl, new RequestOptions.Builder().errorResId(R.drawable.bg_default_cat_gray).placeholderResId(R.drawable.bg_default_load_fail).disableDiskCache().transformation(new RoundedTransformationBuilder().cornerRadius(DimensionUtils.dpToPx(2.0f)).scaleType(ImageView.ScaleType.CENTER_CROP).build()).build());
            String cardName = feedRelatedCard.name;
            if (cardName != null && cardName.length() > 8) {
                cardName = cardName.substring(0, 8) + "";
            }
            chainViewHolder.setContentText(R.id.tv_card_name, cardName);
            ActionMovieSellWishView1 wishView = (ActionMovieSellWishView1) chainViewHolder.findView(R.id.action_movie_sell_wish_view);
            TextView scoreTitleView = (TextView) chainViewHolder.findView(R.id.tv_wish_score_title);
            TextView scoreView = (TextView) chainViewHolder.findView(R.id.tv_wish_score);
            View goToCardView = chainViewHolder.findView(R.id.tv_go_to_card);
            View wishScoreLayout = chainViewHolder.findView(R.id.ll_wish_score);
            boolean hasScore = feedRelatedCard.score > 0.0f;
            String scoreLabel = feedRelatedCard.scoreLabel;
            String scoreText = feedRelatedCard.score != 0.0f ? String.format(Locale.getDefault(), "", new Object[]{Float.valueOf(feedRelatedCard.score)}) : emptyText;
            String wishText = feedRelatedCard.wishNum < 10000 ? String.format(Locale.getDefault(), "", new Object[]{Integer.valueOf(feedRelatedCard.wishNum)}) : String.format(Locale.getDefault(), "", new Object[]{Float.valueOf((int) (feedRelatedCard.wishNum / 1000.0f) / 10.0f)});
            boolean hasWish = feedRelatedCard.wishNum > 0;
            if (feedRelatedCard.type == 0) {
                switch (feedRelatedCard.showSt) {
                    case 1:
                        goToCardView.setVisibility(8);
                        wishView.setVisibility(0);
                        ServiceLoaderFacade.load(chainViewHolder.getRootView().getContext(), LocalWishProvider.class).insertOrReplaceWishStatus(feedRelatedCard.productId, feedRelatedCard.wished);
                        MovieItemView.MgeBean mgeBean = new MovieItemView.MgeBean();
                        mgeBean.category = "";
                        mgeBean.extras.put("clickWishBtn", "");
                        wishView.setToggleListener(new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
                            @Override
                            public final void onWishUpdated(boolean wished) {
                                String clickType = wished ? "cancel" : "wantsee";
                                Analyse.sendMge(Analyse.obtainMge().setEventId("").setLabel("").setAction("click").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(feedRelatedCard.productId), "index", Integer.valueOf(index), "type", "wish", "click_type", clickType, "feed_id", Long.valueOf(feedRelatedCard.feedId))));
                            }
                        }).bind(new ActionMovieSellWishView1.MovieWishInfo(feedRelatedCard.productId, false, false, true, feedRelatedCard.name, index, mgeBean));
                        if (hasScore) {
                            wishScoreLayout.setVisibility(View.VISIBLE);
                            scoreTitleView.setText(scoreLabel);
                            scoreView.setText(scoreText);
                            break;
                        } else if (hasWish) {
                            wishScoreLayout.setVisibility(View.VISIBLE);
                            scoreTitleView.setText("");
                            scoreView.setText(wishText);
                            break;
                        } else {
                            wishScoreLayout.setVisibility(View.GONE);
                            break;
                        }
                    case 3:
                        goToCardView.setVisibility(View.GONE);
                        wishView.setVisibility(View.VISIBLE);
                        wishView.bind(new ActionMovieSellWishView1.MovieWishInfo(feedRelatedCard.productId, true, false, false, feedRelatedCard.name, index));
                        if (hasScore) {
                            wishScoreLayout.setVisibility(View.VISIBLE);
                            scoreTitleView.setText(scoreLabel);
                            scoreView.setText(scoreText);
                            break;
                        } else {
                            wishScoreLayout.setVisibility(View.GONE);
                            break;
                        }
                    case 4:
                        goToCardView.setVisibility(View.GONE);
                        wishView.setVisibility(View.VISIBLE);
                        wishView.bind(new ActionMovieSellWishView1.MovieWishInfo(feedRelatedCard.productId, false, true, false, feedRelatedCard.name, index));
                        if (hasScore) {
                            wishScoreLayout.setVisibility(View.VISIBLE);
                            scoreTitleView.setText(scoreLabel);
                            scoreView.setText(scoreText);
                            break;
                        } else {
                            wishScoreLayout.setVisibility(View.GONE);
                            break;
                        }
                    default:
                        goToCardView.setVisibility(View.VISIBLE);
                        wishView.setVisibility(View.GONE);
                        if (hasScore) {
                            wishScoreLayout.setVisibility(View.VISIBLE);
                            scoreTitleView.setText(scoreLabel);
                            scoreView.setText(scoreText);
                            break;
                        } else {
                            wishScoreLayout.setVisibility(View.GONE);
                            break;
                        }
                }
            } else {
                goToCardView.setVisibility(View.VISIBLE);
                wishView.setVisibility(View.GONE);
                wishScoreLayout.setVisibility(View.GONE);
            }
            chainViewHolder.setOnItemClickListener(R.id.tv_go_to_card, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedCardPresenter.this.openCardLink(view, feedRelatedCard.url, feedRelatedCard, index, title);
                }
            });
            chainViewHolder.setOnItemClickListener(R.id.iv_card_img, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedCardPresenter.this.openCardLink(view, feedRelatedCard.url, feedRelatedCard, index, title);
                }
            });
            chainViewHolder.setOnItemClickListener(R.id.tv_card_name, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedCardPresenter.this.openCardLink(view, feedRelatedCard.url, feedRelatedCard, index, title);
                }
            });
            chainViewHolder.setOnItemClickListener(R.id.iv_card_close, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    chainViewHolder.setTextSize(R.id.ll_video_info, 0);
                    chainViewHolder.setTextSize(R.id.ll_video_card, 8);
                }
            });
            return;
        }
        chainViewHolder.setTextSize(R.id.ll_video_info, 0);
        chainViewHolder.setTextSize(R.id.ll_video_card, 8);
    }

    @Override
    public final void unsubscribe2() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 508150)) {
            PatchProxy.accessDispatch(args, this, redirect, 508150);
            return;
        }
        if (this.subscriptions.hasSubscriptions()) {
            this.subscriptions.clear();
        }
    }

    private void openCardLink(View view, String url, FeedRelatedCard feedRelatedCard, int index, String title) {
        Object[] args = {view, url, feedRelatedCard, Integer.valueOf(index), title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9351637)) {
            PatchProxy.accessDispatch(args, this, redirect, 9351637);
        } else if (view != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
            FeedAnalytics.reportPageViewWhenReady(null, "");
            FeedAnalytics.reportFeedClick(feedRelatedCard.feedId, index, title, "more", feedRelatedCard.reqTraceId, "video", feedRelatedCard.productId);
            FeedAnalytics.reportAdClick(feedRelatedCard.ad);
        }
    }
}
