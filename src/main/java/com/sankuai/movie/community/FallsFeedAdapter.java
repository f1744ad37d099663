package com.sankuai.movie.community;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.MovieItemRank;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.community.AD;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.pgc.SuccessBean;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.FeedAnalytics;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.UserProfileRepository2;

import java.util.HashMap;

public class FallsFeedAdapter extends HeaderFooterAdapter<Feed> implements TitleProvider {
    public static final int ID_MOST_EXPECCTED = 6;
    public static final int ID_RATING_LIST = 55;
    public static final int ID_TOP100 = 39;
    public static final int ID_WEEKLY_RANKING = 56;
    public static final int STYLE_AD = 15;
    public static final int STYLE_AD_TRAILER_VIDEO = 14;
    public static final int STYLE_LIVE_STREAMING = 111;
    public static final int STYLE_MOVIE_LIST = 102;
    public static final int STYLE_NEWS = 11;
    public static final int STYLE_NORMAL_VIDEO = 12;
    public static final int STYLE_RANK = 105;
    public static final int STYLE_TRAILER_VIDEO = 13;
    public static final int TYPE_COMMON_VIDEO = 2;
    public static final int TYPE_LIVING = 101;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_VIDEO = 3;
    public static final int UI_LIVE_STREAMING = 8;
    public static final int UI_TYPE_AD = 7;
    public static final int UI_TYPE_MOVIE_LIST = 5;
    public static final int UI_TYPE_NEWS = 2;
    public static final int UI_TYPE_RANKING = 9;
    public static final int UI_TYPE_VIDEO = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
    public ImageLoader mImageLoader;
    public rx.subscriptions.CompositeSubscription subscription;

    public UserProfileRepository2 reviewService;

