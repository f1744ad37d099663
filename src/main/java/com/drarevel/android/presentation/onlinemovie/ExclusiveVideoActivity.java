/*
 * Plays the exclusive videos of one movie in a player at the top of the screen, while
 * ExclusiveVideoFragment lists the videos below it. onCreate reads movieId and index from the
 * intent URI, builds the player, and then attaches the fragment, which passes each chosen video
 * back through onVideoSelected. That method stores the video in the video field and feeds a
 * MediaSource to the player. Player actions reach plugins: next and playback end make the fragment
 * scroll on, retry calls replay, and pause and play are logged. SuspendLayer overlays a toolbar
 * with a share item and a replay screen, both driven by player events. share() and
 * onWindowFocusChanged share the pausedByShare flag, so playback pauses while the share UI holds
 * focus and resumes afterwards.
 */
package com.drarevel.android.presentation.onlinemovie;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarevel.android.domain.repository.onlinemovie.OnlineMovieRepository;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.MediaSource;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.utils.ContextUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Fragment selection arrives through VideoSelectListener, and fullscreen toggles through
 * FullscreenController.Listener; both callbacks resize the player and change window flags.
 */
public class ExclusiveVideoActivity extends MovieCompatActivity implements ExclusiveVideoFragment.VideoSelectListener, FullscreenController.Listener {
    /**
     * Each class here has a static quickRedirect, and every method first passes it to
     * PatchProxy.isSupport; when that returns true, the call goes to accessDispatch and the body
     * below never runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    public ExclusiveVideoFragment fragment;
    public PlayerView playerView;
    public SuspendLayer suspendLayer;
    public MediaSource videoSource;
    public IAnalyseClient analyseClient;
    /**
     * Read from the intent URI with a default of 0; onCreate only builds the screen when it is
     * greater than 0, and it is also used in play reports and the share link.
     */
    public long movieId;
    /**
     * Stays null until the first fullscreen callback, so onBackPressed falls straight through to
     * the default behaviour before then.
     */
    public FullscreenController fullScreenHelper;
    /**
     * Stays null until onVideoSelected accepts a video with a non-empty url; share() and the play
     * reporter both check it before using it.
     */
    public ExclusiveVideo video;
    public IShareBridge shareBridge;
    /**
     * 通过分享弹出的分享框时，暂停播放视频，并设置此变量，在分享框消失后，继续播放视频
     */
    public boolean pausedByShare;

