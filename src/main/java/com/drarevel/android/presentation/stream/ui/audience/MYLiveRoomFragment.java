/*
 * Runs the audience screen of a live stream room. Room id, room info, display mode and token come
 * from the fragment arguments into a LivingViewModel that the whole fragment shares. onViewCreated
 * then wires views, Rx streams and LiveData observers in a fixed order. The room is entered after
 * loadLiveRoom emits, and again from onStart when nothing is playing; both paths go through
 * resumePlay when a token may be needed. Video size events choose one of three layouts, and
 * hidden-mode events show or hide the content layer, with a 3-second auto-hide in landscape. A
 * cast component stops and restarts local playback, and a static helper keeps wish and follow
 * counts in the room bean in step with local broadcasts.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.cast.CastMediaInfo;
import com.drarevel.android.common.view.snackbar.Snackbar;
import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.liveroom.repository.model.LiveActivityItemCelebrityInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveActivityItemFilmInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomTokenInfoVO;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomWrapper;
import com.drarevel.android.domain.liveroom.usecase.EnterRoomUseCase;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.detail.LivingViewModel;
import com.drarevel.android.presentation.liveroom.IMLVBLiveRoomListener;
import com.drarevel.android.presentation.liveroom.MLVBLiveRoom;
import com.drarevel.android.presentation.liveroom.MLVBLiveRoomImpl;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.liveroom.bean.VideoSizeChangeBean;
import com.drarevel.android.presentation.liveroom.cast.CastDialogFragment;
import com.drarevel.android.presentation.liveroom.cast.CastMaskComponent;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.LoginInfo;
import com.drarevel.android.presentation.stream.bean.AudienceDisplayMode;
import com.drarevel.android.presentation.stream.bean.AudienceHiddenMode;
import com.drarevel.android.presentation.stream.bean.DisplayErrorDialogBean;
import com.drarevel.android.presentation.stream.bean.LiveRoomChatBean;
import com.drarevel.android.presentation.stream.bean.MYHeaderBean;
import com.drarevel.android.presentation.stream.ui.audience.manager.LiveRoomHiddenManager;
import com.drarevel.android.presentation.stream.ui.audience.manager.LiveRoomBulletCommentManager;
import com.drarevel.android.presentation.stream.ui.audience.manager.LiveRoomOrientationManager;
import com.drarevel.android.presentation.stream.ui.common.ErrorDialogFragment;
import com.drarevel.android.presentation.stream.ui.common.MYLiveRoomChatAdapter;
import com.drarevel.android.presentation.stream.ui.common.MYLiveRoomHeaderView;
import com.drarevel.android.presentation.stream.ui.common.MYLiveRoomMovieCardView;
import com.drarevel.android.presentation.stream.ui.common.DrarevelLiveroomPraiseLayout;
import com.drarevel.android.presentation.stream.ui.common.MessageInputDialog;
import com.drarevel.android.presentation.stream.ui.common.dialog.UserTalkingDialogFragment;
import com.drarevel.android.presentation.stream.utils.BgImageBlurHelper;
import com.drarevel.android.presentation.stream.utils.StreamUtils;
import com.drarevel.android.presentation.stream.utils.ShareUtils;
import com.drarevel.android.presentation.stream.utils.StreamLog;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 观众直播间
 */
public class MYLiveRoomFragment extends QuickFragment<LiveRoomDataSource.UserSignParam, LoginInfo> implements View.OnClickListener {

    /**
     * 视频区域顶部Margin
     */
    public static final float SIZE_VIDEO_TOP_MARGIN = 90.0F;
    /**
     * Height in dp of the bottom action bar in all three layouts; portrait-adjust also subtracts
     * it when it places the orientation switch.
     */
    public static final float SIZE_ORIENTATION_SWITCH_HEIGHT = 36.0F;

    /**
     * 方向切换按钮距离视频底部的距离
     */
    public static final float SIZE_ORIENTATION_TOP_MARGIN = 8.0F;

    /**
     * Argument keys that newInstance writes and onCreate reads back into the view model.
     */
    public static final String KEY_LIVE_ROOM_ID = "key_live_room_id";
    public static final String KEY_LIVE_ROOM_BEAN = "key_live_room_bean";
    public static final String KEY_LIVE_ROOM_MODE = "key_live_room_mode";
    public static final String KEY_LIVE_ROOM_TOKEN = "key_live_room_token";
    /**
     * Number of oldest chat rows dropped in one step once the adapter holds more than 1000 items.
     */
    public static final int MESSAGE_BUFFER_COUNT = 100;
    /**
     * Assigned in createViewModel and used by nearly every method: it holds the room id, room
     * info, display mode, token, video height, unread count and the playing and entering flags.
     */
    public LivingViewModel livingViewModel;

    public FrameLayout rootLayer;
    public ImageView ivVideoOrientationSwitch;
    public FrameLayout videoLayer;
    /**
     * Render target handed to the live room in enterRoom; it is made invisible while casting.
     */
    public TXCloudVideoView videoView;
    //方向旋转计算
    public LiveRoomOrientationManager liveRoomOrientationManager;

    public ImageView ivClose;
    public LinearLayout bottomActionLayer;
    public View ivBack;
    public DrarevelLiveroomPraiseLayout heartLayout;
    public ImageView ivHeaderLeftBack;
    public ImageView ivBulletCommentSwitch;
    public IDanmakuView landscapeBulletCommentLayer;
    public MYLiveRoomMovieCardView movieCardView;
    public TextView commodityEnter;

    public MYLiveRoomChatAdapter adapter;
    public FrameLayout audienceContentLayer;
    public LinearLayout headerRightLayer;
    public MYLiveRoomHeaderView roomHeaderView;
    public RecyclerView recyclerView;
    /**
     * A single instance is reused, so showErrorAndQuit checks isAdded to avoid adding it a second
     * time.
     */
    public ErrorDialogFragment errDialogFragment = new ErrorDialogFragment();
    public TextView unReadMsgTip;
    /**
     * Built once in bindTextInput and reused for every message the user sends.
     */
    public MessageInputDialog inputDialogFragment;
    //横屏点屏切换自动隐藏计时任务
    public Subscription landAutoHideSubscription;
    /**
     * Created in bindBulletComment; its on/off state gates which chat messages become landscape
     * bullet comments.
     */
    public LiveRoomBulletCommentManager landscapeBulletCommentManager;
    /**
     * Created in bindHiddenMode, starting from PORTRAIT_NORMAL; the root-layer click and the
     * auto-hide timer both drive it.
     */
    public LiveRoomHiddenManager liveRoomHiddenManager;
    /**
     * Set only when the commodity entry is tapped; the wish/follow refresh runnable updates it
     * when it is non-null.
     */
    public MYCommodityListBottomDialog commodityListBottomDialog;
    /**
     * 电视相关
     */
    public View tvView;
    public FrameLayout castMaskLayout;
    /**
     * Created in bindTVController, so it is null until the view exists; isCasting treats null as
     * not casting.
     */
    public CastMaskComponent castMaskComponent;