    public FallsFeedAdapter(Context context, int i, String channel) {
        super(context);
        Object[] objArr = {context, new Integer(i), channel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.subscription = new rx.subscriptions.CompositeSubscription();
        this.channel = channel;
        this.mImageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.reviewService = new UserProfileRepository2(context);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    private void bindAd(RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        Object[] objArr = {recyclerViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        bindGif(recyclerViewHolder, feed);
        recyclerViewHolder.setVisibility(R.id.iv_play, View.GONE);
        TextView textView = (TextView) recyclerViewHolder.getView(R.id.tv_tag);
        boolean showLabel = true;
        if (feed.ad == null || !feed.ad.labelShow) {
            showLabel = false;
        }
        textView.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        textView.setText("");
        textView.setBackgroundResource(R.drawable.bg_falls_feed_ad);
        recyclerViewHolder.setText(R.id.tv_content, feed.getTitle());
    }

    private void bindFeedDefaultData(RecyclerViewHolder itemViewHolder, Feed feed) {
        Object[] objArr = {itemViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        bindGif(itemViewHolder, feed);
        itemViewHolder.setText(R.id.tv_content, feed.getTitle());
    }

    private void bindNewsVideoCommon(RecyclerViewHolder itemViewHolder, Feed feed) {
        Object[] objArr = {itemViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        bindGif(itemViewHolder, feed);
        itemViewHolder.setVisibility(R.id.iv_play, feed.getType() == 1 ? View.GONE : View.VISIBLE);
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_tag);
        if (feed.ad == null || !feed.ad.labelShow) {
            if (feed.getType() == 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("");
                textView.setBackgroundResource(R.drawable.bg_falls_feed_news);
            } else if (feed.getType() != 3) {
                textView.setVisibility(View.GONE);
            } else if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().typeDesc)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(feed.getVideo().typeDesc);
                textView.setBackgroundResource(R.drawable.bg_falls_feed_video);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("");
            textView.setBackgroundResource(R.drawable.bg_falls_feed_ad);
        }
        if (feed.product == null || TextUtils.isEmpty(feed.product.name)) {
            itemViewHolder.setVisibility(R.id.tv_relate_movie, View.GONE);
        } else {
            itemViewHolder.setText(R.id.tv_relate_movie, feed.product.name);
            itemViewHolder.setVisibility(R.id.tv_relate_movie, View.VISIBLE);
        }
        itemViewHolder.setText(R.id.tv_content, feed.getTitle());
        RecyclerViewHolder recyclerViewHolder = itemViewHolder;
        bindVideoAuthorInfo(recyclerViewHolder, feed);
    }

    private void bindVideoAuthorInfo(RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        Object[] objArr = {recyclerViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        UserWrap user = feed.getUser();
        if ((user == null || (TextUtils.isEmpty(user.getAvatarurl()) && TextUtils.isEmpty(user.getNickName()) && user.identification == 0)) && feed.upCount <= 0) {
            recyclerViewHolder.setVisibility(R.id.ll_info_layout, View.GONE);
            return;
        }
        recyclerViewHolder.setVisibility(R.id.ll_info_layout, View.VISIBLE);
        AvatarView avatarView = (AvatarView) recyclerViewHolder.getView(R.id.avatar_user);
        if (user != null) {
            if (TextUtils.isEmpty(user.getAvatarurl()) && TextUtils.isEmpty(user.getNickName())) {
                avatarView.setVisibility(View.GONE);
                recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                recyclerViewHolder.setVisibility(R.id.user, View.VISIBLE);
                recyclerViewHolder.setText(R.id.user, user.getNickName());
                avatarView.setAvatarUrl(user.getAvatarurl());
                recyclerViewHolder.getView(R.id.iv_expert).setVisibility(user.identification == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            avatarView.setVisibility(View.GONE);
            recyclerViewHolder.setVisibility(R.id.user, View.GONE);
            recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
        }
        bindFeedVideoApprove(recyclerViewHolder, feed);
        recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) recyclerViewHolder.getView(R.id.lottie_approve);
        recyclerViewHolder.setOnClickListener(R.id.rl_approve, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else if (!AccountService.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(view.getContext(), DrarevelLoginActivity.class);
                    view.getContext().startActivity(intent);
                    ToastUtils.show(view.getContext(), R.string.tip_login_before_approve);
                } else {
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
                    FallsFeedAdapter.this.reviewService.approveFeed(feed.getType(), feed.getId(), feed.getVideo() != null ? feed.getVideo().videoId : 0L, feed.alreadyUp ? 0 : 1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new rx.functions.Action1<SuccessBean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // rx.functions.Action1
                        public final void call(SuccessBean successBean) {
                            Object[] objArr3 = {successBean};
                            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                            } else if (successBean.success) {
                                if (feed.alreadyUp) {
                                    feed.alreadyUp = false;
                                    Feed feed2 = feed;
                                    feed2.upCount--;
                                } else {
                                    feed.alreadyUp = true;
                                    Feed feed3 = feed;
                                    feed3.upCount++;
                                }
                                FallsFeedAdapter.this.bindFeedVideoApprove(recyclerViewHolder, feed);
                            }
                        }
                    }));
                    FeedAnalytics.reportFeedClick(feed.getId(), FallsFeedAdapter.this.getDataIndex(recyclerViewHolder.getLayoutPosition()), FallsFeedAdapter.this.getTitle(), "like", feed.reqTraceId, feed.getEventTracking(), feed.product != null ? feed.product.productId : 0L);
                    FeedAnalytics.reportAdClick(feed.ad);
                }
            }
        });
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                Object[] objArr2 = {animator};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                } else {
                    recyclerViewHolder.setVisibility(R.id.lottie_approve, View.GONE);
                    recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
                }
            }
        });
    }

    private void bindFeedVideoApprove(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        Object[] objArr = {recyclerViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (feed.alreadyUp) {
            recyclerViewHolder.setImageResource(R.id.iv_approve, R.drawable.icon_feed_approved);
        } else {
            recyclerViewHolder.setImageResource(R.id.iv_approve, R.drawable.icon_feed_approve);
        }
        recyclerViewHolder.setText(R.id.tv_approve, TimeFormatUtils.formatCount(feed.upCount));
    }

    private void bindAuthorInfo(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        Object[] objArr = {recyclerViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        UserWrap user = feed.getUser();
        if ((user == null || (TextUtils.isEmpty(user.getNickName()) && user.identification == 0)) && feed.upCount <= 0) {
            recyclerViewHolder.setVisibility(R.id.ll_info_layout, View.GONE);
            return;
        }
        recyclerViewHolder.setVisibility(R.id.ll_info_layout, View.VISIBLE);
        AvatarView avatarView = (AvatarView) recyclerViewHolder.getView(R.id.avatar_user);
        if (user != null) {
            if (TextUtils.isEmpty(user.getAvatarurl()) && TextUtils.isEmpty(user.getNickName())) {
                avatarView.setVisibility(View.GONE);
                recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                recyclerViewHolder.setVisibility(R.id.user, View.VISIBLE);
                String nickName = user.getNickName();
                avatarView.setAvatarUrl(user.getAvatarurl());
                recyclerViewHolder.setText(R.id.user, nickName);
                recyclerViewHolder.getView(R.id.iv_expert).setVisibility(user.identification == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            avatarView.setVisibility(View.GONE);
            recyclerViewHolder.setVisibility(R.id.user, View.GONE);
            recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
        }
        if (feed.getVideo() == null || feed.getVideo().viewCount <= 0) {
            recyclerViewHolder.setVisibility(R.id.tv_post_like_num, View.GONE);
            return;
        }
        recyclerViewHolder.setVisibility(R.id.tv_post_like_num, View.VISIBLE);
        recyclerViewHolder.setText(R.id.tv_post_like_num, this.mContext.getResources().getString(R.string.feed_num_watching, TimeFormatUtils.formatCount(feed.getVideo().viewCount)));
    }

    private void bindImage(RecyclerViewHolder itemViewHolder, final Feed feed) {
        Object[] objArr = {itemViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_image);
        if (!CollectionUtils.isEmpty(feed.images)) {
            Feed.FeedImage feedImage = feed.images.get(0);
            final String imageUrl = feedImage.imageUrl;
            int imageWidth = feedImage.weight;
            int imageHeight = feedImage.hight;
            if (imageWidth > 0 && imageHeight > 0) {
                // two-column item width: screen width minus side margins and the column gap
                final int dimensionPixelOffset = (DeviceInfo2.screenWidth - (itemViewHolder.getItemView().getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) - DimensionUtils.dpToPx(9.0f);
                final int itemWidth = dimensionPixelOffset / 2;
                final int itemHeight = (int) (((itemWidth * 1.0f) / imageWidth) * imageHeight);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = itemHeight;
                layoutParams.width = itemWidth;
                imageView.setLayoutParams(layoutParams);
                this.mImageLoader.advanceLoad(imageView, imageUrl, new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).centerCrop().resize(new Resize(itemWidth, itemHeight)).transformation(new BorderTransformation().setRadius(6.0f).setBorderColor(ContextCompat.getColor(imageView.getContext(), R.color.hex_e8e8e8)).setBorderWidth(0.5f).build()).build());
            }
        }
    }

    private void bindGif(final RecyclerViewHolder itemViewHolder, final Feed feed) {
        Object[] objArr = {itemViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_image_gif);
        if (imageView == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(feed.images)) {
            Feed.FeedImage feedImage = feed.images.get(0);
            final String imageUrl = feedImage.imageUrl;
            boolean isGif = true;
            int imageWidth = feedImage.weight;
            int imageHeight = feedImage.hight;
            if (imageWidth > 0 && imageHeight > 0) {
                // two-column item width: screen width minus side margins and the column gap
                final int dimensionPixelOffset = (DeviceInfo2.screenWidth - (itemViewHolder.getItemView().getResources().getDimensionPixelOffset(R.dimen.main_feed_margin_home) * 2)) - DimensionUtils.dpToPx(9.0f);
                final int itemWidth = dimensionPixelOffset / 2;
                final int itemHeight = (int) (((itemWidth * 1.0f) / imageWidth) * imageHeight);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = itemHeight;
                layoutParams.width = itemWidth;
                imageView.setLayoutParams(layoutParams);
                RequestOptions.Builder builder = new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).centerCrop().resize(new Resize(itemWidth, itemHeight));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.contains(".gif")) {
                    isGif = false;
                }
                if (isGif) {
                    this.mImageLoader.loadGif(imageView, imageUrl);
                } else {
                    this.mImageLoader.advanceLoad(imageView, imageUrl, builder.build());
                }
            }
        }
    }

    private void bindRankImage(RecyclerViewHolder itemViewHolder, final Feed feed) {
        Object[] objArr = {itemViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_round_image);
        if (imageView == null) {
            return;
        }
        int id = (int) feed.getId();
        int drawableRes;
        if (id != 6) {
            if (id != 39) {
                if (id != 55) {
                    if (id != 56) {
                        return;
                    }
                    drawableRes = R.drawable.feed_rank_score_top;
                } else {
                    drawableRes = R.drawable.feed_rank_buy_top;
                }
            } else {
                drawableRes = R.drawable.feed_rank_top100;
            }
        } else {
            drawableRes = R.drawable.feed_rank_most_concerned_rank;
        }
        this.mImageLoader.advanceLoad(imageView, drawableRes, new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).centerCrop().transformation(new BorderTransformation().setRadius(6.0f).setBorderColor(ContextCompat.getColor(imageView.getContext(), R.color.hex_e8e8e8)).setBorderWidth(0.5f).build()).build());
    }

    @Override
    public String getTitle() {
        return this.channel;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int position) {
        Object[] objArr = {recyclerViewHolder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        final Feed item = getItem(position);
        boolean isRank = false;
        if (item == null) {
            return;
        }
        int dataViewType = getDataViewType(position);
        if (dataViewType == 7) {
            bindAd(recyclerViewHolder, item);
        } else if (dataViewType == 8) {
            bindLiveStreaming(recyclerViewHolder, item, position);
        } else if (dataViewType != 9) {
            switch (dataViewType) {
                case 5:
                    bindMovieList(recyclerViewHolder, item);
                    break;
                case 6:
                    bindNewsVideoCommon(recyclerViewHolder, item);
                    break;
                default:
                    switch (dataViewType) {
                        case 2:
                            bindNewsVideoCommon(recyclerViewHolder, item);
                            break;
                        default:
                            bindFeedDefaultData(recyclerViewHolder, item);
                            break;
                    }
            }
        } else {
            bindRank(recyclerViewHolder, item, position);
            isRank = true;
        }
        if (!TextUtils.isEmpty(item.getUrl())) {
            final boolean openDirectly = isRank;
            recyclerViewHolder.getItemView().setOnClickListener(clickedView -> {
                Object[] objArr2 = {openDirectly ? (byte) 1 : (byte) 0, item, position, clickedView};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    return;
                }
                if (openDirectly) {
                    MovieIntents.openUri(clickedView.getContext(), item.getUrl());
                } else {
                    operateJump(item, clickedView);
                }
                AD ad = item.ad;
                if (ad != null && item.ad.adId > 0L) {
                    AnalyseEvent event = AnalyseManager.newEvent();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("", item.ad.adId);
                    map.put("positionId", item.ad.positionId);
                    map.put("materialId", item.ad.materialId);
                    map.put("reqTraceId", item.reqTraceId);
                    event.setCategory("").setBid("").setEventType("click").setParams(map);
                    AnalyseManager.report(event);
                }
                boolean isImmersed = AccountService.getInstance().getUserId() > 0L;
                Analyse.sendViewEventWithParams(clickedView, "", true, new Object[]{});
            });
        } else {
            recyclerViewHolder.getItemView().setOnClickListener(null);
        }
        View view = recyclerViewHolder.getView(R.id.user);
        if (view != null) {
            view.requestLayout();
        }
    }

    private void operateJump(Feed feed, View view) {
        Object[] objArr = {feed, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        try {
            // ads with an external link open it in another app when one can handle it
            if (feed.ad != null && feed.ad.adId > 0 && !TextUtils.isEmpty(feed.ad.extLink)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(feed.ad.extLink));
                if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                    view.getContext().startActivity(intent);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        extracted(feed, view);
    }

    private void extracted(Feed feed, View view) {
        Object[] objArr = {feed, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri.Builder buildUpon = Uri.parse(feed.getUrl()).buildUpon();
        if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().videoUrl) && feed.getType() == 2) {
            buildUpon.appendQueryParameter("video_url", Uri.encode(feed.getVideo().videoUrl));
        }
        intent.setData(buildUpon.build());
        Bundle bundle = new Bundle();
        bundle.putBoolean("canTouchBack", false);
        intent.putExtras(bundle);
        MovieIntents.startIntentWithCallback(view.getContext(), intent, null);
    }

    private void bindRank(RecyclerViewHolder recyclerViewHolder, Feed feed, int position) {
        Object[] objArr = {recyclerViewHolder, feed, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (feed.mediaBoard == null) {
            return;
        }
        bindRankImage(recyclerViewHolder, feed);
        recyclerViewHolder.setText(R.id.tv_rank_title, feed.mediaBoard.name);
        Drawable drawable = ContextCompat.getDrawable(recyclerViewHolder.getItemView().getContext(), R.drawable.ic_arrow_right_white);
        drawable.setBounds(0, 0, DimensionUtils.dpToPx(4.0f), DimensionUtils.dpToPx(8.0f));
        ((TextView) recyclerViewHolder.getView(R.id.tv_rank_title)).setCompoundDrawables(null, null, drawable, null);
        ((TextView) recyclerViewHolder.getView(R.id.tv_rank_title)).setCompoundDrawablePadding(DimensionUtils.dpToPx(5.0f));
        recyclerViewHolder.setText(R.id.tv_rank_content, feed.mediaBoard.content);
        if (!CollectionUtils.isEmpty(feed.mediaBoard.objects) && feed.mediaBoard.objects.size() > 2) {
            MovieItemRank movieItemRank = (MovieItemRank) recyclerViewHolder.getView(R.id.movie_item_rank1);
            movieItemRank.call(new MovieItemRank.RankItem(feed.mediaBoard.objects.get(0), 1));
            MovieItemRank movieItemRank2 = (MovieItemRank) recyclerViewHolder.getView(R.id.movie_item_rank2);
            movieItemRank2.call(new MovieItemRank.RankItem(feed.mediaBoard.objects.get(1), 2));
            MovieItemRank movieItemRank3 = (MovieItemRank) recyclerViewHolder.getView(R.id.movie_item_rank3);
            movieItemRank3.call(new MovieItemRank.RankItem(feed.mediaBoard.objects.get(2), 3));
        }
    }

    private void bindMovieList(RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        Object[] objArr = {recyclerViewHolder, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        bindGif(recyclerViewHolder, feed);
        recyclerViewHolder.setText(R.id.tv_content, feed.getTitle());
        if (feed.extInfo == null || feed.extInfo.movieList == null || TextUtils.isEmpty(feed.extInfo.movieList.count)) {
            recyclerViewHolder.setVisibility(R.id.tv_count, View.INVISIBLE);
            return;
        }
        recyclerViewHolder.setVisibility(R.id.tv_count, View.VISIBLE);
        recyclerViewHolder.setText(R.id.tv_count, String.format("", feed.extInfo.movieList.count));
    }

    private void bindLiveStreaming(RecyclerViewHolder recyclerViewHolder, Feed feed, int position) {
        Object[] objArr = {recyclerViewHolder, feed, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (feed == null) {
            return;
        }
        bindImage(recyclerViewHolder, feed);
        recyclerViewHolder.setText(R.id.tv_content, feed.getTitle());
        ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.iv_live_gif);
        com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.feed_live)).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
        recyclerViewHolder.setVisibility(R.id.iv_play, View.VISIBLE);
        bindAuthorInfo(recyclerViewHolder, feed);
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        this.mInflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 7) {
            return this.mInflater.inflate(R.layout.movie_falls_feed_ad, viewGroup, false);
        }
        if (viewType == 8) {
            return this.mInflater.inflate(R.layout.movie_falls_feed_live, viewGroup, false);
        }
        if (viewType == 9) {
            return this.mInflater.inflate(R.layout.movie_falls_feed_ranking, viewGroup, false);
        }
        switch (viewType) {
            case 2:
                return this.mInflater.inflate(R.layout.movie_falls_feed_news_video, viewGroup, false);
            case 3:
            case 4:
                return this.mInflater.inflate(R.layout.movie_falls_feed_default, viewGroup, false);
            case 5:
                return this.mInflater.inflate(R.layout.movie_falls_feed_movie_list, viewGroup, false);
            case 6:
                return this.mInflater.inflate(R.layout.movie_falls_feed_news_video, viewGroup, false);
            default:
                return this.mInflater.inflate(R.layout.movie_falls_feed_default, viewGroup, false);
        }
    }

    @Override
    public int getDataViewType(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        Feed item = getItem(position);
        if (item == null) {
            return super.getDataViewType(position);
        }
        int style = item.getStyle();
        if (style != 102) {
            if (style != 105) {
                if (style != 111) {
                    switch (style) {
                        case 12:
                        case 13:
                            return 6;
                        case 14:
                        case 15:
                            return 7;
                        default:
                            return 2;
                    }
                }
                return 8;
            }
            return 9;
        }
        return 5;
    }

    public void onDestory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.subscription != null) {
            this.subscription.clear();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder recyclerViewHolder) {
        Object[] objArr = {recyclerViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewAttachedToWindow(recyclerViewHolder);
        int layoutPosition = recyclerViewHolder.getLayoutPosition();
        int headerCount = getHeaderCount();
        if (headerCount > 0 && layoutPosition == 0) {
            ViewGroup.LayoutParams layoutParams = recyclerViewHolder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
        if (recyclerViewHolder.getLayoutPosition() > getHeaderCount() - 1) {
            recyclerViewHolder.getItemView().setTag(Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder recyclerViewHolder) {
        Object[] objArr = {recyclerViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewDetachedFromWindow(recyclerViewHolder);
        if (CollectionUtils.isEmpty(getData()) || recyclerViewHolder.getLayoutPosition() <= getHeaderCount() - 1 || recyclerViewHolder.getLayoutPosition() - getHeaderCount() >= getData().size() || recyclerViewHolder.getItemView().getTag() == null || !(recyclerViewHolder.getItemView().getTag() instanceof Long)) {
            return;
        }
        long longValue = ((Long) recyclerViewHolder.getItemView().getTag()).longValue();
        // only items that stayed on screen for more than a second count as exposed
        if ((System.currentTimeMillis() - longValue) / 1000 > 1) {
            FeedAnalytics.reportFeedImpression(this, getItem(recyclerViewHolder.getLayoutPosition() - getHeaderCount()), recyclerViewHolder.getLayoutPosition() - getHeaderCount(), recyclerViewHolder.getItemView());
        }
        recyclerViewHolder.getItemView().setTag(null);
    }

    public void feedPv(HeaderFooterRcview headerFooterRcview, boolean visible) {
        Object[] objArr = {headerFooterRcview, new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        FeedAnalytics.reportVisibleFeeds(headerFooterRcview, visible);
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!visible) {
            return;
        }
        if (AccountService.getInstance().getUserId() > 0) {
            hashMap.put("isImmersed", Boolean.TRUE);
        } else {
            hashMap.put("isImmersed", Boolean.FALSE);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setParams(hashMap).setEventName("view").build();
        IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class);
        iAnalyseClient.advancedLogMge(event);
    }

    public void feedPv(HeaderFooterRcview headerFooterRcview) {
        Object[] objArr = {headerFooterRcview};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            feedPv(headerFooterRcview, true);
        }
    }

    private int getDataIndex(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        return position - getHeaderCount();
    }
}
