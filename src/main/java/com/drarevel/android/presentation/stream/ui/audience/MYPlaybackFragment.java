/*
 * Plays a recorded live-room video inside a fragment. The arguments supply the room info and an
 * auth token. onViewCreated builds the VOD player, starts playback from a URL that includes the
 * current token, fills the header, the goods entry and the recommendation card, and wires the
 * reactive streams. Resolution events from the player pass through videoSizeChangeObservable and
 * the orientation manager into one of three layouts, and a hidden-mode manager toggles the overlay
 * when the root is tapped. Casting stops local playback and hides the controls; when casting ends,
 * resumePlay refreshes the token before playback restarts.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarevel.android.cast.CastMediaInfo;
import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomTokenInfoVO;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.liveroom.bean.VideoSizeChangeBean;
import com.drarevel.android.presentation.liveroom.cast.CastDialogFragment;
import com.drarevel.android.presentation.liveroom.cast.CastMaskComponent;
import com.drarevel.android.presentation.stream.bean.AudienceDisplayMode;
import com.drarevel.android.presentation.stream.bean.AudienceHiddenMode;
import com.drarevel.android.presentation.stream.bean.MYHeaderBean;
import com.drarevel.android.presentation.stream.ui.audience.manager.LiveRoomHiddenManager;
import com.drarevel.android.presentation.stream.ui.audience.manager.LiveRoomOrientationManager;
import com.drarevel.android.presentation.stream.ui.common.MYLiveRoomHeaderView;
import com.drarevel.android.presentation.stream.ui.common.MYLiveRoomMovieCardView;
import com.drarevel.android.presentation.stream.utils.BgImageBlurHelper;
import com.drarevel.android.presentation.stream.utils.ShareUtils;
import com.drarevel.android.presentation.stream.utils.StreamUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Serves as its own click, seek-bar and player-event listener, so every callback reads and writes
 * the fragment fields below directly.
 */
public class MYPlaybackFragment extends RxFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ITXVodPlayListener {

    // attr
    public static final String KEY_PLAYER_BEAN = "key_player_bean";
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    public static final String KEY_PLAYER_AUTH_TOKEN = "key_player_auth_token";
    // child views
    public FrameLayout mRootLayer;
    public TXCloudVideoView mVideoView;
    public LinearLayout mContentLayer;
    public TextView commodityEnter;
    public MYCommodityListBottomDialog bottomDialog;
    public MYLiveRoomHeaderView roomHeaderView;
    public MYLiveRoomMovieCardView movieCardView;
    public View ivBack;
    // video
    public TXVodPlayer txVodPlayer;
    public TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
    /**
     * Read by onResume: while false, resuming the fragment also resumes the player. onResume sets
     * it to false after every run.
     */
    public boolean isFirst;
    /**
     * Set when the user pauses through the controller button, so that onResume does not restart a
     * video the user stopped. Cleared when the button resumes it.
     */
    public boolean isVideoPause;
    // seekBar
    public int tempProgress;
    public LinearLayout videoSeekBarContainer;
    public SeekBar videoSeekBar;
    public ImageView videoController;
    public TextView videoCurrentTime;
    public TextView videoMaxTime;
    public ImageView ivShare;
    public ImageView ivHeaderLeftBack;
    public ImageView orientationSwitch;
    public ImageView ivClose;
    public View ivTvView;
    // data
    public LiveRoomInfoBean liveRoomInfoBean;
    /**
     * Token folded into the media URL by hookMediaUrl. It first comes from the arguments, then
     * resumePlay replaces it with a fetched token or an empty string.
     */
    public String authToken;
    // 取整数部分不带小时的时间格式
    public SimpleDateFormat minuteFormatter;
    // 取整数部分带小时的时间格式
    public SimpleDateFormat hourFormatter;
    /**
     * Decided once the duration is known. Durations above 3600 seconds switch both time labels to
     * hourFormatter.
     */
    public boolean isHourFormat = false;
    /**
     * Pixel height of the video view in portrait-adjust mode. It starts at 720 and is recomputed
     * from each landscape-shaped resolution event.
     */
    public int videoHeight = 720;
    /**
     * Last orientation code from a resolution event: 0 for portrait-shaped, 1 for
     * landscape-shaped. It is stored even when the event is filtered out, and handed to the
     * orientation manager on configuration changes.
     */
    public int renderMode;
    public FrameLayout castMaskLayout;
    public CastMaskComponent castMaskComponent;

