/*
 * Runs a feed of short videos as a RecyclerView adapter over Feed items: it inflates each item,
 * binds its player and its side and bottom panels, and wires taps, double taps and playback
 * progress. The constructor attaches a RecyclerViewPlayerHelper, driven by a PlayerSwitchHandler,
 * to the RecyclerView. It also looks up a LifecycleDispatcher, whose network-state changes go to
 * the PlayerStateListener together with userPaused. Each bind runs setupTouchListener, setupPlayer
 * and updateItemState in turn; progress ticks move a bar and report a feed through
 * OnVideoWatchedListener once 70% of it is watched. userPaused, playCount, videoDuration,
 * animationEnabled, reportedIds and currentFeedId are single fields shared by every item. Most
 * methods first offer their call to PatchProxy, which may handle it instead.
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
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.player.PlayerSwitchHandler;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoBottomeView;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerProxy;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.ProgressReporter;
import com.drarevel.android.videoplayer.preload.ItemProvider;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.NetworkState;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.android.videoplayer.recycler.RecyclerViewPlayerHelper;
import com.drarevel.android.videoplayer.recycler.HostViewFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * RecyclerView adapter for Feed items. As ItemProvider it maps a position to its video URL, and as
 * HostViewFactory it maps a holder to its player view.
 */
public final class BaseMovieDetailFragment extends RecyclerAdapter<Feed> implements ItemProvider, HostViewFactory<PlayerView, ChainViewHolder> {
    /**
     * Hot-patch hook read by every PatchProxy.isSupport check in this class; when a patch is
     * reported for a method, its body is skipped and the patched result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Attached to the RecyclerView in the constructor; its getCurrentPosition is the centre of the
     * play window used by bindItemView.
     */
    public RecyclerViewPlayerHelper<ChainViewHolder> pagerHelper;
    public LittleVideoRightView.OnRightMenuClickListener rightMenuListener;
    /**
     * Built from the PlayerStateListener and this adapter, and handed to pagerHelper as its
     * callback.
     */
    public PlayerSwitchHandler innerAdapter;
    public PlayerStateListener feedActions;
    public LifecycleDispatcher playerManager;
    /**
     * One detector shared by every item; setupTouchListener replaces its double-tap listener on
     * each touch, so callbacks act on the holder touched last.
     */
    public GestureDetector gestureDetector;
    /**
     * Holds the constructor's isSlidePlay flag; when true, progress ticks from any feed other than
     * currentFeedId are dropped.
     */
    public boolean autoPlay;
    public ImageLoader imageLoader;
    public PlayerBinder playerController;
    public OnVideoWatchedListener progressListener;
    /**
     * Duration of the most recently bound feed, overwritten by setupPlayer on each bind and
     * compared with the reported duration before a progress bar is resized.
     */
    public long videoDuration;
    /**
     * False while the like animation runs; startApproveAnimation clears it and hideViewDelayed
     * sets it again, so double taps in between skip the animation.
     */
    public boolean animationEnabled;
    /**
     * Counts position-change events from every bound player.
     */
    public int playCount;
    /**
     * Set when a single tap pauses a playing video and cleared on each bind; the network-state
     * listener reads it when it fires.
     */
    public boolean userPaused;
    /**
     * Feed ids already reported as watched; a key that is present blocks a second report.
     */
    public HashMap<Long, Boolean> reportedIds;
    /**
     * Starts at -1, so with autoPlay on, no progress is shown until setCurrentFeedId stores a real
     * id, unless a feed has id -1.
     */
    public long currentFeedId;

    /**
     * ItemProvider hook: returns the video URL for a position, or an empty string when there is
     * none.
     */
    @Override
    public final Object provide(int position) {
        return getVideoUrl(position);
    }

    /**
     * HostViewFactory hook: returns the player view inside a holder's item layout.
     */
    @Override
    public final PlayerView create(ChainViewHolder data) {
        return getPlayerView(data);
    }

