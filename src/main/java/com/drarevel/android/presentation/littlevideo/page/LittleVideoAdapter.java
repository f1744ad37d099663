/*
 * Adapter for a vertical feed of short videos, where each row holds a PlayerView, side and bottom
 * info views, a progress bar, a pause overlay and a like animation. It also supplies the player
 * layer with what it needs: the constructor builds a PlayerSwitchHandler and a
 * RecyclerViewPlayerHelper attached to the RecyclerView, and the adapter itself gives them a video
 * URL per position (provide) and a player view per row (create). bindDataItem prepares playback,
 * wires a progress reporter and player events, and installs touch handling: a single tap toggles
 * pause and a double tap likes. State shared across rows includes manulPause, curId, animStop and
 * the set of feed ids already sent for recommendations.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.player.PlayerSwitchHandler;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoBottomeView;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerProxy;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.ProgressReporter;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.NetworkState;
import com.drarevel.android.videoplayer.preload.ItemProvider;
import com.drarevel.android.videoplayer.recycler.HostViewFactory;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.android.videoplayer.recycler.RecyclerViewPlayerHelper;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Rows come from HeaderFooterAdapter, so data positions passed to getItem and getData are offsets
 * into the data list, while adapter notifications must add getHeaderCount().
 */
public class LittleVideoAdapter extends HeaderFooterAdapter<Feed> implements ItemProvider<String>, HostViewFactory<PlayerView, RecyclerViewHolder> {

    /**
     * Every guarded method first asks PatchProxy.isSupport with this field. When that returns
     * true, the call goes through PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while no like animation is running. animApprove clears it, and hideApprove sets it
     * again once the overlay is hidden, so a double tap during an animation sends the like but
     * does not start a second animation.
     */
    public boolean animStop;
    /**
     * Counts onPositionChanged events from the player of the most recently bound row. It only
     * grows until setRestartTime resets it.
     */
    public int restartTime;
    /**
     * 是否是手动暂停的
     */
    public boolean manulPause;
    /**
     * Set from the feed's video duration on each bind and compared with the duration the reporter
     * gives. One value is shared by all rows, so the last bound feed wins.
     */
    public long maxDuration;
    /**
     * Receives the PlayerStateListener and this adapter as its host view factory, and is the
     * object the helper drives as items change.
     */
    public PlayerSwitchHandler<RecyclerViewHolder> videoSwitcher;
    /**
     * Created once in the constructor and attached to the RecyclerView. Its current position
     * decides which rows are prepared for preloading.
     */
    public RecyclerViewPlayerHelper<RecyclerViewHolder> playerHelper;
    public ImageLoader imageLoader;
    /**
     * Bound to each PlayerView once when a row view is inflated, then asked to prepare a URL on
     * every bind.
     */
    public PlayerBinder playViewBinder;
    /**
     * Lifecycle dispatcher taken from the FragmentManager in netWorkListener. It gives access to
     * the host's network state.
     */
    public LifecycleDispatcher register;
    public LittleVideoRightView.OnRightMenuClickListener onRightMenuClickListener;
    public OnRecommendVideoListener onRecommendVideoListener;
    public GestureDetector gestureDetector;
    /**
     * Receives network playability changes together with the manual pause flag, and is also handed
     * to the PlayerSwitchHandler.
     */
    public PlayerStateListener videoListener;
    /**
     * Used as a set of feed ids that have already asked for recommended videos. The value is
     * always true, and only containsKey is read.
     */
    public HashMap<Long, Boolean> recommendIds;
    /**
     * -1 until setCurrentId is called. When formList is true, progress updates are drawn only for
     * the row whose feed id equals this.
     */
    public long curId;//当前视频Id
    /**
     * When true, onProgress ignores every feed except the one matching curId. When false, all
     * bound rows update their own progress bars.
     */
    public boolean formList;//标志视频来源