    public ExclusiveVideoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c626b7b1e0e1bf47be3e8cf05181d133", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c626b7b1e0e1bf47be3e8cf05181d133");
            return;
        }
        // Explicitly starts cleared, so focus changes do nothing to playback until share() has
        // actually run.
        pausedByShare = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "724637d6b3b1b998ea57aa9e5de1858e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "724637d6b3b1b998ea57aa9e5de1858e");
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flags are in place before the layout is first
        // drawn.
        setupStatusBar();
        setContentView(R.layout.drarevel_online_exclusive_activity);
        if (getIntent() != null) {
            // Both parameters default to 0 when the URI lacks them or has no data; a missing or
            // non-positive movieId finishes the activity at once.
            movieId = UriParamUtils.getLongParam(getIntent().getData(), 0L, new String[]{"movieId"});
            int index = UriParamUtils.getIntParam(getIntent().getData(), 0, new String[]{"index"});
            if (movieId > 0) {
                analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
                // initPlayer must come first: it creates playerView and suspendLayer, which
                // onVideoSelected uses as soon as the fragment reports a video.
                initPlayer();
                fragment = ExclusiveVideoFragment.newInstance(movieId, index);
                // commitNow runs the transaction synchronously, so the fragment is attached to
                // R.id.content before onCreate returns, and no later commit can reorder it.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
            } else {
                finish();
            }
        }
    }

    private void setupStatusBar() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7865c16e87d70556868638559500c91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7865c16e87d70556868638559500c91e");
            return;
        }
        // Below API 19 nothing changes and the default status bar stays. From API 23 the content
        // is laid out behind a fully transparent bar; on API 19 to 22 only the translucent-status
        // flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置成透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void initPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ba443b5f730f5137d994dccabebf9603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ba443b5f730f5137d994dccabebf9603");
            return;
        }
        playerView = (PlayerView) findViewById(R.id.video_player);
        // The layer is handed to the player, which inflates getLayoutId() and calls attach; the
        // toolbar and ended-screen fields are null until that happens.
        suspendLayer = new SuspendLayer();
        playerView.setSuspendMiddleLayer(suspendLayer);
        // This handler claims navigation actions by returning true, so the player treats them as
        // handled. "next" and "playbackEnded" both move the fragment to the following video, which
        // in turn reaches onVideoSelected.
        playerView.addPlugin(new PlayerActionHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean handleAction(PlayerView playerView, VideoAction state) {
                if (PatchProxy.isSupport(new Object[]{playerView, state}, this, quickRedirect, false, "6732d55cc730b38335d6b6a569314102", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{playerView, state}, this, quickRedirect, false, "6732d55cc730b38335d6b6a569314102");
                }
                if (state == VideoAction.VideoActions.next) {
                    fragment.scrollToNextVideo();
                    return true;
                } else if (state == VideoAction.VideoActions.playbackEnded) {
                    fragment.scrollToNextVideo();
                    return true;
                }
                if (state == VideoAction.VideoActions.retry) {
                    replay();
                    return true;
                }
                // Any other action returns false, so it is left to the player's default handling
                // and to other plugins.
                return false;
            }

            @Override
            public Observable<PlayerEvent> events() {
                return null;
            }
        });
        // Logs pause and play and leaves them to the handlers after it.
        playerView.addPlugin(new PlayerActionHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean handleAction(PlayerView playerView, VideoAction action) {
                if (PatchProxy.isSupport(new Object[]{action}, this, quickRedirect, false, "97949338a8deb482031766746978a2a5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{action}, this, quickRedirect, false, "97949338a8deb482031766746978a2a5");
                    return false;
                }
                if (action == VideoAction.VideoActions.pause) {
                    analyseClient.logMge("b_q75g4dhe");
                } else if (action == VideoAction.VideoActions.play) {
                    analyseClient.logMge("b_9e0ms9l9");
                }
                return false;
            }

            @Override
            public Observable<PlayerEvent> events() {
                return null;
            }
        });
        // For every event that OnlineVideoHelper forwards, a play report with the current video id
        // and movieId is sent; events that arrive before any video is selected are dropped.
        OnlineVideoHelper.observePlayerEvents(playerView, new Action1<PlayerEvent>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void call(PlayerEvent event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "663022f2fd121edfa5f3b51d0f6a10b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "663022f2fd121edfa5f3b51d0f6a10b3");
                    return;
                }
                if (video != null) {
                    OnlineVideoHelper.reportPlay(ExclusiveVideoActivity.this, new OnlineMovieRepository.VideoPlayParams(video.id, movieId));
                }
            }
        });
        // Without layout params the player keeps its height from the layout file; otherwise it is
        // set to the 16:9 height from getPlayerHeight.
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        if (params != null) {
            params.height = getPlayerHeight();
            playerView.setLayoutParams(params);
        }
    }

    /**
     * Retry from the player ends up here; the whole effect is the fragment's cancelRequest call.
     */
    public final void replay() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "680a674d87b805fe1f73c874e8612c3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "680a674d87b805fe1f73c874e8612c3a");
            return;
        }
        fragment.cancelRequest();
    }

    /**
     * Height for a 16:9 frame across the shorter screen side. Multiplying before dividing keeps
     * precision: 1080 * 9 / 16 = 9720 / 16 = 607, whereas 1080 / 16 * 9 would give 603.
     */
    private int getPlayerHeight() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "174afab29f512cdaf16541b92c52e2e3", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "174afab29f512cdaf16541b92c52e2e3");
        }
        // In landscape the height is taken from heightPixels rather than width, so a 1920x1080
        // landscape screen also gets 607 pixels.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return getResources().getDisplayMetrics().widthPixels * 9 / 16;
        } else {
            return getResources().getDisplayMetrics().heightPixels * 9 / 16;
        }
    }

    @Override
    public final void onVideoSelected(ExclusiveVideo video, boolean loadChat) {
        if (PatchProxy.isSupport(new Object[]{video, new Byte(loadChat ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "a6d055bd89c8ad952b35cab6c735f1e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{video, new Byte(loadChat ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "a6d055bd89c8ad952b35cab6c735f1e7");
            return;
        }
        // A null video or empty url is ignored, and the previous video, title and source stay as
        // they were.
        if (video == null || TextUtils.isEmpty(video.url)) {
            return;
        }
        // Stored before playback starts so that share() and play reports refer to the video now
        // loading.
        this.video = video;
        // toolbar is only set once the layer has been attached, and titleView is assigned in the
        // same attach pass, so this check covers both; a blank videoName shows the default title.
        if (suspendLayer.toolbar != null) {
            suspendLayer.titleView.setText(TextUtils.isEmpty(video.videoName) ? "独家放送" : video.videoName);
        }
        // loadChat is passed straight into the MediaSource, and ContextUtils supplies the play
        // option for this context.
        videoSource = new MediaSource(Uri.parse(video.url), video.videoName, loadChat);
        playerView.setVideoInfo(videoSource, false, ContextUtils.getPlayOption(this));
    }

    @Override
    public final void onFullscreenChanged(FullscreenController helper, boolean isFullScreen) {
        if (PatchProxy.isSupport(new Object[]{helper, new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "9fd9cd1e5f786586bea72eba2df2fc66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{helper, new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "9fd9cd1e5f786586bea72eba2df2fc66");
            return;
        }
        // Stored so onBackPressed can ask the same controller to leave fullscreen first.
        this.fullScreenHelper = helper;
        if (isFullScreen) {
            // Fullscreen hides the status bar and stretches the player to MATCH_PARENT; leaving
            // fullscreen restores the bar and the 16:9 height, which is recomputed for the current
            // orientation.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams params = playerView.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(params);
            }

        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams params = playerView.getLayoutParams();
            if (params != null) {
                params.height = getPlayerHeight();
                playerView.setLayoutParams(params);
            }
        }
        // The share item is hidden in fullscreen and shown again afterwards; before attach it is
        // null and nothing changes.
        if (suspendLayer.shareMenuItem != null) {
            suspendLayer.shareMenuItem.setVisible(!isFullScreen);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1c56a778ecd3b07ce42f86bc3daffd76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1c56a778ecd3b07ce42f86bc3daffd76");
            return;
        }
        // The fullscreen controller gets the first chance: when it reports the press as handled,
        // the activity stays open, and only otherwise does the default back behaviour finish it.
        if (fullScreenHelper != null && fullScreenHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Overlay inflated by the player above the video. It owns the toolbar, the share menu item and
     * the ended screen, and through getActions it reports replay requests back to the player.
     */
    final class SuspendLayer implements Layer {
        public static ChangeQuickRedirect quickRedirect;
        public Toolbar toolbar;
        public TextView titleView;
        public MenuItem shareMenuItem;
        public View endedLayer;
        /**
         * A PublishSubject only delivers to observers subscribed at the time, so a replay tap made
         * before the player subscribes to getActions is lost.
         */
        public PublishSubject<VideoAction> stateSubject;

        public SuspendLayer() {
            if (PatchProxy.isSupport(new Object[]{ExclusiveVideoActivity.this}, this, quickRedirect, false, "9797a250feb1d2d8f0f43f26ef75dad0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ExclusiveVideoActivity.this}, this, quickRedirect, false, "9797a250feb1d2d8f0f43f26ef75dad0");
                return;
            }
            stateSubject = PublishSubject.create();
        }

        @Override
        public int getLayoutId() {
            return R.layout.drarevel_online_exclusive_suspend;
        }

        @Override
        public void attach(PlayerView playerView, View itemView) {
            if (PatchProxy.isSupport(new Object[]{playerView, itemView}, this, quickRedirect, false, "1ec31cc029aaebc144b390316a78f263", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{playerView, itemView}, this, quickRedirect, false, "1ec31cc029aaebc144b390316a78f263");
                return;
            }
            endedLayer = itemView.findViewById(R.id.ended_layer);
            toolbar = (Toolbar) itemView.findViewById(R.id.toolbar);
            // initToolbar must run after toolbar is found, and initPlaybackListeners after
            // endedLayer is found, because both dereference those views straight away.
            initToolbar();
            initPlaybackListeners();
        }

        @Override
        public Observable<VideoAction> getActions() {
            return stateSubject;
        }

        private void initToolbar() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a43b7b28e0fc9c2f8063eb13495efb86", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a43b7b28e0fc9c2f8063eb13495efb86");
                return;
            }
            // The navigation icon goes through the activity's onBackPressed, so in fullscreen it
            // first leaves fullscreen instead of closing the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "8066518e0f071c6c328d56550e4bd8e7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "8066518e0f071c6c328d56550e4bd8e7");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            titleView = (TextView) toolbar.findViewById(R.id.title);
            toolbar.inflateMenu(R.menu.drarevel_online_menu_share);
            // Only the share item is handled, by returning true; other items return false. The
            // click is tracked on every path.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "dc0e7084bad250e85b4c28828b512bae", 4611686018427387904L)) {
                        boolean handled = (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "dc0e7084bad250e85b4c28828b512bae");
                        SensorsDataAutoTrackHelper.trackMenuItem(item);
                        return handled;
                    }
                    if (item.getItemId() == R.id.share) {
                        share();
                        SensorsDataAutoTrackHelper.trackMenuItem(item);
                        return true;
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item);
                    return false;
                }
            });
            // Kept so onFullscreenChanged can hide the share item in fullscreen.
            shareMenuItem = toolbar.getMenu().findItem(R.id.share);

            // The toolbar follows the player controls: visible on controlsShownEvent and GONE on
            // controlsHiddenEvent. observeOn moves the view update onto the main thread.
            playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public Boolean call(PlayerEvent event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "bd302edb8a55edffb7e5e6f37b8dae92", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "bd302edb8a55edffb7e5e6f37b8dae92");
                    }
                    return event == PlayerEvent.EventConstants.controlsShownEvent || event == PlayerEvent.EventConstants.controlsHiddenEvent;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.create(new Action1<PlayerEvent>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void call(PlayerEvent event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "5bfa2eb9cf64911cc2027cb4b0f917fc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "5bfa2eb9cf64911cc2027cb4b0f917fc");
                        return;
                    }
                    toolbar.setVisibility(event == PlayerEvent.EventConstants.controlsShownEvent ? View.VISIBLE : View.GONE);
                }
            }));
        }

        private void initPlaybackListeners() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eb47dfc7b6946c203fdfcad71ae52cdc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eb47dfc7b6946c203fdfcad71ae52cdc");
                return;
            }
            // The replay button only emits a replay action on stateSubject; the player, which
            // observes getActions, is what restarts playback.
            endedLayer.findViewById(R.id.play_repeat).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "291fe57b99b24788d6929a2f922859d9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "291fe57b99b24788d6929a2f922859d9");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    stateSubject.onNext(VideoAction.VideoActions.replay);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Only PlayStateEvent instances pass the filter, so the cast after it cannot fail.
            playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public Boolean call(PlayerEvent event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "7d9e22b62ca0fcc3bdbbaa08d690582d", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "7d9e22b62ca0fcc3bdbbaa08d690582d");
                    }
                    return event instanceof PlayStateEvent;
                }
            }).cast(PlayStateEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.create(new Action1<PlayStateEvent>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void call(PlayStateEvent state) {
                    if (PatchProxy.isSupport(new Object[]{state}, this, quickRedirect, false, "254fcd0771e6cab5901b7512cb3399ff", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{state}, this, quickRedirect, false, "254fcd0771e6cab5901b7512cb3399ff");
                        return;
                    }
                    // The ended screen shows only when state equals 4 and playing is false; every
                    // other play state hides it, including state 4 while playing.
                    boolean visible = state.state == 4 && !state.playing;
                    endedLayer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }));
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7bea93ba7797c4f126f696783e1eaf2f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7bea93ba7797c4f126f696783e1eaf2f");
        }
        // Fixed page identifier, also reused as pageCid on every shared item.
        return "c_bqn5nzzz";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "f800b883b91cd9e333802f4eb39e3aa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "f800b883b91cd9e333802f4eb39e3aa8");
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // This method acts only while pausedByShare is set, so ordinary focus changes such as
        // notification shades or dialogs never pause or resume the player. Losing focus pauses
        // only if the player was actually playing, and otherwise clears the flag. Regaining focus
        // with the flag set resumes and clears it, so the next focus loss is ignored.
        if (playerView == null || !pausedByShare) {
            return;
        }
        if (hasFocus) {
            playerView.play();
            pausedByShare = false;
        } else if (playerView.getPlayWhenReady()) {
            playerView.pauseVideo();
        } else {
            pausedByShare = false;
        }
    }

    /**
     * Builds one ShareData per channel reported by the share bridge and hands them all to the
     * bridge in a single call.
     */
    private void share() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "02cf54fcb744eb213b1e3420d8a74c01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "02cf54fcb744eb213b1e3420d8a74c01");
            return;
        }
        // The toast is shown when no video has been accepted yet, and nothing is shared.
        if (video == null) {
            ToastUtils.show(this, "分享失败，请稍候或尝试刷新");
            return;
        }
        // The bridge is loaded once, on the first share, and then reused.
        if (shareBridge == null) {
            shareBridge = ServiceLoaderFacade.load(this, IShareBridge.class);
        }
        Set<Integer> channelSet = shareBridge.getHostAppChannelSet();
        // With a null channel set nothing is shared and pausedByShare stays false, so focus
        // changes keep leaving playback alone.
        if (channelSet != null) {
            // There is one ShareData per host channel, keyed by channel number. The image and
            // cid are the same for every channel. The link depends only on movieId, so every video
            // of the same movie shares the same URL.
            SparseArray<ShareData> params = new SparseArray<>(4);
            for (Integer channel : channelSet) {
                ShareData shareParams = new ShareData();
                shareParams.imageUrl = video.img;
                shareParams.url = String.format("https://m.movies.example/vod/trailer?movieId=%d", movieId);
                shareParams.pageCid = getPageName();
                // Channels 1, 2 and 5 get a short title and the video name as content. Channel 3
                // gets everything in content, and any other channel gets everything in title. For
                // example, movie A, type label T and video V give "《A》T" plus "V" for channel 1,
                // and "《A》T | V" for the others.
                switch (channel) {
                    case 1:
                    case 2:
                    case 5:
                        shareParams.title = String.format("《%s》%s", video.movieName, ExclusiveVideo.getVideoType(video.type));
                        shareParams.content = video.videoName;
                        break;
                    case 3:
                        shareParams.content = String.format("《%s》%s | %s", video.movieName, ExclusiveVideo.getVideoType(video.type), video.videoName);
                        break;
                    default:
                        shareParams.title = String.format("《%s》%s | %s", video.movieName, ExclusiveVideo.getVideoType(video.type), video.videoName);
                        break;
                }
                params.append(channel, shareParams);
            }
            shareBridge.share(this, params);
            // Set only after the share call, so the focus loss caused by the share UI pauses the
            // player in onWindowFocusChanged.
            pausedByShare = true;
        }
    }
}