    /**
     * Order matters: innerAdapter must exist before pagerHelper is built from it, and pagerHelper
     * is attached to the RecyclerView before the lifecycle dispatcher is looked up.
     */
    public BaseMovieDetailFragment(RecyclerView recyclerView, FragmentManager fragmentManager, PlayerBinder playerController, Context context, LittleVideoRightView.OnRightMenuClickListener adapterListener, PlayerStateListener uiStateListener, OnVideoWatchedListener listener, boolean isSlidePlay) {
        super(context);
        Object[] objArr = {recyclerView, fragmentManager, playerController, context, adapterListener, uiStateListener, listener, Byte.valueOf(isSlidePlay ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // PatchProxy gets the arguments first; if it handles the call, the rest of the body does
        // not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14637420)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14637420);
            return;
        }
        this.animationEnabled = true;
        this.playCount = 0;
        this.userPaused = false;
        this.reportedIds = new HashMap<>();
        this.currentFeedId = -1L;
        this.autoPlay = isSlidePlay;
        // ImageLoader is resolved through the service loader for this context; bindVideoInfo uses
        // it for avatars.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.playerController = playerController;
        this.progressListener = listener;
        this.rightMenuListener = adapterListener;
        // SimpleOnGestureListener is only a base; double-tap callbacks are attached per touch in
        // setupTouchListener.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        this.innerAdapter = new PlayerSwitchHandler(uiStateListener, this);
        this.feedActions = uiStateListener;
        this.pagerHelper = new RecyclerViewPlayerHelper<>(this.innerAdapter);
        this.pagerHelper.attach(recyclerView);
        initPlayerManager(fragmentManager);
    }

    /**
     * Looks up the dispatcher for this FragmentManager and, when its host has a network-state
     * source, subscribes to it.
     */
    private void initPlayerManager(FragmentManager fragmentManager) {
        Object[] objArr = {fragmentManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14865965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14865965);
            return;
        }
        this.playerManager = LifecycleDispatcher.getDispatcher(fragmentManager);
        if (this.playerManager.getHost().getNetworkState(true) != null) {
            this.playerManager.getHost().getNetworkState(true).addListener(new NetworkState.NetworkStateListener() {
                @Override
                public final void onStateChanged(int state) {
                    // userPaused is read when the state changes, not when the listener is
                    // registered, so it reflects the latest tap.
                    BaseMovieDetailFragment.this.feedActions.onPlayableChanged(state, userPaused);
                }
            });
        }
    }

    /**
     * Number of position-change events counted since construction or the last reset.
     */
    public final int getPlayCount() {
        return this.playCount;
    }

    public final void resetPlayCount(int playCount2) {
        // Sets the counter back to zero.
        this.playCount = 0;
    }

