package com.sankuai.movie.movie.video;

import android.text.Spanned;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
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
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.recyclerview.CachedViewHolder;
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
import com.drarevel.android.videoplayer.rcv.HolderSwitcher;
import com.drarevel.android.videoplayer.rcv.PlayLayoutPositionFinder;
import com.drarevel.android.videoplayer.rcv.RecyclerViewPlayerHelper;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.MovieIntents;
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

public class ImmVideoAdapter extends RecyclerView.Adapter<ImmVideoAdapter.Holder> implements FullScreenManager.FullScreenListener, PlayerEventListener {
    public static final long CONTROL_SHOW_TIME_OUT = 3000;
    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener loadListener;
    public boolean hasNext;
    public boolean loadingError;
    public List<MovieVideoBean> data;
    public MovieVO movieVO;
    public Context context;
    public View.OnClickListener videoInfoListener;
    public View.OnClickListener relatedMovieListener;
    public Set<Long> hasWatched;
    public Set<Long> hasWatchedFullScreen;
    public int playTimes;
    public int playTimesFullScreen;
    public int positionBeforeFullScreen;
    public boolean isEndState;
    public Runnable refreshRunnable;
    public Runnable movieInfoRunnable;
    public Action1<MovieVideoBean> shareAction;
    public View.OnClickListener shareListener;
    public RecyclerViewPlayerHelper<Holder> helper;
    public View.OnClickListener maskListener;
    public MuteListener playingChangedListener;
    public int useSharedPosition, closePosition;

    public FullScreenManager fullScreenPart;
    public LifecycleDispatcher clTransceiver;

    public VisibilityNotifier shareTransceiver;

    public LinearSnapHelper snapHelper;
    public RecyclerView recyclerView;
    public int MGE_TYPE_MOVIE, MGE_TYPE_USER, MGE_STATE_PAUSE, MGE_STATE_START;
    public View.OnClickListener nextListener;
    public View.OnClickListener replayListener;