    /**
     * Order matters here: videoSwitcher needs this adapter as its view factory, playerHelper wraps
     * videoSwitcher, and only then is the helper attached to the RecyclerView and the network
     * listener registered.
     */
    public LittleVideoAdapter(RecyclerView recyclerView, FragmentManager fm, PlayerBinder playViewBinder,
                              Context context, LittleVideoRightView.OnRightMenuClickListener onRightMenuClickListener,
                              PlayerStateListener videoListener, OnRecommendVideoListener onRecommendVideoListener, boolean formList) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{recyclerView, fm, playViewBinder, context, onRightMenuClickListener, videoListener, onRecommendVideoListener, formList ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ff7a96df3862e4352023facc55a39703", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, fm, playViewBinder, context, onRightMenuClickListener, videoListener, onRecommendVideoListener, formList ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ff7a96df3862e4352023facc55a39703");
            return;
        }
        animStop = true;
        restartTime = 0;
        manulPause = false;
        recommendIds = new HashMap<>();
        curId = -1;
        this.formList = formList;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.playViewBinder = playViewBinder;
        this.onRecommendVideoListener = onRecommendVideoListener;
        this.onRightMenuClickListener = onRightMenuClickListener;
        // The detector starts with a no-op gesture listener. The double-tap listener that does the
        // real work is installed per touch in setDoubleListener.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        videoSwitcher = new PlayerSwitchHandler<>(videoListener, this);
        this.videoListener = videoListener;
        playerHelper = new RecyclerViewPlayerHelper<>(videoSwitcher);
        playerHelper.attach(recyclerView);
        netWorkListener(fm);
    }

    /**
     * Forwards network state changes to videoListener. The current manulPause value is passed
     * along, so the listener can tell a user pause apart from a network stop.
     */
    private void netWorkListener(FragmentManager fm) {
        if (PatchProxy.isSupport(new Object[]{fm}, this, changeQuickRedirect, false, "994c3794c8d62d8e7b9a1a1553f9fbae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fm}, this, changeQuickRedirect, false, "994c3794c8d62d8e7b9a1a1553f9fbae");
            return;
        }
        register = LifecycleDispatcher.getDispatcher(fm);
        // getNetworkState(true) may return null, and then no network listener is registered at
        // all.
        if (register.getHost().getNetworkState(true) != null) {
            register.getHost().getNetworkState(true).addListener(new NetworkState.NetworkStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStateChanged(int i) {
                    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "88aac3cee2216f58b9c09282bb49141a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "88aac3cee2216f58b9c09282bb49141a");
                        return;
                    }
                    // manulPause is read when the event arrives, not when the listener was
                    // registered, so it reflects the latest tap or bind.
                    videoListener.onPlayableChanged(i, manulPause);
                }
            });
        }
    }

    /**
     * The count of position changes recorded by the current row's event listener.
     */
    public int getRestartTime() {
        return restartTime;
    }

    public void setRestartTime(int restartTime) {
        this.restartTime = restartTime;
    }

    /**
     * Part of HostViewFactory: the player view for a holder is the little_video_player view
     * already inflated in its row.
     */
    @Override
    public PlayerView create(RecyclerViewHolder item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "7484f760891ab1102a08db9b682ce215", 4611686018427387904L)) {
            return (PlayerView) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "7484f760891ab1102a08db9b682ce215");
        }
        return item.getView(R.id.little_video_player);
    }

    /**
     * Part of ItemProvider: gives the video URL for a data position, or an empty string when the
     * list is empty or the feed has no video or an empty URL.
     */
    @Override
    public String provide(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "7177fceac0ea2f7aee3921d327954c29", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "7177fceac0ea2f7aee3921d327954c29");
        }
        // The empty case only guards an empty list. Any other position is read straight from the
        // data list.
        if (CollectionUtils2.isEmpty(getData())) {
            return "";
        }
        Feed feed = getData().get(position);
        if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().videoUrl))
            return feed.getVideo().videoUrl;
        return "";
    }

    /**
     * Inflates one row and binds its PlayerView to playViewBinder here, once per created view
     * rather than on every bind. The resize mode and repeat mode are fixed for all rows at this
     * point.
     */
    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "382c18483ef90839ba0bf69fd41c4e37", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "382c18483ef90839ba0bf69fd41c4e37");
        }
        View vi = mInflater.inflate(R.layout.drarevel_littlevideo_item, parent, false);
        PlayerView playerView = vi.findViewById(R.id.little_video_player);
        playViewBinder.bind(playerView);
        playerView.setResizeMode(1);
        playerView.getPlayerProxy().setRepeatMode(2);
        return vi;
    }

    /**
     * Rebinds a recycled row for a position. It clears the manual pause flag, prepares the player,
     * wires touch, side and bottom views and progress, and then runs detailBind without the error
     * state.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "1bb2c62279a406ae726ceb7530b8b53e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "1bb2c62279a406ae726ceb7530b8b53e");
            return;
        }
        // A new bind starts with no manual pause, so the network listener sees the flag reset
        // whenever any row is bound.
        manulPause = false;
        final Feed item = getItem(position);
        PlayerView playerView = holder.getView(R.id.little_video_player);
        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().videoUrl)) {
            // The last argument marks rows near the playing one. With current position 3, rows 1
            // to 5 pass (for example |5 − 3| = 2 < 3), while row 6 gives 3 and does not. A feed
            // with no URL is not prepared at all.
            playViewBinder.prepare(playerView, item.getVideo().videoUrl, Math.abs(position - playerHelper.getCurrentPosition()) < 3);
        }
        setDoubleListener(holder, item, position);
        LittleVideoRightView rightView = holder.getView(R.id.right_view);
        rightView.setOnRightMenuClickListener(onRightMenuClickListener);
        LittleVideoBottomeView bottomView = holder.getView(R.id.bottom_view);
        rightView.setData(item);
        bottomView.setData(item);
        if (item.getVideo() != null) {
            // Progress and event listeners are set only when the feed has a video, because
            // handleProgressAndPlayState reads feed.getVideo().duration.
            handleProgressAndPlayState(holder.getItemView(), playerView, item);
        }
        detailBind(holder.getItemView(), position, false);
    }

    /**
     * With isLoadErr true, shows the error layout, stops playback and returns without touching the
     * info views. Otherwise it hides the error layout and sets the side and bottom views from the
     * item at position.
     */
    public void detailBind(View itemView, int position, boolean isLoadErr) {
        if (PatchProxy.isSupport(new Object[]{itemView, Integer.valueOf(position), isLoadErr ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "becc5cfcd363dab9bbe35fe918c6cb35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, Integer.valueOf(position), isLoadErr ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "becc5cfcd363dab9bbe35fe918c6cb35");
            return;
        }
        PlayerView playerView = itemView.findViewById(R.id.little_video_player);
        if (isLoadErr) {
            itemView.findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.error_ll).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {

                }
            });
            // Clearing playWhenReady keeps the player from starting behind the error layout.
            playerView.getPlayerProxy().setPlayWhenReady(false);
            return;
        }
        itemView.findViewById(R.id.error_ll).setVisibility(View.GONE);
        Feed item = getItem(position);
        LittleVideoRightView rightView = itemView.findViewById(R.id.right_view);
        rightView.setData(item);
        LittleVideoBottomeView bottomView = itemView.findViewById(R.id.bottom_view);
        bottomView.setData(item);
    }

    /**
     * Marks which feed is current. It is compared with feed ids in onProgress when formList is
     * true.
     */
    public void setCurrentId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "8ee40f6593544954c7ddfad4db784785", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "8ee40f6593544954c7ddfad4db784785");
            return;
        }
        this.curId = id;
    }

    /**
     * Each call creates a new ProgressReporter for the row's player and replaces the player's
     * event listener. The progress bar is driven by this reporter and restartTime by the event
     * listener.
     */
    public void handleProgressAndPlayState(View itemView, PlayerView playerView, final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemView, playerView, feed}, this, changeQuickRedirect, false, "35e7a3a5734d1633572f7f6895ad0934", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, playerView, feed}, this, changeQuickRedirect, false, "35e7a3a5734d1633572f7f6895ad0934");
            return;
        }
        maxDuration = feed.getVideo().duration;
        final ProgressBar progressBar = itemView.findViewById(R.id.video_progress);
        // The reporter's callback captures this row's feed and progress bar, so updates land on
        // the row that was bound when it was created.
        new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver()).addListener(new ProgressReporter.ProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onProgress(long position, long bufferPosition, long duration) {
                if (PatchProxy.isSupport(new Object[]{new Long(position), new Long(bufferPosition), new Long(duration)}, this, changeQuickRedirect, false, "0433ebe3daa97ca4db96fa35f42040b2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(position), new Long(bufferPosition), new Long(duration)}, this, changeQuickRedirect, false, "0433ebe3daa97ca4db96fa35f42040b2");
                    return;
                }
                // In list mode, progress from any player other than the current feed's is dropped,
                // so rows that are still preparing do not trigger recommendations.
                if (feed.getId() != curId && formList) {
                    return;
                }
                // Duration and position are both divided by 1000 and truncated to int before they
                // are used as bar units. For example, 15000 gives a max of 15.
                int newMax = (int) (duration / 1000);
                // The bar's max is reset only when the reported duration differs from maxDuration,
                // the duration last taken from a bound feed.
                if (maxDuration != duration) {
                    progressBar.setMax(newMax);
                }
                int current = (int) (position / 1000);
                // A zero max gives a ratio of 0 instead of a NaN or infinite value. Example:
                // duration 15000 and position 11000 give 11 / 15 ≈ 0.73.
                double percent = newMax > 0 ? (double) current / (double) newMax : 0;
                // Once a feed reaches 70% (0.73 in the example above, but not 10 / 15 ≈ 0.67), it
                // asks for recommendations once. The id is recorded first, so later progress ticks
                // on the same feed do not ask again.
                if (percent >= 0.7 && onRecommendVideoListener != null && !recommendIds.containsKey(feed.getId())) {
                    recommendIds.put(feed.getId(), true);
                    onRecommendVideoListener.getRecommendVideo(feed.getId());
                }
                progressBar.setProgress(current);
            }
        });
        // setEventListener replaces any listener from an earlier bind on this player, so only the
        // latest bound feed's handlers are active on it.
        playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPositionChanged(int i) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "2da2de1386b4821966538c68aa7fbe77", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "2da2de1386b4821966538c68aa7fbe77");
                    return;
                }
                // Increments the shared counter on every position-change event, whatever the new
                // value is.
                restartTime++;
            }

            @Override
            public final void onError(int i, String str) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, "29fa656850e859aa64195eeda85fef52", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, "29fa656850e859aa64195eeda85fef52");
                    return;
                }
                // Playback errors are only shown as a toast. Playback state is not changed here.
                ToastUtils.show(mContext, "播放失败，请稍后再试");
            }

            @Override
            public final void onReset() {
            }

            @Override
            public final void onMuteChanged(boolean mute) {
            }

            @Override
            public final void onStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public final void onCompletion() {
            }
        });
    }

    /**
     * Touch on the row container goes through the shared gestureDetector. Single taps toggle pause
     * and double taps like the feed.
     */
    private void setDoubleListener(final RecyclerViewHolder holder, final Feed feed, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, feed, Integer.valueOf(position)}, this, changeQuickRedirect, false, "d0f85271cddb2f393e6dc3b238243bfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, feed, Integer.valueOf(position)}, this, changeQuickRedirect, false, "d0f85271cddb2f393e6dc3b238243bfd");
            return;
        }
        // This listener always returns true, so the container consumes every touch event it
        // receives.
        holder.getView(R.id.container).setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View view, final MotionEvent motionEvent) {
                if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "64b2d4c70663f576e120beb76ed159f5", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "64b2d4c70663f576e120beb76ed159f5")).booleanValue();
                }
                // The event is fed to the detector before the row's double-tap listener is set.
                // Because the detector is shared, each touch replaces its double-tap listener with
                // one bound to the row that was touched last.
                gestureDetector.onTouchEvent(motionEvent);
                // The confirmed single tap and double tap callbacks fire through whichever
                // listener the latest touch installed.
                gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "e470743f16851b6646b500a06bc58eac", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "e470743f16851b6646b500a06bc58eac")).booleanValue();
                        }
                        final PlayerView playerView = holder.getView(R.id.little_video_player);
                        final View pauseView = holder.getView(R.id.video_pause);
                        final PlayerProxy playerProxy = playerView.getPlayerProxy();
                        // manulPause is only set when going from playing to paused. Resuming does
                        // not clear it; only bindDataItem does.
                        if (playerProxy.getPlayWhenReady()) {
                            manulPause = true;
                        }
                        // The overlay is shown when the player was playing, just before playback
                        // is flipped, so it is visible exactly while paused.
                        pauseView.setVisibility(playerProxy.getPlayWhenReady() ? View.VISIBLE : View.GONE);
                        playerProxy.setPlayWhenReady(!playerProxy.getPlayWhenReady());
                        // Tapping the pause overlay always resumes and hides the overlay, even
                        // when the container tap would toggle again.
                        holder.setOnClickListener(R.id.video_pause, new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public final void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "10773ca751aef10d73c5f551290c94c7", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "10773ca751aef10d73c5f551290c94c7");
                                    return;
                                }
                                playerProxy.setPlayWhenReady(true);
                                holder.setVisibility(R.id.video_pause, View.GONE);
                            }
                        });
                        return true;
                    }

                    public final boolean onDoubleTap(MotionEvent motionEvent) {
                        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "aa8258da7e088c8c2aa7ee4226840669", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "aa8258da7e088c8c2aa7ee4226840669")).booleanValue();
                        }
                        // A logged-in user gets the animation (when none is running) and an
                        // immediate like. Otherwise login is started, and the like is sent only if
                        // it succeeds.
                        if (ServiceLoaderFacade.load(mContext, ILoginSession.class).isLogin()) {
                            View approveView = holder.getItemView().findViewById(R.id.anim_approve);
                            final ImageView approiceImage = holder.getItemView().findViewById(R.id.video_approve);
                            final ImageView flyImage = holder.getItemView().findViewById(R.id.video_heart);
                            approveView.setVisibility(View.VISIBLE);
                            if (animStop) {
                                // Moves the pivot to the icon's left edge, 42 dp down, so the
                                // rotation and scale swing around that point rather than around
                                // the centre.
                                approiceImage.setPivotX(0);
                                approiceImage.setPivotY(DimensionUtils.dpToPx(42));
                                animApprove(approveView, approiceImage, flyImage);
                            }
                            // The like is sent on every double tap while logged in, even when
                            // animStop blocks a new animation.
                            onRightMenuClickListener.onLike(feed, 1);
                        } else {
                            // A failed login does nothing. On success the like goes to the same
                            // feed captured at tap time.
                            ServiceLoaderFacade.load(mContext, ILoginSession.class).login(mContext, new ILoginSession.LoginCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public final void loginFail() {
                                }

                                public final void loginSucess() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c278b877b9e95e51f81a77f0ed7811bf", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c278b877b9e95e51f81a77f0ed7811bf");
                                        return;
                                    }
                                    onRightMenuClickListener.onLike(feed, 1);
                                }
                            });
                        }
                        // Returning false from onDoubleTap still leaves onDoubleTapEvent returning
                        // true for the double-tap sequence.
                        return false;
                    }

                    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
                        return true;
                    }
                });
                // This is the container's return value, separate from the gesture callbacks above.
                return true;
            }
        });
    }

    /**
     * Two-phase like animation. Phase one (300 ms) tilts the icon to −30° and scales it to 1.2.
     * Phase two (400 ms) brings it back while the heart moves 50 px up and 50 px right. The
     * overlay is then hidden by hideApprove.
     */
    private void animApprove(final View animView, final ImageView approiceImage, final ImageView flyImage) {
        if (PatchProxy.isSupport(new Object[]{animView, approiceImage, flyImage}, this, changeQuickRedirect, false, "fe6b5ceca4529592b39304bebfbcdc1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animView, approiceImage, flyImage}, this, changeQuickRedirect, false, "fe6b5ceca4529592b39304bebfbcdc1f");
            return;
        }
        // Cleared before any animator starts, so a double tap during the run does not start
        // another one.
        animStop = false;

        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

        //旋转放大动画
        ObjectAnimator animator_appovicerotate = ObjectAnimator.ofFloat(approiceImage, "rotation", 0, -30);
        // Rotate and grow both last 300 ms with the same accelerating interpolator, so they finish
        // together and end phase one at the same moment.
        animator_appovicerotate.setDuration(300);
        animator_appovicerotate.setInterpolator(accelerateInterpolator);

        //旋转还原动画
        ObjectAnimator animator_appovicerevert = ObjectAnimator.ofFloat(approiceImage, "rotation", -30, 0);
        // The revert phase runs 400 ms, longer than the 300 ms used to tilt and grow.
        animator_appovicerevert.setDuration(400);
        animator_appovicerevert.setInterpolator(accelerateInterpolator);

        ObjectAnimator animator_aprovicescaleX = ObjectAnimator.ofFloat(approiceImage, "scaleX", 1f, 1.2f);
        animator_aprovicescaleX.setDuration(300);
        animator_aprovicescaleX.setInterpolator(accelerateInterpolator);

        ObjectAnimator animator_aprovicescaleY = ObjectAnimator.ofFloat(approiceImage, "scaleY", 1f, 1.2f);
        animator_aprovicescaleY.setDuration(300);
        animator_aprovicescaleY.setInterpolator(accelerateInterpolator);

        //上升动画
        ObjectAnimator animator_heartup = ObjectAnimator.ofFloat(flyImage, "translationY", 0, -50);
        // Heart translations are in pixels and start from 0 each run. A view left offset by an
        // earlier run snaps back to 0 when this starts.
        animator_heartup.setDuration(400);
        animator_heartup.setInterpolator(accelerateInterpolator);

        ObjectAnimator animator_heartright = ObjectAnimator.ofFloat(flyImage, "translationX", 0, 50);
        animator_heartright.setDuration(400);
        animator_heartright.setInterpolator(accelerateInterpolator);

        //缩小还原动画
        ObjectAnimator animator_aprovicedScaleX = ObjectAnimator.ofFloat(approiceImage, "scaleX", 1.2f, 1f);
        animator_aprovicedScaleX.setDuration(400);
        animator_aprovicedScaleX.setInterpolator(accelerateInterpolator);

        ObjectAnimator animator_aprovicedScaleY = ObjectAnimator.ofFloat(approiceImage, "scaleY", 1.2f, 1f);
        animator_aprovicedScaleY.setDuration(400);
        animator_aprovicedScaleY.setInterpolator(accelerateInterpolator);

        // Phase one: rotation and both scale axes run together.
        AnimatorSet cdfAnimatorSet0 = new AnimatorSet();
        cdfAnimatorSet0.playTogether(animator_appovicerotate, animator_aprovicescaleX, animator_aprovicescaleY);

        // Phase two: the icon reverts while the heart moves. The set is started by phase one's end
        // listener, not directly.
        AnimatorSet cdfAnimatorSet = new AnimatorSet();
        cdfAnimatorSet.playTogether(animator_appovicerevert, animator_aprovicedScaleX, animator_aprovicedScaleY, animator_heartright, animator_heartup);

        // The second set starts when the first one ends, so the icon grows before it shrinks
        // back, and the end listener runs after both.
        cdfAnimatorSet0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                cdfAnimatorSet.start();
            }
        });
        // Starting phase one before the phase-two listener is added still works, because phase two
        // cannot end before it has been started from phase one's end callback.
        cdfAnimatorSet0.start();

        // Both end and cancel lead to hideApprove, so animStop is restored even when phase two is
        // cancelled.
        cdfAnimatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "b75b7d4e6769c4f3bee3272cbefdd13c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "b75b7d4e6769c4f3bee3272cbefdd13c");
                    return;
                }
                hideApprove(animView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "b7fb568e7efb378c99928d3df4db8a56", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "b7fb568e7efb378c99928d3df4db8a56");
                    return;
                }
                hideApprove(animView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Fills a row's title, author name and avatar from LittleVideoData. The avatar is requested at
     * a resized 34×34 URL with a default placeholder.
     */
    public void updateItem(View view, LittleVideoData data) {
        if (PatchProxy.isSupport(new Object[]{view, data}, this, changeQuickRedirect, false, "9947a8423f13b33c539277ea63ad5190", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, data}, this, changeQuickRedirect, false, "9947a8423f13b33c539277ea63ad5190");
            return;
        }
        TextView desc = view.findViewById(R.id.video_title);
        TextView name = view.findViewById(R.id.author_name);
        AvatarView image = view.findViewById(R.id.pic);
        desc.setText(data.tl);
        name.setText(data.userModel.nickName);
        // An empty avatar URL and any exception thrown while building or loading the URL both fall
        // back to the default drawable.
        if (!TextUtils.isEmpty(data.userModel.avatarUrl)) {
            try {
                imageLoader.loadWithPlaceHolder(image, ImageUrlUtils.getResizedUrl(data.userModel.avatarUrl, new int[]{34, 34}), R.drawable.drarevel_littlevideo_user_image_default);
            } catch (Exception e) {
                image.setImageResource(R.drawable.drarevel_littlevideo_user_image_default);
            }
        } else {
            image.setImageResource(R.drawable.drarevel_littlevideo_user_image_default);
        }
    }

    /**
     * Hides the like overlay 300 ms after the animation ends and only then sets animStop again. A
     * double tap within that delay still shows the overlay without starting an animation.
     */
    private void hideApprove(final View approveView) {
        if (PatchProxy.isSupport(new Object[]{approveView}, this, changeQuickRedirect, false, "63d05d86f8499f6fadffa9c8ee71bf84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveView}, this, changeQuickRedirect, false, "63d05d86f8499f6fadffa9c8ee71bf84");
            return;
        }
        approveView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a112880a1092c1723aa22e8e6f6d2be", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a112880a1092c1723aa22e8e6f6d2be");
                    return;
                }
                approveView.setVisibility(View.GONE);
                // Reset on the view's message queue, after the overlay is gone, so the next double
                // tap can animate again.
                animStop = true;
            }
        }, 300);
    }

    /**
     * Called once per feed id when playback of that feed passes 70% of its duration.
     */
    public interface OnRecommendVideoListener {
        void getRecommendVideo(long id);
    }

    /**
     * Inserts feed at position of the data list.
     */
    public void updateFeed(Feed feed, int position) {
        // The position is a data index. The adapter position notified is shifted by the header
        // count, so with one header, inserting at 2 notifies position 3.
        getData().add(position, feed);
        notifyItemInserted(position + getHeaderCount());
    }

    /**
     * 更新小视频列表中的小视频信息
     */
    public void updateLittleVideoData(int currentSelectedPosition, LittleVideoData littleVideoData) {
        if (PatchProxy.isSupport(new Object[]{currentSelectedPosition, littleVideoData}, this, changeQuickRedirect, false, "c0a9f63a1455e7e30c85db43d824a9ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentSelectedPosition, littleVideoData}, this, changeQuickRedirect, false, "c0a9f63a1455e7e30c85db43d824a9ca");
            return;
        }
        // Positions at or beyond the data size are ignored. Only the model is updated and no
        // notify call is made, so rows already on screen keep what they show.
        if (getData() != null && getData().size() > currentSelectedPosition) {
            Feed feed = getData().get(currentSelectedPosition);
            feed.littleVideoData = littleVideoData;
        }
    }
}