    private PlayerView getPlayerView(ChainViewHolder holder) {
        Object[] objArr = {holder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6196268)) {
            return (PlayerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6196268);
        }
        // Same view id that createItemView binds to playerController.
        return (PlayerView) holder.findView(R.id.little_video_player);
    }

    private String getVideoUrl(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10440413)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10440413);
        } else if (CollectionUtils2.isEmpty(getData())) {
            return "";
        } else {
            Feed feed = getData().get(position);
            if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().videoUrl)) {
                return "";
            }
            return feed.getVideo().videoUrl;
        }
    }

    @Override
    public final View createItemView(ViewGroup parent, int i) {
        Object[] objArr = {parent, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8529902)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8529902);
        }
        // attachToRoot is false so the RecyclerView adds the view itself.
        View view = this.mInflater.inflate(R.layout.drarevel_littlevideo_item, parent, false);
        PlayerView playerView = (PlayerView) view.findViewById(R.id.little_video_player);
        // bind runs once per created view; bindItemView later only prepares new content on it, and
        // the resize and repeat modes set here carry over to every feed the view shows.
        this.playerController.bind(playerView);
        playerView.setResizeMode(1);
        playerView.getPlayerProxy().setRepeatMode(2);
        return view;
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6938157)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6938157);
            return;
        }
        // A fresh bind clears the shared pause flag, whichever item set it.
        userPaused = false;
        Feed item = getItem(position);
        PlayerView playerView = (PlayerView) holder.findView(R.id.little_video_player);

        // Example: with the pager at position 5, items 3 to 7 get shouldPlay true (distance under
        // 3), while item 8 at distance 3 is prepared but not told to play. Items without a URL are
        // not prepared at all.
        boolean shouldPlay = false;
        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().videoUrl)) {
            // only items near the current page start playing
            if (Math.abs(position - pagerHelper.getCurrentPosition()) < 3) {
                shouldPlay = true;
            }
            playerController.prepare(playerView, item.getVideo().videoUrl, shouldPlay);
        }
        // Touch handling, panels and player listeners are rebuilt on every bind, because the
        // holder may now show a different feed.
        setupTouchListener(holder, item, position);
        LittleVideoRightView rightView = (LittleVideoRightView) holder.findView(R.id.right_view);
        rightView.setOnRightMenuClickListener(this.rightMenuListener);
        LittleVideoBottomeView videoBottomeView = (LittleVideoBottomeView) holder.findView(R.id.bottom_view);
        rightView.setData(item);
        videoBottomeView.setData(item);
        setupPlayer(holder.getRootView(), playerView, item);

        // Passing false hides the error overlay and sets the side and bottom panel data a second
        // time.
        updateItemState(holder.getRootView(), position, false);
    }

    /**
     * skipped true shows the error overlay and stops playback without touching the panel data;
     * false hides the overlay and refreshes the panels from the item at position.
     */
    public final void updateItemState(View itemView, int position, boolean skipped) {
        Object[] objArr = {itemView, Integer.valueOf(position), Byte.valueOf(skipped ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 339715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 339715);
            return;
        }
        PlayerView playerView = itemView.findViewById(R.id.little_video_player);
        if (skipped) {
            itemView.findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
            // A click listener makes the overlay clickable, so taps on it are consumed and do not
            // reach the views beneath.
            itemView.findViewById(R.id.error_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                }
            });
            playerView.getPlayerProxy().setPlayWhenReady(false);
            return;
        }
        itemView.findViewById(R.id.error_ll).setVisibility(View.GONE);
        Feed item = getItem(position);
        LittleVideoRightView rightView = itemView.findViewById(R.id.right_view);
        LittleVideoBottomeView bottomeView = itemView.findViewById(R.id.bottom_view);
        rightView.setData(item);
        bottomeView.setData(item);
    }

    /**
     * With autoPlay on, only the feed with this id updates its progress bar and can be reported as
     * watched.
     */
    public final void setCurrentFeedId(long id) {
        Object[] objArr = {Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4798965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4798965);
            return;
        }
        this.currentFeedId = id;
    }

    private void setupPlayer(View rootView, PlayerView playerView, final Feed feed) {
        Object[] objArr = {rootView, playerView, feed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6473948)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6473948);
            return;
        }
        // Stored only when the feed has a video; otherwise the previous feed's value stays.
        if (feed.getVideo() != null) {
            this.videoDuration = feed.getVideo().duration;
        }
        final ProgressBar progressBar = rootView.findViewById(R.id.video_progress);
        // A new reporter is created on each bind, from the player proxy and the view's
        // transceiver.
        new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver()).addListener(new ProgressReporter.ProgressListener() {
            @Override
            public final void onProgress(long now, long previous, long duration) {

                // When autoPlay is off, every item's progress is handled.
                if (feed.getId() != currentFeedId && autoPlay) {
                    return;
                }
                // Milliseconds are truncated to whole seconds: a duration of 20500 gives a bar max
                // of 20.
                int durationValue = (int) (duration / 1000);
                // setMax runs only when the reported duration differs from videoDuration, which
                // holds the last bound feed's value, not necessarily this feed's.
                if (BaseMovieDetailFragment.this.videoDuration != duration) {
                    progressBar.setMax(durationValue);
                }
                int nowValue = (int) (now / 1000);

                // Example: duration 20000 and now 14500 give 20 and 14, so 14/20 = 0.7 and the
                // feed is reported; now 13999 gives 13/20 = 0.65 and it is not. A zero duration
                // keeps progress at 0.
                double progress = 0;
                if (durationValue > 0) {
                    progress = durationValue > 0 ? ((double) nowValue) / ((double) durationValue) : 0;
                }
                // report each feed once, after 70% of it has been watched
                if (progress >= 0.7 && rightMenuListener != null && !reportedIds.containsKey(feed.getId())) {
                    // The id is marked before the callback runs, so a later tick cannot report it
                    // again.
                    reportedIds.put(feed.getId(), true);
                    progressListener.onVideoWatched(feed.getId());
                }
                // The bar uses whole seconds for both its max and its progress.
                progressBar.setProgress(nowValue);
            }
        });

        // Only position changes and errors act; the other player events are ignored.
        playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {

            @Override
            public void onStateChanged(boolean isPlaying, int playbackState) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onMuteChanged(boolean muted) {

            }

            @Override
            public void onPositionChanged(int position) {
                // Each position event from any bound item adds to the shared counter read by
                // getPlayCount.
                playCount++;
            }

            @Override
            public void onError(final int state, String errorMsg) {
                // Any player error shows the same fixed message, whatever the state or errorMsg.
                SnackbarUtils.show(mContext, "播放失败，请稍后再试");
            }
        });

    }

    /**
     * Routes every touch on the item's container through the shared gestureDetector and consumes
     * it.
     */
    private void setupTouchListener(final ChainViewHolder holder, final Feed feed, int position) {
        Object[] objArr = {holder, feed, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15635857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15635857);
            return;
        }
        holder.setOnTouchListener(R.id.container, new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // The double-tap listener is set again on each event, so the detector always
                // points at the holder and feed touched most recently.
                gestureDetector.onTouchEvent(event);
                gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override
                    public final boolean onSingleTapConfirmed(MotionEvent event) {
                        PlayerView playerView = (PlayerView) holder.findView(R.id.little_video_player);
                        View viewById = holder.findView(R.id.video_pause);
                        final PlayerProxy playerProxy = playerView.getPlayerProxy();
                        // isPlaying is read before setPlayWhenReady, so on a playing video the
                        // pause icon shows and playback stops, and on a paused one the icon hides
                        // and playback resumes.
                        if (playerProxy.isPlaying()) {
                            userPaused = true;
                        }
                        // single tap toggles between playing and paused
                        viewById.setVisibility(playerProxy.isPlaying() ? View.VISIBLE : View.GONE);
                        playerProxy.setPlayWhenReady(!playerProxy.isPlaying());
                        // Clicking the pause icon also resumes playback and hides the icon;
                        // userPaused is not cleared here.
                        holder.setOnItemClickListener(R.id.video_pause, new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                playerProxy.setPlayWhenReady(true);
                                holder.setVisibility(R.id.video_pause, View.GONE);
                            }
                        });
                        return true;
                    }

                    @Override
                    public final boolean onDoubleTap(MotionEvent event) {
                        // Logged-in users get the overlay, the animation when none is running, and
                        // a like; otherwise login starts, and the like is sent only if it
                        // succeeds.
                        if (ServiceLoaderFacade.load(mContext, ILoginSession.class).isLogin()) {
                            View viewById = holder.getRootView().findViewById(R.id.anim_approve);
                            ImageView imageView = (ImageView) holder.getRootView().findViewById(R.id.video_approve);
                            ImageView imageView2 = (ImageView) holder.getRootView().findViewById(R.id.video_heart);
                            viewById.setVisibility(View.VISIBLE);
                            if (animationEnabled) {
                                // The pivot sits at the left edge, 42 dp down, so the icon tilts
                                // about that point.
                                imageView.setPivotX(0.0f);
                                imageView.setPivotY(DimensionUtils.dpToPx(42.0f));
                                startApproveAnimation(viewById, imageView, imageView2);
                            }
                            // The like is sent even when the animation is skipped.
                            rightMenuListener.onLike(feed, 1);
                        } else {
                            ServiceLoaderFacade.load(mContext, ILoginSession.class).login(mContext, new ILoginSession.LoginCallback() {
                                @Override
                                public final void onLoginSuccess() {
                                    rightMenuListener.onLike(feed, 1);
                                }

                                @Override
                                public final void onLoginFailed() {
                                }
                            });
                        }
                        // Returning false leaves the double tap itself unconsumed, while
                        // onDoubleTapEvent returns true for the events that follow.
                        return false;
                    }

                    @Override
                    public final boolean onDoubleTapEvent(MotionEvent event) {
                        return true;
                    }
                });
                return true;
            }
        });
    }

    /**
     * Blocks further animations, then runs two sets: 300 ms of tilting the icon to -30 degrees and
     * growing it to 1.2x, then 400 ms of returning it while the heart moves 50 px up and to the
     * right.
     */
    private void startApproveAnimation(View anim, ImageView approveIcon, ImageView heart) {
        Object[] objArr = {anim, approveIcon, heart};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5109848)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5109848);
            return;
        }
        this.animationEnabled = false;
        // One interpolator is shared by all eight animators.
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

        ObjectAnimator raiseUp = ObjectAnimator.ofFloat(approveIcon, "rotation", 0.0f, -30.0f);
        raiseUp.setDuration(300);
        raiseUp.setInterpolator(accelerateInterpolator);

        ObjectAnimator raiseDown = ObjectAnimator.ofFloat(approveIcon, "rotation", -30.0f, 0.0f);
        raiseDown.setDuration(400);
        raiseDown.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(approveIcon, "scaleX", 1.0f, 1.2f);
        scaleUpX.setDuration(300);
        scaleUpX.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(approveIcon, "scaleY", 1.0f, 1.2f);
        scaleUpY.setDuration(300);
        scaleUpY.setInterpolator(accelerateInterpolator);


        ObjectAnimator heartTranslationY = ObjectAnimator.ofFloat(heart, "translationY", 0, -50);
        heartTranslationY.setDuration(400);
        heartTranslationY.setInterpolator(accelerateInterpolator);

        ObjectAnimator heartTranslationX = ObjectAnimator.ofFloat(heart, "translationX",  0, 50);
        heartTranslationX.setDuration(400);
        heartTranslationX.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(approveIcon, "scaleX", 1.2f, 1.0f);
        scaleDownX.setDuration(400);
        scaleDownX.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(approveIcon, "scaleY", 1.2f, 1.0f);
        scaleDownY.setDuration(400);
        scaleDownY.setInterpolator(accelerateInterpolator);

        AnimatorSet firstSet = new AnimatorSet();
        firstSet.playTogether(raiseUp, scaleUpX, scaleUpY);

        AnimatorSet secondSet = new AnimatorSet();
        secondSet.playTogether(raiseDown, scaleDownX, scaleDownY, heartTranslationX, heartTranslationY);

        // The second set starts when the first one ends, so the up and down animators on the
        // same properties run one after the other.
        firstSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                secondSet.start();
            }
        });
        // In total, 300 ms, then 400 ms, then the 300 ms delay in hideViewDelayed, so a new
        // animation can start about 1000 ms after the double tap.
        firstSet.start();

        // The listener is added before the second set starts, so it gets the end event. The
        // overlay hides, and the next animation is allowed, 300 ms after the 400 ms set
        // ends or is cancelled.
        secondSet.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                hideViewDelayed(anim);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                hideViewDelayed(anim);
            }
        });
    }

    /**
     * Fills the title, author name and avatar from LittleVideoData; the avatar URL is resized to
     * 34 by 34 before loading.
     */
    public final void bindVideoInfo(View view, LittleVideoData videoData) {
        Object[] objArr = {view, videoData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13293023)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13293023);
            return;
        }
        ((TextView) view.findViewById(R.id.video_title)).setText(videoData.tl);
        ((TextView) view.findViewById(R.id.author_name)).setText(videoData.userModel.nickName);
        AvatarView picView = view.findViewById(R.id.pic);
        // An empty URL, or any exception while building or loading the request, falls back to the
        // default image.
        if (!TextUtils.isEmpty(videoData.userModel.avatarUrl)) {
            try {
                imageLoader.loadWithPlaceHolder(picView, ImageUrlUtils.getResizedUrl(videoData.userModel.avatarUrl, 34, 34), R.drawable.drarevel_littlevideo_user_image_default);
            } catch (Exception e) {
                picView.setImageResource(R.drawable.drarevel_littlevideo_user_image_default);
            }
        } else {
            picView.setImageResource(R.drawable.drarevel_littlevideo_user_image_default);
        }
    }

    /**
     * Hides the view 300 ms later through the view's postDelayed, and only then allows the like
     * animation again.
     */
    private void hideViewDelayed(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13512692)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13512692);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    view.setVisibility(View.GONE);
                    animationEnabled = true;
                }
            }, 300);
        }
    }

    public final void setLittleVideoData(int position, LittleVideoData littleVideoData) {
        Object[] objArr = {Integer.valueOf(position), littleVideoData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13380653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13380653);
            return;
        }
        // Null data, or a position at or past the end, is ignored; otherwise the existing Feed
        // object is updated in place.
        if (getData() != null && getData().size() > position) {
            getData().get(position).littleVideoData = littleVideoData;
        }
    }

    /**
     * Receives a feed id once that feed has been watched to 70%, at most once per id for this
     * adapter.
     */
    public interface OnVideoWatchedListener {
        void onVideoWatched(long videoIds);
    }
}
