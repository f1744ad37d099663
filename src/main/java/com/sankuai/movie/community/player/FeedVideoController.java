package com.sankuai.movie.community.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.util.Util;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.video.Lifecycle;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.action.DataSizeAction;
import com.drarevel.android.video.action.SeekAction;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedVideoHelper;

import java.util.Formatter;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class FeedVideoController implements Layer, Lifecycle.LifecycleListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    private static final String AUDIO_VOLUME = "feed_video_audio_volume";
    private static final String FEED_NETWORK_TOAST = "feed_network_toast";
    private static final String FEED_VIDEO_AUDIO_VOLUME_HANDS = "feed_video_audio_volume_hands";
    private static final String FEED_VIDEO_AUTO_PLAY_WIFI_CELLULAR = "feed_video_is_auto_play_wifi_cellular";
    private static final String VIDEO_AUTOPLAY = "feed_video_autoplay";
    public static ChangeQuickRedirect changeQuickRedirect;
    private int autoHideDelay;
    private Runnable autoHideTask;
    private ObjectAnimator backAnimator;
    private ImageView backView;
    private ObjectAnimator bottomProgressAnimator;
    private SeekBar bottomProgressSeekBar;
    private ObjectAnimator contentAnimator;
    private RelativeLayout contentLayout;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private boolean fullScreen;
    private SharedPreferences prefs;
    private Runnable progressTask;
    private TextView durationView;
    private SeekBar progressSeekBar;
    private TextView positionView;
    private ImageView pauseView;
    private PublishSubject<VideoAction> actionSubject;
    private PlayerView playerView;
    private View rootView;
    private SeekBar.OnSeekBarChangeListener seekListener;
    private ImageView volumeView;
    private ObjectAnimator volumeAnimator;
    private Runnable volumeHideTask;
    private float savedVolume;
    private boolean tracking;
    private ImageButton scaleButton;
    private TextView titleView;

    public FeedVideoController(int delayMills) {
        if (PatchProxy.isSupport(new Object[]{new Integer(delayMills)}, this, changeQuickRedirect, 12580077)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(delayMills)}, this, changeQuickRedirect, 12580077);
            return;
        }
        this.fullScreen = false;
        this.savedVolume = 1.0f;
        this.tracking = false;
        this.autoHideTask = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FeedVideoController.this.sendAutoHide();
            }
        };
        this.volumeHideTask = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FeedVideoController.this.animateVolumeFadeOut();
            }
        };
        this.progressTask = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FeedVideoController.this.updateProgress();
            }
        };
        this.seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (FeedVideoController.this.positionView != null) {
                    FeedVideoController.this.positionView.setText(Util.getStringForTime(FeedVideoController.this.formatBuilder, FeedVideoController.this.formatter, i * 1000L));
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStartTrackingTouch(SeekBar seekBar) {
                FeedVideoController.this.cancelTask(FeedVideoController.this.autoHideTask);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStopTrackingTouch(SeekBar seekBar) {
                FeedVideoController.this.scheduleAutoHide();
                FeedVideoController.this.actionSubject.onNext(new DataSizeAction(seekBar.getProgress() * 1000L));
            }
        };
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        this.autoHideDelay = delayMills;
        this.actionSubject = PublishSubject.create();
    }

    private ObjectAnimator createFade(final View view, float startAlpha, float endAlpha) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(startAlpha), new Float(endAlpha)}, this, changeQuickRedirect, 6651566)) {
            return (ObjectAnimator) PatchProxy.accessDispatch(new Object[]{view, new Float(startAlpha), new Float(endAlpha)}, this, changeQuickRedirect, 6651566);
        } else if (view == null) {
            return null;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
            animator.setDuration(400L);
            animator.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationCancel(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationRepeat(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationStart(Animator animation) {
                }
            });
            return animator;
        }
    }

    private ObjectAnimator createFadeOut(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5731982)) {
            return (ObjectAnimator) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5731982);
        } else if (view == null) {
            return null;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
            animator.setDuration(400L);
            animator.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }

                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationCancel(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationRepeat(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public final void onAnimationStart(Animator animation) {
                }
            });
            return animator;
        }
    }

    private void setupLayout(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, 4530835)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, 4530835);
            return;
        }
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(params);
    }

    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16660817)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16660817);
            return;
        }
        this.playerView.getFragmentObservable().addListener(this);
        this.playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1() {
            @Override // rx.functions.Action1
            public final void call(Object obj) {
                handleEvent((PlayerEvent) obj);
            }
        }));
    }

    private void handleEvent(PlayerEvent event) {
        if (event == PlayerEvent.EventConstants.enterFullscreenEvent) {
            this.backView.setVisibility(View.VISIBLE);
            setFullScreen(true);
        } else if (event == PlayerEvent.EventConstants.stopEvent) {
            if (!DeviceUtils.isWifi(this.playerView.getContext()) && this.prefs.getBoolean(FEED_NETWORK_TOAST, true)) {
                SnackbarUtils.showResource(this.playerView.getContext(), R.string.feed_cellular_play);
                this.prefs.edit().putBoolean(FEED_NETWORK_TOAST, false).putBoolean("feed_video_autoplay", true).apply();
            }
            if (this.progressSeekBar != null) {
                this.progressSeekBar.setOnSeekBarChangeListener(this);
            }
            this.pauseView.setImageResource(R.drawable.icon_feed_video_pause);
            this.actionSubject.onNext(VideoAction.VideoActions.showControls);
        } else if (event == PlayerEvent.EventConstants.errorStateEvent) {
            if (this.progressSeekBar != null) {
                this.progressSeekBar.setOnSeekBarChangeListener(this.seekListener);
            }
            this.pauseView.setImageResource(R.drawable.icon_feed_video_play);
        } else if (event == PlayerEvent.EventConstants.exitFullscreenEvent) {
            this.backView.setVisibility(View.GONE);
            setFullScreen(false);
        } else if (event == PlayerEvent.EventConstants.completedEvent) {
            refreshSeekEnabled();
            updateProgress();
        } else if (event == PlayerEvent.EventConstants.readyEvent) {
            refreshSeekEnabled();
            updateProgress();
        } else if (event instanceof PlayStateEvent) {
            updateProgress();
            if (((PlayStateEvent) event).state == 4) {
                VideoAdInfo video = getPlaybackInfo(this.playerView);
                if (video != null) {
                    PlaybackStats.getInstance().setFirstMark(video.groupId);
                    PlaybackStats.getInstance().setSecondMark(video.adId);
                    com.sankuai.movie.community.feedvideo.FeedVideoController.getInstance().resumeFeedPlayback(this.playerView);
                }
                if (this.fullScreen) {
                    this.actionSubject.onNext(VideoAction.VideoActions.exitFullScreen);
                    if (video != null) {
                        FeedAnalytics.reportVideoAutoplay(this.playerView, true, video.adId, video.title, video.imageUrl);
                    }
                }
            } else if (((PlayStateEvent) event).state == 2) {
                this.pauseView.setVisibility(View.GONE);
            } else {
                this.pauseView.setVisibility(View.VISIBLE);
            }
        } else if (event == PlayerEvent.EventConstants.controlsShownEvent) {
            cancelTask(this.volumeHideTask);
            cancelAnimators();
            updateVolumeIcon();
            this.bottomProgressAnimator = createFade(this.contentLayout, 0.0f, 1.0f);
            if (this.volumeView.getVisibility() == View.GONE) {
                this.backAnimator = createFade(this.volumeView, 0.0f, 1.0f);
                this.backAnimator.start();
            }
            this.bottomProgressAnimator.start();
            this.bottomProgressSeekBar.setVisibility(View.GONE);
            if (this.playerView.getTag(R.id.video_title) != null) {
                this.titleView.setText((String) this.playerView.getTag(R.id.video_title));
            }
            scheduleAutoHide();
            refreshSeekEnabled();
            updateProgress();
        } else if (event == PlayerEvent.EventConstants.controlsHiddenEvent) {
            cancelTask(this.volumeHideTask);
            cancelAnimators();
            if (isAudioOn()) {
                this.contentAnimator = createFadeOut(this.contentLayout);
                this.volumeAnimator = createFadeOut(this.volumeView);
                this.contentAnimator.start();
                this.volumeAnimator.start();
            } else {
                cancelAnimators();
                this.contentAnimator = createFadeOut(this.contentLayout);
                this.contentAnimator.start();
            }
            this.bottomProgressSeekBar.setVisibility(View.VISIBLE);
            updateProgress();
            cancelTask(this.autoHideTask);
        } else if (event == PlayerEvent.EventConstants.playStartEvent) {
            if (!this.prefs.getBoolean(FEED_VIDEO_AUTO_PLAY_WIFI_CELLULAR, false)) {
                this.playerView.setIsCellular(true);
                this.playerView.pauseVideo();
            } else {
                this.playerView.setIsCellular(false);
                this.playerView.play();
                if (this.prefs.getBoolean(FEED_NETWORK_TOAST, true)) {
                    SnackbarUtils.show(this.playerView.getContext(), this.playerView.getContext().getResources().getString(R.string.feed_cellular_play));
                    this.prefs.edit().putBoolean(FEED_NETWORK_TOAST, false).putBoolean("feed_video_autoplay", true).apply();
                }
            }
        } else if (event == PlayerEvent.EventConstants.playPauseEvent) {
            this.playerView.setIsCellular(false);
            this.playerView.play();
        }
    }

    @Override // com.drarevel.android.video.layer.Layer
    public final void attach(PlayerView player, View contentView) {
        if (PatchProxy.isSupport(new Object[]{player, contentView}, this, changeQuickRedirect, 3901377)) {
            PatchProxy.accessDispatch(new Object[]{player, contentView}, this, changeQuickRedirect, 3901377);
            return;
        }
        this.playerView = player;
        this.rootView = contentView;
        setupLayout(contentView);
        this.volumeView = (ImageView) contentView.findViewById(R.id.iv_volume);
        this.durationView = (TextView) contentView.findViewById(R.id.ctrl_duration);
        this.positionView = (TextView) contentView.findViewById(R.id.ctrl_position);
        this.progressSeekBar = (SeekBar) contentView.findViewById(R.id.ctrl_progress);
        this.bottomProgressSeekBar = (SeekBar) contentView.findViewById(R.id.ctrl_progress_bottom);
        this.pauseView = (ImageView) contentView.findViewById(R.id.view_pause);
        this.scaleButton = (ImageButton) contentView.findViewById(R.id.ctrl_scale);
        this.titleView = (TextView) contentView.findViewById(R.id.video_title);
        this.backView = (ImageView) contentView.findViewById(R.id.iv_back);
        this.contentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_content);
        this.scaleButton.setImageLevel(0);
        this.progressSeekBar.setEnabled(false);
        this.rootView.setOnTouchListener(this);
        this.playerView.setOnTouchListener(this);
        subscribeEvents();
        setClickListeners();
        this.prefs = player.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
    }

    @Override // com.drarevel.android.video.Lifecycle.LifecycleListener
    public final void onLifecycleEvent(Lifecycle.LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 14816931)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 14816931);
        } else if (event == Lifecycle.LifecycleEvent.ON_DESTROY) {
            cancelAllTasks();
            cancelAnimators();
        }
    }

    @Override // com.drarevel.android.video.layer.Layer
    public final int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12762771)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12762771)).intValue();
        }
        return R.layout.feed_video_ctrl_view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4255574)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4255574);
            return;
        }
        if (view == this.volumeView) {
            if (!this.prefs.getBoolean(FEED_VIDEO_AUDIO_VOLUME_HANDS, false)) {
                this.prefs.edit().putBoolean(FEED_VIDEO_AUDIO_VOLUME_HANDS, true).apply();
            }
            if (this.playerView != null) {
                if (isAudioOn()) {
                    cancelTask(this.volumeHideTask);
                    this.savedVolume = this.playerView.getAudioVolume();
                    this.playerView.setPlayerVolume(0.0f);
                    this.prefs.edit().putFloat(AUDIO_VOLUME, 0.0f).apply();
                } else {
                    this.playerView.setPlayerVolume(this.savedVolume);
                    this.prefs.edit().putFloat(AUDIO_VOLUME, this.savedVolume).apply();
                    resetVolumeTimer(this.volumeView);
                }
                updateVolumeIcon();
                trackEvent();
            }
        } else if (view == this.scaleButton) {
            this.actionSubject.onNext(this.scaleButton.getDrawable().getLevel() == 0 ? VideoAction.VideoActions.fullScreen : VideoAction.VideoActions.exitFullScreen);
        } else if (view == this.pauseView) {
            if (this.playerView != null && this.playerView.isPlayerAttached()) {
                cancelTask(this.autoHideTask);
                this.playerView.pauseVideo();
                this.pauseView.setImageResource(R.drawable.icon_feed_video_play);
                this.playerView.setTag(R.id.current_video_auto_play_decline, Boolean.TRUE);
            } else if (this.playerView != null && !this.playerView.isPlayerAttached()) {
                startPlayback(this.pauseView);
            }
        } else if (view == this.backView) {
            this.actionSubject.onNext(VideoAction.VideoActions.exitFullScreen);
        } else if (view == this.contentLayout) {
            if (this.playerView != null && !this.playerView.isPlayerAttached()) {
                startPlayback(this.contentLayout);
                return;
            }
            sendAutoHide();
        }
    }

    private void trackEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2989309)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2989309);
        } else {
            Analyse.sendEvent("", new Object[0]);
        }
    }

    private void resetVolumeTimer(ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, this, changeQuickRedirect, 90249)) {
            PatchProxy.accessDispatch(new Object[]{imageView}, this, changeQuickRedirect, 90249);
            return;
        }
        cancelTask(this.volumeHideTask);
        postTask(this.volumeHideTask, this.autoHideDelay);
    }

    private void startPlayback(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 3857569)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 3857569);
        } else if (this.pauseView != null && this.playerView != null) {
            this.pauseView.setImageResource(R.drawable.icon_feed_video_pause);
            if (FeedVideoHelper.isMobileNetwork(this.playerView.getContext())) {
                this.playerView.setIsCellular(false);
            }
            this.prefs.edit().putBoolean(VIDEO_AUTOPLAY, false).apply();
            this.playerView.play();
            this.playerView.setTag(R.id.current_video_auto_play_decline, Boolean.FALSE);
            sendPause();
            if (getPlaybackInfo(this.playerView) != null) {
                VideoAdInfo info = getPlaybackInfo(this.playerView);
                FeedAnalytics.reportFeedClick(info.adId, info.position, info.title, "play", info.imageUrl, info.linkUrl, info.expireTime);
                FeedAnalytics.reportAdClick(info.ad);
            }
        }
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, 3495054)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, 3495054)).booleanValue();
        }
        if (v == this.rootView) {
            scheduleAutoHide();
        } else if (v == this.playerView && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (isContentVisible()) {
                sendAutoHide();
            } else {
                sendPause();
            }
        }
        return false;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16744932)) {
            PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16744932);
        } else if (this.positionView != null) {
            this.positionView.setText(Util.getStringForTime(this.formatBuilder, this.formatter, progress * 1000L));
            if (!this.tracking) {
                this.actionSubject.onNext(new SeekAction(progress * 1000L));
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, 10089829)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, 10089829);
            return;
        }
        cancelTask(this.autoHideTask);
        this.tracking = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, 10662277)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, 10662277);
            return;
        }
        scheduleAutoHide();
        this.actionSubject.onNext(new DataSizeAction(seekBar.getProgress() * 1000L));
        this.tracking = false;
    }

    private void setClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7700760)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7700760);
            return;
        }
        if (this.scaleButton != null) {
            this.scaleButton.setOnClickListener(this);
        }
        if (this.volumeView != null) {
            this.volumeView.setOnClickListener(this);
        }
        if (this.pauseView != null) {
            this.pauseView.setOnClickListener(this);
        }
        if (this.backView != null) {
            this.backView.setOnClickListener(this);
        }
        if (this.contentLayout != null) {
            this.contentLayout.setOnClickListener(this);
        }
    }

    private void updateVolumeIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4419870)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4419870);
        } else if (isAudioOn()) {
            this.volumeView.setImageResource(R.drawable.icon_video_volume_open);
        } else {
            this.volumeView.setImageResource(R.drawable.icon_video_volume_close);
        }
    }

    private boolean isAudioOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1074798)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1074798)).booleanValue();
        }
        return this.playerView != null && this.playerView.getAudioVolume() > 0.0f;
    }

    public final void setFullScreen(boolean full) {
        if (PatchProxy.isSupport(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13852890)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13852890);
            return;
        }
        this.fullScreen = full;
        if (this.scaleButton != null) {
            ImageButton imageButton = this.scaleButton;
            int i = 0;
            if (full) {
                i = 1;
            }
            imageButton.setImageLevel(i);
        }
    }

    public final void refreshSeekEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7264483)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7264483);
        } else if (this.rootView != null && this.playerView != null) {
            this.progressSeekBar.setEnabled(this.playerView.isPrepared());
        }
    }

    public final void updateProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8021806)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8021806);
            return;
        }
        if (this.playerView != null && this.rootView != null) {
            long duration = this.playerView.getVideoDuration();
            long position = this.playerView.getVideoPosition();
            updateProgressUi(duration, position, this.playerView.getVideoBufferedPosition());
            cancelTask(this.progressTask);
            if (this.playerView.isPlayerAttached()) {
                // Refresh again after at most a second, sooner if the video ends before that
                long offset = duration - position;
                if (offset < 0) {
                    offset = 0;
                }
                long remainMs = offset > 1000 ? 1000L : offset;
                this.playerView.postDelayed(this.progressTask, remainMs);
            }
        }
    }

    private void updateProgressUi(long duration, long position, long bufferedDurationUs) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration), new Long(position), new Long(bufferedDurationUs)}, this, changeQuickRedirect, 1796732)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration), new Long(position), new Long(bufferedDurationUs)}, this, changeQuickRedirect, 1796732);
            return;
        }
        if (this.rootView != null) {
            this.durationView.setText(Util.getStringForTime(this.formatBuilder, this.formatter, duration));
            this.positionView.setText(Util.getStringForTime(this.formatBuilder, this.formatter, position));
            if (this.progressSeekBar != null) {
                this.progressSeekBar.setProgress((int) (position / 1000));
                this.progressSeekBar.setSecondaryProgress((int) (bufferedDurationUs / 1000));
                this.progressSeekBar.setMax((int) (duration / 1000));
            }
            if (this.bottomProgressSeekBar != null) {
                this.bottomProgressSeekBar.setProgress((int) (position / 1000));
                this.bottomProgressSeekBar.setSecondaryProgress((int) (bufferedDurationUs / 1000));
                this.bottomProgressSeekBar.setMax((int) (duration / 1000));
            }
        }
    }

    private void postTask(Runnable runnable, long delayMills) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delayMills)}, this, changeQuickRedirect, 6095333)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delayMills)}, this, changeQuickRedirect, 6095333);
            return;
        }
        if (this.rootView != null && ViewCompat.isAttachedToWindow(this.rootView)) {
            this.rootView.postDelayed(runnable, delayMills);
        }
    }

    private void cancelTask(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 6080117)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 6080117);
            return;
        }
        if (this.rootView != null && ViewCompat.isAttachedToWindow(this.rootView)) {
            this.rootView.removeCallbacks(runnable);
        }
    }

    private void cancelAllTasks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15600313)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15600313);
            return;
        }
        cancelTask(this.autoHideTask);
        cancelTask(this.volumeHideTask);
        cancelTask(this.progressTask);
    }

    private boolean isContentVisible() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7202442) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7202442)).booleanValue() : this.contentLayout != null && this.contentLayout.getVisibility() == View.VISIBLE;
    }

    private void sendPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6512911)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6512911);
        } else {
            this.actionSubject.onNext(VideoAction.VideoActions.showControls);
        }
    }

    public final void sendAutoHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5026295)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5026295);
        } else {
            this.actionSubject.onNext(VideoAction.VideoActions.hideControls);
        }
    }

    private void animateVolumeFadeOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11929954)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11929954);
        } else if (this.volumeView != null) {
            if (this.volumeAnimator != null && this.volumeAnimator.isRunning()) {
                this.volumeAnimator.cancel();
            }
            this.volumeAnimator = createFadeOut(this.volumeView);
            this.volumeAnimator.start();
        }
    }

    private void scheduleAutoHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15126123)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15126123);
        } else if (this.autoHideDelay > 0) {
            cancelTask(this.autoHideTask);
            postTask(this.autoHideTask, this.autoHideDelay);
        }
    }

    private VideoAdInfo getPlaybackInfo(PlayerView player) {
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 15614723)) {
            return (VideoAdInfo) PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 15614723);
        } else if (player == null || player.getTag(R.id.video) == null) {
            return null;
        } else {
            if (player.getTag(R.id.video) instanceof VideoAdInfo) {
                return (VideoAdInfo) player.getTag(R.id.video);
            }
            return null;
        }
    }

    @Override // com.drarevel.android.video.layer.Layer
    public final Observable<VideoAction> getActions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9256560)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9256560);
        }
        return this.actionSubject.share();
    }

    private void cancelAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1418580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1418580);
            return;
        }
        if (this.contentAnimator != null) {
            this.contentAnimator.cancel();
        }
        if (this.volumeAnimator != null) {
            this.volumeAnimator.cancel();
        }
        if (this.backAnimator != null) {
            this.backAnimator.cancel();
        }
        if (this.bottomProgressAnimator != null) {
            this.bottomProgressAnimator.cancel();
        }
    }
}