    public ImmVideoAdapter(Context context, RecyclerView recyclerView, FragmentManager fragmentManager,
                           FullScreenManager.FullScreenListener listener, MuteListener playingChangedListener, VisibilityNotifier shareTransceiver,
                           Runnable refreshRunnable, Runnable movieInfoRunnable, View.OnClickListener onClickListener,
                           Action1<MovieVideoBean> shareAction, LinearSnapHelper snapHelper) {
        if (PatchProxy.isSupport(new Object[]{context, recyclerView, fragmentManager, listener, playingChangedListener, shareTransceiver, refreshRunnable, movieInfoRunnable, onClickListener, shareAction, snapHelper}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, recyclerView, fragmentManager, listener, playingChangedListener, shareTransceiver, refreshRunnable, movieInfoRunnable, onClickListener, shareAction, snapHelper}, this, changeQuickRedirect, false, "");
            return;
        }
        hasNext = true;
        this.loadingError = false;
        this.MGE_TYPE_MOVIE = 0;
        this.MGE_TYPE_USER = 1;
        this.MGE_STATE_PAUSE = 0;
        this.MGE_STATE_START = 1;
        hasWatched = new HashSet<>();
        hasWatchedFullScreen = new HashSet<>();
        playTimes = 0;
        playTimesFullScreen = 0;
        isEndState = false;
        useSharedPosition = -1;
        closePosition = -1;
        videoInfoListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }

                Holder holder = helper.getCurrentHolder();
                if (!checkControl(holder, true)) {
                    return;
                }
                MovieVideoBean movieVideoBean = holder.videoBean;
                if (movieVideoBean == null || TextUtils.isEmpty(movieVideoBean.getDetailUrl())) {
                    return;
                }
                holder.playerView.getPlayerProxy().stop();
                Analyse.sendEvent("", new Object[]{
                });
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(movieVideoBean.getDetailUrl());
                if (TextUtils.isEmpty(uri.getQueryParameter("video_url"))) {
                    uri = uri.buildUpon().appendQueryParameter("video_url", movieVideoBean.getUrl()).build();
                }
                intent.setData(uri);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canTouchBack", false);
                intent.putExtras(bundle);
                MovieIntents.startIntentWithCallback(v.getContext(), intent, null);
            }
        };
        relatedMovieListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                Holder holder = helper.getCurrentHolder();

                if (!checkControl(holder, true)) {
                    return;
                }
                if (ImmVideoAdapter.this.movieInfoRunnable != null) {
                    Analyse.sendEvent("", new Object[]{});
                    ImmVideoAdapter.this.movieInfoRunnable.run();
                }
            }
        };
        shareListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                Holder holder = helper.getCurrentHolder();
                if (!checkControl(holder, true)) {
                    return;
                }
                if (ImmVideoAdapter.this.shareAction == null) {
                    return;
                }
                ImmVideoAdapter.this.shareAction.call(holder.videoBean);
            }
        };
        maskListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                Holder holder = (Holder) ImmVideoAdapter.this.recyclerView.findContainingViewHolder(v);
                if (holder != null) {
                    Analyse.sendEvent("");
                    startScroller(true, holder.getAdapterPosition());
                }
            }
        };
        this.context = context;
        this.recyclerView = recyclerView;
        this.clTransceiver = LifecycleDispatcher.getDispatcher(fragmentManager);
        this.playingChangedListener = playingChangedListener;
        this.shareTransceiver = shareTransceiver;
        this.snapHelper = snapHelper;
        nextListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                Holder holder = helper.getCurrentHolder();
                if (holder != null) {
                    Analyse.sendEvent("", new Object[]{});
                }
                if (helper.nextWhileScrollDisabled() > getItemCount() - 3 && hasNext) {
                    onClickListener.onClick(null);
                }
            }
        };
        this.refreshRunnable = refreshRunnable;
        this.movieInfoRunnable = movieInfoRunnable;
        this.loadListener = onClickListener;
        this.shareAction = shareAction;
        replayListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (fullScreenPart.getLandscape()) {
                    helper.toPositionWhileScrollDisabled(0);
                    return;
                }
                startScroller(false, 0);
            }
        };
        imageQuality = new int[]{381, 214};
        inflater = LayoutInflater.from(context);
        switcher = new HolderSwitcher<Holder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHolderSwitch(Holder holderNext, Holder holderPrevious) {
                if (PatchProxy.isSupport(new Object[]{holderNext, holderPrevious}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{holderNext, holderPrevious}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (holderPrevious != null) {
                    holderPrevious.setSelected(false);
                    holderPrevious.playerView.getPlayerProxy()
                            .setPlayWhenReady(false)
                            .setEventListener(null);
                }

                if (holderNext == null) {
                    return;
                }

                if (useSharedPosition != -1 && holderNext.getAdapterPosition() != useSharedPosition) {
                    return;
                }

                hasWatched.add(holderNext.videoBean.getId());
                if (fullScreenPart.getLandscape()) {
                    hasWatchedFullScreen.add(holderNext.videoBean.getId());
                }
                holderNext.playerView.getPlayerProxy()
                        .setEventListener(ImmVideoAdapter.this);

                //切换界面
                holderNext.setSelected(true);
                //控制器绑定
                holderNext.controlLayer.setNextVisible(fullScreenPart.getLandscape() && holderNext.hasNext);
                fullScreenPart.setPlayerView(holderNext.playerView);

                if (fullScreenPart.getLandscape() || helper.isCustomHolder(holderNext)
                        || useSharedPosition == -1
                        || useSharedPosition != helper.getCurrentAdapterPosition()) {
                    holderNext.cellularLayer.showWarning();
                    holderNext.playerView.getPlayerProxy().setFlags(DeviceUtils.isWifi(context), true);
                    if (hasNext && helper.getCurrentAdapterPosition() >= getItemCount() - 3) {
                        onClickListener.onClick(null);
                    }
                } else {
                    useSharedPosition = -1;
                    holderNext.playerView.getPlayerProxy().setUrl(holderNext.playerView.getPlayerProxy().getUrl());
                    if (closePosition != -1) {
                        closePosition = -1;
                        holderNext.playerView.getPlayerProxy().setPlayWhenReady(false);
                    } else {
                        holderNext.playerView.getPlayerProxy().setPlayWhenReady(true);
                    }
                }
            }
        };
        helper = new RecyclerViewPlayerHelper<>(switcher, new PlayLayoutPositionFinder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int findPlayPosition(RecyclerView rcv) {
                if (PatchProxy.isSupport(new Object[]{rcv}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{rcv}, this, changeQuickRedirect, false, "");
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcv.getLayoutManager();
                View snapView = snapHelper.findSnapView(linearLayoutManager);
                if (snapView != null) {
                    return rcv.getChildLayoutPosition(snapView);
                }
                return -1;
            }
        });
        helper.attach(recyclerView);
        fullScreenPart = new FullScreenManager(clTransceiver, new FullScreenManager.ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View createView(ViewGroup parent) {
                if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "");
                }
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(R.drawable.back);
                imageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        fullScreenPart.setLandscapeMode(false);
                    }
                });
                imageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dpToPx(50.0F), DimensionUtils.dpToPx(50.0F)));
                return imageView;
            }
        }, null, true);
        fullScreenPart.addListener(this);

        if (listener != null) {
            fullScreenPart.addListener(listener);
        }
    }


    public void setPageState(boolean hasNext, boolean loadingError) {
        this.hasNext = hasNext;
        this.loadingError = loadingError;
    }


    public void setData(List<MovieVideoBean> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Holder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "");
        }
        return new Holder(inflater.inflate(R.layout.imm_video_item, parent, false), parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "");
            return;
        }
        MovieVideoBean movieVideoBean = data.get(position);
        holder.dataBinding.loadImage(R.id.video_img, ImageUrlUtils.getResizedUrl(movieVideoBean.getImg(), imageQuality));
        holder.dataBinding.setText2(R.id.video_name, movieVideoBean.getTl());
        holder.dataBinding.setText2(R.id.times_txt, TimeFormatUtils.formatCount(movieVideoBean.getCount()) + "");
        holder.dataBinding.setVisibility(R.id.times_txt, View.INVISIBLE);
        holder.dataBinding.setText2(R.id.reply_txt, String.valueOf(movieVideoBean.getComment()));
        showMovie(holder.dataBinding);
        holder.endLayer.setPlaying(position == getItemCount() - 1);
        holder.videoBean = movieVideoBean;
        holder.hasNext = hasNext || (position < getItemCount() - 1);
        holder.dataBinding.setOnClickListener2(R.id.related_movie, this.relatedMovieListener);
        holder.dataBinding.setOnClickListener2(R.id.video_info, this.videoInfoListener);
        holder.dataBinding.setOnClickListener2(R.id.share_txt, this.shareListener);
        holder.dataBinding.setOnClickListener2(R.id.page_loading, this.loadListener);
        holder.dataBinding.setOnClickListener2(R.id.mask, this.maskListener);
        holder.cellularLayer.setCellularSize(movieVideoBean.getVideoSize());
        if (position == helper.getCurrentAdapterPosition() && TextUtils.equals(holder.playerView.getPlayerProxy().getUrl(), movieVideoBean.getUrl())) {
            holder.setSelected(helper.getCurrentAdapterPosition() == position);
        } else {
            holder.playerView.getPlayerProxy().setUrlWithShared(movieVideoBean.getUrl(), true);
            holder.setSelected(helper.getCurrentAdapterPosition() == position);
        }
    }

    private void showMovie(ViewHelper holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "");
            return;
        }
        if (movieVO == null) {
            holder.setVisibility(R.id.video_relative_placeholder, View.VISIBLE);
            holder.setVisibility(R.id.video_relative, View.GONE);
            return;
        }

        holder.setVisibility(R.id.video_relative_placeholder, View.GONE);
        holder.setVisibility(R.id.video_relative, View.VISIBLE);
        holder.setVisibility(R.id.related_movie, View.VISIBLE);
        TextView tvMovieStatus = (TextView) holder.findView(R.id.movie_status);
        if (movieVO.getShowSt() == 3) {
            tvMovieStatus.setText(R.string.onshow);//放映中
            tvMovieStatus.setTextColor(Color.parseColor(""));
            tvMovieStatus.setVisibility(View.VISIBLE);
        } else if (movieVO.getShowSt() == 4) {
            tvMovieStatus.setText(R.string.incomming);
            tvMovieStatus.setTextColor(Color.parseColor(""));
            tvMovieStatus.setVisibility(View.VISIBLE);
        } else {
            tvMovieStatus.setVisibility(View.GONE);
        }

        TextView movieWishScore = (TextView) holder.findView(R.id.movie_score_wish);
        if (movieVO.getScore() > 0) {
            if (movieVO.getGlobalReleased()) {
                String txt = String.valueOf(movieVO.getScore());
                SpannableString spannableString = new SpannableString(txt);
                spannableString.setSpan(new TextAppearanceSpan(movieWishScore.getContext(), R.style.imm_movie_score_wish), 0, txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                movieWishScore.setText(spannableString);
            } else {
                String txt = "" + movieVO.getScore();
                SpannableString spannableString = new SpannableString(txt);
                spannableString.setSpan(new TextAppearanceSpan(movieWishScore.getContext(),(R.style.imm_movie_score_wish)), 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(WishScoreTypefaceSpan.getInstance(context), 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                movieWishScore.setText(spannableString);
            }
        } else {
            String txt = MovieUtils.getWishFormatNum(movieVO.getWishNum());
            SpannableString spannableString = new SpannableString(txt + "");
            spannableString.setSpan(new TextAppearanceSpan(movieWishScore.getContext(),R.style.imm_movie_score_wish), 0, txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            movieWishScore.setText(spannableString);
        }

        holder.setText2(R.id.movie_name, movieVO.getName());
        holder.setText2(R.id.movie_show, movieVO.getPubdesc());
    }


    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
        }
        return data != null ? data.size() : 0;
    }

    public void setMovie(MovieVO movieVO) {
        this.movieVO = movieVO;
    }

    private static boolean checkControl(Holder holder, boolean resetTimer) {
        if (PatchProxy.isSupport(new Object[]{holder, resetTimer ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{holder, resetTimer ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "");
        }
        if (holder == null || !holder.controlLayer.isShowing()) {
            if (holder != null && resetTimer) {
                holder.controlLayer.showWithTimeout(CONTROL_SHOW_TIME_OUT);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onCompletion() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        Holder holder = helper.getCurrentHolder();

        if (holder == null || holder.videoBean == null) {
            return;
        }

        Analyse.sendEvent("", new Object[]{
        });
    }

    @Override
    public void onError(int what, String extra) {
        if (PatchProxy.isSupport(new Object[]{what, extra}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{what, extra}, this, changeQuickRedirect, false, "");
            return;
        }
        if (refreshRunnable != null) {

            refreshRunnable.run();
        }
    }

    @Override
    public void onReset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        playTimes++;
        if (fullScreenPart.getLandscape()) {
            playTimesFullScreen++;
        }
    }


    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        if (PatchProxy.isSupport(new Object[]{playWhenReady ? (byte) 1 : (byte) 0, playbackState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playWhenReady ? (byte) 1 : (byte) 0, playbackState}, this, changeQuickRedirect, false, "");
            return;
        }
        // 4: playback ended
        boolean isEnded = playbackState == 4;
        if (isEndState == isEnded) {
            return;
        }
        isEndState = isEnded;
        if (!isEndState) {
            return;
        }
        Holder holder = helper.getCurrentHolder();

        if (holder == null || !holder.hasNext || !holder.playerView.getPlayerProxy().isPlaying()) {
            return;
        }

        if (fullScreenPart.getLandscape()) {
            helper.nextWhileScrollDisabled();
        } else {
            startScroller(true, helper.getCurrentAdapterPosition() + 1);
        }
    }

    @Override
    public void onMuteChanged(boolean isPlaying) {
        if (PatchProxy.isSupport(new Object[]{isPlaying ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isPlaying ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        playingChangedListener.onMuteChanged(isPlaying);
    }

    @Override
    public void onPositionChanged(int position) {
    }


    @Override
    public void onFullScreenChanged(boolean isFullScreen, boolean animEnabled) {
        if (PatchProxy.isSupport(new Object[]{isFullScreen ? (byte) 1 : (byte) 0, animEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isFullScreen ? (byte) 1 : (byte) 0, animEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }

        if (!isFullScreen) {
            Analyse.sendEvent("", new Object[]{});
            playTimesFullScreen = 0;
            hasWatchedFullScreen.clear();
        }

        Holder holder = helper.getCurrentHolder();
        if (holder == null) {
            return;
        }

        if (!animEnabled) {
            Analyse.sendEvent("", new Object[]{});
        }
        holder.controlLayer.setNextVisible(isFullScreen && holder.hasNext);

        if (isFullScreen) {
            positionBeforeFullScreen = helper.getCurrentAdapterPosition();
        } else {
            if (positionBeforeFullScreen != helper.getCurrentAdapterPosition()) {
                this.closePosition = holder.playerView.getPlayerProxy().getPlayWhenReady() ? -1 : helper.getCurrentAdapterPosition();
                if (helper.isCustomHolder(holder)) {
                    this.useSharedPosition = helper.getCurrentAdapterPosition();
                    holder.playerView.getPlayerProxy()
                            .setPlayWhenReady(false)
                            .stop();
                }
            }

            startScroller(false, helper.getCurrentAdapterPosition());
        }

        Analyse.sendEvent(isFullScreen ? "" : "");
    }


    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }

        Analyse.sendEvent("", new Object[]{
        });
    }


    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
        }
        return helper.getCurrentHolder() != null
                && helper.getCurrentHolder().playerView.getPlayerProxy().isPlaying();
    }

    public class Holder extends RecyclerView.ViewHolder implements MuteListener, MediaControlView.VisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final float IMM_ALPHA_OPACITY = 1.0f;
        public static final float IMM_ALPHA_TRANSPARENT = 0.2f;
        public ViewGroup container;
        public PlayerView playerView;
        public ControlLayer controlLayer;
        public MovieVideoBean videoBean;
        public ViewHelper dataBinding;
        public boolean hasNext;
        public CellularWarnLayer cellularLayer;
        public ReplayOverlay endLayer;

        public Holder(View view, ViewGroup parent) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{ImmVideoAdapter.this, view, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ImmVideoAdapter.this, view, parent}, this, changeQuickRedirect, false, "");
                return;
            }
            this.container = parent;
            dataBinding = new CachedViewHolder(view);
            playerView = (PlayerView) view.findViewById(R.id.video_portrait);
            Context context = playerView.getContext();
            LoadingLayer loadingLayer = new LoadingLayer();
            ErrorLayer errorLayer = new ErrorLayer(null);
            CellularDataGuard cellularTransceiver = new CellularDataGuard(context, clTransceiver);
            cellularLayer = new CellularWarnLayer(context, cellularTransceiver);
            endLayer = new ReplayOverlay(replayListener);
            controlLayer = new ControlLayer(CONTROL_SHOW_TIME_OUT,
                    fullScreenPart, this, nextListener);
            controlLayer.setNextVisible(false);
            playerView.getPlayerProxy().setLifecycleDispatcher(clTransceiver);
            playerView.getPlayerProxy().setComponent(MuteNotifier.class, this);
            playerView.getPlayerProxy()
                    .setViewFactory(loadingLayer)
                    .setViewFactory(new PauseLayer())
                    .setViewFactory(controlLayer)
                    .setViewFactory(endLayer)
                    .setViewFactory(cellularLayer)
                    .setViewFactory(errorLayer);

            //进度信号
            PlayerVisibilityBinder progressTransceiver = new PlayerVisibilityBinder(clTransceiver);
            //预览图信号
            CellularNetworkHandler atwTransceiver = new CellularNetworkHandler(playerView.getAtwTransceiver());
            InvertedStateDelegate shareImpl = new InvertedStateDelegate(!shareTransceiver.isVisible());
            shareTransceiver.addListener(shareImpl);
            playerView.getPlayerProxy()
                    .setAspectRatioListener(progressTransceiver)
                    .setAspectRatioListener(atwTransceiver)
                    .setAspectRatioListener(cellularTransceiver)
                    .setAspectRatioListener(shareImpl);
        }

        public void setSelected(boolean isSelected) {
            if (PatchProxy.isSupport(new Object[]{isSelected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{isSelected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                return;
            }
            //布局切换
            dataBinding.setVisibility(R.id.mask, isSelected ? View.GONE : View.VISIBLE);
            dataBinding.findView(R.id.video_img).setVisibility(isSelected ? View.GONE : View.VISIBLE);
            if (isSelected) {
                controlLayer.showWithTimeout(CONTROL_SHOW_TIME_OUT);
            } else {
                controlLayer.hide();
            }
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            if (PatchProxy.isSupport(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                return;
            }
            dataBinding.findView(R.id.video_relative).setAlpha(isVisible ? IMM_ALPHA_OPACITY : IMM_ALPHA_TRANSPARENT);
        }

        @Override
        public void onMuteChanged(boolean isPlaying) {
            if (PatchProxy.isSupport(new Object[]{isPlaying ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{isPlaying ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                return;
            }
            if (videoBean == null) {
                return;
            }

            if (isPlaying) {
                Analyse.sendEvent("", new Object[]{
                });
            } else {
                Analyse.sendEvent("", new Object[]{
                });
            }
        }
    }


    public static class Scroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean disableSmooth;

        public Scroller(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
                return;
            }
        }

        @Override
        public int calculateTimeForDeceleration(int dx) {
            if (PatchProxy.isSupport(new Object[]{dx}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{dx}, this, changeQuickRedirect, false, "");
            }
            int calculateTimeForDeceleration = super.calculateTimeForDeceleration(dx);
            if (calculateTimeForDeceleration > 1 && disableSmooth) {
                return 1;
            }
            return calculateTimeForDeceleration;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            if (PatchProxy.isSupport(new Object[]{displayMetrics}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (float) PatchProxy.accessDispatch(new Object[]{displayMetrics}, this, changeQuickRedirect, false, "");
            }
            return 100f / displayMetrics.densityDpi;
        }

        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    public int[] imageQuality;
    public LayoutInflater inflater;

    public HolderSwitcher<Holder> switcher;

    /**
     * 滚动到指定位置
     *
     * @param isAuto      是否平滑滚动
     * @param newPosition 目标位置，为 -1 时不滚动
     */
    private void startScroller(boolean isAuto, int newPosition) {
        if (PatchProxy.isSupport(new Object[]{isAuto ? (byte) 1 : (byte) 0, newPosition}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isAuto ? (byte) 1 : (byte) 0, newPosition}, this, changeQuickRedirect, false, "");
            return;
        }
        if (newPosition == -1) {
            return;
        }
        Scroller scroller = new Scroller(context);
        scroller.disableSmooth = !isAuto;
        scroller.setTargetPosition(newPosition);
        recyclerView.getLayoutManager().startSmoothScroll(scroller);
    }
}
