package com.sankuai.movie.movie.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.recyclerview.CachedViewHolder;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.videoplayer.MuteListener;
import com.drarevel.android.videoplayer.MuteNotifier;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.cellular.CellularWarnLayer;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.cellular.ErrorLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.cellular.MediaControlView;
import com.drarevel.android.videoplayer.cellular.PauseLayer;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.InvertedStateDelegate;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.control.VisibilityNotifier;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.recycler.PairConsumer;
import com.drarevel.android.videoplayer.recycler.PositionFinder;
import com.drarevel.android.videoplayer.recycler.RecyclerViewPlayerHelper;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.main.WishScoreTypefaceSpan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public final class VideoListAdapter extends RecyclerView.Adapter implements FullScreenManager.FullScreenListener, PlayerEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieVideoBean> videoList;
    public MovieVO movie;
    public int savedPosition;
    public boolean autoPlayEnabled;
    public Set<Long> playedIds;
    public Set<Long> autoPlayedIds;
    public int startCount;
    public int effectiveStartCount;
    public boolean isPlaying;
    public int pausedPosition;
    public int resumePosition;
    public View.OnClickListener videoClickListener;
    public View.OnClickListener relatedMovieClickListener;
    public View.OnClickListener shareClickListener;
    public View.OnClickListener maskClickListener;
    public Context context;
    public RecyclerView recyclerView;
    public LifecycleDispatcher composite;
    public MuteListener screenListener;
    public VisibilityNotifier playerConfig;
    public View.OnClickListener autoLoadListener;
    public Runnable errorRunnable;
    public Runnable relatedRunnable;
    public View.OnClickListener loadMoreListener;
    public Action1<MovieVideoBean> itemCallback;
    public View.OnClickListener playPauseListener;
    public LayoutInflater inflater;
    public RecyclerViewPlayerHelper<VideoViewHolder> playHelper;
    public FullScreenManager controller;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VideoViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VideoListAdapter(Context context, RecyclerView recyclerView, FragmentManager parentFragment, FullScreenManager.FullScreenListener listener, MuteListener screenListener, VisibilityNotifier playerConfig, Runnable errorRunnable, Runnable recommendRunnable, View.OnClickListener loadMoreClickListener, Action1<MovieVideoBean> itemClickCallback, PagerSnapHelper snapHelper) {
        Object[] args = {context, recyclerView, parentFragment, listener, screenListener, playerConfig, errorRunnable, recommendRunnable, loadMoreClickListener, itemClickCallback, snapHelper};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2047149)) {
            PatchProxy.accessDispatch(args, this, redirect, 2047149);
            return;
        }
        this.autoPlayEnabled = true;
        this.playedIds = new HashSet<>();
        this.autoPlayedIds = new HashSet<>();
        this.startCount = 0;
        this.effectiveStartCount = 0;
        this.isPlaying = false;
        this.pausedPosition = -1;
        this.resumePosition = -1;
        this.videoClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoViewHolder holder = playHelper.getCurrent();
                if (!showControllerIfPlayable(holder)) {
                    return;
                }
                MovieVideoBean video = holder.movieVideo;
                if (video != null && !TextUtils.isEmpty(video.getDetailUrl())) {
                    holder.playerView.getPlayerProxy().stop();
                    Analyse.sendEvent("", new Object[0]);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse(video.getDetailUrl());
                    intent.setData(TextUtils.isEmpty(uri.getQueryParameter("video_url"))
                            ? uri.buildUpon().appendQueryParameter("video_url", video.getUrl()).build() : uri);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("canTouchBack", false);
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(view.getContext(), intent, null);
                }
            }
        };
        this.relatedMovieClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoViewHolder holder = playHelper.getCurrent();
                if (!showControllerIfPlayable(holder)) {
                    return;
                }
                if (relatedRunnable != null) {
                    Analyse.sendEvent("", new Object[0]);
                    relatedRunnable.run();
                }
            }
        };
        this.shareClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoViewHolder holder = playHelper.getCurrent();
                if (!showControllerIfPlayable(holder)) {
                    return;
                }
                if (itemCallback == null) {
                    return;
                }
                itemCallback.call(holder.movieVideo);
            }
        };
        this.maskClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoViewHolder holder = (VideoViewHolder) VideoListAdapter.this.recyclerView.findContainingViewHolder(view);
                if (holder != null) {
                    Analyse.sendEvent("");
                    smoothScrollTo(true, holder.getAdapterPosition());
                }
            }
        };
        this.context = context;
        this.recyclerView = recyclerView;
        this.composite = LifecycleDispatcher.getDispatcher(parentFragment);
        this.screenListener = screenListener;
        this.playerConfig = playerConfig;
        this.autoLoadListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoViewHolder current = playHelper.getCurrent();
                if (current != null) {
                    Analyse.sendEvent("", new Object[0]);
                }
                // Load more once the next item is among the last few.
                if (playHelper.playNext() > getItemCount() - 3 && autoPlayEnabled) {
                    loadMoreClickListener.onClick(null);
                }
            }
        };
        this.errorRunnable = errorRunnable;
        this.relatedRunnable = recommendRunnable;
        this.loadMoreListener = loadMoreClickListener;
        this.itemCallback = itemClickCallback;
        this.playPauseListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (controller.getLandscape()) {
                    playHelper.playAt(0);
                    return;
                }
                smoothScrollTo(false, 0);
            }
        };
        this.inflater = LayoutInflater.from(context);
        // Called when the current item changes: stops the previous one and starts the new one.
        PairConsumer selectionConsumer = new PairConsumer() {
            @Override
            public final void accept(Object current, Object previous) {
                onCurrentChanged((VideoViewHolder) current, (VideoViewHolder) previous);
            }

            private void onCurrentChanged(VideoViewHolder current, VideoViewHolder previous) {
                if (previous != null) {
                    previous.setControllerVisible(false);
                    previous.playerView.getPlayerProxy().setPlayWhenReady(false);
                    previous.playerView.getPlayerProxy().setEventListener((PlayerEventListener) null);
                }
                if (current != null && (pausedPosition == -1 || current.getAdapterPosition() == pausedPosition)) {
                    playedIds.add(current.movieVideo.getId());
                    if (controller.getLandscape()) {
                        autoPlayedIds.add(current.movieVideo.getId());
                    }
                    current.playerView.getPlayerProxy().setEventListener(VideoListAdapter.this);
                    current.setControllerVisible(true);
                    current.hideTimer.setNextVisible(controller.getLandscape() && current.canAutoPlay);
                    controller.setPlayerView(current.playerView);
                    if (!controller.getLandscape() && !playHelper.isHeld(current) && pausedPosition != -1
                            && pausedPosition == playHelper.getCurrentPosition()) {
                        pausedPosition = -1;
                        current.playerView.getPlayerProxy().setUrl(current.playerView.getPlayerProxy().getUrl());
                        if (resumePosition != -1) {
                            resumePosition = -1;
                            current.playerView.getPlayerProxy().setPlayWhenReady(false);
                            return;
                        }
                        current.playerView.getPlayerProxy().setPlayWhenReady(true);
                        return;
                    }
                    current.playerEventHandler.showWarning();
                    current.playerView.getPlayerProxy().setFlags(DeviceUtils.isWifi(context), true);
                    if (autoPlayEnabled && playHelper.getCurrentPosition() >= getItemCount() - 3) {
                        loadMoreClickListener.onClick(null);
                    }
                }
            }
        };
        this.playHelper = new RecyclerViewPlayerHelper<>(selectionConsumer, new PositionFinder() {
            @Override
            public final int findPosition(RecyclerView view) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    return view.getChildLayoutPosition(snapView);
                }
                return -1;
            }
        });
        this.playHelper.attach(recyclerView);
        this.controller = new FullScreenManager(this.composite, new FullScreenManager.ViewFactory() {
            @Override
            public final View createView(ViewGroup group) {
                ImageView backView = new ImageView(context);
                backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                backView.setImageResource(R.drawable.back);
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        controller.setLandscapeMode(false);
                    }
                });
                backView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dpToPx(50.0F), DimensionUtils.dpToPx(50.0F)));
                return backView;
            }
        }, null, true);
        this.controller.addListener(this);
        this.controller.addListener(listener);
    }

    public final void setPlayerCallbacks(boolean autoPlayEnabled, boolean manualPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public final void setVideoList(List<MovieVideoBean> list) {
        this.videoList = list;
    }

    private VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Object[] args = {parent, viewType};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7030074)) {
            return (VideoViewHolder) PatchProxy.accessDispatch(args, this, redirect, 7030074);
        }
        return new VideoViewHolder(this.inflater.inflate(R.layout.imm_video_item, parent, false), parent);
    }

    public final void onBindViewHolder(VideoViewHolder holder, int position) {
        Object[] args = {holder, position};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6272944)) {
            PatchProxy.accessDispatch(args, this, redirect, 6272944);
            return;
        }
        MovieVideoBean videoBean = this.videoList.get(position);
        holder.viewHelper.loadImage(R.id.video_img, ImageUrlUtils.getResizedUrl(videoBean.getImg(), 381, 214));
        holder.viewHelper.setText2(R.id.video_name, videoBean.getTl());
        holder.viewHelper.setText2(R.id.times_txt, TimeFormatUtils.formatCount(videoBean.getCount()) + "");
        holder.viewHelper.setVisibility(R.id.times_txt, View.INVISIBLE);
        holder.viewHelper.setText2(R.id.reply_txt, String.valueOf(videoBean.getComment()));
        bindMovieInfo(holder.viewHelper);
        holder.clickHelper.setPlaying(position == getItemCount() - 1);
        holder.movieVideo = videoBean;
        holder.canAutoPlay = this.autoPlayEnabled || position < getItemCount() - 1;
        holder.viewHelper.setOnClickListener2(R.id.related_movie, this.relatedMovieClickListener);
        holder.viewHelper.setOnClickListener2(R.id.video_info, this.videoClickListener);
        holder.viewHelper.setOnClickListener2(R.id.share_txt, this.shareClickListener);
        holder.viewHelper.setOnClickListener2(R.id.page_loading, this.loadMoreListener);
        holder.viewHelper.setOnClickListener2(R.id.mask, this.maskClickListener);
        holder.playerEventHandler.setCellularSize(videoBean.getVideoSize());
        if (position != this.playHelper.getCurrentPosition() || !TextUtils.equals(holder.playerView.getPlayerProxy().getUrl(), videoBean.getUrl())) {
            holder.playerView.getPlayerProxy().setUrlWithShared(videoBean.getUrl(), true);
        }
        holder.setControllerVisible(this.playHelper.getCurrentPosition() == position);
    }

    private void bindMovieInfo(ViewHelper viewHelper) {
        Object[] args = {viewHelper};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12366379)) {
            PatchProxy.accessDispatch(args, this, redirect, 12366379);
            return;
        }
        if (this.movie == null) {
            viewHelper.setVisibility(R.id.video_relative_placeholder, View.VISIBLE);
            viewHelper.setVisibility(R.id.video_relative, View.GONE);
            return;
        }
        viewHelper.setVisibility(R.id.video_relative_placeholder, View.GONE);
        viewHelper.setVisibility(R.id.video_relative, View.VISIBLE);
        viewHelper.setVisibility(R.id.related_movie, View.VISIBLE);
        TextView tv = (TextView) viewHelper.findView(R.id.movie_status);
        if (this.movie.getShowSt() == 3) {
            tv.setText(R.string.onshow);
            tv.setTextColor(Color.parseColor(""));
            tv.setVisibility(View.VISIBLE);
        } else if (this.movie.getShowSt() == 4) {
            tv.setText(R.string.incomming);
            tv.setTextColor(Color.parseColor(""));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
        TextView tvWishScore = (TextView) viewHelper.findView(R.id.movie_score_wish);
        if (this.movie.getScore() > 0.0) {
            if (this.movie.getGlobalReleased()) {
                String str = String.valueOf(this.movie.getScore());
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new TextAppearanceSpan(tvWishScore.getContext(), R.style.imm_movie_score_wish), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(WishScoreTypefaceSpan.getInstance(this.context), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvWishScore.setText(spannableString);
            } else {
                SpannableString spannableString2 = new SpannableString("" + this.movie.getScore());
                spannableString2.setSpan(new TextAppearanceSpan(tvWishScore.getContext(), R.style.imm_movie_score_wish), 3, spannableString2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString2.setSpan(WishScoreTypefaceSpan.getInstance(this.context), 3, spannableString2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvWishScore.setText(spannableString2);
            }
        } else {
            String wishStr = MovieUtils.getWishFormatNum(this.movie.getWishNum());
            SpannableString spannableString3 = new SpannableString(wishStr + "");
            spannableString3.setSpan(new TextAppearanceSpan(tvWishScore.getContext(), R.style.imm_movie_score_wish), 0, wishStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString3.setSpan(WishScoreTypefaceSpan.getInstance(this.context), 0, wishStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvWishScore.setText(spannableString3);
        }
        viewHelper.setText2(R.id.movie_name, this.movie.getName());
        viewHelper.setText2(R.id.movie_show, this.movie.getPubdesc());
    }

    @Override
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3791048)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 3791048);
        }
        if (this.videoList == null) {
            return 0;
        }
        return this.videoList.size();
    }

    public final void setMovie(MovieVO movieInfo) {
        this.movie = movieInfo;
    }

    private static boolean showControllerIfPlayable(VideoViewHolder videoViewHolder) {
        Object[] args = {videoViewHolder};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3909798)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 3909798);
        }
        if (videoViewHolder != null && videoViewHolder.hideTimer.isShowing()) {
            return true;
        }
        if (videoViewHolder != null) {
            videoViewHolder.hideTimer.showWithTimeout(3000L);
        }
        return false;
    }

    @Override
    public final void onCompletion() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9489560)) {
            PatchProxy.accessDispatch(args, this, redirect, 9489560);
            return;
        }
        VideoViewHolder currentItem = this.playHelper.getCurrent();
        if (currentItem != null && currentItem.movieVideo != null) {
            Analyse.sendEvent("", new Object[0]);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Object[] args = {errorCode, message};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2503986)) {
            PatchProxy.accessDispatch(args, this, redirect, 2503986);
            return;
        }
        if (this.errorRunnable != null) {
            this.errorRunnable.run();
        }
    }

    @Override
    public final void onReset() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5799123)) {
            PatchProxy.accessDispatch(args, this, redirect, 5799123);
            return;
        }
        this.startCount++;
        if (this.controller.getLandscape()) {
            this.effectiveStartCount++;
        }
    }

    @Override
    public final void onStateChanged(boolean fromSeek, int state) {
        Object[] args = {fromSeek ? (byte) 1 : (byte) 0, state};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16327265)) {
            PatchProxy.accessDispatch(args, this, redirect, 16327265);
            return;
        }
        boolean isPlaying2 = state == 4;
        if (this.isPlaying != isPlaying2) {
            this.isPlaying = isPlaying2;
            if (this.isPlaying) {
                VideoViewHolder v = this.playHelper.getCurrent();
                if (v == null || !v.canAutoPlay || !v.playerView.getPlayerProxy().isPlaying()) {
                    return;
                }
                if (this.controller.getLandscape()) {
                    this.playHelper.playNext();
                    return;
                }
                smoothScrollTo(true, this.playHelper.getCurrentPosition() + 1);
            }
        }
    }

    @Override
    public final void onMuteChanged(boolean mute) {
        Object[] args = {mute ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10045830)) {
            PatchProxy.accessDispatch(args, this, redirect, 10045830);
            return;
        }
        this.screenListener.onMuteChanged(mute);
    }

    @Override
    public final void onFullScreenChanged(boolean fullscreen, boolean force) {
        Object[] args = {fullscreen ? (byte) 1 : (byte) 0, (byte) 0};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3291714)) {
            PatchProxy.accessDispatch(args, this, redirect, 3291714);
            return;
        }
        if (!fullscreen) {
            Analyse.sendEvent("", new Object[0]);
            this.effectiveStartCount = 0;
            this.autoPlayedIds.clear();
        }
        VideoViewHolder v = this.playHelper.getCurrent();
        if (v != null) {
            Analyse.sendEvent("", new Object[0]);
            boolean z = fullscreen && v.canAutoPlay;
            v.hideTimer.setNextVisible(z);
            if (fullscreen) {
                this.savedPosition = this.playHelper.getCurrentPosition();
            } else {
                if (this.savedPosition != this.playHelper.getCurrentPosition()) {
                    this.resumePosition = !v.playerView.getPlayerProxy().getPlayWhenReady() ? -1 : this.playHelper.getCurrentPosition();
                    if (this.playHelper.isHeld(v)) {
                        this.pausedPosition = this.playHelper.getCurrentPosition();
                        v.playerView.getPlayerProxy().setPlayWhenReady(false).stop();
                    }
                }
                smoothScrollTo(false, this.playHelper.getCurrentPosition());
            }
            Analyse.sendEvent(fullscreen ? "" : "");
        }
    }

    public final void trackPlay() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11285094)) {
            PatchProxy.accessDispatch(args, this, redirect, 11285094);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
    }

    private void smoothScrollTo(boolean queue, int position) {
        Object[] args = {queue ? (byte) 1 : (byte) 0, position};
        ChangeQuickRedirect redirect = VideoListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14906434)) {
            PatchProxy.accessDispatch(args, this, redirect, 14906434);
            return;
        }
        if (position == -1) {
            return;
        }
        VideoLayoutManager layoutManager = new VideoLayoutManager(this.context);
        // Without queueing the scroll finishes almost at once.
        layoutManager.limitToOneItem = !queue;
        layoutManager.setTargetPosition(position);
        RecyclerView.LayoutManager manager = this.recyclerView.getLayoutManager();
        if (manager != null) {
            manager.startSmoothScroll(layoutManager);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder implements MediaControlView.VisibilityListener, MuteListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieVideoBean movieVideo;
        public boolean canAutoPlay;
        public ViewGroup parentGroup;
        public ViewHelper viewHelper;
        public PlayerView playerView;
        public CellularWarnLayer playerEventHandler;
        public ReplayOverlay clickHelper;
        public ControlLayer hideTimer;

        public VideoViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            Object[] args = {VideoListAdapter.this, itemView, parent};
            ChangeQuickRedirect redirect = VideoViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9469117)) {
                PatchProxy.accessDispatch(args, this, redirect, 9469117);
                return;
            }
            this.parentGroup = parent;
            this.viewHelper = new CachedViewHolder(itemView);
            this.playerView = (PlayerView) itemView.findViewById(R.id.video_portrait);
            Context context = this.playerView.getContext();
            CellularDataGuard cellularDataGuard = new CellularDataGuard(context, composite);
            this.playerEventHandler = new CellularWarnLayer(context, cellularDataGuard);
            this.clickHelper = new ReplayOverlay(playPauseListener);
            this.hideTimer = new ControlLayer(3000L, controller, this, autoLoadListener);
            this.hideTimer.setNextVisible(false);
            this.playerView.getPlayerProxy().setLifecycleDispatcher(composite);
            this.playerView.getPlayerProxy().setComponent(MuteNotifier.class, this);
            PauseLayer pauseLayer = new PauseLayer();
            ErrorLayer errorLayer = new ErrorLayer(null);
            this.playerView.getPlayerProxy().setViewFactory(pauseLayer).setViewFactory(new LoadingLayer()).setViewFactory(this.hideTimer).setViewFactory(this.clickHelper).setViewFactory(this.playerEventHandler).setViewFactory(errorLayer);
            PlayerVisibilityBinder visibilityBinder = new PlayerVisibilityBinder(composite);
            CellularNetworkHandler networkHandler = new CellularNetworkHandler(this.playerView.getAtwTransceiver());
            InvertedStateDelegate stateDelegate = new InvertedStateDelegate(!playerConfig.isVisible());
            playerConfig.addListener(stateDelegate);
            this.playerView.getPlayerProxy().setAspectRatioListener(visibilityBinder).setAspectRatioListener(networkHandler).setAspectRatioListener(cellularDataGuard).setAspectRatioListener(stateDelegate);
        }

        public final void setControllerVisible(boolean visible) {
            Object[] args = {visible ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect redirect = VideoViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 2767300)) {
                PatchProxy.accessDispatch(args, this, redirect, 2767300);
                return;
            }
            this.viewHelper.setVisibility(R.id.mask, visible ? View.GONE : View.VISIBLE);
            this.viewHelper.findView(R.id.video_img).setVisibility(visible ? View.GONE : View.VISIBLE);
            if (visible) {
                this.hideTimer.showWithTimeout(3000L);
                return;
            }
            this.hideTimer.hide();
        }

        @Override
        public final void onVisibilityChanged(boolean showControl) {
            Object[] args = {showControl ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect redirect = VideoViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 7031963)) {
                PatchProxy.accessDispatch(args, this, redirect, 7031963);
                return;
            }
            this.viewHelper.findView(R.id.video_relative).setAlpha(showControl ? 1.0F : 0.2F);
        }

        @Override
        public final void onMuteChanged(boolean enabled) {
            Object[] args = {enabled ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect redirect = VideoViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10373542)) {
                PatchProxy.accessDispatch(args, this, redirect, 10373542);
                return;
            }
            if (this.movieVideo == null) {
                return;
            }
            if (enabled) {
                Analyse.sendEvent("", new Object[0]);
                return;
            }
            Analyse.sendEvent("", new Object[0]);
        }
    }

    public static final class VideoLayoutManager extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean limitToOneItem;

        public VideoLayoutManager(Context context) {
            super(context);
            Object[] args = {context};
            ChangeQuickRedirect redirect = VideoLayoutManager.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 1053593)) {
                PatchProxy.accessDispatch(args, this, redirect, 1053593);
            }
        }

        @Override
        public final int calculateTimeForScrolling(int position) {
            Object[] args = {position};
            ChangeQuickRedirect redirect = VideoLayoutManager.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11097801)) {
                return (Integer) PatchProxy.accessDispatch(args, this, redirect, 11097801);
            }
            int time = super.calculateTimeForScrolling(position);
            if (time > 1 && this.limitToOneItem) {
                return 1;
            }
            return time;
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
            Object[] args = {metrics};
            ChangeQuickRedirect redirect = VideoLayoutManager.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12566796)) {
                return (Float) PatchProxy.accessDispatch(args, this, redirect, 12566796);
            }
            return 100.0F / metrics.densityDpi;
        }

        @Override
        public final int getVerticalSnapPreference() {
            return -1;
        }
    }
}