    /**
     * Packs the four values into the arguments bundle under the KEY_ constants so that onCreate
     * can restore them.
     */
    public static MYLiveRoomFragment newInstance(String roomId, LiveRoomInfoBean room, int displayMode, String token) {
        MYLiveRoomFragment fragment = new MYLiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LIVE_ROOM_ID, roomId);
        bundle.putSerializable(KEY_LIVE_ROOM_BEAN, room);
        bundle.putInt(KEY_LIVE_ROOM_MODE, displayMode);
        bundle.putString(KEY_LIVE_ROOM_TOKEN, token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This dereferences livingViewModel, so createViewModel must have run before this point
        // whenever arguments are present.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            livingViewModel.setRoomId(getArguments().getString(KEY_LIVE_ROOM_ID));
            livingViewModel.setRoomInfo((LiveRoomInfoBean) getArguments().getSerializable(KEY_LIVE_ROOM_BEAN));
            livingViewModel.setDisplayMode(getArguments().getInt(KEY_LIVE_ROOM_MODE));
            // A missing token is stored as "" rather than null.
            livingViewModel.setToken(getArguments().getString(KEY_LIVE_ROOM_TOKEN, ""));
        }
        if (livingViewModel != null) {
            // The receiver edits this room bean in place. The runnable then redraws the
            // recommended card, only while it is visible, and refreshes the commodity dialog if
            // one was opened.
            registerWishFollowReceiver(this, livingViewModel.getRoomInfo(), new Runnable() {
                @Override
                public void run() {
                    if (movieCardView != null && movieCardView.getVisibility() == View.VISIBLE) {
                        updateCardView(livingViewModel.getRoomInfo());
                    }
                    if (commodityListBottomDialog != null) {
                        commodityListBottomDialog.updateData();
                    }
                }
            });
        }
    }


    private boolean isCasting() {
        // A component that has not been created yet counts as not casting.
        return castMaskComponent != null && castMaskComponent.isCasting();
    }

    @Override
    public void onStart() {
        // While casting nothing happens here, so the remote device keeps playing. Otherwise, when
        // nothing is playing, a token is fetched if needed and the room is entered again.
        super.onStart();
        if (!isCasting()) {
            if (!livingViewModel.isPlaying()) {
                resumePlay(new Action0() {
                    @Override
                    public void call() {
                        enterRoom();
                    }
                });
            }
            // Runs on every start that is not casting, whether or not playback was resumed.
            livingViewModel.setStarted(false);
        }
    }

    /**
     * Rooms that need live auth fetch a fresh token before running the callback. The callback runs
     * only if the fetch succeeds. On failure the token is reset to "" and a toast tells the user,
     * and the room is not entered or played from this path. Rooms without auth clear the token and
     * run the callback right away.
     */
    private void resumePlay(final Action0 callback) {
        if (livingViewModel.getRoomInfo().baseInfoVO.needLiveAuth) {
            // The request carries the room id, the logged-in user id and the show id as strings.
            // It runs on the io scheduler and is delivered on the main thread, so the callback may
            // touch views; bindToLifecycle ties it to the fragment lifecycle.
            LiveRoomDataSource.getInstance(getContext())
                    .fetchToken(
                            livingViewModel.getRoomId(),
                            String.valueOf(ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId()),
                            String.valueOf(livingViewModel.getRoomInfo().baseInfoVO.showId), 0)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SubscriberWrapper.wrap(new Action1<LiveRoomTokenInfoVO>() {
                        @Override
                        public void call(LiveRoomTokenInfoVO liveRoomTokenInfoVO) {
                            livingViewModel.setToken(liveRoomTokenInfoVO.token);
                            callback.call();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            livingViewModel.setToken("");
                            // The fragment may already be detached when the error arrives, so the
                            // toast is shown only while a context exists.
                            if (getContext() != null) {
                                ToastUtils.show(getContext(), "获取直播授权失败");
                            }
                        }
                    }));

        } else {
            livingViewModel.setToken("");
            callback.call();
        }
    }


    @Override
    public void onStop() {
        // Local playback pauses when the screen stops, but not during a cast, so a cast outlives
        // the stop.
        super.onStop();
        if (!isCasting()) {
            livingViewModel.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending landscape auto-hide timer and frees the cast component once the
        // fragment is destroyed.
        super.onDestroy();
        closeLandAutoHideSubscription();
        if (castMaskComponent != null) {
            castMaskComponent.release();
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        // Inflates the audience room layout; bindUI looks up every view by id inside it.
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                return inflater.inflate(R.layout.drarevel_liveroom_audience_fragment_room, container, false);
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        // Builds the view model from an enter-room use case over the shared LiveRoomDataSource and
        // the shared MLVBLiveRoom instance, and keeps it in the field for the rest of the class.
        livingViewModel = new LivingViewModel(new EnterRoomUseCase(getActivity(), SchedulerProvider.INSTANCE, LiveRoomDataSource.getInstance(getActivity())), MLVBLiveRoom.sharedInstance(getActivity()));
        return livingViewModel;
    }

    @Override
    public PageRequest<LiveRoomDataSource.UserSignParam> initParams() {
        // Concatenating with "" turns the numeric user id into a string; the room id is used as
        // the activity id.
        String userId = "" + ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId();
        LiveRoomDataSource.UserSignParam params = new LiveRoomDataSource.UserSignParam();
        params.activityId = livingViewModel.getRoomId();
        params.userId = userId;
        return new PageRequest<>(params);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored display mode after rotation so the orientation manager can emit
        // the matching layout, then lets the hidden manager adjust to the new orientation. Both
        // managers come from onViewCreated.
        liveRoomOrientationManager.updateDisplayMode(livingViewModel.getDisplayMode());
        liveRoomHiddenManager.onOrientationChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. bindVideoSizeChange creates the orientation manager that
        // isPortraitDisplayMode and bindAudienceDisplayMode use. bindUI must come before anything
        // that touches views. bindChatListLayout creates the adapter that bindData uses.
        // bindTVController needs castMaskLayout from bindUI.
        bindVideoSizeChange();
        bindUI(view);
        bindChatListLayout(view);
        bindTextInput();
        bindRenderMode();
        bindData();
        bindAudienceDisplayMode();
        bindShowErrorAndQuitDialog();
        bindLiveRoomChat();
        bindHeartEvent();
        bindBgImageBlur();
        bindBulletComment();
        bindHiddenMode();
        bindDisAllowTalking();
        bindTVController();
    }

    /**
     * 描述: 绑定电视控制
     */
    private void bindTVController() {
        // When the cast flow asks for media, a fresh token is fetched first, then the
        // authenticated URL is built from the source URL, room id and auth token.
        castMaskComponent = new CastMaskComponent(getFragmentManager(), new CastMaskComponent.CastMediaInfoProvider() {
            @Override
            public void getCastMediaInfo() {
                resumePlay(new Action0() {
                    @Override
                    public void call() {
                        // Media info is supplied only when the room has base info.
                        if (livingViewModel.getRoomInfo().baseInfoVO != null) {
                            castMaskComponent.renewalCastMediaInfo(new CastMediaInfo(StreamUtils.buildAuthMediaUrl(livingViewModel.getSourceUrl(), livingViewModel.getRoomId(), livingViewModel.getAuthToken())));
                        }
                    }
                });

            }
        }, new CastMaskComponent.CastStateListener() {
            @Override
            public void onCastStateChanged(boolean isCasting) {
                // Local playback stops whenever a cast starts, resumed or not. When casting ends,
                // the restart branch fetches a token again and replays the stream locally.
                if (isCasting) {
                    // Stops the local player through the shared live room instance so the stream
                    // plays only on the cast device.
                    livingViewModel.getLiveRoom().getLivePlayer().stopPlay(true);
                    videoView.setVisibility(View.INVISIBLE);
                    tvView.setVisibility(View.GONE);
                    roomHeaderView.setVisibility(View.INVISIBLE);
                    // The back button stays reachable while the header is hidden during a cast.
                    ivBack.setVisibility(View.VISIBLE);

                } else {
                    // Restarting local playback depends on the token fetch. If that fetch fails,
                    // the views below are shown again but nothing plays.
                    resumePlay(new Action0() {
                        @Override
                        public void call() {
                            if (livingViewModel.getRoomInfo().baseInfoVO != null) {
                                String src = StreamUtils.buildAuthMediaUrl(livingViewModel.getSourceUrl(), livingViewModel.getRoomId(), livingViewModel.getAuthToken());
                                livingViewModel.getLiveRoom().getLivePlayer()
                                        .startPlay(src, MLVBLiveRoomImpl.getPlayType(src));
                            }
                        }
                    });
                    // These visibility changes run at once, before the token callback fires.
                    videoView.setVisibility(View.VISIBLE);
                    tvView.setVisibility(View.VISIBLE);
                    roomHeaderView.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                }
            }
        });
        // Attaches the cast mask view inside castMaskLayout.
        castMaskComponent.onCreateView(getLayoutInflater(), castMaskLayout, true);
    }

    private void bindVideoSizeChange() {
        // The orientation manager is created here, first in onViewCreated, because later bindings
        // and isPortraitDisplayMode read it.
        liveRoomOrientationManager = new LiveRoomOrientationManager(this, getActivity());
        livingViewModel.getLiveRoom().getVideoSizeChange()
                .filter(new Func1<VideoSizeChangeBean, Boolean>() {
                    @Override
                    public Boolean call(VideoSizeChangeBean videoSizeChangeBean) {
                        // Null events are dropped before the next filter reads the mode.
                        return videoSizeChangeBean != null;
                    }
                })
                .filter(new Func1<VideoSizeChangeBean, Boolean>() {
                    @Override
                    public Boolean call(VideoSizeChangeBean videoSizeChangeBean) {
                        // This filter has a side effect: each non-null event stores its mode in
                        // the view model, even one it then drops. It passes events only while the
                        // layout is portrait, so size changes in landscape update the stored mode
                        // but not the layout.
                        livingViewModel.setDisplayMode(videoSizeChangeBean.mode);
                        return isPortraitDisplayMode();
                    }
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<VideoSizeChangeBean>() {
                    @Override
                    public void call(VideoSizeChangeBean videoSizeChangeBean) {
                        livingViewModel.setDisplayMode(videoSizeChangeBean.mode);
                        // Mode 0 selects the fill layout and mode 1 the aspect-fit layout; any
                        // other mode is only stored.
                        if (videoSizeChangeBean.mode == 0) {
                            liveRoomOrientationManager.setDisplayMode(AudienceDisplayMode.PORTRAIT_FILL);
                        } else if (videoSizeChangeBean.mode == 1) {
                            liveRoomOrientationManager.setDisplayMode(AudienceDisplayMode.PORTRAIT_ADJUST);
                            //推流端高度修正为屏幕区域高度
                            float videoWidth = videoSizeChangeBean.width;
                            float screenWidth = DimensionUtils.getScreenWidth();
                            // A zero width would make the ratio infinite, so the raw height is
                            // used instead.
                            if (videoWidth != 0) {
                                int height = (int) (screenWidth / videoWidth * videoSizeChangeBean.height);
                                livingViewModel.setVideoHeight(height);
                            } else {
                                livingViewModel.setVideoHeight(videoSizeChangeBean.height);
                            }
                        }

                    }
                }));
    }

    private void bindUI(View view) {
        // Looks up every view and routes their clicks to this fragment's onClick, which dispatches
        // on the view id.
        rootLayer = view.findViewById(R.id.audience_root_layer);
        videoView = view.findViewById(R.id.audience_video_view);
        ivVideoOrientationSwitch = view.findViewById(R.id.audience_video_orientation_switch);
        videoLayer = view.findViewById(R.id.audience_video_layer);
        recyclerView = view.findViewById(R.id.recyclerview);
        ivClose = view.findViewById(R.id.iv_close);
        headerRightLayer = view.findViewById(R.id.ll_header_right_layer);
        bottomActionLayer = view.findViewById(R.id.bottom_action_layer);
        // The message input, praise and share views are kept only as locals because they need
        // nothing beyond a click listener.
        View inputMessage = view.findViewById(R.id.layout_message_input);
        ImageView ivPraise = view.findViewById(R.id.iv_praise);
        ImageView ivShare = view.findViewById(R.id.iv_share);
        ivHeaderLeftBack = view.findViewById(R.id.iv_header_left_back);
        heartLayout = view.findViewById(R.id.heart_layout);
        movieCardView = view.findViewById(R.id.movie_card_view);
        roomHeaderView = view.findViewById(R.id.room_header_view);
        unReadMsgTip = view.findViewById(R.id.un_read_msg_tip);
        ivBulletCommentSwitch = view.findViewById(R.id.iv_bullet_comment);
        landscapeBulletCommentLayer = (IDanmakuView) view.findViewById(R.id.landscape_bullet_comment);
        audienceContentLayer = view.findViewById(R.id.audience_content_layer);
        commodityEnter = view.findViewById(R.id.tv_commodity_enter);
        tvView = view.findViewById(R.id.iv_tv);
        castMaskLayout = view.findViewById(R.id.cast_mask);
        ivBack = view.findViewById(R.id.iv_back);

        ivBack.setOnClickListener(this);

        commodityEnter.setOnClickListener(this);
        tvView.setOnClickListener(this);
        rootLayer.setOnClickListener(this);
        ivVideoOrientationSwitch.setOnClickListener(this);
        unReadMsgTip.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        inputMessage.setOnClickListener(this);
        ivPraise.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivHeaderLeftBack.setOnClickListener(this);
        ivBulletCommentSwitch.setOnClickListener(this);
        // onClick has a branch for R.id.tv_anchor_follow that only restarts the auto-hide timer.
        roomHeaderView.setFollowListener(this);
    }

    // 聊天消息区域管理
    private void bindChatListLayout(View view) {
        // The scroll listener added below lowers the unread tip as the user scrolls toward newer
        // messages.
        adapter = new MYLiveRoomChatAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(msgScrollListener);
    }

    private void bindTextInput() {
        // The dialog is created and initialised once. After each send it is initialised again,
        // dismissed and marked not visible, ready for the next message.
        inputDialogFragment = new MessageInputDialog(getActivity(), false);
        inputDialogFragment.init();
        inputDialogFragment.setOnSendListener(new MessageInputDialog.OnSendListener() {
            @Override
            public void onSend() {
                // The text is trimmed before sending; this method does not check for an empty
                // string.
                livingViewModel.sendMessage(inputDialogFragment.inputEditText.getText().toString().trim());
                inputDialogFragment.init();
                inputDialogFragment.dismiss();
                inputDialogFragment.isInputVisible = false;
            }
        });
    }

    private void bindRenderMode() {
        // Render mode 1 for any non-zero display mode, 0 for mode 0. It is set once from the mode
        // known when the view is created.
        livingViewModel.getLiveRoom().setRenderMode(livingViewModel.getDisplayMode() != 0 ? 1 : 0);
    }


    private void bindData() {
        // The room info must be non-null here, because its fields are read straight away.
        LiveRoomInfoBean room = livingViewModel.getRoomInfo();
        adapter.setLiveUserId(room.roomId, false);
        roomHeaderView.bind(this, new MYHeaderBean(true, room));
        setCommodityEnterVisible(room);
        updateCardView(room);

        // 加载直播间
        livingViewModel.loadLiveRoom(livingViewModel.getLiveRoom(), livingViewModel.getRoomId(), room)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveRoomWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        livingViewModel.getDisplayErrorLiveData().postValue(new DisplayErrorDialogBean(4, ""));
                    }

                    @Override
                    public void onNext(LiveRoomWrapper liveRoomWrapper) {
                        enterRoom();
                    }
                });

    }

    private void updateCardView(LiveRoomInfoBean room) {
        // Acts only while the card is visible. Once hidden, by this method or by the landscape
        // layout, this method never shows it again.
        if (movieCardView != null && movieCardView.getVisibility() == View.VISIBLE) {
            LiveRoomInfoBean.LiveActivityItemBean selectItem = room.recommendItem;
            if (room.baseInfoVO != null
                    && LiveRoomInfoBean.LiveActivityItemBean.checkIsRecommend(selectItem)) {
                movieCardView.bindWithoutHolder(
                        String.valueOf(room.baseInfoVO.liveUserId), room.roomId,
                        livingViewModel.cardSource, selectItem);
            } else {
                movieCardView.setVisibility(View.GONE);
            }
        }
    }

    private void bindAudienceDisplayMode() {
        // Each display mode the orientation manager emits rebuilds one of three layouts on the
        // main thread; unknown modes do nothing.
        liveRoomOrientationManager.displayModeObservable()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<AudienceDisplayMode>() {
                    @Override
                    public void call(AudienceDisplayMode audienceDisplayMode) {
                        switch (audienceDisplayMode) {
                            case PORTRAIT_FILL: {
                                updatePortraitFillLayout();
                                break;
                            }
                            case PORTRAIT_ADJUST: {
                                updatePortraitAdjust();
                                break;
                            }
                            case LANDSCAPE_ADJUST: {
                                updateLandscapeAdjust();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }));
    }

    private void bindShowErrorAndQuitDialog() {
        // Maps error types to messages: 0 means the live has ended, 2 stream playback failed, 4
        // the room load failed, and 3 the room entry failed, with the SDK code appended. Any
        // non-null bean is logged, even an unknown type that shows no dialog.
        livingViewModel.getDisplayErrorLiveData().observe(this, new Observer<DisplayErrorDialogBean>() {
            @Override
            public void onChanged(DisplayErrorDialogBean dialogBean) {
                if (dialogBean == null) {
                    return;
                }
                switch (dialogBean.type) {
                    case 0:
                        showErrorAndQuit("直播已结束");
                        break;
                    case 2:
                        showErrorAndQuit("视频流播放失败");
                        break;
                    case 4:
                        showErrorAndQuit("加入房间失败");
                        break;
                    case 3:
                        showErrorAndQuit("加入房间失败 " + dialogBean.msg);
                        break;
                    default:
                        break;
                }
                StreamLog.log(dialogBean.type + dialogBean.msg);
            }
        });
    }


    private void showErrorAndQuit(String msg) {
        // Playback pauses on every call, even when the dialog is already showing.
        livingViewModel.pause();
        // 避免重复添加
        if (errDialogFragment.isAdded() || getActivity().isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", msg);
        errDialogFragment.setArguments(bundle);
        errDialogFragment.setCancelable(false);
        // Uses the platform fragment manager. commitAllowingStateLoss lets the dialog be added
        // after the activity has saved its state, and the dialog cannot be cancelled, so the user
        // has to go through it.
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(errDialogFragment, "loading");
        ft.commitAllowingStateLoss();
    }

    /**
     * 描述:是否处于竖屏状态
     */
    private boolean isPortraitDisplayMode() {
        // Every mode except LANDSCAPE_ADJUST counts as portrait, including PORTRAIT_FILL and
        // PORTRAIT_ADJUST.
        return liveRoomOrientationManager.getDisplayMode() != AudienceDisplayMode.LANDSCAPE_ADJUST;
    }


    private void bindLiveRoomChat() {
        // Chat messages are grouped for 500 ms or up to 500 items, whichever comes first, on the
        // io scheduler; empty groups are dropped so the list is updated at most a few times a
        // second.
        livingViewModel.getChatFlowable()
                .buffer(500L, TimeUnit.MILLISECONDS, 500, Schedulers.io())
                .filter(new Func1<List<LiveRoomChatBean>, Boolean>() {
                    @Override
                    public Boolean call(List<LiveRoomChatBean> liveRoomChatBeen) {
                        return liveRoomChatBeen != null && !liveRoomChatBeen.isEmpty();
                    }
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<List<LiveRoomChatBean>>() {
                    @Override
                    public void call(List<LiveRoomChatBean> msgList) {
                        try {
                            // Keeps the list bounded. For example, 1001 rows lose their first 100,
                            // then a batch of 20 is added, leaving 921.
                            if (adapter.getItemCount() > 1000) {
                                adapter.getData().subList(0, MESSAGE_BUFFER_COUNT).clear();
                                adapter.notifyItemRangeRemoved(0, MESSAGE_BUFFER_COUNT);
                            }
                            adapter.addData(msgList);
                        } catch (Exception e) {
                            // Any exception while trimming or adding empties the whole list rather
                            // than leaving it half updated.
                            adapter.clear();
                        }
                        // If the list cannot scroll further down, the user is at the bottom and it
                        // follows the new messages. Otherwise the unread count rises by 1 per
                        // batch, not per message.
                        if (!(recyclerView.canScrollVertically(1))) {
                            scrollMsgToBottom();
                        } else {
                            updateUnReadMsgTip(livingViewModel.getUnreadCount() + 1);
                        }
                    }
                }));
    }

    private void bindHeartEvent() {
        // Each heart event adds one praise animation; the null check covers events that arrive
        // without the layout.
        livingViewModel.getHeartEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (heartLayout == null) {
                    return;
                }
                heartLayout.addPraise();
            }
        });
    }

    private void bindBgImageBlur() {

        LiveRoomInfoBean liveRoomInfoBean = livingViewModel.getRoomInfo();
        // Without base info there is no background URL, so the blur is skipped and the background
        // is left as it is.
        if (liveRoomInfoBean == null || liveRoomInfoBean.baseInfoVO == null) {
            return;
        }
        BgImageBlurHelper drawableLoader = new BgImageBlurHelper(getActivity());
        // The subscription is set up before load is called, so it is in place when the blurred
        // drawable is produced.
        drawableLoader.getBlurDrawableObservable()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Drawable>() {
                    @Override
                    public void call(Drawable drawable) {
                        if (rootLayer != null) {
                            rootLayer.setBackground(drawable);
                        }
                    }
                }));
        drawableLoader.load(ImageUrlUtils.getResizedUrl(liveRoomInfoBean.baseInfoVO.bgImgUrl, new int[]{310}));
    }

    private void bindBulletComment() {
        // The manager drives the danmaku view. Its observable reports the on/off state, which
        // swaps the switch icon.
        landscapeBulletCommentManager = new LiveRoomBulletCommentManager(this, this.getActivity());
        landscapeBulletCommentManager.setDanmakuController(landscapeBulletCommentLayer);
        landscapeBulletCommentManager.bulletCommentObservable()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enable) {
                        ivBulletCommentSwitch.setImageDrawable(getResources().getDrawable(
                                enable ? R.drawable.drarevel_liveroom_ic_bulletscreen_on : R.drawable.drarevel_liveroom_ic_bulletscreen_off));
                    }
                }));

        livingViewModel.getChatFlowable()
                .filter(new Func1<LiveRoomChatBean, Boolean>() {
                    @Override
                    public Boolean call(LiveRoomChatBean msg) {
                        // Only type 0 chat messages become bullet comments, and only in landscape
                        // with bullet comments switched on; the portrait list gets them through
                        // bindLiveRoomChat.
                        return !isPortraitDisplayMode() &&
                                landscapeBulletCommentManager.isBulletCommentOn() &&
                                msg.getType() == 0;
                    }
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<LiveRoomChatBean>() {
                    @Override
                    public void call(LiveRoomChatBean liveRoomChatBean) {
                        landscapeBulletCommentManager.sendDanmaku(liveRoomChatBean.getContent());
                    }
                }));

    }

    private void bindHiddenMode() {
        // Starts in PORTRAIT_NORMAL. Every emitted mode is passed to the header as well as applied
        // to the content layer.
        liveRoomHiddenManager = new LiveRoomHiddenManager(getContext(), AudienceHiddenMode.PORTRAIT_NORMAL);
        liveRoomHiddenManager.getHiddenModeObservable()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<AudienceHiddenMode>() {
                    @Override
                    public void call(AudienceHiddenMode hiddenMode) {
                        roomHeaderView.setHiddenMode(hiddenMode);
                        switch (hiddenMode) {
                            case PORTRAIT_NORMAL: {
                                audienceContentLayer.setVisibility(View.VISIBLE);
                                break;
                            }
                            case LANDSCAPE_NORMAL: {
                                audienceContentLayer.setVisibility(View.VISIBLE);
                                // Entering the visible landscape mode restarts the 3-second
                                // auto-hide.
                                autoMakeHidden();
                                break;
                            }
                            case PORTRAIT_HIDDEN:
                            case LANDSCAPE_HIDDEN: {
                                audienceContentLayer.setVisibility(View.GONE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }));
    }

    private void bindDisAllowTalking() {
        // Every talking event opens a new dialog; the string value is not used.
        livingViewModel.getTalkingEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                new UserTalkingDialogFragment().show(getFragmentManager(), "UserTalkingDialogFragment");
            }
        });
    }

    /**
     * ========************ 竖屏填充模式布局 ************=======
     */
    private void updatePortraitFillLayout() {
        // The layout methods return early if called before the views are bound.
        if (videoLayer == null) {
            return;
        }

        //视频布局父窗口
        FrameLayout.LayoutParams videoLayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // In fill mode the video occupies the whole parent.
        videoLayer.setLayoutParams(videoLayerParams);

        //移动输入框
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The header's right-hand area stretches to full height in fill mode, unlike the other two
        // layouts.
        headerRightLayer.setLayoutParams(headLayoutParams);
        LinearLayout.LayoutParams bottomActionLayerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(SIZE_ORIENTATION_SWITCH_HEIGHT));
        bottomActionLayer.setLayoutParams(bottomActionLayerParams);

        //隐藏切换按钮
        ivVideoOrientationSwitch.setVisibility(View.GONE);
        ivBulletCommentSwitch.setVisibility(View.GONE);
        // 显示outer区域
        recyclerView.setVisibility(View.VISIBLE);

        ivHeaderLeftBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        //显示品牌商品
        setCommodityEnterVisible(livingViewModel.getRoomInfo());
        //关闭横屏弹幕layer
        landscapeBulletCommentLayer.setVisibility(View.GONE);
    }

    /**
     * ========************ 竖屏宽高比例适配布局 ************=======
     */
    private void updatePortraitAdjust() {
        // Uses the height derived in bindVideoSizeChange, so mode 1 events must set the height
        // before this layout is built.
        if (videoLayer == null) {
            return;
        }
        //视频布局
        FrameLayout.LayoutParams videoLayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                livingViewModel.getVideoHeight());
        videoLayerParams.topMargin = DimensionUtils.dpToPx(SIZE_VIDEO_TOP_MARGIN);
        videoLayer.setLayoutParams(videoLayerParams);

        //切换屏幕按钮
        FrameLayout.LayoutParams orientationSwitchParams = (FrameLayout.LayoutParams) ivVideoOrientationSwitch.getLayoutParams();
        // Sets the switch's bottom edge 8 dp above the video's bottom edge: video top margin plus
        // video height, minus switch height and gap. At density 3 with a 607 px video: 270 + 607 -
        // 108 - 24 = 745 px.
        orientationSwitchParams.topMargin = DimensionUtils.dpToPx(SIZE_VIDEO_TOP_MARGIN) +
                livingViewModel.getVideoHeight() -
                DimensionUtils.dpToPx(SIZE_ORIENTATION_SWITCH_HEIGHT) -
                DimensionUtils.dpToPx(SIZE_ORIENTATION_TOP_MARGIN);

        //移动输入框
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerRightLayer.setLayoutParams(headLayoutParams);
        LinearLayout.LayoutParams bottomActionLayerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(SIZE_ORIENTATION_SWITCH_HEIGHT));
        bottomActionLayer.setLayoutParams(bottomActionLayerParams);

        //显示切换按钮
        ivVideoOrientationSwitch.setLayoutParams(orientationSwitchParams);
        ivVideoOrientationSwitch.setVisibility(View.VISIBLE);
        ivBulletCommentSwitch.setVisibility(View.GONE);
        //  显示outer区域
        recyclerView.setVisibility(View.VISIBLE);
        ivHeaderLeftBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);

        //显示品牌商品
        setCommodityEnterVisible(livingViewModel.getRoomInfo());
        //关闭横屏弹幕layer
        landscapeBulletCommentLayer.setVisibility(View.GONE);
    }

    /**
     * ========************ 横屏宽高比例适配布局 ************=======
     */

    private void updateLandscapeAdjust() {
        if (videoLayer == null) {
            return;
        }
        //视频布局父窗口
        FrameLayout.LayoutParams videoLayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoLayer.setLayoutParams(videoLayerParams);

        //移动输入框
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Landscape adds a 15 dp right margin to the header area and a 5 dp bottom margin to the
        // action bar.
        headLayoutParams.rightMargin = DimensionUtils.dpToPx(15);
        headerRightLayer.setLayoutParams(headLayoutParams);
        LinearLayout.LayoutParams bottomActionLayerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(SIZE_ORIENTATION_SWITCH_HEIGHT));
        bottomActionLayerParams.bottomMargin = DimensionUtils.dpToPx(5);
        bottomActionLayer.setLayoutParams(bottomActionLayerParams);

        //隐藏切换按钮
        ivVideoOrientationSwitch.setVisibility(View.GONE);
        ivBulletCommentSwitch.setVisibility(View.VISIBLE);

        // 隐藏outer区域
        recyclerView.setVisibility(View.GONE);
        //display头部的left back
        ivHeaderLeftBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);

        //隐藏品牌商品
        commodityEnter.setVisibility(View.GONE);
        // The card is hidden here, and updateCardView does not bring it back after a return to
        // portrait.
        movieCardView.setVisibility(View.GONE);


        //显示横屏弹幕layer
        landscapeBulletCommentLayer.setVisibility(View.VISIBLE);
        // Starts the 3-second timer that hides the controls in landscape.
        autoMakeHidden();
    }

    private void setCommodityEnterVisible(LiveRoomInfoBean room) {
        List<LiveRoomInfoBean.LiveActivityItemBean> commodityList = room.itemInfoVOList;
        // The entry shows the item count, "0" when there is no list, and appears only when at
        // least one item exists.
        commodityEnter.setText(commodityList == null ? "0" : commodityList.size() + "");
        commodityEnter.setVisibility(commodityList != null && commodityList.size() != 0 ? View.VISIBLE : View.GONE);
    }

    private void autoMakeHidden() {
        // Auto-hide applies only in landscape; in portrait the controls stay as they are.
        if (isPortraitDisplayMode()) {
            return;
        }
        // Cancelling first means each user action restarts the full 3 seconds instead of stacking
        // timers.
        closeLandAutoHideSubscription();
        landAutoHideSubscription = Observable.timer(3L, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Checked again when the timer fires because the screen may have rotated
                        // back to portrait in the meantime.
                        if (isPortraitDisplayMode()) {
                            return;
                        }
                        liveRoomHiddenManager.hide();
                    }
                }));
    }

    private void closeLandAutoHideSubscription() {
        // A timer that has already fired leaves the field set; later calls simply skip it.
        if (landAutoHideSubscription != null && !landAutoHideSubscription.isUnsubscribed()) {
            landAutoHideSubscription.unsubscribe();
            landAutoHideSubscription = null;
        }
    }

    private void enterRoom() {
        // Screen capture is allowed or blocked on every call, even when the room is already
        // entered; it is blocked when room info is missing.
        if (getActivity() != null) {
            if (livingViewModel.getRoomInfo() != null && livingViewModel.getRoomInfo().baseInfoVO != null) {
                recordSwitch(getActivity().getWindow(), livingViewModel.getRoomInfo().baseInfoVO.canScreenshot);
            } else {
                recordSwitch(getActivity().getWindow(), false);

            }
        }
        // onStart, the bindData load and resumePlay can all lead here, so this check stops a
        // second entry.
        if (livingViewModel.isRoomEntered()) {
            return;
        }
        // The auth token must be on the live room before entering so the player can use it.
        livingViewModel.getLiveRoom().setAuthTokenParam(livingViewModel.getAuthToken());
        livingViewModel.prepareEnter();
        livingViewModel.getLiveRoom().enterRoom(livingViewModel.getRoomId(), videoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onSuccess() {
                // After a successful entry a custom room message is sent, and the TV button
                // appears only when base info allows projection.
                livingViewModel.getLiveRoom().sendRoomCustomMsg("2", "", null);
                LiveRoomInfoBean roomInfoBean = livingViewModel.getRoomInfo();
                if (roomInfoBean.baseInfoVO != null) {
                    tvView.setVisibility(roomInfoBean.baseInfoVO.canProjectionScreen ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int i, String s) {
                // An entry failure posts type 3 with the SDK code appended, which opens the error
                // dialog and quits.
                livingViewModel.getDisplayErrorLiveData().postValue(new DisplayErrorDialogBean(3,
                        "Error:" + i));
            }
        });
        // Set right after the asynchronous entry starts, before either callback has run.
        livingViewModel.setEntering(true);
    }


    @Override
    public void onClick(View v) {
        // The back button closes the page in portrait but rotates back to portrait in landscape.
        if (v.getId() == R.id.iv_back) {
            if (isPortraitDisplayMode()) {
                closeCurrentPage();
            } else {
                switchVideoOrientation();
            }
        } else if (v.getId() == R.id.audience_root_layer) {
            switchHiddenMode();
        } else if (v.getId() == R.id.iv_close) {
            closeCurrentPage();
        } else if (v.getId() == R.id.layout_message_input) {
            showInputMsgDialog();
        } else if (v.getId() == R.id.iv_share) {
            actionShare();
        } else if (v.getId() == R.id.iv_praise) {
            // Praise sends to the view model, logs an analytics event and restarts the auto-hide
            // timer.
            livingViewModel.praise();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_bip53yn8");
            autoMakeHidden();
        } else if (v.getId() == R.id.un_read_msg_tip) {
            scrollMsgToBottom();
        } else if (v.getId() == R.id.audience_video_orientation_switch) {
            switchVideoOrientation();
        } else if (v.getId() == R.id.iv_bullet_comment) {
            switchBulletComment();
        } else if (v.getId() == R.id.iv_header_left_back) {
            switchVideoOrientation();
        } else if (v.getId() == R.id.tv_commodity_enter) {
            LiveRoomInfoBean room = livingViewModel.getRoomInfo();
            if (room != null && room.baseInfoVO != null) {
                // The returned dialog is kept so the wish/follow runnable can refresh it.
                commodityListBottomDialog = MYCommodityListBottomDialog.show(getContext(),
                        getActivity().getSupportFragmentManager(), String.valueOf(room.baseInfoVO.liveUserId),
                        room.roomId, room.itemInfoVOList);
            }
        } else if (v.getId() == R.id.tv_anchor_follow) {
            autoMakeHidden();
        } else if (v.getId() == R.id.iv_tv) {
            // Uses the child fragment manager, so the cast dialog belongs to this fragment.
            CastDialogFragment.show(getChildFragmentManager());
        }
    }


    private void scrollMsgToBottom() {
        // Clears the unread count, then jumps to the newest row.
        updateUnReadMsgTip(0);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void actionShare() {
        if (livingViewModel.getRoomInfo() == null) {
            return;
        }

        MYLiveRoomHeaderView headView = this.roomHeaderView;
        if (headView != null) {
            // The return value of this call is not used.
            headView.getCurrentMemberCount();
        }

        // Opens sharing for the current room and then restarts the auto-hide timer.
        ShareUtils.share(getActivity(), livingViewModel.getRoomInfo());
        autoMakeHidden();
    }

    private void showInputMsgDialog() {
        // Muted users get a 1-second snackbar instead of the input dialog.
        if (livingViewModel.isMuted()) {
            Snackbar.make(rootLayer, "您已被禁言", 1000).show();
            return;
        }
        if (inputDialogFragment.getWindow() == null) {
            return;
        }
        // Pins the dialog to the bottom at full width on a transparent background.
        WindowManager.LayoutParams wlp = inputDialogFragment.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        inputDialogFragment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputDialogFragment.getWindow().setAttributes(wlp);
        // Clearing these two flags makes the window focusable for input, so the soft keyboard can
        // attach to the edit text.
        inputDialogFragment.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        inputDialogFragment.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialogFragment.setCancelable(true);
        inputDialogFragment.show();
        KeyboardUtils.showKeyboard(inputDialogFragment.inputEditText);
        autoMakeHidden();
    }

    private void updateUnReadMsgTip(int n) {
        livingViewModel.updateUnread(n);
    }

    private void switchVideoOrientation() {
        // Rotation is only requested here; the layout changes later through
        // onConfigurationChanged. If the orientation is neither landscape nor portrait, nothing
        // rotates and "no" is logged.
        boolean isFullScreen = false;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isFullScreen = true;
        }
        fullScreenLogMge(isFullScreen);
    }

    private void fullScreenLogMge(boolean isFullScreen) {
        Map<String, Object> lab = new HashMap<>();
        // Logs whether the request entered full screen, as "yes" or "no".
        lab.put("full", isFullScreen ? "yes" : "no");
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_epxqbimx_mc", lab);
    }


    private void switchBulletComment() {
        // Turns bullet comments on or off through the manager, whose observable updates the icon,
        // then restarts auto-hide.
        landscapeBulletCommentManager.toggleBulletComment();
        autoMakeHidden();
    }

    private void switchHiddenMode() {
        // A tap on the root layer toggles between the normal and hidden modes.
        liveRoomHiddenManager.switchHiddenMode();
    }

    private void closeCurrentPage() {
        // Finishes the host activity only while the fragment is attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public RecyclerView.OnScrollListener msgScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only scrolling toward newer messages can reduce the unread tip.
            if (dy > 0) {//向上滚动，dy大于0

                //有未读消息时才更新提示
                if (livingViewModel.getUnreadCount() <= 0) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Counts the rows below the last fully visible one. For example, with 50 rows and
                // row 45 fully visible, 4 are unseen; an unread count of 6 drops to 4.
                int missCount = recyclerView.getLayoutManager().getItemCount() - lastPos - 1;
                // The tip only goes down here; the chat stream is what raises it.
                if (missCount < livingViewModel.getUnreadCount()) {
                    updateUnReadMsgTip(missCount);
                }
            }
        }
    };

    /**
     * Ties a local broadcast receiver to the fragment lifecycle: it is registered on ON_CREATE and
     * unregistered on ON_DESTROY. A newly added observer is brought up to the current state, so it
     * still gets ON_CREATE. Null arguments register nothing.
     */
    public static void registerWishFollowReceiver(final Fragment fragment, final LiveRoomInfoBean liveRoomInfoBean, final Runnable runnable) {
        if (fragment == null || liveRoomInfoBean == null) {
            return;
        }
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            public BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long itemId;
                    boolean isWish;
                    // Any action other than the wish refresh, which in practice is the follow
                    // refresh, reads the follow extras.
                    boolean isWishView = "WishNumViewShouldRefresh".equals(intent.getAction());
                    if (isWishView) {
                        isWish = intent.getBooleanExtra("isWish", false);
                        itemId = intent.getLongExtra("movieId", -1);
                    } else {
                        isWish = intent.getBooleanExtra("isFollow", false);
                        itemId = intent.getLongExtra("celebrityId", -1);
                    }
                    // A broadcast without an id is ignored, and the runnable does not run.
                    if (itemId == -1) {
                        return;
                    }

                    if (liveRoomInfoBean.recommendItem != null) {
                        if (isWishView && liveRoomInfoBean.recommendItem.itemFilmInfoVO != null) {
                            LiveActivityItemFilmInfoBean curInfoBean = liveRoomInfoBean.recommendItem.itemFilmInfoVO;
                            if (String.valueOf(itemId).equals(curInfoBean.itemId)) {
                                // A count changes only when the state flips. For example, wantSee
                                // false with 10 becomes true with 11, and a repeated broadcast
                                // with the same state leaves it at 11.
                                if (curInfoBean.wantSee != isWish) {
                                    curInfoBean.wantSee = isWish;
                                    curInfoBean.wantSeeNum += isWish ? 1 : -1;
                                }
                            }
                        } else if (!isWishView && liveRoomInfoBean.recommendItem.itemCelebrityInfoVO != null) {
                            LiveActivityItemCelebrityInfoBean curInfoBean = liveRoomInfoBean.recommendItem.itemCelebrityInfoVO;
                            if (String.valueOf(itemId).equals(curInfoBean.itemId)) {
                                if (curInfoBean.attention != isWish) {
                                    curInfoBean.attention = isWish;
                                    curInfoBean.attentionNum += isWish ? 1 : -1;
                                }
                            }
                        }
                    }
                    // With no item list, only the recommended item can change, so the runnable
                    // runs at once.
                    if (liveRoomInfoBean.itemInfoVOList == null || liveRoomInfoBean.itemInfoVOList.size() == 0) {
                        runnable.run();
                        return;
                    }
                    String targetId = String.valueOf(itemId);
                    // Ids are compared as strings. The loop stops after the first item it changes;
                    // a matching item whose state already agrees does not stop it.
                    for (LiveRoomInfoBean.LiveActivityItemBean liveActivityItemBean : liveRoomInfoBean.itemInfoVOList) {
                        if (liveActivityItemBean == null) {
                            continue;
                        }
                        if (isWishView
                                && liveActivityItemBean.itemFilmInfoVO != null) {
                            LiveActivityItemFilmInfoBean curInfoBean = liveActivityItemBean.itemFilmInfoVO;
                            if (targetId.equals(curInfoBean.itemId)) {
                                if (curInfoBean.wantSee != isWish) {
                                    curInfoBean.wantSee = isWish;
                                    curInfoBean.wantSeeNum += isWish ? 1 : -1;
                                    break;
                                }
                            }
                        } else if (!isWishView
                                && liveActivityItemBean.itemCelebrityInfoVO != null) {
                            LiveActivityItemCelebrityInfoBean curInfoBean = liveActivityItemBean.itemCelebrityInfoVO;
                            if (targetId.equals(curInfoBean.itemId)) {
                                if (curInfoBean.attention != isWish) {
                                    curInfoBean.attention = isWish;
                                    curInfoBean.attentionNum += isWish ? 1 : -1;
                                    break;
                                }
                            }
                        }
                    }
                    // Runs after every broadcast that has an id, even when no count changed.
                    runnable.run();
                }
            };

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public final void onCreate() {
                IntentFilter intentFilter = new IntentFilter("WishNumViewShouldRefresh");
                intentFilter.addAction("IdolsFollowListShouldRefresh");
                // Both actions share one receiver on the local broadcast manager, so only
                // broadcasts from inside the app arrive.
                LocalBroadcastManager.getInstance(fragment.getContext()).registerReceiver(receiver, intentFilter);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                LocalBroadcastManager.getInstance(fragment.getContext()).unregisterReceiver(receiver);
            }
        });
    }

    public void recordSwitch(Window window, boolean isCanRecord) {
        // Delegates to StreamUtils to allow or block screen recording for the given window.
        StreamUtils.switchScreenRecord(window, isCanRecord);
    }

    public void onBackPressed() {
        // In landscape the back action only returns to portrait and logs "no"; in portrait it
        // closes the page.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreenLogMge(false);
        } else {
            closeCurrentPage();
        }
    }

}