    public LinearLayout headerRightLayer;

    /**
     * Carries resolution events from onPlayEvent to the pipeline that bindVideoSizeChange sets up.
     */
    public PublishSubject<VideoSizeChangeBean> videoSizeChangeObservable = PublishSubject.create();

    public LiveRoomOrientationManager liveRoomOrientationManager;
    public LiveRoomHiddenManager liveRoomHiddenManager;

    /**
     * Stores the room bean and token in the arguments bundle, which the framework restores when it
     * recreates the fragment, so onCreate can always read them back.
     */
    public static MYPlaybackFragment newInstance(LiveRoomInfoBean bean, String authToken) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_PLAYER_BEAN, bean);
        args.putString(KEY_PLAYER_AUTH_TOKEN, authToken);
        MYPlaybackFragment fragment = new MYPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            liveRoomInfoBean = (LiveRoomInfoBean) getArguments().getSerializable(KEY_PLAYER_BEAN);
            authToken = getArguments().getString(KEY_PLAYER_AUTH_TOKEN);
        }
        // Both formatters use GMT+0 so that a millisecond count prints as elapsed time. In a GMT+8
        // zone, 65000 ms would print "08:01:05" with the hour pattern; here it prints "00:01:05".
        minuteFormatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
        hourFormatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        minuteFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        hourFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        // The follow-state receiver refreshes the recommendation card and, when one is open, the
        // goods dialog. It is registered only when room info exists.
        if (liveRoomInfoBean != null) {
            MYLiveRoomFragment.registerWishFollowReceiver(this, liveRoomInfoBean, new Runnable() {
                @Override
                public final void run() {
                    updateCardView();
                    if (bottomDialog != null) {
                        bottomDialog.updateData();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.drarevel_liveroom_playback, container, false);
        mRootLayer = (FrameLayout) root.findViewById(R.id.root_layer);
        mVideoView = (TXCloudVideoView) root.findViewById(R.id.video_view);
        mContentLayer = (LinearLayout) root.findViewById(R.id.content_layer);
        orientationSwitch = (ImageView) root.findViewById(R.id.orientation_switch);
        videoSeekBar = (SeekBar) root.findViewById(R.id.video_seek_bar);
        videoController = (ImageView) root.findViewById(R.id.video_controller);
        videoCurrentTime = (TextView) root.findViewById(R.id.video_current_time);
        videoMaxTime = (TextView) root.findViewById(R.id.video_max_time);
        ivClose = (ImageView) root.findViewById(R.id.iv_close);
        videoSeekBarContainer = (LinearLayout) root.findViewById(R.id.ll_seek_container);
        ivShare = (ImageView) root.findViewById(R.id.iv_playback_share);

        movieCardView = (MYLiveRoomMovieCardView) root.findViewById(R.id.movie_card_view);
        roomHeaderView = (MYLiveRoomHeaderView) root.findViewById(R.id.room_header_view);
        commodityEnter = (TextView) root.findViewById(R.id.tv_commodity_enter);
        ivHeaderLeftBack = (ImageView) root.findViewById(R.id.iv_header_left_back);

        headerRightLayer = (LinearLayout) root.findViewById(R.id.ll_header_right_layer);

        castMaskLayout = (FrameLayout) root.findViewById(R.id.cast_mask);
        ivBack = root.findViewById(R.id.iv_back);
        ivTvView = root.findViewById(R.id.iv_tv);

        // Every clickable view routes to onClick, which dispatches on the view id. A tap on the
        // root layer toggles hidden mode.
        ivBack.setOnClickListener(this);
        ivTvView.setOnClickListener(this);
        commodityEnter.setOnClickListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
        ivClose.setOnClickListener(this);
        videoController.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        orientationSwitch.setOnClickListener(this);
        ivHeaderLeftBack.setOnClickListener(this);
        mRootLayer.setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. The player needs mVideoView from onCreateView, and startPlay needs
        // the player. bindVideoSizeChange creates the orientation manager that bindDisplayMode
        // subscribes to. bindHiddenMode creates the manager that root taps and configuration
        // changes use.
        configPlayer();
        startPlay();
        updateUI();
        bindVideoSizeChange();
        bindDisplayMode();
        bindHiddenMode();
        bindBgImageBlur();
        bindTVController();
    }

    private void bindTVController() {
        // Screen recording follows the room's canScreenshot flag and falls back to false when the
        // room has no base info.
        if (getActivity() != null) {
            if (liveRoomInfoBean != null && liveRoomInfoBean.baseInfoVO != null) {
                recordSwitch(getActivity().getWindow(), liveRoomInfoBean.baseInfoVO.canScreenshot);
            } else {
                recordSwitch(getActivity().getWindow(), false);
            }
        }
        castMaskComponent = new CastMaskComponent(getFragmentManager(), new CastMaskComponent.CastMediaInfoProvider() {
            @Override
            public final void getCastMediaInfo() {
                // The cast URL is built only after resumePlay has refreshed authToken, so the cast
                // device receives a URL carrying the current token.
                resumePlay(new Action0() {
                    @Override
                    public final void call() {
                        if (liveRoomInfoBean.baseInfoVO != null) {
                            String mediaUrl = hookMediaUrl(liveRoomInfoBean.baseInfoVO.liveMediaUrl, "" + liveRoomInfoBean.baseInfoVO.activityId);
                            castMaskComponent.renewalCastMediaInfo(new CastMediaInfo(mediaUrl));
                        }
                    }
                });
            }
        }, new CastMaskComponent.CastStateListener() {
            @Override
            public final void onCastStateChanged(boolean isCasting) {
                // Casting takes over whenever it starts, even while this page is paused. Local
                // playback is stopped and the player controls are hidden, leaving only the back
                // button.
                if (isCasting) {
                    if (txVodPlayer != null) {
                        txVodPlayer.stopPlay(true);
                    }
                    mVideoView.setVisibility(View.INVISIBLE);
                    ivTvView.setVisibility(View.GONE);
                    videoSeekBarContainer.setVisibility(View.GONE);
                    roomHeaderView.setVisibility(View.INVISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    // Returning here skips the restore block below, so the page stays in its
                    // casting state with only the back button visible.
                    return;
                } else if (txVodPlayer != null) {
                    resumePlay(new Action0() {
                        @Override
                        public final void call() {
                            if (liveRoomInfoBean.baseInfoVO != null) {
                                String mediaUrl = hookMediaUrl(liveRoomInfoBean.baseInfoVO.liveMediaUrl, "" + liveRoomInfoBean.baseInfoVO.activityId);
                                txVodPlayer.startPlay(mediaUrl);
                            }
                        }
                    });

                }
                // The controls come back at once, before any token fetch completes, and also when
                // the player has already been released.
                mVideoView.setVisibility(View.VISIBLE);
                ivTvView.setVisibility(View.VISIBLE);
                videoSeekBarContainer.setVisibility(View.VISIBLE);
                roomHeaderView.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
            }
        });
        castMaskComponent.onCreateView(getLayoutInflater(), castMaskLayout, true);
    }

    /**
     * Runs action only after authToken holds a value fit for the room: a fetched token when
     * needReplayAuth is set, otherwise an empty string.
     */
    private void resumePlay(final Action0 action) {
        if (liveRoomInfoBean.baseInfoVO.needReplayAuth) {
            // The token request combines the room id, the logged-in user id and the show id.
            ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            String userId = String.valueOf(loginSession.getUserId());
            String liveId = String.valueOf(liveRoomInfoBean.baseInfoVO.showId);
            LiveRoomDataSource.getInstance(getContext())
                    .fetchToken(liveRoomInfoBean.roomId, userId, liveId, 0)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SubscriberWrapper.wrap(new Action1<LiveRoomTokenInfoVO>() {
                        @Override
                        public final void call(LiveRoomTokenInfoVO tokenInfoVO) {
                            // The token must be stored before the action runs, because
                            // hookMediaUrl reads authToken when it builds the URL.
                            authToken = tokenInfoVO.token;
                            action.call();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            // On failure the token is cleared and the action never runs, so
                            // neither playback nor casting is restarted. Only a toast reports the
                            // failure.
                            authToken = "";
                            if (getContext() != null) {
                                ToastUtils.show(getContext(), "获取回放授权失败");
                            }
                        }
                    }));
        } else {
            // Rooms that need no auth build URLs with an empty token, and the action runs at once
            // on the calling thread.
            authToken = "";
            action.call();
        }
    }


    /**
     * Must run after onCreateView because it attaches the player to mVideoView. Registering the
     * fragment as listener routes progress and resolution events to onPlayEvent.
     */
    private void configPlayer() {
        txVodPlayer = new TXVodPlayer(getActivity());
        txVodPlayer.setPlayerView(mVideoView);
        txVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        txVodPlayer.setVodListener(this);
        txVodPlayer.setConfig(txVodPlayConfig);
        // Autoplay lets startPlay begin playback without a separate resume call. Looping restarts
        // the video when it ends.
        txVodPlayer.setAutoPlay(true);
        txVodPlayer.setLoop(true);
    }

    private void startPlay() {
        // An empty URL leaves the player idle and shows a toast instead. The cast button is shown
        // only when the room allows projection.
        if (txVodPlayer != null && !TextUtils.isEmpty(liveRoomInfoBean.baseInfoVO.liveMediaUrl)) {
            String mediaUrl = hookMediaUrl(liveRoomInfoBean.baseInfoVO.liveMediaUrl, "" + liveRoomInfoBean.baseInfoVO.activityId);
            txVodPlayer.startPlay(mediaUrl);
            ivTvView.setVisibility(liveRoomInfoBean.baseInfoVO.canProjectionScreen ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.show(getContext(), "回放视频链接为空");
        }

    }

    /**
     * Combines the raw URL, the activity id and whatever authToken holds at call time. Callers
     * that need a fresh token go through resumePlay first.
     */
    private String hookMediaUrl(String liveMediaUrl, String activityId) {
        return StreamUtils.buildAuthMediaUrl(liveMediaUrl, activityId, authToken);
    }

    /***************************ui 模块***************************/
    private void updateUI() {
        if (liveRoomInfoBean == null) {
            return;
        }
        // Header, goods entry and card are filled from the same bean. Without room info all three
        // keep their layout defaults.
        roomHeaderView.bind(this, new MYHeaderBean(false, liveRoomInfoBean));
        setCommodityEnterVisible(liveRoomInfoBean);
        updateCardView();
    }

    /**
     * Acts only while the card is visible. Once a missing recommendation has hidden the card it
     * stays hidden, because later calls skip the check.
     */
    private void updateCardView() {
        LiveRoomInfoBean.LiveActivityItemBean recommendItem = liveRoomInfoBean.recommendItem;
        if (movieCardView != null && movieCardView.getVisibility() == View.VISIBLE) {
            if (liveRoomInfoBean.baseInfoVO != null && LiveRoomInfoBean.LiveActivityItemBean.checkIsRecommend(recommendItem)) {
                movieCardView.bindWithoutHolder(String.valueOf(liveRoomInfoBean.baseInfoVO.liveUserId), liveRoomInfoBean.roomId, null, liveRoomInfoBean.recommendItem);
            } else {
                movieCardView.setVisibility(View.GONE);
            }
        }
    }

    /***************************横竖屏模式锁定 模块***************************/
    private void bindVideoSizeChange() {
        // The orientation manager must exist before bindDisplayMode and onConfigurationChanged use
        // it.
        liveRoomOrientationManager = new LiveRoomOrientationManager(this, getActivity());

        videoSizeChangeObservable
                .filter(new Func1<VideoSizeChangeBean, Boolean>() {
                    @Override
                    public final Boolean call(VideoSizeChangeBean videoSizeChangeBean) {
                        return videoSizeChangeBean != null;
                    }
                })
                .filter(new Func1<VideoSizeChangeBean, Boolean>() {
                    @Override
                    public final Boolean call(VideoSizeChangeBean videoSizeChangeBean) {
                        // The mode is recorded before filtering, so renderMode tracks the latest
                        // event even while landscape blocks it.
                        renderMode = videoSizeChangeBean.mode;
                        return isPortraitDisplayMode();
                    }
                })
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(SubscriberWrapper.create(new Action1<VideoSizeChangeBean>() {
                    @Override
                    public final void call(VideoSizeChangeBean videoSizeChangeBean) {
                        // Mode 0 (tall video) fills the screen. Mode 1 sizes the view to the
                        // screen width. This subscriber has no main-thread hop; the layout change
                        // itself runs in bindDisplayMode on the main thread.
                        if (videoSizeChangeBean.mode == 0) {
                            liveRoomOrientationManager.setDisplayMode(AudienceDisplayMode.PORTRAIT_FILL);
                        } else if (videoSizeChangeBean.mode == 1) {
                            liveRoomOrientationManager.setDisplayMode(AudienceDisplayMode.PORTRAIT_ADJUST);
                            float videoWidth = videoSizeChangeBean.width;
                            float screenWidth = DimensionUtils.getScreenWidth();
                            if (videoWidth != 0) {
                                // Scales the video height to the screen width. For a
                                // 1080-pixel-wide screen and a 1920x1080 video: 1080 / 1920 * 1080
                                // = 607 pixels.
                                videoHeight = (int) (screenWidth / videoWidth * videoSizeChangeBean.height);
                            } else {
                                videoHeight = videoSizeChangeBean.height;
                            }
                        }
                    }
                }));
    }

    /**
     * Every mode except LANDSCAPE_ADJUST counts as portrait. This gates resolution handling and
     * decides what the back button does.
     */
    private boolean isPortraitDisplayMode() {
        return liveRoomOrientationManager.getDisplayMode() != AudienceDisplayMode.LANDSCAPE_ADJUST;
    }


    private void bindDisplayMode() {
        liveRoomOrientationManager.displayModeObservable()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.create(new Action1<AudienceDisplayMode>() {
                    @Override
                    public final void call(AudienceDisplayMode displayMode) {
                        // Each branch rebuilds the layout params of the video view and the
                        // header's right layer, and sets which back or close control is visible.
                        switch (displayMode) {
                            case PORTRAIT_FILL:
                                updatePortraitFillLayout();
                                break;
                            case PORTRAIT_ADJUST:
                                updatePortraitAdjust();
                                break;
                            case LANDSCAPE_ADJUST:
                                updateLandscapeAdjust();
                                break;
                        }
                    }
                }));
    }

    /**
     * Video fills the parent, the orientation switch is hidden, and the close button replaces the
     * header back arrow.
     */
    private void updatePortraitFillLayout() {
        if (mVideoView == null) {
            return;
        }
        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(videoLp);

        LinearLayout.LayoutParams headerRightLayerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        headerRightLayer.setLayoutParams(headerRightLayerLp);

        orientationSwitch.setVisibility(View.GONE);

        ivHeaderLeftBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);

        setCommodityEnterVisible(liveRoomInfoBean);
    }

    private void updatePortraitAdjust() {
        if (mVideoView == null) {
            return;
        }
        // The video keeps the computed videoHeight and sits 90dp below the top, leaving room for
        // the header.
        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        videoLp.topMargin = DimensionUtils.dpToPx(90);
        mVideoView.setLayoutParams(videoLp);

        FrameLayout.LayoutParams orientationSwitchLp = (FrameLayout.LayoutParams) orientationSwitch.getLayoutParams();
        // Puts the switch 8dp above the video's bottom edge for a 36dp control. At density 3 with
        // videoHeight 607: 270 + 607 - 108 - 24 = 745 pixels.
        int bottomMargin = (DimensionUtils.dpToPx(90) + videoHeight - DimensionUtils.dpToPx(36) - DimensionUtils.dpToPx(8));
        orientationSwitchLp.topMargin = bottomMargin;
        orientationSwitch.setLayoutParams(orientationSwitchLp);
        orientationSwitch.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams headerRightLayerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerRightLayer.setLayoutParams(headerRightLayerLp);

        ivHeaderLeftBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);

        setCommodityEnterVisible(liveRoomInfoBean);
    }

    /**
     * Landscape shows the header back arrow instead of close, and gives the right header layer a
     * 15dp right margin.
     */
    private void updateLandscapeAdjust() {
        if (mVideoView == null) {
            return;
        }
        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(videoLp);

        LinearLayout.LayoutParams headerRightLayerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerRightLayerLp.rightMargin = DimensionUtils.dpToPx(15);
        headerRightLayer.setLayoutParams(headerRightLayerLp);

        orientationSwitch.setVisibility(View.GONE);

        ivHeaderLeftBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        // The goods entry and card are hidden outright. They return through
        // setCommodityEnterVisible when a portrait layout runs, but the card does not, because
        // updateCardView skips hidden cards.
        commodityEnter.setVisibility(View.GONE);
        movieCardView.setVisibility(View.GONE);

    }

    /***************************隐藏模式 模块***************************/
    private void bindHiddenMode() {
        // Starts in PORTRAIT_NORMAL, so the overlay is visible until the first root tap.
        liveRoomHiddenManager = new LiveRoomHiddenManager(getContext(), AudienceHiddenMode.PORTRAIT_NORMAL);
        liveRoomHiddenManager.getHiddenModeObservable()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.create(new Action1<AudienceHiddenMode>() {
                    @Override
                    public final void call(AudienceHiddenMode audienceHiddenMode) {
                        // The header receives every mode. The content layer is hidden for both
                        // hidden modes and shown for both normal modes, whatever the orientation.
                        roomHeaderView.setHiddenModeForPlayback(audienceHiddenMode);
                        switch (audienceHiddenMode) {
                            case PORTRAIT_HIDDEN:
                            case LANDSCAPE_HIDDEN:
                                mContentLayer.setVisibility(View.GONE);
                                break;
                            case PORTRAIT_NORMAL:
                            case LANDSCAPE_NORMAL:
                                mContentLayer.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }));
    }


    /***************************封面图模糊背景 模块***************************/
    private void bindBgImageBlur() {
        // Without base info there is no cover image URL, so the background stays as laid out.
        if (liveRoomInfoBean == null || liveRoomInfoBean.baseInfoVO == null) {
            return;
        }
        BgImageBlurHelper bgBlur = new BgImageBlurHelper(getActivity());
        bgBlur.getBlurDrawableObservable()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.create(new Action1<Drawable>() {
                    @Override
                    public final void call(Drawable o) {
                        if (mRootLayer != null) {
                            mRootLayer.setBackground(o);
                        }
                    }
                }));
        // The cover image is requested at width 310, and the blur helper emits the blurred
        // drawable to the subscriber above.
        bgBlur.load(ImageUrlUtils.getResizedUrl(liveRoomInfoBean.baseInfoVO.bgImgUrl, new int[]{310}));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the last resolution mode for the new orientation, then lets the hidden-mode
        // manager map its mode to the new orientation.
        liveRoomOrientationManager.updateDisplayMode(renderMode);
        liveRoomHiddenManager.onOrientationChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While casting, local playback stays stopped, so lifecycle resumes are ignored.
        if (isCasting()) {
            return;
        }
        if (!isFirst) {
            // Playback resumes only if the user did not pause it through the controller button.
            if (txVodPlayer != null && !isVideoPause) {
                txVodPlayer.resume();
            }
        }
        isFirst = false;
    }

    private boolean isCasting() {
        return castMaskComponent != null && castMaskComponent.isCasting();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the page does not touch the player while casting, matching the casting-state
        // rule in bindTVController.
        if (isCasting()) {
            return;
        }
        if (txVodPlayer != null) {
            txVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player and cast component are released only on destroy. Pauses keep both alive so
        // playback can resume.
        stopPlay();
        if (castMaskComponent != null) {
            castMaskComponent.release();
        }
    }

    private void stopPlay() {
        if (txVodPlayer != null) {
            // The listener is detached first so no late events reach the fragment. Nulling the
            // field makes every later null check skip the player.
            txVodPlayer.setVodListener(null);
            txVodPlayer.stopPlay(true);
            txVodPlayer = null;
        }

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // 初始化视频时长
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // The seek bar container appears only once playback begins and the duration is known.
            if (videoSeekBarContainer != null && videoSeekBar != null && videoMaxTime != null) {
                videoSeekBarContainer.setVisibility(View.VISIBLE);
                float maxTime = player.getDuration();
                // Duration is in seconds. For example, 4000 seconds sets hour format, a seek bar
                // max of 4000 and the label "01:06:40".
                isHourFormat = maxTime > 3600;
                videoSeekBar.setMax((int) maxTime);
                videoMaxTime.setText(getString(R.string.drarevel_liveroom_video_detail_seekbar_time, formatVideoTime((int) maxTime)));
            }
        }
        if (videoSeekBar != null) {
            // 同步进度条
            if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // Progress is synced only while playing. Repeated values return early, so the seek
                // bar is not redrawn for the same second.
                if (txVodPlayer != null && txVodPlayer.isPlaying()) {
                    int clockIndex = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS, 0);
                    if (tempProgress == clockIndex) {
                        return;
                    }
                    tempProgress = clockIndex;
                    videoSeekBar.setProgress(tempProgress);
                }
            }
        }
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            int width = param.getInt(TXLiveConstants.EVT_PARAM1, 0);
            int height = param.getInt(TXLiveConstants.EVT_PARAM2, 0);
            if (width > 0 && height > 0) {
                // A height-to-width ratio above 1.3 counts as portrait. A 720x1280 video gives
                // 1.78, so mode 0; a 1920x1080 video gives 0.56, so mode 1. Zero sizes are
                // ignored.
                videoSizeChangeObservable.onNext(new VideoSizeChangeBean(
                        (float) height / width > 1.3f ? 0 : 1,   // 0代表竖屏,1代表横屏
                        width,
                        height));
            }
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    // seek bar 进度变化
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs both for user drags and for the playback sync in onPlayEvent, so the current-time
        // label always matches the thumb.
        if (videoCurrentTime == null) {
            return;
        }
        videoCurrentTime.setText(getString(R.string.drarevel_liveroom_video_detail_seekbar_time, formatVideoTime(progress)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (txVodPlayer == null) {
            return;
        }
        // Seek bar units are seconds, the same as the duration used for setMax, so the progress is
        // passed straight to seek.
        int position = seekBar.getProgress();
        txVodPlayer.seek(position);

    }

    /**
     * Seconds are turned into milliseconds for the formatter. 125 seconds becomes 125000 ms and
     * prints "02:05" in minute format.
     */
    private String formatVideoTime(float time) {
        if (isHourFormat) {
            return hourFormatter.format(time * 1000);
        } else {
            return minuteFormatter.format(time * 1000);
        }
    }

    public void onBackPressed() {
        // In landscape, back returns to portrait and logs full=no. Only in portrait does it finish
        // the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreenLogMge(false);
        } else {
            closeCurrentPage();
        }
    }

    private void closeCurrentPage() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back button closes the page in portrait display modes and otherwise only forces
            // portrait orientation.
            if (isPortraitDisplayMode()) {
                closeCurrentPage();
            } else {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (v.getId() == R.id.video_controller) {
            if (txVodPlayer == null) {
                return;
            }
            // The button image shows the action the next tap will take: a play icon after pausing,
            // a pause icon after resuming.
            if (txVodPlayer.isPlaying()) {
                txVodPlayer.pause();
                isVideoPause = true;
                videoController.setImageResource(R.drawable.drarevel_liveroom_playback_play);
            } else {
                txVodPlayer.resume();
                isVideoPause = false;
                videoController.setImageResource(R.drawable.drarevel_liveroom_playback_pause);
            }

        } else if (v.getId() == R.id.iv_close) {
            closeCurrentPage();
        } else if (v.getId() == R.id.iv_playback_share) {
            ShareUtils.share(getActivity(), liveRoomInfoBean);
        } else if (v.getId() == R.id.tv_commodity_enter) {
            if (liveRoomInfoBean != null && liveRoomInfoBean.baseInfoVO != null) {
                // The dialog is kept in bottomDialog so the follow receiver registered in onCreate
                // can refresh its data.
                bottomDialog = MYCommodityListBottomDialog.show(
                        getContext(),
                        getActivity().getSupportFragmentManager(),
                        String.valueOf(liveRoomInfoBean.baseInfoVO.liveUserId),
                        liveRoomInfoBean.roomId,
                        liveRoomInfoBean.itemInfoVOList
                );
            }
        } else if (v.getId() == R.id.orientation_switch) {
            orientationSwitch();
        } else if (v.getId() == R.id.iv_header_left_back) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (v.getId() == R.id.root_layer) {
            switchHiddenMode();
        } else if (v.getId() == R.id.iv_tv) {
            CastDialogFragment.show(getChildFragmentManager());
        }

    }

    private void orientationSwitch() {
        boolean fullScreenStatus = false;
        // Toggles between portrait and landscape. Only a switch into landscape logs full=yes;
        // every other path logs full=no.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScreenStatus = true;
        }
        fullScreenLogMge(fullScreenStatus);
    }

    private void fullScreenLogMge(boolean fullScreenStatus) {
        Map<String, Object> val = new HashMap<>();
        // The fullscreen state is sent to the analysis client as "yes" or "no" under a fixed event
        // key.
        val.put("full", fullScreenStatus ? "yes" : "no");
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.logMge("b_movie_epxqbimx_mc", val);
    }

    private void switchHiddenMode() {
        liveRoomHiddenManager.switchHiddenMode();
    }

    private void setCommodityEnterVisible(LiveRoomInfoBean playBackInfoBean) {
        // The entry text is the item count, and the entry is hidden when the list is null or
        // empty. With 3 items it reads "3" and is visible.
        ArrayList itemInfoVOList = playBackInfoBean.itemInfoVOList;
        commodityEnter.setText(itemInfoVOList == null ? "0" : itemInfoVOList.size() + "");
        commodityEnter.setVisibility(itemInfoVOList == null || itemInfoVOList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    //投屏防录制
    public void recordSwitch(Window window, boolean canScreenShot) {
        // Called from bindTVController with the room's canScreenshot flag, which the stream
        // utility applies to the activity window.
        StreamUtils.switchScreenRecord(window, canScreenShot);
    }
}
