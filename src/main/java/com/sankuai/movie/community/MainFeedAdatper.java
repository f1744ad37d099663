package com.sankuai.movie.community;

import android.text.Spanned;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.events.PositionEvent;
import com.drarevel.rest.model.community.AD;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.SpecialFeed;
import com.drarevel.rest.model.community.TransparentAdFeed;
import com.drarevel.rest.model.pgc.SuccessBean;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DeviceUtils;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.player.PlayerLayerFactory;
import com.sankuai.movie.community.player.VideoAdInfo;
import com.sankuai.movie.community.view.RoundedLabelSpan;
import com.sankuai.movie.main.view.MainTransparentAdView;
import com.sankuai.movie.movie.search.WatchHistoryHelper;
import com.sankuai.movie.pgc.ShareDialog;
import com.sankuai.movie.recommend.RecommendVideoInterface;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class MainFeedAdatper extends HeaderFooterAdapter<Feed> implements TitleProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int FEED_TYPE_VIDEO = 4;
    public static final int MEDIA_TYPE_BOOK = 3;
    public static final int MEDIA_TYPE_MOVIE = 0;
    public static final int MEDIA_TYPE_TV = 1;
    public static final int MEDIA_TYPE_VARIETY = 2;
    public static final int STYLE_AD_NEWS = 5;
    public static final int STYLE_BIG_IMG = 3;
    public static final int STYLE_LIVE_STREAMING = 101;
    public static final int STYLE_MULTI_IMG = 2;
    public static final int STYLE_SINGLE_IMG = 1;
    public static final int STYLE_VIDEO = 4;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_COMMON_VIDEO = 2;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_TRAILER_VIDEO = 3;
    public static final int UI_LIVE_STREAMING = 8;
    public static final int UI_TOP_IMG = 10010;
    public static final int UI_TRANSPARENT_AD = 10086;
    public static final int UI_TYPE_AD_NEWS = 7;
    public static final int UI_TYPE_BIG_IMG = 5;
    public static final int UI_TYPE_MULTI_IMG = 3;
    public static final int UI_TYPE_SINGLE_IMG = 2;
    public static final int UI_TYPE_VIDEO = 6;
    public AnimatorSet animatorSet;
    public BindVideoListener bindVideoListener;
    public Activity mActivity;
    public String channel;
    public UserProfileRepository2 reviewService;
    public FeedStatusCache mFeedStatusCache;
    public RecommendVideoInterface videoInterface;
    public ImageLoader mImageLoader;
    public int media_type;
    public RecyclerView recyclerView;
    public MovieSnsRepository snsService;
    public boolean isSpecialPage;
    public rx.subscriptions.CompositeSubscription subscription;
    public Object resuseObjFlag;
    public WeakHashMap<Integer, FeedDownTimer> feedDownTimerMap;
    public boolean transparentadReported;
    public ObjectAnimator iconShareAnimationX;
    public ObjectAnimator iconShareAnimationY;

    public interface BindVideoListener {
        void onBind(PlayerView playerView, View view, int position);

        void videoPlay(int position);
    }

    public void setVideoInterface(RecommendVideoInterface recommendVideoInterface) {
        this.videoInterface = recommendVideoInterface;
    }

    public MainFeedAdatper(Activity activity, int mediaType, String channel) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity, mediaType, channel}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, mediaType, channel}, this, changeQuickRedirect, false, "");
            return;
        }
        this.resuseObjFlag = new Object();
        this.feedDownTimerMap = new WeakHashMap<>();
        this.transparentadReported = false;
        this.subscription = new rx.subscriptions.CompositeSubscription();
        this.isRecommendVideoPage = false;
        this.mFeedStatusCache = FeedStatusCache.getInstance(activity);
        this.media_type = mediaType;
        this.channel = channel;
        this.mImageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        this.mActivity = activity;
        this.reviewService = new UserProfileRepository2(activity);
        this.snsService = new MovieSnsRepository(activity);
    }

    public boolean isRecommendVideoPage;

    public MainFeedAdatper(Activity activity, String channel) {
        this(activity, -1, channel);
        if (PatchProxy.isSupport(new Object[]{activity, channel}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, channel}, this, changeQuickRedirect, false, "");
            return;
        }
        this.isRecommendVideoPage = true;
    }

    public void setBindVideoListener(BindVideoListener bindVideoListener) {
        this.bindVideoListener = bindVideoListener;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSpecialPage(boolean isSpecialPage) {
        this.isSpecialPage = isSpecialPage;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void bindTransparentAd(final RecyclerViewHolder itemViewHolder, final TransparentAdFeed transparentAdFeed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, transparentAdFeed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, transparentAdFeed}, this, changeQuickRedirect, false, "");
            return;
        }
        ((MainTransparentAdView) itemViewHolder.getView(R.id.imageView)).setRecyclerView(this.recyclerView);
        Glide.with(this.mContext).load(transparentAdFeed.file).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into((MainTransparentAdView) itemViewHolder.getView(R.id.imageView));
        itemViewHolder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                AdEventReporter.reportAdClickSimple(view.getContext(), 1085L, transparentAdFeed.typeADModel);
                MovieIntents.openUri(MainFeedAdatper.this.mContext, transparentAdFeed.typeADModel.link);
            }
        });
        ((MainTransparentAdView) itemViewHolder.getView(R.id.imageView)).setPv(new MainTransparentAdView.DrawnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDrawn() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else if (!MainFeedAdatper.this.transparentadReported) {
                    // The exposure is reported only once until resetReported() is called
                    MainFeedAdatper.this.transparentadReported = true;
                    AdEventReporter.reportAdExposure(itemViewHolder.getItemView().getContext(), 1085L, transparentAdFeed.typeADModel);
                }
            }
        });
    }

    public void resetReported() {
        this.transparentadReported = false;
    }

    private void bindBanner(RecyclerViewHolder itemViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_banner_image);
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_title);
        if (TextUtils.isEmpty(feed.getTitle())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(feed.getTitle());
        }
        int width = DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(width, (width * 82) / 345));
        layoutParams.topMargin = DimensionUtils.dpToPx(14.0f);
        imageView.setLayoutParams(layoutParams);
        this.mImageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(CollectionUtils.isEmpty(feed.getImages()) ? "" : feed.getImages().get(0).imageUrl, 345, 82), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).transformation(new RoundedTransformationBuilder().cornerRadius(6.0f).scaleType(ImageView.ScaleType.FIT_XY).build()).build());
    }

    private void bindTitle(RecyclerViewHolder itemViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "");
        } else if (itemViewHolder.getView(R.id.tv_title) == null) {
        } else {
            if (this.mFeedStatusCache.containsFeedId(feed.getId())) {
                ((TextView) itemViewHolder.getView(R.id.tv_title)).setTextColor(-8224126);
            } else {
                ((TextView) itemViewHolder.getView(R.id.tv_title)).setTextColor(-13421773);
            }
            ((TextView) itemViewHolder.getView(R.id.tv_title)).setText(feed.getTitle());
        }
    }

    private void bindTitleAndContent(final RecyclerViewHolder itemViewHolder, final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "");
        } else if (itemViewHolder.getView(R.id.tv_title) == null) {
        } else {
            final TextView textView = (TextView) itemViewHolder.getView(R.id.tv_title);
            final TextView textView2 = (TextView) itemViewHolder.getView(R.id.tv_content);
            if (this.mFeedStatusCache.containsFeedId(feed.getId())) {
                textView.setTextColor(-8224126);
            } else {
                textView.setTextColor(-13421773);
            }
            // Title and content share four lines in total
            textView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        textView2.setMaxLines(4 - textView.getLineCount());
                    }
                }
            });
            textView.setText(feed.getTitle());
            if (TextUtils.isEmpty(feed.getContent())) {
                textView2.setVisibility(View.GONE);
                return;
            }
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(feed.getContent());
        }
    }

    private void bindFeedItemWithTopicData(RecyclerViewHolder itemViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        bindTitle(itemViewHolder, feed);
        bindTopicImages(itemViewHolder, feed);
        bindAuthorInfo(itemViewHolder, feed);
    }

    private void bindAdNews(RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        recyclerViewHolder.setImageResource(R.id.iv_share, R.drawable.icon_feed_default_share);
        recyclerViewHolder.setVisibility(R.id.ll_video_info, View.VISIBLE);
        String str = "";
        if (feed.getType() == 1) {
            if (!CollectionUtils.isEmpty(feed.images)) {
                str = feed.images.get(0).imageUrl;
            }
        } else if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().imgUrl)) {
            str = feed.getVideo().imgUrl;
        }
        this.mImageLoader.advanceLoad((ImageView) recyclerViewHolder.getView(R.id.iv_video_img), ImageUrlUtils.getResizedUrl(str, new int[]{381, 214}), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).transformation(new RoundedTransformationBuilder().cornerRadius(DimensionUtils.dpToPx(0.0f)).scaleType(ImageView.ScaleType.CENTER_CROP).build()).build());
        recyclerViewHolder.setVisibility(R.id.view_play, View.GONE);
        recyclerViewHolder.setVisibility(R.id.rl_video_info, View.GONE);
        recyclerViewHolder.setText(R.id.tv_title, feed.getTitle());
        bindVideoAuthorInfo(recyclerViewHolder, feed);
        bindFeedVideoShareInfo(recyclerViewHolder.getView(R.id.iv_share_icon), feed, recyclerViewHolder);
        bindFeedVideoShareInfo(recyclerViewHolder.getView(R.id.iv_share), feed, recyclerViewHolder);
    }

    private void bindVideo(final RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "");
        } else if (feed == null) {
        } else {
            final PlayerView playerView = (PlayerView) recyclerViewHolder.getView(R.id.video);
            recyclerViewHolder.setImageResource(R.id.iv_share, R.drawable.icon_feed_default_share);
            recyclerViewHolder.setVisibility(R.id.ll_video_info, View.VISIBLE);
            recyclerViewHolder.setVisibility(R.id.ll_video_card, View.GONE);
            playerView.setResizeMode(2);
            playerView.showLayers(new PlayerLayerFactory(), 21);
            playerView.getPlayerEvents().filter(new rx.functions.Func1<PlayerEvent, Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Boolean call(PlayerEvent videoEvent) {
                    if (PatchProxy.isSupport(new Object[]{videoEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{videoEvent}, this, changeQuickRedirect, false, "");
                    }
                    return videoEvent instanceof PositionEvent;
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new rx.functions.Action1<PlayerEvent>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public String lastReportedVideo;

                @Override
                public final void call(PlayerEvent videoEvent) {
                    if (PatchProxy.isSupport(new Object[]{videoEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{videoEvent}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // At the second second of playback the share icon pulses once per item and shows the WeChat icon until the timer ends
                    if (videoEvent instanceof PositionEvent && MainFeedAdatper.this.feedDownTimerMap != null && !MainFeedAdatper.this.feedDownTimerMap.containsKey(MainFeedAdatper.this.getDataIndex(recyclerViewHolder.getLayoutPosition())) && TimeUnit.MILLISECONDS.toSeconds(((PositionEvent) videoEvent).position) == 2L) {
                        MainFeedAdatper.this.iconShareAnimationX = ObjectAnimator.ofFloat(recyclerViewHolder.getView(R.id.iv_share), "scaleX", 1.0f, 1.4f, 1.0f);
                        MainFeedAdatper.this.iconShareAnimationY = ObjectAnimator.ofFloat(recyclerViewHolder.getView(R.id.iv_share), "scaleY", 1.0f, 1.4f, 1.0f);
                        if (MainFeedAdatper.this.animatorSet != null && MainFeedAdatper.this.animatorSet.isRunning()) {
                            MainFeedAdatper.this.animatorSet.cancel();
                        }
                        MainFeedAdatper.this.animatorSet = new AnimatorSet();
                        MainFeedAdatper.this.animatorSet.playTogether(MainFeedAdatper.this.iconShareAnimationX, MainFeedAdatper.this.iconShareAnimationY);
                        MainFeedAdatper.this.animatorSet.setDuration(400L);
                        MainFeedAdatper.this.animatorSet.start();
                        recyclerViewHolder.setImageResource(R.id.iv_share, R.drawable.feed_icon_share_wx);
                        FeedDownTimer feedDownTimer = new FeedDownTimer(8000L, 1000L, (ImageView) recyclerViewHolder.getView(R.id.iv_share));
                        feedDownTimer.start();
                        MainFeedAdatper.this.feedDownTimerMap.put(MainFeedAdatper.this.getDataIndex(recyclerViewHolder.getLayoutPosition()), feedDownTimer);
                    }
                    long videoPosition = playerView.getVideoPosition();
                    String uri = playerView.getCurrentVideoInfo().uri.toString();
                    // Each video is reported once after more than ten seconds of playback
                    if (videoPosition > 10000L && !TextUtils.equals(this.lastReportedVideo, uri)) {
                        WatchHistoryHelper.saveWatchProgress(MainFeedAdatper.this.mContext, feed.getVideo().videoId, feed.getType() == 3, videoPosition);
                        this.lastReportedVideo = uri;
                    }
                }
            }));
            if (feed.getVideo() != null) {
                this.mImageLoader.advanceLoad((ImageView) recyclerViewHolder.getView(R.id.iv_video_img), ImageUrlUtils.getResizedUrl(TextUtils.isEmpty(feed.getVideo().imgUrl) ? "" : feed.getVideo().imgUrl, new int[]{381, 214}), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).transformation(new RoundedTransformationBuilder().cornerRadius(DimensionUtils.dpToPx(0.0f)).scaleType(ImageView.ScaleType.CENTER_CROP).build()).build());
                recyclerViewHolder.setVisibility(R.id.tv_video_duration, View.VISIBLE);
                recyclerViewHolder.setText(R.id.tv_video_duration, TimeFormatUtils.formatDuration(feed.getVideo().duration, false));
                String str2 = feed.getVideo().typeDesc;
                if (TextUtils.isEmpty(str2)) {
                    recyclerViewHolder.setText(R.id.tv_title, feed.getTitle());
                } else {
                    SpannableString spannableString = new SpannableString(str2 + feed.getTitle());
                    spannableString.setSpan(new RoundedLabelSpan(), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) recyclerViewHolder.getView(R.id.tv_title)).setText(spannableString);
                }
                playerView.setTag(R.id.video_title, feed.getTitle());
                playerView.setTag(R.id.video, new VideoAdInfo(feed.getId(), feed.getVideo().videoId, getTitle(), getDataIndex(recyclerViewHolder.getLayoutPosition()), feed.ad, feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L));
                if (feed.getVideo().viewCount > 0) {
                    recyclerViewHolder.setVisibility(R.id.tv_video_watch_nums, View.VISIBLE);
                    recyclerViewHolder.setText(R.id.tv_video_watch_nums, TimeFormatUtils.formatCount(feed.getVideo().viewCount));
                } else {
                    recyclerViewHolder.setVisibility(R.id.tv_video_watch_nums, View.GONE);
                }
                playerView.setVideo(TextUtils.isEmpty(feed.getVideo().videoUrl) ? null : Uri.parse(feed.getVideo().videoUrl), false, false);
                BindVideoListener bindVideoListener = this.bindVideoListener;
                if (bindVideoListener != null) {
                    bindVideoListener.onBind(playerView, recyclerViewHolder.getView(R.id.view_video_first), getDataIndex(recyclerViewHolder.getLayoutPosition()));
                }
                recyclerViewHolder.setOnClickListener(R.id.view_video_first, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        Rect rect = new Rect();
                        recyclerViewHolder.getItemView().getGlobalVisibleRect(rect);
                        // Only start playback when more than 80% of the item is visible
                        if ((float) (rect.bottom - rect.top) / recyclerViewHolder.getItemView().getHeight() > 0.8 && !playerView.isPlaying() && MainFeedAdatper.this.bindVideoListener != null) {
                            if (DeviceUtils.isWifi(MainFeedAdatper.this.mContext)) {
                                playerView.setIsCellular(false);
                            }
                            SharedPreferences sharedPreferences = MainFeedAdatper.this.mContext.getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
                            if (!sharedPreferences.getBoolean("feed_video_audio_volume_hands", false) && ((!sharedPreferences.getBoolean("feed_video_is_auto_play_wifi", false) && !DeviceUtils.isWifi(MainFeedAdatper.this.mContext)) || (!sharedPreferences.getBoolean("feed_video_is_auto_play_wifi_cellular", false) && DeviceUtils.isWifi(MainFeedAdatper.this.mContext)))) {
                                sharedPreferences.edit().putFloat("feed_video_audio_volume", 1.0f).apply();
                            }
                            MainFeedAdatper.this.bindVideoListener.videoPlay(MainFeedAdatper.this.getDataIndex(recyclerViewHolder.getLayoutPosition()));
                            FeedAnalytics.reportFeedClick(feed.getId(), MainFeedAdatper.this.getDataIndex(recyclerViewHolder.getLayoutPosition()), MainFeedAdatper.this.getTitle(), "play", feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L);
                            FeedAnalytics.reportAdClick(feed.ad);
                        }
                    }
                });
            }
            bindVideoAuthorInfo(recyclerViewHolder, feed);
            bindFeedVideoShareInfo(recyclerViewHolder.getView(R.id.iv_share_icon), feed, recyclerViewHolder);
            bindFeedVideoShareInfo(recyclerViewHolder.getView(R.id.iv_share), feed, recyclerViewHolder);
        }
    }

    private void bindFeedVideoShareInfo(View view, final Feed feed, final RecyclerViewHolder recyclerViewHolder) {
        if (PatchProxy.isSupport(new Object[]{view, feed, recyclerViewHolder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, feed, recyclerViewHolder}, this, changeQuickRedirect, false, "");
            return;
        }
        if (view != null && feed != null && feed.shareInfo != null) {
            final ShareDialog shareHelper = new ShareDialog(this.mActivity, feed.shareInfo.title, feed.shareInfo.content, feed.shareInfo.img, feed.shareInfo.url, feed.getType());
            Map<String, Object> hashMap = new HashMap<>();
            if (feed.getUser() != null) {
                hashMap.put("ownerUserId", feed.getUser().userId);
            }
            hashMap.put("contentId", feed.getId());
            shareHelper.getExtraParams(hashMap);
            shareHelper.setPageSource(true, "");
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view2) {
                    if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    shareHelper.show();
                    FeedAnalytics.reportFeedClick(feed.getId(), MainFeedAdatper.this.getDataIndex(recyclerViewHolder.getLayoutPosition()), MainFeedAdatper.this.getTitle(), "share", feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L);
                    FeedAnalytics.reportAdClick(feed.ad);
                }
            });
        }
    }

    private void bindVideoAuthorInfo(final RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        final UserWrap user = feed.getUser();
        if ((user != null && (!TextUtils.isEmpty(user.getAvatarurl()) || !TextUtils.isEmpty(user.getNickName()) || user.identification != 0)) || feed.upCount > 0 || feed.getCommentCount() > 0) {
            recyclerViewHolder.setVisibility(R.id.ll_video_info, View.VISIBLE);
            if (user != null && user.followed) {
                recyclerViewHolder.setTextColorRes(R.id.tv_follow, R.color.hex_e8e8e8);
                recyclerViewHolder.setBackgroundResource(R.id.tv_follow, R.drawable.feed_video_author_followed_bg);
                recyclerViewHolder.setText(R.id.tv_follow, "");
            } else {
                recyclerViewHolder.setTextColorRes(R.id.tv_follow, R.color.hex_f03d37);
                recyclerViewHolder.setBackgroundResource(R.id.tv_follow, R.drawable.feed_video_author_follow_bg);
                recyclerViewHolder.setText(R.id.tv_follow, "");
            }
            recyclerViewHolder.setVisibility(R.id.tv_follow, (user == null || user.userId <= 0) ? View.GONE : View.VISIBLE);
            recyclerViewHolder.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (!AccountService.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(view.getContext(), DrarevelLoginActivity.class);
                        view.getContext().startActivity(intent);
                        return;
                    }
                    MainFeedAdatper.this.toHandleFollow((TextView) recyclerViewHolder.getView(R.id.tv_follow), feed.getUser());
                }
            });
            if (feed.ad == null || feed.ad.adId <= 0) {
                recyclerViewHolder.setVisibility(R.id.tv_feed_ad, View.GONE);
            } else {
                recyclerViewHolder.setVisibility(R.id.tv_feed_ad, View.VISIBLE);
            }
            AvatarView avatarView = (AvatarView) recyclerViewHolder.getView(R.id.avatar_user);
            if (user != null) {
                if (TextUtils.isEmpty(user.getAvatarurl()) && TextUtils.isEmpty(user.getNickName())) {
                    avatarView.setVisibility(View.GONE);
                    recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                    recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
                } else {
                    avatarView.setVisibility(View.VISIBLE);
                    recyclerViewHolder.setVisibility(R.id.user, View.VISIBLE);
                    recyclerViewHolder.setVisibility(R.id.iv_expert, View.VISIBLE);
                    String nickName = user.getNickName();
                    if (nickName != null && nickName.length() > 10) {
                        nickName = nickName.substring(0, 10) + "";
                    }
                    avatarView.setAvatarUrl(user.getAvatarurl());
                    recyclerViewHolder.setText(R.id.user, nickName);
                    recyclerViewHolder.setOnClickListener(R.id.user, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            } else {
                                MainFeedAdatper.this.toVideoInfoDetail(user);
                            }
                        }
                    });
                    recyclerViewHolder.getView(R.id.iv_expert).setVisibility(user.identification == 1 ? View.VISIBLE : View.GONE);
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            } else {
                                MainFeedAdatper.this.toVideoInfoDetail(user);
                            }
                        }
                    });
                }
            } else {
                avatarView.setVisibility(View.GONE);
                recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
            }
            recyclerViewHolder.setVisibility(R.id.tv_comment, feed.getCommentCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (feed.getCommentCount() > 0) {
                recyclerViewHolder.setText(R.id.tv_comment, TimeFormatUtils.formatCount(feed.getCommentCount()));
            }
            bindFeedVideoApprove(recyclerViewHolder, feed);
            recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
            recyclerViewHolder.setVisibility(R.id.tv_approve, feed.upCount > 0 ? View.VISIBLE : View.INVISIBLE);
            recyclerViewHolder.setOnClickListener(R.id.ll_video_info, clickedView -> {
                if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed, clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                toVideoInfoPage(recyclerViewHolder.getLayoutPosition(), feed, false);
            });
            recyclerViewHolder.setOnClickListener(R.id.iv_comment, clickedView -> {
                if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed, clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                toVideoInfoPage(recyclerViewHolder.getLayoutPosition(), feed, true);
            });
            final LottieAnimationView lottieAnimationView = (LottieAnimationView) recyclerViewHolder.getView(R.id.lottie_approve);
            recyclerViewHolder.setOnClickListener(R.id.iv_approve, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (!AccountService.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(view.getContext(), DrarevelLoginActivity.class);
                        view.getContext().startActivity(intent);
                        ToastUtils.showRes(MainFeedAdatper.this.mContext, R.string.tip_login_before_approve);
                        return;
                    }
                    recyclerViewHolder.setVisibility(R.id.tv_approve, feed.upCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    if (!feed.alreadyUp) {
                        if (lottieAnimationView.isAnimating()) {
                            lottieAnimationView.cancelAnimation();
                        }
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                        recyclerViewHolder.setVisibility(R.id.iv_approve, View.INVISIBLE);
                    } else {
                        lottieAnimationView.setVisibility(View.GONE);
                        recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
                    }
                    MainFeedAdatper.this.reviewService.approveFeed(feed.getType(), feed.getId(), feed.getVideo() != null ? feed.getVideo().videoId : 0L, !feed.alreadyUp ? 1 : 0).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<SuccessBean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(SuccessBean successBean) {
                            if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{successBean}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            if (successBean.success) {
                                if (feed.alreadyUp) {
                                    feed.alreadyUp = false;
                                    feed.upCount = feed.upCount - 1;
                                } else {
                                    feed.alreadyUp = true;
                                    feed.upCount = feed.upCount + 1;
                                }
                                MainFeedAdatper.this.bindFeedVideoApprove(recyclerViewHolder, feed);
                            }
                        }
                    }));
                    FeedAnalytics.reportFeedClick(feed.getId(), MainFeedAdatper.this.getDataIndex(recyclerViewHolder.getLayoutPosition()), MainFeedAdatper.this.getTitle(), "like", feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L);
                    FeedAnalytics.reportAdClick(feed.ad);
                }
            });
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                }

                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    recyclerViewHolder.setVisibility(R.id.lottie_approve, View.GONE);
                    recyclerViewHolder.setVisibility(R.id.tv_approve, feed.upCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
                }
            });
            return;
        }
        recyclerViewHolder.setVisibility(R.id.ll_video_info, View.GONE);
    }

    private void toVideoInfoPage(int position, Feed feed, boolean fromComment) {
        if (PatchProxy.isSupport(new Object[]{position, feed, fromComment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, feed, fromComment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
        } else if (TextUtils.isEmpty(feed.getUrl())) {
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri.Builder buildUpon = Uri.parse(feed.getUrl()).buildUpon();
            if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().videoUrl) && feed.getType() == 2) {
                buildUpon.appendQueryParameter("video_url", Uri.encode(feed.getVideo().videoUrl));
            }
            intent.setData(buildUpon.build());
            this.mContext.startActivity(intent);
            if (fromComment) {
                FeedAnalytics.reportFeedClick(feed.getId(), getDataIndex(position), getTitle(), "comment", feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L);
                FeedAnalytics.reportAdClick(feed.ad);
            }
        }
    }

    private void toVideoInfoDetail(UserWrap userWrap) {
        if (PatchProxy.isSupport(new Object[]{userWrap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userWrap}, this, changeQuickRedirect, false, "");
        } else if (userWrap == null) {
        } else {
            if (!TextUtils.isEmpty(userWrap.schema)) {
                MovieIntents.startIntent(this.mContext, MovieIntents.resolveIntent(userWrap.schema));
            } else if (userWrap.userId > 0) {
                try {
                    Intent intent = ServiceLoaderFacade.load(this.mContext, MediumRouter.class).createInnerIntent("forum/personalprofile", "userid", String.valueOf(userWrap.userId), "position", "1");
                    ActivityLauncher.startActivitySafely(this.mContext, intent);
                } catch (Throwable ignored) {
                }
                Analyse.sendEvent("");
            }
        }
    }

    private void toHandleFollow(final TextView textView, final UserWrap userWrap) {
        if (PatchProxy.isSupport(new Object[]{textView, userWrap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, userWrap}, this, changeQuickRedirect, false, "");
        } else if (userWrap == null) {
        } else {
            this.subscription.clear();
            if (!userWrap.followed) {
                this.subscription.add(this.snsService.followUser(userWrap.userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onErrorResumeNext(rx.Observable.just((HandleResult) null)).subscribe(new rx.functions.Action1<HandleResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(HandleResult handleResult) {
                        if (PatchProxy.isSupport(new Object[]{handleResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{handleResult}, this, changeQuickRedirect, false, "");
                        } else if (handleResult != null && handleResult.result) {
                            userWrap.followed = true;
                            textView.setTextColor(MainFeedAdatper.this.mActivity.getResources().getColor(R.color.hex_e8e8e8));
                            textView.setBackgroundResource(R.drawable.feed_video_author_followed_bg);
                            textView.setText("");
                        } else {
                            ToastUtils.show(MainFeedAdatper.this.mContext, "");
                        }
                    }
                }));
            } else {
                this.subscription.add(this.snsService.unfollowUser(userWrap.userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onErrorResumeNext(rx.Observable.just((HandleResult) null)).subscribe(new rx.functions.Action1<HandleResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(HandleResult handleResult) {
                        if (PatchProxy.isSupport(new Object[]{handleResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{handleResult}, this, changeQuickRedirect, false, "");
                        } else if (handleResult != null && handleResult.result) {
                            userWrap.followed = false;
                            textView.setTextColor(MainFeedAdatper.this.mActivity.getResources().getColor(R.color.hex_f03d37));
                            textView.setBackgroundResource(R.drawable.feed_video_author_follow_bg);
                            textView.setText("");
                        } else {
                            ToastUtils.show(MainFeedAdatper.this.mContext, "");
                        }
                    }
                }));
            }
            Analyse.sendEvent("", new Object[]{});
        }
    }

    private void bindFeedVideoApprove(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        if (feed.alreadyUp) {
            recyclerViewHolder.setImageResource(R.id.iv_approve, R.drawable.icon_feed_approved);
        } else {
            recyclerViewHolder.setImageResource(R.id.iv_approve, R.drawable.icon_feed_approve);
        }
        if (feed.upCount > 0) {
            recyclerViewHolder.setText(R.id.tv_approve, TimeFormatUtils.formatCount(feed.upCount));
        } else {
            recyclerViewHolder.setVisibility(R.id.tv_approve, View.INVISIBLE);
        }
    }

    private void bindAuthorInfo(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        UserWrap user = feed.getUser();
        if ((user != null && (!TextUtils.isEmpty(user.getNickName()) || user.identification != 0)) || feed.upCount > 0 || feed.getCommentCount() > 0) {
            recyclerViewHolder.setVisibility(R.id.ll_video_info, View.VISIBLE);
            if (user != null) {
                if (TextUtils.isEmpty(user.getNickName())) {
                    recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                    recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
                } else {
                    recyclerViewHolder.setVisibility(R.id.user, View.VISIBLE);
                    recyclerViewHolder.setVisibility(R.id.iv_expert, View.VISIBLE);
                    String nickName = user.getNickName();
                    if (nickName != null && nickName.length() > 10) {
                        nickName = nickName.substring(0, 10) + "";
                    }
                    recyclerViewHolder.setText(R.id.user, nickName);
                    recyclerViewHolder.getView(R.id.iv_expert).setVisibility(user.identification == 1 ? View.VISIBLE : View.GONE);
                }
            } else {
                recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
            }
            recyclerViewHolder.setVisibility(R.id.tv_post_like_num, feed.upCount > 0 ? View.VISIBLE : View.GONE);
            recyclerViewHolder.setVisibility(R.id.tv_post_reply, feed.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
            if (feed.upCount > 0) {
                recyclerViewHolder.setText(R.id.tv_post_like_num, this.mContext.getResources().getString(R.string.feed_num_like, TimeFormatUtils.formatCount(feed.upCount)));
            }
            if (feed.getCommentCount() > 0) {
                recyclerViewHolder.setText(R.id.tv_post_reply, this.mContext.getResources().getString(R.string.feed_num_comment, TimeFormatUtils.formatCount(feed.getCommentCount())));
                return;
            }
            return;
        }
        recyclerViewHolder.setVisibility(R.id.ll_video_info, View.GONE);
    }

    private void bindFeedUniversalData(final RecyclerViewHolder itemViewHolder, Feed feed) {
        boolean reused;
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        bindTitleAndContent(itemViewHolder, feed);
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_vertical);
        ImageView imageView2 = (ImageView) itemViewHolder.getView(R.id.iv_horizontal);
        View view = itemViewHolder.getView(R.id.fl_imagelayout);
        // A tagged view has been bound before and is being reused
        if (itemViewHolder.getItemView().getTag(R.id.movie_adapter_resuse_flag) != null) {
            reused = true;
        } else {
            reused = false;
        }
        List<Feed.FeedImage> images = feed.getImages();
        if (!CollectionUtils.isEmpty(images) && !TextUtils.isEmpty(images.get(0).imageUrl)) {
            view.setVisibility(View.VISIBLE);
            String str = "";
            if (images.get(0).hight > images.get(0).weight) {
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                FeedImageLoader.loadSingleImage(this.mImageLoader, imageView, !CollectionUtils.isEmpty(images) ? images.get(0).imageUrl : str, true);
            } else {
                imageView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
                FeedImageLoader.loadSingleImage(this.mImageLoader, imageView2, !CollectionUtils.isEmpty(images) ? images.get(0).imageUrl : str, false);
            }
        } else {
            view.setVisibility(View.GONE);
        }
        bindAuthorInfo(itemViewHolder, feed);
        if (!reused) {
            itemViewHolder.getItemView().setTag(R.id.movie_adapter_resuse_flag, this.resuseObjFlag);
        }
    }

    private void bindTopicImages(RecyclerViewHolder itemViewHolder, Feed feed) {
        boolean reused = false;
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "");
            return;
        }
        ImageView[] imageViewArr = {(ImageView) itemViewHolder.getView(R.id.image1), (ImageView) itemViewHolder.getView(R.id.image2), (ImageView) itemViewHolder.getView(R.id.image3)};
        if (feed.getImageCount() > 3) {
            itemViewHolder.getView(R.id.image_count).setVisibility(View.VISIBLE);
            ((TextView) itemViewHolder.getView(R.id.image_count)).setText(String.format("", Integer.valueOf(feed.getImageCount())));
        } else {
            itemViewHolder.getView(R.id.image_count).setVisibility(View.GONE);
        }
        if (itemViewHolder.getItemView().getTag(R.id.movie_adapter_resuse_flag) != null) {
            reused = true;
        }
        if (!reused) {
            itemViewHolder.getItemView().setTag(R.id.movie_adapter_resuse_flag, this.resuseObjFlag);
        }
        FeedVideoHelper.bindFeedImages(this.mImageLoader, new ViewHelperImpl(itemViewHolder.getItemView()), feed.getImages(), !reused, imageViewArr);
    }

    private void messureGalleryImages(ImageView[] imageViewArr) {
        if (PatchProxy.isSupport(new Object[]{imageViewArr}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageViewArr}, this, changeQuickRedirect, false, "");
            return;
        }
        int gap = DimensionUtils.dpToPx(2.0f);
        float available = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30.0f)) - gap;
        int smallWidth = (int) (0.3f * available);
        int smallHeight = (int) (smallWidth * 0.75d);
        changeImageWidthAndHeight(imageViewArr[0], (int) (available * 0.7f), (smallHeight * 2) + gap);
        changeImageWidthAndHeight(imageViewArr[1], smallWidth, smallHeight);
        changeImageWidthAndHeight(imageViewArr[2], smallWidth, smallHeight);
    }

    private void changeImageWidthAndHeight(View view, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{view, width, height}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, width, height}, this, changeQuickRedirect, false, "");
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public String getTitle() {
        return this.channel;
    }

    @Override
    public void bindDataItem(final RecyclerViewHolder recyclerViewHolder, final int position) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, position}, this, changeQuickRedirect, false, "");
            return;
        }
        final Feed item = getItem(position);
        if (item == null) {
            return;
        }
        switch (getDataViewType(position)) {
            case UI_TYPE_MULTI_IMG:
                bindFeedItemWithTopicData(recyclerViewHolder, item);
                break;
            case UI_TOP_IMG:
                bindTopImg(recyclerViewHolder, (SpecialFeed) item);
                break;
            case UI_TRANSPARENT_AD:
                bindTransparentAd(recyclerViewHolder, (TransparentAdFeed) item);
                return;
            case UI_TYPE_BIG_IMG:
                bindBanner(recyclerViewHolder, item);
                break;
            case UI_TYPE_VIDEO:
                bindVideo(recyclerViewHolder, item);
                RecommendVideoInterface videoInterface = this.videoInterface;
                break;
            case UI_TYPE_AD_NEWS:
                bindAdNews(recyclerViewHolder, item);
                break;
            case UI_LIVE_STREAMING:
                bindLiveStreaming(recyclerViewHolder, item, position);
                break;
            default:
                bindFeedUniversalData(recyclerViewHolder, item);
                break;
        }
        if (position <= 0) {
            recyclerViewHolder.getView(R.id.divider).setVisibility(View.GONE);
        } else {
            recyclerViewHolder.getView(R.id.divider).setVisibility(View.VISIBLE);
        }
        if (getDataViewType(position) == 6 || getDataViewType(position) == 7) {
            if (position > 0) {
                recyclerViewHolder.getView(R.id.view_video_divider).setVisibility(View.VISIBLE);
                int next = position + 1;
                if (next < CollectionUtils.size(getData()) && getDataViewType(next) == 10086) {
                    recyclerViewHolder.getView(R.id.view_video_divider_bottom).setVisibility(View.VISIBLE);
                } else {
                    recyclerViewHolder.getView(R.id.view_video_divider_bottom).setVisibility(View.GONE);
                }
            } else {
                recyclerViewHolder.getView(R.id.view_video_divider).setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(item.getUrl()) && 6 != getDataViewType(position)) {
            recyclerViewHolder.getItemView().setOnClickListener(clickedView -> {
                if (PatchProxy.isSupport(new Object[]{item, recyclerViewHolder, position, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{item, recyclerViewHolder, position, clickedView}, this, changeQuickRedirect, false, "");
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri.Builder buildUpon = Uri.parse(item.getUrl()).buildUpon();
                if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().videoUrl)) {
                    buildUpon.appendQueryParameter("video_url", Uri.encode(item.getVideo().videoUrl));
                }
                intent.setData(buildUpon.build());
                Bundle bundle = new Bundle();
                bundle.putBoolean("canTouchBack", false);
                intent.putExtras(bundle);
                this.mFeedStatusCache.addFeedId(item.getId());
                if (item.getStyle() != 5) {
                    bindTitle(recyclerViewHolder, item);
                }
                MovieIntents.startIntentWithCallback(this.mContext, intent, null);
                AD ad = item.ad;
                long defaultProductId = 0L;
                if (ad != null && item.ad.adId > 0L) {
                    AnalyseEvent event = AnalyseManager.newEvent();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("", item.ad.adId);
                    map.put("positionId", item.ad.positionId);
                    map.put("materialId", item.ad.materialId);
                    map.put("reqTraceId", item.reqTraceId);
                    event.setBid("").setCid("").setEventType("click").setParams(map);
                    AnalyseManager.report(event);
                }
                boolean loggedIn = AccountService.getInstance().getUserId() > 0L;
                Analyse.sendViewEvent(clickedView, "", new Object[]{});
            });
        } else {
            recyclerViewHolder.getItemView().setOnClickListener(null);
        }
        View view = recyclerViewHolder.getView(R.id.user);
        if (view != null) {
            view.requestLayout();
        }
    }

    private void bindLiveStreaming(final RecyclerViewHolder recyclerViewHolder, final Feed feed, final int position) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed, position}, this, changeQuickRedirect, false, "");
        } else if (feed == null) {
        } else {
            if (feed.getVideo() != null) {
                this.mImageLoader.advanceLoad((ImageView) recyclerViewHolder.getView(R.id.iv_video_img), ImageUrlUtils.getResizedUrl(TextUtils.isEmpty(feed.getVideo().imgUrl) ? "" : feed.getVideo().imgUrl, new int[]{381, 214}), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).transformation(new RoundedTransformationBuilder().cornerRadius(DimensionUtils.dpToPx(0.0f)).scaleType(ImageView.ScaleType.CENTER_CROP).build()).build());
                recyclerViewHolder.setText(R.id.tv_title, formatLiveTitle(feed.getTitle(), (TextView) recyclerViewHolder.getView(R.id.tv_title)));
                Glide.with(this.mContext).load(Integer.valueOf(R.drawable.feed_live)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) recyclerViewHolder.getView(R.id.iv_live_gif));
                if (feed.getVideo().viewCount > 0) {
                    recyclerViewHolder.setVisibility(R.id.tv_video_watch_nums, View.VISIBLE);
                    recyclerViewHolder.setText(R.id.tv_video_watch_nums, TimeFormatUtils.formatCount(feed.getVideo().viewCount));
                } else {
                    recyclerViewHolder.setVisibility(R.id.tv_video_watch_nums, View.GONE);
                }
                recyclerViewHolder.setOnClickListener(R.id.iv_video_img, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        boolean loggedIn = AccountService.getInstance().getUserId() > 0;
                        MovieIntents.startIntent(MainFeedAdatper.this.mContext, MovieIntents.resolveIntent(feed.getUrl()));
                        Analyse.sendViewEvent(view, "", new Object[]{});
                    }
                });
                if (feed.getUser() != null) {
                    final AvatarView avatarView = (AvatarView) recyclerViewHolder.getView(R.id.avatar_user);
                    if (TextUtils.isEmpty(feed.getUser().getAvatarurl()) && TextUtils.isEmpty(feed.getUser().getNickName())) {
                        avatarView.setVisibility(View.GONE);
                        recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                        recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
                        recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                        recyclerViewHolder.setVisibility(R.id.tv_feed_ad, View.GONE);
                        return;
                    }
                    if (feed.getUser().followed) {
                        recyclerViewHolder.setTextColorRes(R.id.tv_follow, R.color.hex_e8e8e8);
                        recyclerViewHolder.setBackgroundResource(R.id.tv_follow, R.drawable.feed_video_author_followed_bg);
                        recyclerViewHolder.setText(R.id.tv_follow, "");
                    } else {
                        recyclerViewHolder.setTextColorRes(R.id.tv_follow, R.color.hex_f03d37);
                        recyclerViewHolder.setBackgroundResource(R.id.tv_follow, R.drawable.feed_video_author_follow_bg);
                        recyclerViewHolder.setText(R.id.tv_follow, "");
                    }
                    recyclerViewHolder.setVisibility(R.id.tv_follow, (TextUtils.isEmpty(feed.getUser().getNickName()) || feed.getUser().userId <= 0) ? View.GONE : View.VISIBLE);
                    recyclerViewHolder.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            if (!AccountService.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(view.getContext(), DrarevelLoginActivity.class);
                                view.getContext().startActivity(intent);
                                return;
                            }
                            MainFeedAdatper.this.toHandleFollow((TextView) recyclerViewHolder.getView(R.id.tv_follow), feed.getUser());
                        }
                    });
                    recyclerViewHolder.setOnClickListener(R.id.user, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            } else if (feed.getUser().userId > 0) {
                                MovieIntents.startIntent(MainFeedAdatper.this.mContext, UserProfileActivity.newIntent(MainFeedAdatper.this.mContext, feed.getUser().userId, feed.getUser().getNickName(), false));
                                Analyse.sendEvent("", new Object[]{});
                            }
                        }
                    });
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            } else if (feed.getUser().userId > 0) {
                                MovieIntents.startIntent(MainFeedAdatper.this.mContext, UserProfileActivity.newIntent(MainFeedAdatper.this.mContext, feed.getUser().userId, feed.getUser().getNickName(), false));
                                Analyse.sendEvent("", new Object[]{});
                            }
                        }
                    });
                    if (feed.ad != null && feed.ad.adId > 0) {
                        recyclerViewHolder.setVisibility(R.id.tv_feed_ad, View.VISIBLE);
                    } else {
                        recyclerViewHolder.setVisibility(R.id.tv_feed_ad, View.GONE);
                    }
                    recyclerViewHolder.getView(R.id.iv_expert).setVisibility(feed.getUser().identification == 1 ? View.VISIBLE : View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    recyclerViewHolder.setVisibility(R.id.user, View.VISIBLE);
                    String nickName = feed.getUser().getNickName();
                    if (nickName != null && nickName.length() > 10) {
                        nickName = nickName.substring(0, 10) + "";
                    }
                    avatarView.setAvatarUrl(feed.getUser().getAvatarurl());
                    recyclerViewHolder.setText(R.id.user, nickName);
                }
            }
        }
    }

    private String formatLiveTitle(String str, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{str, textView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, textView}, this, changeQuickRedirect, false, "");
        }
        // Leading spaces leave room for the live badge drawn over the title
        int count = (int) (DimensionUtils.dpToPx(56.0f) / textView.getPaint().measureText(" "));
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < count; index++) {
            sb.append(" ");
        }
        sb.append(str);
        return sb.toString();
    }

    private void bindTopImg(RecyclerViewHolder recyclerViewHolder, final SpecialFeed specialFeed) {
        String str;
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, specialFeed}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, specialFeed}, this, changeQuickRedirect, false, "");
        } else if (specialFeed == null || TextUtils.isEmpty(specialFeed.headImgUrl)) {
        } else {
            ImageLoader imageLoader = this.mImageLoader;
            ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.top_image);
            if (TextUtils.isEmpty(specialFeed.headImgUrl)) {
                str = "";
            } else {
                str = specialFeed.headImgUrl;
            }
            imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrl(str, 375, 136), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            recyclerViewHolder.setOnClickListener(R.id.top_image, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    } else if (!TextUtils.isEmpty(specialFeed.headUrl)) {
                        MovieIntents.openUri(MainFeedAdatper.this.mContext, specialFeed.headUrl);
                    }
                }
            });
        }
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, viewType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, viewType}, this, changeQuickRedirect, false, "");
        }
        switch (viewType) {
            case UI_TYPE_SINGLE_IMG:
                return this.mInflater.inflate(R.layout.movie_feed_stream_image_one, viewGroup, false);
            case UI_TYPE_MULTI_IMG:
                return this.mInflater.inflate(R.layout.new_feed_stream_topic_image3, viewGroup, false);
            case UI_TYPE_BIG_IMG:
                return this.mInflater.inflate(R.layout.new_feed_stream_banner, viewGroup, false);
            case UI_TYPE_VIDEO:
                View inflate = this.mInflater.inflate(R.layout.new_feed_stream_video, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = inflate.findViewById(R.id.ll_video).getLayoutParams();
                layoutParams.height = ((DeviceInfo2.screenWidth - (this.mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) * 9) / 16;
                return inflate;
            case UI_TYPE_AD_NEWS:
                View inflate2 = this.mInflater.inflate(R.layout.new_feed_stream_ad_news, viewGroup, false);
                ViewGroup.LayoutParams layoutParams2 = inflate2.findViewById(R.id.ll_video).getLayoutParams();
                layoutParams2.height = ((DeviceInfo2.screenWidth - (this.mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) * 9) / 16;
                return inflate2;
            case UI_LIVE_STREAMING:
                return this.mInflater.inflate(R.layout.feed_live_streaming_item, viewGroup, false);
            case UI_TOP_IMG:
                return this.mInflater.inflate(R.layout.main_movie_channel_top_img_item, viewGroup, false);
            case UI_TRANSPARENT_AD:
                return this.mInflater.inflate(R.layout.main_movie_transparent_ad_item, viewGroup, false);
            default:
                return this.mInflater.inflate(R.layout.movie_feed_stream_image_one, viewGroup, false);
        }
    }

    @Override
    public int getDataViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }
        Feed item = getItem(position);
        if (item == null) {
            return super.getDataViewType(position);
        }
        if (item instanceof TransparentAdFeed) {
            return 10086;
        }
        if (item instanceof SpecialFeed) {
            return 10010;
        }
        switch (item.getStyle()) {
            case STYLE_MULTI_IMG:
                return 3;
            case STYLE_BIG_IMG:
                return 5;
            case STYLE_VIDEO:
                return 6;
            case STYLE_AD_NEWS:
                return 7;
            case STYLE_LIVE_STREAMING:
                return 8;
            default:
                return 2;
        }
    }

    public void goShare(Context context, int type, long contentId, long relatedId, long extraId, Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{context, type, new Long(contentId), new Long(relatedId), new Long(extraId), runnable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, type, new Long(contentId), new Long(relatedId), new Long(extraId), runnable}, this, changeQuickRedirect, false, "");
        } else if (context == null) {
        } else {
            if (runnable != null) {
                runnable.run();
            }
            MediumRouter mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
            MediumRouter.ShareCardParams params = new MediumRouter.ShareCardParams();
            if (type == 0) {
                params.type = 1;
            } else if (type == 1 || type == 2) {
                params.type = 6;
            }
            params.commentId = contentId;
            params.movieId = relatedId;
            params.from = 0;
            params.userId = extraId;
            params.source = 3;
            Intent shareCard = mediumRouter.shareCard(params);
            Analyse.sendEvent("", new Object[]{});
            ActivityLauncher.startActivitySafely(context, shareCard);
        }
    }

    public void onDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        cancelAndclearMap();
        if (this.subscription != null) {
            this.subscription.clear();
        }
    }

    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            cancelAndclearMap();
        }
    }

    private void cancelAndclearMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        if (this.feedDownTimerMap != null) {
            for (Integer num : this.feedDownTimerMap.keySet()) {
                this.feedDownTimerMap.get(Integer.valueOf(num.intValue())).cancel();
            }
            this.feedDownTimerMap.clear();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder recyclerViewHolder) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewAttachedToWindow(recyclerViewHolder);
        // Remember when a data item became visible
        if (recyclerViewHolder.getLayoutPosition() > getHeaderCount() - 1) {
            recyclerViewHolder.getItemView().setTag(Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder recyclerViewHolder) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewDetachedFromWindow(recyclerViewHolder);
        if (!CollectionUtils.isEmpty(getData()) && recyclerViewHolder.getLayoutPosition() > getHeaderCount() - 1 && recyclerViewHolder.getLayoutPosition() - getHeaderCount() < getData().size() && recyclerViewHolder.getItemView().getTag() != null && (recyclerViewHolder.getItemView().getTag() instanceof Long)) {
            long shownSeconds = (System.currentTimeMillis() - ((Long) recyclerViewHolder.getItemView().getTag()).longValue()) / 1000;
            // Items visible for more than a second count as exposed
            if (shownSeconds > 1) {
                FeedAnalytics.reportFeedImpression(this, getItem(recyclerViewHolder.getLayoutPosition() - getHeaderCount()), recyclerViewHolder.getLayoutPosition() - getHeaderCount(), recyclerViewHolder.getItemView());
            }
            recyclerViewHolder.getItemView().setTag(null);
        }
    }

    public void feedPv(HeaderFooterRcview headerFooterRcview, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview, enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview, enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
        } else {
            FeedAnalytics.reportVisibleFeeds(headerFooterRcview, enabled);
        }
    }

    public void feedPv(HeaderFooterRcview headerFooterRcview) {
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview}, this, changeQuickRedirect, false, "");
        } else {
            feedPv(headerFooterRcview, true);
        }
    }

    private int getDataIndex(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }
        return position - getHeaderCount();
    }

    public final class FeedDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;

        public FeedDownTimer(long millisInFuture, long countDownInterval, ImageView imageView) {
            super(8000L, 1000L);
            if (PatchProxy.isSupport(new Object[]{MainFeedAdatper.this, 8000L, 1000L, imageView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MainFeedAdatper.this, 8000L, 1000L, imageView}, this, changeQuickRedirect, false, "");
            } else {
                this.image = imageView;
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }

        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            } else {
                this.image.setImageResource(R.drawable.icon_feed_default_share);
            }
        }
    }
}
