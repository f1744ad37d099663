/*
 * Hosts a trailer page that takes a movie id from the launch Uri, finishes at once when none is
 * usable, and otherwise builds a toolbar, a layered video player and a comment fragment that
 * supplies the trailer list. The player, the comment fragment and a sheet-style category fragment
 * are joined through this activity. List clicks go through onItemClick into playTrailer, which
 * swaps the stream and rebinds the overlay layers. Full-screen and back-stack callbacks keep the
 * comment header and the next button in step. Playback is reported to analytics on pause and
 * whenever a different trailer replaces the current one.
 */
package com.drarevel.android.trailer;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.cellular.CellularWarnLayer;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.cellular.ErrorLayer;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.cellular.PauseLayer;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Serves as the player's full-screen listener and as the factory for its full-screen toolbar. It
 * also listens to the fragment back stack so the comment header can follow the category sheet.
 * Most methods open with a PatchProxy check keyed by a number: when it reports support, the call
 * is delegated and the method's own body is skipped.
 */
public class MYTrailerActivity extends MovieCompatActivity implements FragmentManager.OnBackStackChangedListener, TrailerListView, FullScreenManager.FullScreenListener, FullScreenManager.ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Toolbar layoutToolbar;
    /**
     * Last autoPlay flag passed to playTrailer; onFullScreenChanged reads it again later to decide
     * whether the next button shows.
     */
    public boolean autoPlay;
    public IMonitor monitor;
    public IAnalyseClient analyseClient;
    public ILoginSession loginSession;
    public IEnvironment environment;
    public IShareBridge shareBridge;
    /**
     * Must be above zero after parsing the launch Uri, or the activity finishes without building
     * any views.
     */
    public long movieId;
    public long videoId;
    public int subjectType;
    /**
     * Url the player currently holds; comparing it with a trailer's url tells playTrailer whether
     * the stream must change.
     */
    public String videoUrl;
    /**
     * Trailer now bound to the player; stays null until the first playTrailer call, and sharing
     * fails until then.
     */
    public TrailerBean trailer;
    /**
     * Starts as the launch videoId when that is non-zero, then follows the id of each trailer that
     * gets played.
     */
    public long currentVideoId;
    public CommentFragment commentFragment;
    public TrailerCategoryFragment categoryFragment;
    public ControlLayer controlLayer;
    public CellularWarnLayer cellularWarnLayer;
    public PlayerView playerView;
    public LoadingLayer loadingLayer;
    public Toolbar toolbar;
    public TrailerSuspendLayer suspendLayer;
    public FullScreenManager fullScreenManager;

    /**
     * Order of this array is the order in which ShareData entries are appended when the toolbar
     * share item is used.
     */
    public int[] shareTypes;
    /**
     * Single reused event object; each logEvent call overwrites its category and label before
     * handing it to the monitor.
     */
    public IMonitor.MonitorEvent monitorEvent;

    public MYTrailerActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13588884)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13588884);
            return;
        }
        // Eight share types go to shareTrailer from share(); with more than two, the bridge
        // receives the whole sparse array.
        shareTypes = new int[]{5, 4, 1, 2, 3, 6, 8, 7};
        monitorEvent = new IMonitor.MonitorEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1135326)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1135326);
            return;
        }
        super.onCreate(savedInstanceState);
        // The services are loaded before anything else, because reportPlayback, logEvent and
        // shareTrailer read these fields later.
        monitor = ServiceLoaderFacade.load(MYTrailerActivity.this, IMonitor.class);
        analyseClient = ServiceLoaderFacade.load(MYTrailerActivity.this, IAnalyseClient.class);
        loginSession = ServiceLoaderFacade.load(MYTrailerActivity.this, ILoginSession.class);
        environment = ServiceLoaderFacade.load(MYTrailerActivity.this, IEnvironment.class);
        shareBridge = ServiceLoaderFacade.load(MYTrailerActivity.this, IShareBridge.class);
        setContentView(R.layout.drarevel_trailer_activity_trailer);
        // Order matters: the parsed movieId feeds the suspend layer in initPlayer and the page
        // request in initFragments.
        if (initIntentData()) {
            initToolbar();
            initPlayer();
            initFragments();
        } else {
            finish();
        }
    }

    /**
     * Reads ids, subject type and an optional direct video url from the launch Uri through
     * UriParams, with a default of 0 for numbers. It returns whether the movie id is positive, so
     * a missing Uri, a missing id, zero or a negative value all lead to finish().
     */
    private boolean initIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12857135)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12857135);
        }
        Uri data = getIntent().getData();
        if (data != null) {
            movieId = UriParams.getLongParam(data, 0L, null, new String[]{"id", "movieId"});
            videoId = UriParams.getLongParam(data, 0L, null, new String[]{"videoId"});
            subjectType = UriParams.getIntParam(data, 0, null, new String[]{"extra_subject_type", "subjectType"});
            videoUrl = UriParams.getQueryParam(data, null, "video_url");
            // A zero videoId leaves currentVideoId unchanged rather than overwriting it with 0.
            if (videoId != 0L) {
                currentVideoId = videoId;
            }
        }
        return movieId > 0L;
    }

    private void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 382404)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 382404);
            return;
        }
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The share item is the only menu id handled; any other item returns false so normal menu
        // handling can continue.
        toolbar.inflateMenu(R.menu.drarevel_trailer_menu_share);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.share) {
                    share();
                    return true;
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void share() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12760757)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12760757);
            return;
        }
        shareTrailer(shareTypes);
    }

    /**
     * Builds one ShareData per requested type and keys it by that type, all using the trailer's
     * image, the page name and the share url. It shows a snackbar instead when no trailer or share
     * info has loaded yet.
     */
    protected void shareTrailer(int... args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, 6108859)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, 6108859);
            return;
        }
        //分享
        if (trailer == null || trailer.shareInfo == null) {
            SnackbarUtils.show(MYTrailerActivity.this, "分享失败，请稍候或尝试刷新");
            return;
        }
        String img = trailer.img;
        // Strips the "/w.h/" path segment from the image url, e.g. "a/w.h/b.jpg" becomes
        // "a/b.jpg".
        if (img.contains("/w.h/")) {
            img = img.replace("/w.h/", "/");
        }
        SparseArray<ShareData> shareDatas = new SparseArray<>(args.length);
        for (int i = 0; i < args.length; i++) {
            ShareData shareData = new ShareData();
            shareData.imageUrl = img;
            shareData.pageName = getPageName();
            shareData.url = trailer.shareInfo.url;
            // Cases 1 and 2 get title and content. Case 3 puts the title into content and blanks
            // the title. Case 4 gets the title and empty content. Case 5 sets the title and then
            // falls through into default, so it also gets content. Any other type, such as 6, 7 or
            // 8, gets content only.
            switch (args[i]) {
                case 1:
                case 2:
                    shareData.title = trailer.shareInfo.title;
                    shareData.content = trailer.shareInfo.content;
                    break;
                case 3:
                    shareData.content = trailer.shareInfo.title;
                    shareData.title = "";
                    break;
                case 5:
                    shareData.title = trailer.shareInfo.title;
                default:
                    shareData.content = trailer.shareInfo.content;
                    break;
                case 4:
                    shareData.title = trailer.shareInfo.title;
                    shareData.content = "";
                    break;
            }
            shareDatas.append(args[i], shareData);
        }
        // With one or two types, only the first type's data is sent as a single share. With three
        // or more, for example the eight from share(), the whole array goes to the bridge.
        if (args.length <= 2) {
            shareBridge.share(this, args[0], shareDatas.get(args[0]));
        } else {
            shareBridge.share(this, shareDatas);
        }
    }

    /**
     * Wires the player view to a lifecycle dispatcher tied to the fragment manager and to the
     * full-screen manager. It stacks the overlay layers, attaches cellular and visibility
     * handlers, and registers playback events for monitoring.
     */
    private void initPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2491166)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2491166);
            return;
        }
        playerView = (PlayerView)findViewById(R.id.video_player);
        //生命周期处理
        LifecycleDispatcher dispatcher = LifecycleDispatcher.getDispatcher(getSupportFragmentManager());
        //播放器容器
        fullScreenManager = new FullScreenManager(dispatcher, this, playerView, true);
        // Registering this activity is what makes onFullScreenChanged run and hide the comments in
        // full screen.
        fullScreenManager.addListener(this);
        //使点击视频和更多统一的refreshHeader
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the category fragment claims the click, the comment header is not
                // refreshed; the same listener is shared by the control layer and the suspend
                // layer.
                if (getCategoryFragment(MYTrailerActivity.this).interceptClick()) {
                    return;
                }
                getCommentFragment(MYTrailerActivity.this).refreshHeader();
            }
        };
        // The control layer is created with 3000L; it is kept in a field because playTrailer and
        // onFullScreenChanged toggle its next button.
        controlLayer = new ControlLayer(3000L, fullScreenManager, new TrailerPlayerListener(this), clickListener);
        loadingLayer = new LoadingLayer();
        PauseLayer pauseLayer = new PauseLayer();
        ErrorLayer errorLayer = new ErrorLayer(new TrailerClickListener(MYTrailerActivity.this));
        // Takes movieId, so this line depends on initIntentData having already run.
        suspendLayer = new TrailerSuspendLayer(this, movieId, dispatcher, clickListener, controlLayer);
        CellularDataGuard cellularDataGuard = new CellularDataGuard(this, dispatcher);
        cellularWarnLayer = new CellularWarnLayer(this, cellularDataGuard);
        //视频和层的绑定
        playerView.getPlayerProxy().setLifecycleDispatcher(dispatcher).setViewFactory(loadingLayer).setViewFactory(pauseLayer).setViewFactory(controlLayer).setViewFactory(suspendLayer).setViewFactory(errorLayer).setViewFactory(cellularWarnLayer);
        //播放器与Activity生命周期，可见性绑定
        final PlayerVisibilityBinder playerVisibilityBinder = new PlayerVisibilityBinder(dispatcher);
        CellularNetworkHandler cellularNetworkHandler = new CellularNetworkHandler(playerView.getAtwTransceiver());
        playerView.getPlayerProxy().setAspectRatioListener(cellularDataGuard).setAspectRatioListener(playerVisibilityBinder).setAspectRatioListener(cellularNetworkHandler);
        playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {
            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                // Only playback state 4 logs "success" and, once a trailer is bound, runs
                // TrailerActions with the trailer id and the movie id; errors log "fail".
                if (playbackState == 4) {
                    logEvent("success");
                    if (trailer != null) {
                        TrailerActions.execute(MYTrailerActivity.this, new TrailerApi.IdPair(trailer.id, movieId));
                    }
                }
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onPositionChanged(int seconds) {

            }

            @Override
            public void onMuteChanged(boolean mute) {

            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onError(int errorType, String msg) {
                logEvent("fail");
            }
        });
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        if (layoutParams != null) {
            // Gives the player a 16:9 box from the screen width, e.g. 1080 × 9 / 16 = 607 with
            // integer division.
            layoutParams.height = DimensionUtils.getScreenWidth() * 9 / 16;
            playerView.setLayoutParams(layoutParams);
        }
        // A url from the launch Uri starts loading before any trailer list arrives; playTrailer
        // later skips reloading when the first trailer has this same url.
        if (!TextUtils.isEmpty(videoUrl)) {
            playerView.getPlayerProxy().setUrl(videoUrl);
            playerView.getPlayerProxy().setFlags(DeviceUtils.isWifi(this), true);
        }
    }

    /**
     * Drops the stored url so the next playTrailer call always reloads the stream, then closes the
     * category sheet and refreshes the comments.
     */
    private void clearVideoUrl(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 779119)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 779119);
            return;
        }
        videoUrl = null;
        hideCategory();
    }

    /**
     * The category is always the simple class name; a missing monitor service makes this a no-op.
     */
    private void logEvent(String label) {
        if (PatchProxy.isSupport(new Object[]{label}, this, changeQuickRedirect, 12084462)) {
            PatchProxy.accessDispatch(new Object[]{label}, this, changeQuickRedirect, 12084462);
            return;
        }
        monitorEvent.category = MYTrailerActivity.class.getSimpleName();
        monitorEvent.label = label;
        if (monitor != null) {
            monitor.monitor(monitorEvent);
        }
    }

    /**
     * Removes the category fragment without popping the back stack, and refreshes the comment
     * fragment even when the sheet was not shown.
     */
    private void hideCategory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14561803)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14561803);
            return;
        }
        //隐藏选集做的事情
        if (categoryFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(categoryFragment).commit();
        }
        commentFragment.refresh();
    }

    /**
     * layoutToolbar exists only after createView has run, so calls made before then do nothing.
     */
    public void setToolbarVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{(byte)(visible ? 1 : 0)}, this, changeQuickRedirect, 1649802)) {
            PatchProxy.accessDispatch(new Object[]{(byte)(visible ? 1 : 0)}, this, changeQuickRedirect, 1649802);
            return;
        }
        if (layoutToolbar != null) {
            layoutToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Commits the comment fragment into the info container with a request built from the Uri
     * values. The category fragment is only created here and is added later by showCategory.
     */
    private void initFragments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16277386)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16277386);
            return;
        }
        TrailerApi.TrailerPageRequest trailerPageRequest = new TrailerApi.TrailerPageRequest(movieId, videoId, subjectType);
        commentFragment = CommentFragment.newInstance(trailerPageRequest);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_info_container, commentFragment).commit();
        categoryFragment = new TrailerCategoryFragment();
        // From here on, every back-stack change runs onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Stores autoPlay before the null check, so even an invalid trailer updates the flag used by
     * onFullScreenChanged.
     */
    private void playTrailer(TrailerBean trailer, boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{trailer, (byte)(autoPlay ? 1 : 0)}, this, changeQuickRedirect, 691201)) {
            PatchProxy.accessDispatch(new Object[]{trailer, (byte)(autoPlay ? 1 : 0)}, this, changeQuickRedirect, 691201);
            return;
        }
        this.autoPlay = autoPlay;
        // A trailer with no url is ignored, leaving the current playback and bindings untouched.
        if (trailer == null || TextUtils.isEmpty(trailer.url)) {
            return;
        }
        commentFragment.setMovieId(trailer.id);
        // Reports the outgoing trailer's playback before the field is replaced, and only when the
        // url really changes.
        if (this.trailer != null && !this.trailer.url.equals(trailer.url)) {
            reportPlayback();
        }
        this.trailer = trailer;
        currentVideoId = trailer.id;
        loadingLayer.setLoadingMessage(getString(R.string.drarevel_video_load_txt, trailer.tl));
        // Replays the same url without touching the player, which keeps the stream and position. A
        // new url is loaded but set to play only on Wi-Fi, and the cellular warning is shown.
        if (!TextUtils.equals(videoUrl, trailer.url)) {
            //当前页播下一个
            videoUrl = trailer.url;
            playerView.getPlayerProxy().setUrlWithShared(trailer.url, true);
            playerView.getPlayerProxy().setPlayWhenReady(DeviceUtils.isWifi(this));
            cellularWarnLayer.showWarning();
        }
        // The next button shows only when autoPlay is set and the manager reports landscape.
        controlLayer.setNextVisible(autoPlay && fullScreenManager.getLandscape());
        suspendLayer.setShowPlayNext(autoPlay);
        suspendLayer.bindTrailer(trailer);
    }

    /**
     * Sends user, trailer, channel, trailer duration and elapsed play position to the analyse
     * client. Nothing is sent while no trailer is bound.
     */
    private void reportPlayback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10631416)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10631416);
            return;
        }
        if (trailer != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("user_id", loginSession.getUserId());
            values.put("video_id", trailer.id);
            values.put("channel_id", environment.getChannelId());
            values.put("video_time", trailer.tm);
            // The player position is divided by 1000 and truncated, e.g. 65400 becomes 65.
            values.put("video_playtime", playerView.getPlayerProxy().getPosition() / 1000L);
            analyseClient.logMge("b_movie_dfbhddyt_mc", values);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9824822)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9824822);
            return;
        }
        // The report runs before the superclass pause so the player position is read before the
        // pause propagates.
        reportPlayback();
        super.onPause();
    }

    /**
     * Hides the comment fragment in full screen, and shows the next button only in full screen
     * with autoPlay, e.g. false when autoPlay is off.
     */
    @Override
    public void onFullScreenChanged(boolean fullScreen, boolean landscape) {
        if (PatchProxy.isSupport(new Object[]{(byte)(fullScreen ? 1 : 0), (byte)0}, this, changeQuickRedirect, 2318019)) {
            PatchProxy.accessDispatch(new Object[]{(byte)(fullScreen ? 1 : 0), (byte)0}, this, changeQuickRedirect, 2318019);
            return;
        }
        //设置评论是否隐藏
        commentFragment.setHidden(fullScreen);
        //设置nextVisible
        controlLayer.setNextVisible(fullScreen && autoPlay);
    }

    /**
     * Inflates the toolbar used by the full-screen manager and keeps it in layoutToolbar for
     * setToolbarVisible.
     */
    @Override
    public final View createView(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 11731381)) {
            return (View)PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 11731381);
        }
        layoutToolbar = (Toolbar)LayoutInflater.from(this).inflate(R.layout.drarevel_trailer_activity_toolar, container, false);
        layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow leaves landscape mode rather than finishing the activity.
                fullScreenManager.setLandscapeMode(false);
            }
        });
        return layoutToolbar;
    }

    /**
     * Slides the category fragment into the info container on top of the comments and adds it to
     * the back stack, so back removes it and onBackStackChanged hides the comment header.
     */
    @Override
    public final void showCategory() {
        //显示选集
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5696640)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5696640);
            return;
        }
        // Prevents adding the same fragment instance twice.
        if (categoryFragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
                .add(R.id.video_info_container, categoryFragment)
                .addToBackStack(TrailerCategoryFragment.class.getName())
                .commit();
    }

    /**
     * Shares only to the one type given as the index; a single type takes the direct share path in
     * shareTrailer.
     */
    @Override
    public final void setPageIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 16173548)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 16173548);
            return;
        }
        shareTrailer(index);
    }

    /**
     * The trailer list is whatever the comment fragment's observable emits.
     */
    @Override
    public final Observable<? extends List<TrailerBean>> getTrailerList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5733516)) {
            return (Observable<? extends List<TrailerBean>>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5733516);
        }
        return commentFragment.getCommentsObservable();
    }

    /**
     * Plays the chosen trailer, then moves both the comment header and the category list to the
     * same position so they stay in step.
     */
    public final void onItemClick(TrailerBean trailer, int position, boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{trailer, position, (byte)(autoPlay ? 1 : 0)}, this, changeQuickRedirect, 13522342)) {
            PatchProxy.accessDispatch(new Object[]{trailer, position, (byte)(autoPlay ? 1 : 0)}, this, changeQuickRedirect, 13522342);
            return;
        }
        playTrailer(trailer, autoPlay);
        commentFragment.setHeaderIndex(position);
        categoryFragment.setCurrentDataIndex(position);
    }

    /**
     * The header stays hidden exactly while the category fragment is attached.
     */
    @Override
    public final void onBackStackChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12302688)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12302688);
            return;
        }
        updateHeaderHidden(categoryFragment != null && categoryFragment.isAdded());
    }

    private void updateHeaderHidden(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{(byte)(hidden ? 1 : 0)}, this, changeQuickRedirect, 13133498)) {
            PatchProxy.accessDispatch(new Object[]{(byte)(hidden ? 1 : 0)}, this, changeQuickRedirect, 13133498);
            return;
        }
        commentFragment.setHeaderHidden(hidden);
    }

    /**
     * Dismisses an open category sheet before the default back handling, which pops its back-stack
     * entry.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 973594)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 973594);
            return;
        }
        if (categoryFragment.isAdded()){
            categoryFragment.dismiss();
        }
        super.onBackPressed();
    }

    /**
     * Static accessors used by the listeners in this activity to reach its fragments and private
     * methods.
     */
    public  static  CommentFragment getCommentFragment(MYTrailerActivity mytrailer) {
        return  mytrailer.commentFragment;
    }

    public static void clearVideoUrlFrom(MYTrailerActivity mytrailer, View mView) {
        mytrailer.clearVideoUrl(mView);
    }

    public static void logEventFor(MYTrailerActivity mytrailer, String  mString) {
        mytrailer.logEvent(mString);
    }

    public static TrailerCategoryFragment getCategoryFragment(MYTrailerActivity mytrailer) {
        return mytrailer.categoryFragment;
    }

    /**
     * Also used as the pageName in every ShareData built by shareTrailer.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16443593)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16443593);
        }
        return "c_yq5np6g4";
    }
}
