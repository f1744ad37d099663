package com.sankuai.movie.community;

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
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.events.PositionEvent;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.rest.model.community.AD;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.SpecialFeed;
import com.drarevel.rest.model.community.TransparentAdFeed;
import com.drarevel.rest.model.pgc.SuccessBean;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.bus.BusApiFactory;
import java.util.concurrent.TimeUnit;
import com.drarevel.utils.TimeMarker;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.player.PlayerLayerFactory;
import com.sankuai.movie.community.player.VideoAdInfo;
import com.sankuai.movie.community.view.RoundedLabelSpan;
import com.sankuai.movie.main.view.MainTransparentAdView;
import com.sankuai.movie.movie.search.WatchHistoryHelper;
import com.sankuai.movie.pgc.ShareDialog;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.data.UserProfileRepository2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class FeedStreamAdapter extends RecyclerAdapter implements TitleProvider {
   public static ChangeQuickRedirect changeQuickRedirect;
   public ObjectAnimator scaleXAnimator;
   public ObjectAnimator scaleYAnimator;
   public AnimatorSet animatorSet;
   public String pageId;
   public ImageLoader imageLoader;
   public VideoListener videoListener;
   public Activity activity;
   public RecyclerView recyclerView;
   public UserProfileRepository2 likeService;
   public MovieSnsRepository followService;
   public Object tag;
   public WeakHashMap<Integer, ShareIconTimer> map;
   public boolean adExposed;
   public CompositeSubscription subscriptions;
   public FeedStatusCache feedStatusManager;

   public FeedStreamAdapter(Activity activity, int type, String pageId) {
      super(activity);
      Object[] args = {activity, type, pageId};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 6585881)) {
         PatchProxy.accessDispatch(args, this, redirect, 6585881);
      } else {
         this.tag = new Object();
         this.map = new WeakHashMap<>();
         this.adExposed = false;
         this.subscriptions = new CompositeSubscription();
         this.feedStatusManager = FeedStatusCache.getInstance(activity);
         this.pageId = pageId;
         this.imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
         this.activity = activity;
         this.likeService = new UserProfileRepository2(activity);
         this.followService = new MovieSnsRepository(activity);
      }
   }

   public final void setVideoListener(VideoListener videoListener) {
      this.videoListener = videoListener;
   }

   public final void setPageId(String pageId) {
      this.pageId = pageId;
   }

   public final void setRecyclerView(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   private void bindTransparentAd(final ViewHelper helper, final TransparentAdFeed adFeed) {
      Object[] args = {helper, adFeed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 13709010)) {
         PatchProxy.accessDispatch(args, this, redirect, 13709010);
      } else {
         ((MainTransparentAdView) helper.findView(R.id.imageView)).setRecyclerView(this.recyclerView);
         Glide.with(mContext).load(adFeed.file).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
               .into((MainTransparentAdView) helper.findView(R.id.imageView));
         helper.setOnClickListener2(R.id.imageView, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               AdEventReporter.reportAdClickSimple(view.getContext(), 1085L, adFeed.typeADModel);
               MovieIntents.openUri(mContext, adFeed.typeADModel.link);
            }
         });
         ((MainTransparentAdView) helper.findView(R.id.imageView)).setPv(new MainTransparentAdView.DrawnListener() {
            @Override
            public final void onDrawn() {
               // report the exposure only once per adapter
               if (!adExposed) {
                  adExposed = true;
                  AdEventReporter.reportAdExposure(helper.getRootView().getContext(), 1085L, adFeed.typeADModel);
               }
            }
         });
      }
   }

   private void bindBanner(ViewHelper helper, Feed feed) {
      Object[] args = {helper, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 11480335)) {
         PatchProxy.accessDispatch(args, this, redirect, 11480335);
      } else {
         ImageView bannerImage = (ImageView) helper.findView(R.id.iv_banner_image);
         TextView titleView = (TextView) helper.findView(R.id.tv_title);
         if (TextUtils.isEmpty(feed.getTitle())) {
            titleView.setVisibility(View.GONE);
         } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(feed.getTitle());
         }

         int width = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(30.0F);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
               new LinearLayout.LayoutParams(width, width * 82 / 345));
         params.topMargin = DimensionUtils.dpToPx(14.0F);
         bannerImage.setLayoutParams(params);
         this.imageLoader.advanceLoad(bannerImage,
               ImageUrlUtils.getResizedUrl(CollectionUtils2.isEmpty(feed.getImages()) ? ""
                     : feed.getImages().get(0).imageUrl, 345, 82),
               new RequestOptions.Builder().errorResId(R.drawable.bg_default_cat_gray)
                     .placeholderResId(R.drawable.bg_default_load_fail).disableDiskCache()
                     .transformation(new RoundedTransformationBuilder().cornerRadius(6.0F)
                           .scaleType(ImageView.ScaleType.FIT_XY).build())
                     .build());
      }
   }

   private void bindTitleColor(ViewHelper helper, Feed feed) {
      Object[] args = {helper, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 14786707)) {
         PatchProxy.accessDispatch(args, this, redirect, 14786707);
      } else {
         if (helper.findView(R.id.tv_title) == null) {
            return;
         }

         if (this.feedStatusManager.containsFeedId(feed.getId())) {
            ((TextView) helper.findView(R.id.tv_title)).setTextColor(-8224126);
         } else {
            ((TextView) helper.findView(R.id.tv_title)).setTextColor(-13421773);
         }

         ((TextView) helper.findView(R.id.tv_title)).setText(feed.getTitle());
      }
   }

   private void bindTitleAndContent(ViewHelper helper, Feed feed) {
      Object[] args = {helper, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 1308385)) {
         PatchProxy.accessDispatch(args, this, redirect, 1308385);
      } else {
         if (helper.findView(R.id.tv_title) == null) {
            return;
         }

         final TextView titleView = (TextView) helper.findView(R.id.tv_title);
         final TextView contentView = (TextView) helper.findView(R.id.tv_content);
         if (this.feedStatusManager.containsFeedId(feed.getId())) {
            titleView.setTextColor(-8224126);
         } else {
            titleView.setTextColor(-13421773);
         }

         // title and content share four lines
         titleView.post(new Runnable() {
            @Override
            public final void run() {
               int lineCount = titleView.getLineCount();
               contentView.setMaxLines(4 - lineCount);
            }
         });
         titleView.setText(feed.getTitle());
         if (TextUtils.isEmpty(feed.getContent())) {
            contentView.setVisibility(View.GONE);
         } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(feed.getContent());
         }
      }
   }

   private void bindCommonFeed(ViewHelper helper, Feed feed) {
      Object[] args = {helper, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 11623369)) {
         PatchProxy.accessDispatch(args, this, redirect, 11623369);
      } else {
         this.bindTitleColor(helper, feed);
         this.bindImageCount(helper, feed);
         this.bindFeedCounts((ChainViewHolder) helper, feed);
      }
   }

   private void bindVideoFeed(ChainViewHolder holder, Feed feed) {
      Object[] args = {holder, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 4203763)) {
         PatchProxy.accessDispatch(args, this, redirect, 4203763);
      } else {
         holder.findView(R.id.ll_video).getLayoutParams().height = (DimensionUtils.getScreenWidth()
               - mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2) * 9 / 16;
         holder.setImageResource2(R.id.iv_share, R.drawable.icon_feed_default_share);
         holder.setTextSize(R.id.ll_video_info, 0);
         int type = feed.getType();
         String imageUrl = "";
         if (type == 1) {
            if (!CollectionUtils2.isEmpty(feed.images)) {
               imageUrl = feed.images.get(0).imageUrl;
            }
         } else if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().imgUrl)) {
            imageUrl = feed.getVideo().imgUrl;
         }

         this.imageLoader.advanceLoad((ImageView) holder.findView(R.id.iv_video_img),
               ImageUrlUtils.getResizedUrl(imageUrl, 381, 214),
               new RequestOptions.Builder().errorResId(R.drawable.bg_default_cat_gray)
                     .placeholderResId(R.drawable.bg_default_load_fail).disableDiskCache()
                     .transformation(new RoundedTransformationBuilder()
                           .cornerRadius(DimensionUtils.dpToPx(0.0F))
                           .scaleType(ImageView.ScaleType.CENTER_CROP).build())
                     .build());
         holder.setTextSize(R.id.view_play, 8);
         holder.setTextSize(R.id.rl_video_info, 8);
         holder.setContentText(R.id.tv_title, feed.getTitle());
         this.bindUserInfo(holder, feed);
         this.bindShareButton(holder.findView(R.id.iv_share_icon), feed, holder);
         this.bindShareButton(holder.findView(R.id.iv_share), feed, holder);
      }
   }

   private void bindVideoPlayer(final ChainViewHolder holder, final Feed feed) {
      Object[] args = {holder, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 643804)) {
         PatchProxy.accessDispatch(args, this, redirect, 643804);
      } else if (feed != null) {
         holder.findView(R.id.ll_video).getLayoutParams().height = (DimensionUtils.getScreenWidth()
               - mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2) * 9 / 16;
         final PlayerView playerView = (PlayerView) holder.findView(R.id.video);
         holder.setImageResource2(R.id.iv_share, R.drawable.icon_feed_default_share);
         holder.setTextSize(R.id.ll_video_info, 0);
         holder.setTextSize(R.id.ll_video_card, 8);
         playerView.setResizeMode(2);
         playerView.showLayers(new PlayerLayerFactory(), 21);
         playerView.getPlayerEvents().filter(new Func1() {
            @Override
            public final Object call(Object event) {
               return isPositionEvent((PlayerEvent) event);
            }

            private Boolean isPositionEvent(PlayerEvent event) {
               return event instanceof PositionEvent;
            }
         }).observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1() {
            public String lastRecordedVideo;

            @Override
            public final void call(Object event) {
               onPlayerEvent((PlayerEvent) event);
            }

            private void onPlayerEvent(PlayerEvent event) {
               // pulse the share icon once the video has played for two seconds
               if (event instanceof PositionEvent && map != null
                     && !map.containsKey(toFeedPosition(holder.getLayoutPosition()))
                     && TimeUnit.MILLISECONDS.toSeconds(((PositionEvent) event).position) == 2L) {
                  scaleXAnimator = ObjectAnimator.ofFloat(holder.findView(R.id.iv_share), "scaleX",
                        new float[]{1.0F, 1.4F, 1.0F});
                  scaleYAnimator = ObjectAnimator.ofFloat(holder.findView(R.id.iv_share), "scaleY",
                        new float[]{1.0F, 1.4F, 1.0F});
                  if (animatorSet != null && animatorSet.isRunning()) {
                     animatorSet.cancel();
                  }

                  animatorSet = new AnimatorSet();
                  animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                  animatorSet.setDuration(400L);
                  animatorSet.start();
                  holder.setImageResource2(R.id.iv_share, R.drawable.feed_icon_share_wx);
                  ShareIconTimer timer = new ShareIconTimer(8000L, 1000L, (ImageView) holder.findView(R.id.iv_share));
                  timer.start();
                  map.put(toFeedPosition(holder.getLayoutPosition()), timer);
               }

               long videoPosition = playerView.getVideoPosition();
               String videoKey = playerView.getCurrentVideoInfo().uri.toString();
               if (videoPosition > 10000L && !TextUtils.equals(lastRecordedVideo, videoKey)) {
                  WatchHistoryHelper.saveWatchProgress(mContext, feed.getVideo().videoId, feed.getType() == 3,
                        videoPosition);
                  lastRecordedVideo = videoKey;
               }
            }
         }));
         Feed.Video video = feed.getVideo();
         if (video != null) {
            this.imageLoader.advanceLoad((ImageView) holder.findView(R.id.iv_video_img),
                  ImageUrlUtils.getResizedUrl(TextUtils.isEmpty(video.imgUrl) ? "" : video.imgUrl, 381, 214),
                  new RequestOptions.Builder().errorResId(R.drawable.bg_default_cat_gray)
                        .placeholderResId(R.drawable.bg_default_load_fail).disableDiskCache()
                        .transformation(new RoundedTransformationBuilder()
                              .cornerRadius(DimensionUtils.dpToPx(0.0F))
                              .scaleType(ImageView.ScaleType.CENTER_CROP).build())
                        .build());
            holder.setTextSize(R.id.tv_video_duration, 0);
            holder.setContentText(R.id.tv_video_duration, TimeFormatUtils.formatDuration(video.duration, false));
            String typeDesc = video.typeDesc;
            if (TextUtils.isEmpty(typeDesc)) {
               holder.setContentText(R.id.tv_title, feed.getTitle());
            } else {
               SpannableString title = new SpannableString(typeDesc + feed.getTitle());
               title.setSpan(new RoundedLabelSpan(), 0, typeDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               ((TextView) holder.findView(R.id.tv_title)).setText(title);
            }

            playerView.setTag(R.id.video_title, feed.getTitle());
            playerView.setTag(R.id.video, new VideoAdInfo(feed.getId(), video.videoId, this.getTitle(),
                  this.toFeedPosition(holder.getLayoutPosition()), feed.ad, feed.reqTraceId, feed.getEventTracking(),
                  feed.product != null ? feed.product.productId : 0L));
            if (video.viewCount > 0) {
               holder.setTextSize(R.id.tv_video_watch_nums, 0);
               holder.setContentText(R.id.tv_video_watch_nums, TimeFormatUtils.formatCount(video.viewCount));
            } else {
               holder.setTextSize(R.id.tv_video_watch_nums, 8);
            }

            playerView.setVideo(TextUtils.isEmpty(video.videoUrl) ? null : Uri.parse(video.videoUrl), false, false);
            VideoListener listener = this.videoListener;
            if (listener != null) {
               listener.onPlayerReady(playerView, holder.findView(R.id.view_video_first),
                     this.toFeedPosition(holder.getLayoutPosition()));
            }

            holder.setOnItemClickListener(R.id.view_video_first, new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  Rect rect = new Rect();
                  holder.getRootView().getGlobalVisibleRect(rect);
                  if ((float) (rect.bottom - rect.top) / holder.getRootView().getHeight() > 0.8
                        && !playerView.isPlayerAttached() && videoListener != null) {
                     if (FeedVideoHelper.isMobileNetwork(mContext)) {
                        playerView.setIsCellular(false);
                     }

                     SharedPreferences preferences = mContext.getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
                     if (!preferences.getBoolean("feed_video_audio_volume_hands", false)
                           && (!preferences.getBoolean("feed_video_is_auto_play_wifi", false)
                           && !FeedVideoHelper.isMobileNetwork(mContext)
                           || !preferences.getBoolean("feed_video_is_auto_play_wifi_cellular", false)
                           && FeedVideoHelper.isMobileNetwork(mContext))) {
                        preferences.edit().putFloat("feed_video_audio_volume", 1.0F).apply();
                     }

                     videoListener.onFeedVisible(toFeedPosition(holder.getLayoutPosition()));
                     FeedAnalytics.reportFeedClick(feed.getId(), toFeedPosition(holder.getLayoutPosition()),
                           FeedStreamAdapter.this.getTitle(), "play", feed.reqTraceId, feed.getEventTracking(),
                           feed.product != null ? feed.product.productId : 0L);
                     FeedAnalytics.reportAdClick(feed.ad);
                  }
               }
            });
         }

         this.bindUserInfo(holder, feed);
         this.bindShareButton(holder.findView(R.id.iv_share_icon), feed, holder);
         this.bindShareButton(holder.findView(R.id.iv_share), feed, holder);
      }
   }

   private void bindShareButton(View view, final Feed feed, final ChainViewHolder holder) {
      Object[] args = {view, feed, holder};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 4751478)) {
         PatchProxy.accessDispatch(args, this, redirect, 4751478);
      } else if (view != null && feed != null && feed.shareInfo != null) {
         final ShareDialog shareDialog = new ShareDialog(this.activity, feed.shareInfo.title, feed.shareInfo.content,
               feed.shareInfo.img, feed.shareInfo.url, feed.getType());
         Map<String, Object> params = new HashMap<>();
         if (feed.getUser() != null) {
            params.put("ownerUserId", feed.getUser().userId);
         }

         params.put("contentId", feed.getId());
         shareDialog.getExtraParams(params);
         shareDialog.setPageSource(true, "");
         view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               shareDialog.show();
               FeedAnalytics.reportFeedClick(feed.getId(), toFeedPosition(holder.getLayoutPosition()),
                     FeedStreamAdapter.this.getTitle(), "share", feed.reqTraceId, feed.getEventTracking(),
                     feed.product != null ? feed.product.productId : 0L);
               FeedAnalytics.reportAdClick(feed.ad);
            }
         });
      }
   }

   private void bindUserInfo(final ChainViewHolder holder, final Feed feed) {
      Object[] args = {holder, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 15825115)) {
         PatchProxy.accessDispatch(args, this, redirect, 15825115);
      } else {
         final UserWrap user = feed.getUser();
         if (user != null && (!TextUtils.isEmpty(user.getAvatarurl()) || !TextUtils.isEmpty(user.getNickName())
               || user.identification != 0) || feed.upCount > 0 || feed.getCommentCount() > 0) {
            holder.setTextSize(R.id.ll_video_info, 0);
            if (user != null && user.followed) {
               holder.setFollowState(R.id.tv_follow, R.color.hex_e8e8e8);
               holder.setTextColor(R.id.tv_follow, R.drawable.feed_video_author_followed_bg);
               holder.setContentText(R.id.tv_follow, "");
            } else {
               holder.setFollowState(R.id.tv_follow, R.color.hex_f03d37);
               holder.setTextColor(R.id.tv_follow, R.drawable.feed_video_author_follow_bg);
               holder.setContentText(R.id.tv_follow, "");
            }

            holder.setTextSize(R.id.tv_follow, user != null && user.userId > 0L ? 0 : 8);
            holder.setOnItemClickListener(R.id.tv_follow, new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  if (!AccountService.getInstance().isLoggedIn()) {
                     Intent intent = new Intent(view.getContext(), DrarevelLoginActivity.class);
                     view.getContext().startActivity(intent);
                     return;
                  }

                  toggleFollow((TextView) holder.findView(R.id.tv_follow), feed.getUser());
               }
            });
            if (feed.ad != null && feed.ad.adId > 0L) {
               holder.setTextSize(R.id.tv_feed_ad, 0);
            } else {
               holder.setTextSize(R.id.tv_feed_ad, 8);
            }

            AvatarView avatarView = (AvatarView) holder.findView(R.id.avatar_user);
            if (user != null) {
               if (TextUtils.isEmpty(user.getAvatarurl()) && TextUtils.isEmpty(user.getNickName())) {
                  avatarView.setVisibility(View.GONE);
                  holder.setTextSize(R.id.user, 8);
                  holder.setTextSize(R.id.iv_expert, 8);
               } else {
                  avatarView.setVisibility(View.VISIBLE);
                  holder.setTextSize(R.id.user, 0);
                  holder.setTextSize(R.id.iv_expert, 0);
                  String nickName = user.getNickName();
                  String displayName = nickName != null && nickName.length() > 10 ? nickName.substring(0, 10) + ""
                        : nickName;
                  avatarView.setAvatarUrl(user.getAvatarurl());
                  holder.setContentText(R.id.user, displayName);
                  holder.setOnItemClickListener(R.id.user, new View.OnClickListener() {
                     @Override
                     public final void onClick(View view) {
                        openUserProfile(user);
                     }
                  });
                  holder.findView(R.id.iv_expert).setVisibility(user.identification == 1 ? View.VISIBLE : View.GONE);
                  avatarView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View view) {
                        openUserProfile(user);
                     }
                  });
               }
            } else {
               avatarView.setVisibility(View.GONE);
               holder.setTextSize(R.id.user, 8);
               holder.setTextSize(R.id.iv_expert, 8);
            }

            holder.setTextSize(R.id.tv_comment, feed.getCommentCount() > 0 ? 0 : 4);
            if (feed.getCommentCount() > 0) {
               holder.setContentText(R.id.tv_comment, TimeFormatUtils.formatCount(feed.getCommentCount()));
            }

            this.bindApproveState(holder, feed);
            holder.setTextSize(R.id.iv_approve, 0);
            holder.setTextSize(R.id.tv_approve, feed.upCount <= 0 ? 4 : 0);
            holder.setOnItemClickListener(R.id.ll_video_info, view -> onFeedClick(holder, feed, view));
            holder.setOnItemClickListener(R.id.iv_comment, view -> onCommentClick(holder, feed, view));
            final LottieAnimationView approveAnimation = (LottieAnimationView) holder.findView(R.id.lottie_approve);
            holder.setOnItemClickListener(R.id.iv_approve, new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  if (!AccountService.getInstance().isLoggedIn()) {
                     Intent intent = new Intent(view.getContext(), DrarevelLoginActivity.class);
                     view.getContext().startActivity(intent);
                     SnackbarUtils.showResource(mContext, R.string.tip_login_before_approve);
                     return;
                  }

                  holder.setTextSize(R.id.tv_approve, feed.upCount > 0 ? 0 : 4);
                  if (!feed.alreadyUp) {
                     if (approveAnimation.isAnimating()) {
                        approveAnimation.cancelAnimation();
                     }

                     approveAnimation.setVisibility(View.VISIBLE);
                     approveAnimation.playAnimation();
                     holder.setTextSize(R.id.iv_approve, 4);
                  } else {
                     approveAnimation.setVisibility(View.GONE);
                     holder.setTextSize(R.id.iv_approve, 0);
                  }

                  likeService.approveFeed(feed.getType(), feed.getId(),
                        feed.getVideo() != null ? feed.getVideo().videoId : 0L, !feed.alreadyUp ? 1 : 0)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxObservers.ofNext(new Action1() {
                           @Override
                           public final void call(Object result) {
                              handleApproveResult((SuccessBean) result);
                           }

                           private void handleApproveResult(SuccessBean bean) {
                              if (bean.success) {
                                 if (feed.alreadyUp) {
                                    feed.alreadyUp = false;
                                    feed.upCount = feed.upCount - 1;
                                 } else {
                                    feed.alreadyUp = true;
                                    feed.upCount = feed.upCount + 1;
                                 }

                                 bindApproveState(holder, feed);
                              }
                           }
                        }));
                  FeedAnalytics.reportFeedClick(feed.getId(), toFeedPosition(holder.getLayoutPosition()),
                        FeedStreamAdapter.this.getTitle(), "like", feed.reqTraceId, feed.getEventTracking(),
                        feed.product != null ? feed.product.productId : 0L);
                  FeedAnalytics.reportAdClick(feed.ad);
               }
            });
            approveAnimation.removeAllAnimatorListeners();
            approveAnimation.addAnimatorListener(new Animator.AnimatorListener() {
               @Override
               public final void onAnimationEnd(Animator animator) {
                  holder.setTextSize(R.id.lottie_approve, 8);
                  holder.setTextSize(R.id.tv_approve, feed.upCount > 0 ? 0 : 4);
                  holder.setTextSize(R.id.iv_approve, 0);
               }

               @Override
               public final void onAnimationStart(Animator animator) {
               }

               @Override
               public final void onAnimationCancel(Animator animator) {
               }

               @Override
               public final void onAnimationRepeat(Animator animator) {
               }
            });
            return;
         }

         holder.setTextSize(R.id.ll_video_info, 8);
      }
   }

   void onFeedClick(ChainViewHolder holder, Feed feed, View view) {
      Object[] args = {holder, feed, view};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 14445625)) {
         PatchProxy.accessDispatch(args, this, redirect, 14445625);
      } else {
         this.openFeedUrl(holder.getLayoutPosition(), feed, false);
      }
   }

   void onCommentClick(ChainViewHolder holder, Feed feed, View view) {
      Object[] args = {holder, feed, view};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 10722772)) {
         PatchProxy.accessDispatch(args, this, redirect, 10722772);
      } else {
         this.openFeedUrl(holder.getLayoutPosition(), feed, true);
      }
   }

   private void openFeedUrl(int position, Feed feed, boolean fromComment) {
      Object[] args = {position, feed, fromComment ? (byte) 1 : (byte) 0};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 13851617)) {
         PatchProxy.accessDispatch(args, this, redirect, 13851617);
      } else {
         if (!TextUtils.isEmpty(feed.getUrl())) {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri.Builder builder = Uri.parse(feed.getUrl()).buildUpon();
            if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().videoUrl) && feed.getType() == 2) {
               builder.appendQueryParameter("video_url", Uri.encode(feed.getVideo().videoUrl));
            }

            intent.setData(builder.build());
            mContext.startActivity(intent);
            if (fromComment) {
               FeedAnalytics.reportFeedClick(feed.getId(), this.toFeedPosition(position), this.getTitle(), "comment",
                     feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L);
               FeedAnalytics.reportAdClick(feed.ad);
            }
         }
      }
   }

   private void openUserProfile(UserWrap user) {
      Object[] args = {user};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 2722622)) {
         PatchProxy.accessDispatch(args, this, redirect, 2722622);
      } else if (user != null) {
         if (!TextUtils.isEmpty(user.schema)) {
            MovieIntents.startIntent(mContext, MovieIntents.resolveIntent(user.schema));
            return;
         }

         if (user.userId > 0L) {
            try {
               Intent intent = ServiceLoaderFacade.load(mContext, MediumRouter.class)
                     .createInnerIntent("forum/personalprofile", "userid", String.valueOf(user.userId), "position",
                           "1");
               ActivityLauncher.startActivitySafely(mContext, intent);
            } catch (Throwable ignored) {
               // the profile page is not available
            }

            Analyse.sendEvent("");
         }
      }
   }

   private void toggleFollow(TextView view, final UserWrap user) {
      Object[] args = {view, user};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 2758592)) {
         PatchProxy.accessDispatch(args, this, redirect, 2758592);
      } else {
         if (user == null) {
            return;
         }

         this.subscriptions.clear();
         if (!user.followed) {
            this.subscriptions.add(this.followService.followUser(user.userId).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(Observable.just(null))
                  .subscribe(new Action1() {
                     @Override
                     public final void call(Object result) {
                        onFollowResult((HandleResult) result);
                     }

                     private void onFollowResult(HandleResult result) {
                        if (result != null && result.result) {
                           MasterFounderModel model = new MasterFounderModel(user.userId, true);
                           BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(model);
                           return;
                        }

                        SnackbarUtils.show(mContext, "");
                     }
                  }));
         } else {
            this.subscriptions.add(this.followService.unfollowUser(user.userId).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(Observable.just(null))
                  .subscribe(new Action1() {
                     @Override
                     public final void call(Object result) {
                        onFollowResult((HandleResult) result);
                     }

                     private void onFollowResult(HandleResult result) {
                        if (result != null && result.result) {
                           MasterFounderModel model = new MasterFounderModel(user.userId, false);
                           BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(model);
                           return;
                        }

                        SnackbarUtils.show(mContext, "");
                     }
                  }));
         }

         Analyse.sendEvent("", new Object[]{});
      }
   }

   private void bindApproveState(ChainViewHolder holder, Feed feed) {
      Object[] args = {holder, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 4700091)) {
         PatchProxy.accessDispatch(args, this, redirect, 4700091);
      } else {
         if (feed.alreadyUp) {
            holder.setImageResource2(R.id.iv_approve, R.drawable.icon_feed_approved);
         } else {
            holder.setImageResource2(R.id.iv_approve, R.drawable.icon_feed_approve);
         }

         if (feed.upCount > 0) {
            holder.setContentText(R.id.tv_approve, TimeFormatUtils.formatCount(feed.upCount));
         } else {
            holder.setTextSize(R.id.tv_approve, 4);
         }
      }
   }

   private void bindFeedCounts(ChainViewHolder holder, Feed feed) {
      Object[] args = {holder, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 7044249)) {
         PatchProxy.accessDispatch(args, this, redirect, 7044249);
      } else {
         UserWrap user = feed.getUser();
         if (user != null && (!TextUtils.isEmpty(user.getNickName()) || user.identification != 0) || feed.upCount > 0
               || feed.getCommentCount() > 0) {
            holder.setTextSize(R.id.ll_video_info, 0);
            if (user != null) {
               if (TextUtils.isEmpty(user.getNickName())) {
                  holder.setTextSize(R.id.user, 8);
                  holder.setTextSize(R.id.iv_expert, 8);
               } else {
                  holder.setTextSize(R.id.user, 0);
                  holder.setTextSize(R.id.iv_expert, 0);
                  String nickName = user.getNickName();
                  holder.setContentText(R.id.user,
                        nickName != null && nickName.length() > 10 ? nickName.substring(0, 10) + "" : nickName);
                  holder.findView(R.id.iv_expert).setVisibility(user.identification == 1 ? View.VISIBLE : View.GONE);
               }
            } else {
               holder.setTextSize(R.id.user, 8);
               holder.setTextSize(R.id.iv_expert, 8);
            }

            holder.setTextSize(R.id.tv_post_like_num, feed.upCount > 0 ? 0 : 8);
            holder.setTextSize(R.id.tv_post_reply, feed.getCommentCount() > 0 ? 0 : 8);
            if (feed.upCount > 0) {
               holder.setContentText(R.id.tv_post_like_num, mContext.getResources()
                     .getString(R.string.feed_num_like, TimeFormatUtils.formatCount(feed.upCount)));
            }

            if (feed.getCommentCount() > 0) {
               holder.setContentText(R.id.tv_post_reply, mContext.getResources()
                     .getString(R.string.feed_num_comment, TimeFormatUtils.formatCount(feed.getCommentCount())));
            }
            return;
         }

         holder.setTextSize(R.id.ll_video_info, 8);
      }
   }

   private void bindImages(ViewHelper helper, Feed feed) {
      Object[] args = {helper, feed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 4588206)) {
         PatchProxy.accessDispatch(args, this, redirect, 4588206);
      } else {
         this.bindTitleAndContent(helper, feed);
         ImageView verticalImage = (ImageView) helper.findView(R.id.iv_vertical);
         ImageView horizontalImage = (ImageView) helper.findView(R.id.iv_horizontal);
         View imageLayout = helper.findView(R.id.fl_imagelayout);
         boolean reused = helper.getRootView().getTag(R.id.movie_adapter_resuse_flag) != null;
         List<Feed.FeedImage> images = feed.getImages();
         if (!CollectionUtils2.isEmpty(images) && !TextUtils.isEmpty(images.get(0).imageUrl)) {
            imageLayout.setVisibility(View.VISIBLE);
            int hight = images.get(0).hight;
            int weight = images.get(0).weight;
            if (hight > weight) {
               verticalImage.setVisibility(View.VISIBLE);
               horizontalImage.setVisibility(View.GONE);
               FeedVideoHelper.loadPosterImage(this.imageLoader, verticalImage,
                     !CollectionUtils2.isEmpty(images) ? images.get(0).imageUrl : "", true);
            } else {
               verticalImage.setVisibility(View.GONE);
               horizontalImage.setVisibility(View.VISIBLE);
               FeedVideoHelper.loadPosterImage(this.imageLoader, horizontalImage,
                     !CollectionUtils2.isEmpty(images) ? images.get(0).imageUrl : "", false);
            }
         } else {
            imageLayout.setVisibility(View.GONE);
         }

         this.bindFeedCounts((ChainViewHolder) helper, feed);
         if (!reused) {
            helper.getRootView().setTag(R.id.movie_adapter_resuse_flag, this.tag);
         }
      }
   }

   private void bindImageCount(ViewHelper helper, Feed feed) {
      Object[] args = {helper, feed};
      boolean reused = false;
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 6155515)) {
         PatchProxy.accessDispatch(args, this, redirect, 6155515);
      } else {
         ImageView[] imageViews = {(ImageView) helper.findView(R.id.image1),
               (ImageView) helper.findView(R.id.image2), (ImageView) helper.findView(R.id.image3)};
         if (feed.getImageCount() > 3) {
            helper.findView(R.id.image_count).setVisibility(View.VISIBLE);
            ((TextView) helper.findView(R.id.image_count)).setText(String.format("", feed.getImageCount()));
         } else {
            helper.findView(R.id.image_count).setVisibility(View.GONE);
         }

         if (helper.getRootView().getTag(R.id.movie_adapter_resuse_flag) != null) {
            reused = true;
         }

         if (!reused) {
            helper.getRootView().setTag(R.id.movie_adapter_resuse_flag, this.tag);
         }

         FeedVideoHelper.bindFeedImages(this.imageLoader, helper, feed.getImages(), !reused, imageViews);
      }
   }

   @Override
   public final String getTitle() {
      return this.pageId;
   }

   @Override
   public final void bindItemView(ChainViewHolder holder, int position) {
      Object[] args = {holder, position};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 5759960)) {
         PatchProxy.accessDispatch(args, this, redirect, 5759960);
      } else {
         Feed feed = (Feed) this.getItem(position);
         if (feed == null) {
            return;
         }

         int viewType = this.getViewType(position);
         switch (viewType) {
            case 3:
               this.bindCommonFeed((ViewHelper) holder, feed);
               break;
            case 5:
               this.bindBanner((ViewHelper) holder, feed);
               break;
            case 6:
               this.bindVideoPlayer(holder, feed);
               break;
            case 7:
               this.bindVideoFeed(holder, feed);
               break;
            case 10010:
               this.bindSpecialFeed(holder, (SpecialFeed) feed);
               break;
            case 10086:
               this.bindTransparentAd((ViewHelper) holder, (TransparentAdFeed) feed);
               return;
            default:
               this.bindImages((ViewHelper) holder, feed);
         }

         if (position <= 0) {
            holder.findView(R.id.divider).setVisibility(View.GONE);
         } else {
            holder.findView(R.id.divider).setVisibility(View.VISIBLE);
         }

         if (this.getViewType(position) == 6 || this.getViewType(position) == 7) {
            if (position > 0) {
               holder.findView(R.id.view_video_divider).setVisibility(View.VISIBLE);
               List<Feed> data = this.getData();
               int size = data == null ? 0 : data.size();
               int nextPosition = position + 1;
               if (nextPosition < size && this.getViewType(nextPosition) == 10086) {
                  holder.findView(R.id.view_video_divider_bottom).setVisibility(View.VISIBLE);
               } else {
                  holder.findView(R.id.view_video_divider_bottom).setVisibility(View.GONE);
               }
            } else {
               holder.findView(R.id.view_video_divider).setVisibility(View.GONE);
            }
         }

         String url = feed.getUrl();
         if (!TextUtils.isEmpty(url) && 6 != this.getViewType(position)) {
            holder.getRootView().setOnClickListener(view -> openVideoDetail(url, feed, holder, position, view));
         } else {
            holder.getRootView().setOnClickListener(null);
         }

         View userView = holder.findView(R.id.user);
         if (userView != null) {
            userView.requestLayout();
         }
      }
   }

   void openVideoDetail(String url, Feed feed, ChainViewHolder holder, int position, View view) {
      Object[] args = {url, feed, holder, position, view};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 10819090)) {
         PatchProxy.accessDispatch(args, this, redirect, 10819090);
      } else {
         Intent intent = new Intent("android.intent.action.VIEW");
         Uri.Builder builder = Uri.parse(url).buildUpon();
         Feed.Video video = feed.getVideo();
         if (video != null && !TextUtils.isEmpty(video.videoUrl)) {
            builder.appendQueryParameter("video_url", Uri.encode(video.videoUrl));
         }

         intent.setData(builder.build());
         Bundle extras = new Bundle();
         extras.putBoolean("canTouchBack", false);
         intent.putExtras(extras);
         this.feedStatusManager.addFeedId(feed.getId());
         if (feed.getStyle() != 5) {
            this.bindTitleColor((ViewHelper) holder, feed);
         }

         MovieIntents.startIntentWithCallback(mContext, intent, null);
         AD ad = feed.ad;
         if (ad != null && feed.ad.adId > 0L) {
            Mge mge = Analyse.obtainMge();
            HashMap<String, Object> values = new HashMap<>();
            values.put("", feed.ad.adId);
            values.put("positionId", feed.ad.positionId);
            values.put("materialId", feed.ad.materialId);
            values.put("reqTraceId", feed.reqTraceId);
            mge.setLabel("").setEventId("").setAction("click").setExtras(values);
            Analyse.sendEventToChannel("", mge);
         }

         boolean hasStartTime = TimeMarker.getInstance().getStartTime() > 0L;
         Analyse.sendViewEvent(view, "", new Object[]{});
      }
   }

   private void bindSpecialFeed(ChainViewHolder holder, final SpecialFeed specialFeed) {
      Object[] args = {holder, specialFeed};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 2296816)) {
         PatchProxy.accessDispatch(args, this, redirect, 2296816);
      } else if (specialFeed != null && !TextUtils.isEmpty(specialFeed.headImgUrl)) {
         this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.findView(R.id.top_image),
               ImageUrlUtils.getResizedUrl(TextUtils.isEmpty(specialFeed.headImgUrl) ? "" : specialFeed.headImgUrl,
                     375, 136),
               R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
         holder.setOnItemClickListener(R.id.top_image, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               if (!TextUtils.isEmpty(specialFeed.headUrl)) {
                  MovieIntents.openUri(mContext, specialFeed.headUrl);
               }
            }
         });
      }
   }

   @Override
   public final View createItemView(ViewGroup parent, int viewType) {
      Object[] args = {parent, viewType};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 7699809)) {
         return (View) PatchProxy.accessDispatch(args, this, redirect, 7699809);
      } else {
         View view;
         switch (viewType) {
            case 3:
               view = mInflater.inflate(R.layout.new_feed_stream_topic_image3, parent, false);
               break;
            case 5:
               view = mInflater.inflate(R.layout.new_feed_stream_banner, parent, false);
               break;
            case 6:
               view = mInflater.inflate(R.layout.new_feed_stream_video, parent, false);
               break;
            case 7:
               view = mInflater.inflate(R.layout.new_feed_stream_ad_news, parent, false);
               break;
            case 10010:
               view = mInflater.inflate(R.layout.main_movie_channel_top_img_item, parent, false);
               break;
            case 10086:
               view = mInflater.inflate(R.layout.main_movie_transparent_ad_item, parent, false);
               break;
            default:
               view = mInflater.inflate(R.layout.movie_feed_stream_image_one, parent, false);
         }

         return view;
      }
   }

   @Override
   public final int getViewType(int position) {
      Object[] args = {position};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 8611069)) {
         return (Integer) PatchProxy.accessDispatch(args, this, redirect, 8611069);
      } else {
         Feed feed = (Feed) this.getItem(position);
         if (feed == null) {
            return super.getViewType(position);
         }

         if (feed instanceof TransparentAdFeed) {
            return 10086;
         }

         if (feed instanceof SpecialFeed) {
            return 10010;
         }

         switch (feed.getStyle()) {
            case 2:
               return 3;
            case 3:
               return 5;
            case 4:
               return 6;
            case 5:
               return 7;
            default:
               return 2;
         }
      }
   }

   public final void destroy() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 15980692)) {
         PatchProxy.accessDispatch(args, this, redirect, 15980692);
      } else {
         this.cancelAnimations();
         CompositeSubscription subscriptions = this.subscriptions;
         if (subscriptions != null) {
            subscriptions.clear();
         }
      }
   }

   public final void release() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 8531098)) {
         PatchProxy.accessDispatch(args, this, redirect, 8531098);
      } else {
         this.cancelAnimations();
      }
   }

   private void cancelAnimations() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 1659761)) {
         PatchProxy.accessDispatch(args, this, redirect, 1659761);
      } else {
         AnimatorSet animatorSet = this.animatorSet;
         if (animatorSet != null) {
            animatorSet.cancel();
         }

         for (Map.Entry<Integer, ShareIconTimer> entry : this.map.entrySet()) {
            if (entry.getValue() != null) {
               entry.getValue().cancel();
            }
         }

         this.map.clear();
      }
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      this.recordAttachTime((ChainViewHolder) holder);
   }

   private void recordAttachTime(ChainViewHolder holder) {
      Object[] args = {holder};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 15556129)) {
         PatchProxy.accessDispatch(args, this, redirect, 15556129);
      } else {
         super.onViewAttachedToWindow(holder);
         if (holder.getLayoutPosition() > this.getHeaderCount() - 1) {
            holder.getRootView().setTag(Long.valueOf(System.currentTimeMillis()));
         }
      }
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      this.reportDetachStay((ChainViewHolder) holder);
   }

   private void reportDetachStay(ChainViewHolder holder) {
      Object[] args = {holder};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 8107024)) {
         PatchProxy.accessDispatch(args, this, redirect, 8107024);
      } else {
         super.onViewDetachedFromWindow(holder);
         if (!CollectionUtils2.isEmpty(this.getData()) && holder.getLayoutPosition() > this.getHeaderCount() - 1
               && holder.getLayoutPosition() - this.getHeaderCount() < this.getData().size()
               && holder.getRootView().getTag() != null && holder.getRootView().getTag() instanceof Long) {
            long attachTime = (Long) holder.getRootView().getTag();
            // only items that stayed on screen for more than a second count as an impression
            if ((System.currentTimeMillis() - attachTime) / 1000L > 1L) {
               FeedAnalytics.reportFeedImpression(this,
                     (Feed) this.getItem(holder.getLayoutPosition() - this.getHeaderCount()),
                     holder.getLayoutPosition() - this.getHeaderCount(), holder.getRootView());
            }

            holder.getRootView().setTag(null);
         }
      }
   }

   public final void applyHeaderFooter(HeaderFooterRcview rcview, boolean visible) {
      Object[] args = {rcview, visible ? (byte) 1 : (byte) 0};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 12963850)) {
         PatchProxy.accessDispatch(args, this, redirect, 12963850);
      } else {
         FeedAnalytics.reportVisibleFeeds(rcview, visible);
      }
   }

   private int toFeedPosition(int position) {
      Object[] args = {position};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 6141047)) {
         return (Integer) PatchProxy.accessDispatch(args, this, redirect, 6141047);
      } else {
         return position - this.getHeaderCount();
      }
   }

   public static final class ShareIconTimer extends CountDownTimer {
      public static ChangeQuickRedirect changeQuickRedirect;
      public ImageView icon;

      public ShareIconTimer(long millisInFuture, long countDownInterval, ImageView icon) {
         super(8000L, 1000L);
         Object[] args = {8000L, 1000L, icon};
         ChangeQuickRedirect redirect = ShareIconTimer.changeQuickRedirect;
         if (PatchProxy.isSupport(args, this, redirect, 3048941)) {
            PatchProxy.accessDispatch(args, this, redirect, 3048941);
         } else {
            this.icon = icon;
         }
      }

      @Override
      public final void onFinish() {
         Object[] args = new Object[0];
         ChangeQuickRedirect redirect = ShareIconTimer.changeQuickRedirect;
         if (PatchProxy.isSupport(args, this, redirect, 13336035)) {
            PatchProxy.accessDispatch(args, this, redirect, 13336035);
         } else {
            this.icon.setImageResource(R.drawable.icon_feed_default_share);
         }
      }

      @Override
      public final void onTick(long millisUntilFinished) {
      }
   }

   public interface VideoListener {
      void onPlayerReady(PlayerView playerView, View firstFrameView, int position);

      void onFeedVisible(int position);
   }
}
