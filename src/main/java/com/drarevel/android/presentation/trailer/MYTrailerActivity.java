/*
 * Runs a trailer page that reads a movie id and optional video details from the launch URI, plays
 * trailers in a PlayerView and lists them in a TrailerListFragment placed below the player. The
 * fragment reports the chosen trailer through onTrailerChanged. That method stores it in
 * trailerBean, gives its URL to the player and binds the suspend layer, and sharing, end-of-play
 * submission and play-time logging all read that shared trailerBean. Player events drive header
 * visibility, monitor records and custom actions, while FullscreenController callbacks resize the
 * player and hide the list. Most methods open with a PatchProxy.isSupport check that, when true,
 * hands the call to PatchProxy.accessDispatch and skips the rest of the body.
 */
package com.drarevel.android.presentation.trailer;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.drarevel.android.domain.trailer.params.TrailerListParams;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.trailer.TrailerActions;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.MediaSource;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.ErrorEvent;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.utils.ContextUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MYTrailerActivity extends MovieCompatActivity implements TrailerLoadListener, FullscreenController.Listener {

    /**
     * Read by the PatchProxy guard at the top of each method; each anonymous class below declares
     * its own field of the same name for its own guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected PlayerView playerView;
    protected Toolbar toolbar;
    /**
     * Set from the URI's videoId when that is non-zero, and replaced by the trailer id in
     * onTrailerChanged.
     */
    public long videoId;
    /**
     * Mirrors the last value passed to onFullscreenChanged and feeds the visibility rules in
     * updateHeader.
     */
    private boolean isFullScreen;
    /**
     * Set once a share sheet has been handed off, so onWindowFocusChanged pauses on focus loss and
     * resumes on the next focus gain, which also clears it.
     */
    private boolean resumeOnFocus;
    private TextView titleView;
    private FrameLayout videoInfoContainer;
    private TrailerSuspendLayer suspendLayer;
    private TrailerListFragment trailerListFragment;
    /**
     * A value of 0 or less makes loadIntentData return false, and onCreate then finishes the
     * activity.
     */
    private long movieId;
    /**
     * The URI's videoId, 0 when absent; handed unchanged to the list fragment's params.
     */
    private long extraVideoId;
    /**
     * Starts as the URI's name and is replaced by "movieName tl" of each accepted trailer;
     * updateHeader shows whatever it holds at that moment.
     */
    private String movieName;
    private int subjectType;
    /**
     * Null until onTrailerChanged accepts a trailer; shareTrailer, buildShareInfo, reportPlayTime
     * and the end-of-play subscriber each skip their work while it is null.
     */
    private TrailerBean trailerBean;
    private IMonitor monitor;
    private IAnalyseClient analyseClient;
    private ILoginSession loginSession;
    private IEnvironment environment;
    private IShareBridge shareBridge;
    /**
     * Assigned only in onFullscreenChanged; onBackPressed offers each back press to it first.
     */
    private FullscreenController fullScreenCallback;  //全屏、竖屏回调
    private MediaSource videoSource;
    private int refer;
    /**
     * Null when the URI has no video_url; initPlayer plays it directly when it is non-empty.
     */
    private String videoUrl;
    // Share channel ids, in the order they are offered
    private int[] shareOrder;

    /**
     * Sets the defaults; shareOrder holds eight channel ids that shareTrailer walks in this order
     * and uses as keys.
     */
    public MYTrailerActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3320ae5c1c50dd01f9b4e895020d758", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3320ae5c1c50dd01f9b4e895020d758", new Class[0], Void.TYPE);
            return;
        }
        this.isFullScreen = false;
        this.resumeOnFocus = false;
        this.shareOrder = new int[]{5, 4, 1, 2, 3, 6, 8, 7};
    }

    /**
     * These static accessors let the anonymous listeners in initPlayer reach private fields; each
     * returns the field as it stands, which may still be null.
     */
    public static TrailerListFragment getTrailerListFragment(MYTrailerActivity activity) {
        return activity.trailerListFragment;
    }

    public static TrailerSuspendLayer getSuspendLayer(MYTrailerActivity activity) {
        return activity.suspendLayer;
    }

    public static TrailerBean getTrailer(MYTrailerActivity activity) {
        return activity.trailerBean;
    }

    public static long getMovieId(MYTrailerActivity activity) {
        return activity.movieId;
    }

    /**
     * The service loader's result is stored without a check, so the monitor subscriber tests it
     * for null on each event.
     */
    public static IMonitor getMonitor(MYTrailerActivity activity) {
        return activity.monitor;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "71e82fba70db892daeb9e8795be75f08", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "71e82fba70db892daeb9e8795be75f08", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Services are loaded before anything else, and loadIntentData must run before the init
        // steps because they read movieId, videoUrl, extraVideoId and subjectType.
        this.monitor = ServiceLoaderFacade.load(this, IMonitor.class);
        this.analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
        this.loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
        this.environment = ServiceLoaderFacade.load(this, IEnvironment.class);
        setContentView(R.layout.drarevel_trailer_activity_trailer);
        // A missing URI or a non-positive movieId ends the activity before the toolbar, player or
        // list is set up.
        if (!loadIntentData()) {
            finish();
            return;
        }
        // The toolbar comes first because updateHeader, driven by player events, reads titleView
        // and toolbar. The player's action handler reads the fragment only when an action arrives,
        // so the fragment can be created last.
        initToolbar();
        initPlayer();
        initInfoFragment();
    }

    private boolean loadIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14a3f5a972296430a7298906a590902e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14a3f5a972296430a7298906a590902e", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // With no URI every field keeps its default, movieId stays 0 and the method returns false.
        Uri data = getIntent().getData();
        if (data != null) {
            this.movieId = UriParamUtils.getLongParam(data, 0L, "id", "movieId");
            this.movieName = UriParamUtils.getQueryParam(data, "", "movieName", "name", "nm");
            this.extraVideoId = UriParamUtils.getLongParam(data, 0L, "videoId");
            this.refer = UriParamUtils.getIntParam(data, -1, "refer");
            this.subjectType = UriParamUtils.getIntParam(data, 0, "extra_subject_type", "subjectType");
            this.videoUrl = UriParamUtils.getQueryParam(data, null, "video_url");
            // 0 means no video id was given, so videoId keeps its current value until onTrailerChanged
            // sets it.
            if (this.extraVideoId != 0) {
                this.videoId = this.extraVideoId;
            }
        }
        if (this.movieId <= 0) {
            return false;
        }
        return true;
    }

    private void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a02319751257535a874171413650fd2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a02319751257535a874171413650fd2", new Class[0], Void.TYPE);
            return;
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The share item inflated here is later hidden and shown by onFullscreenChanged through
        // its R.id.share id.
        this.toolbar.inflateMenu(R.menu.drarevel_trailer_menu_share);
        this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "474bc347425100c39f664fdfb8c2277d", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "474bc347425100c39f664fdfb8c2277d", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
                }
                if (menuItem.getItemId() == R.id.share) {
                    MYTrailerActivity.this.shareTrailer();
                    return true;
                }
                return false;
            }
        });
        // Navigation clicks go through onBackPressed, so the fullscreen controller gets the first
        // chance to handle them before the activity finishes.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "181b305345eba5df16b9c7b74aa5faab", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "181b305345eba5df16b9c7b74aa5faab", new Class[]{View.class}, Void.TYPE);
                } else {
                    MYTrailerActivity.this.onBackPressed();
                }
            }
        });
        this.titleView = (TextView) this.toolbar.findViewById(R.id.title);
    }

    public void shareTrailer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "511098c06cedfe97b45a71eaaee7f2dd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "511098c06cedfe97b45a71eaaee7f2dd", new Class[0], Void.TYPE);
        } else if (this.trailerBean != null) {
            // Loaded on the first share and reused afterwards.
            if (this.shareBridge == null) {
                this.shareBridge = ServiceLoaderFacade.load(this, IShareBridge.class);
            }
            String str = this.trailerBean.img;
            // Strips a /w.h/ path segment from the cover URL before every channel uses it, e.g.
            // a/w.h/b.jpg becomes a/b.jpg.
            if (str.contains("/w.h/")) {
                str = str.replace("/w.h/", "/");
            }
            // Builds one ShareData per channel, keyed by channel id. Every entry gets the same
            // image, source page name and trailer link with the id put into %d, and only title and
            // content vary.
            SparseArray<ShareData> sparseArray = new SparseArray<>(this.shareOrder.length);
            for (int i = 0; i < this.shareOrder.length; i++) {
                ShareData shareInfo = new ShareData();
                shareInfo.imageUrl = str;
                shareInfo.source = getPageName();
                shareInfo.url = String.format("http://m.trailers.example/prevue/%d?_v_=6", Long.valueOf(this.trailerBean.id));
                // Channels 1 and 2 get the trailer-title format with the raw tl; 3 gets an empty
                // title; 4 puts everything in the title with empty content; 5 formats both. Ids 6,
                // 7 and 8 reach default, which sets only content; e.g. movieName X and tl Y give
                // content 《X》Y.
                switch (this.shareOrder[i]) {
                    case 1:
                    case 2:
                        shareInfo.title = String.format("《%s》预告片", this.trailerBean.movieName);
                        shareInfo.content = this.trailerBean.tl;
                        break;
                    case 3:
                        shareInfo.title = "";
                        shareInfo.content = String.format("《%s》%s", this.trailerBean.movieName, this.trailerBean.tl);
                        break;
                    case 4:
                        shareInfo.title = String.format("《%s》%s", this.trailerBean.movieName, this.trailerBean.tl);
                        shareInfo.content = "";
                        break;
                    case 5:
                        shareInfo.title = String.format("《%s》预告片", this.trailerBean.movieName);
                        shareInfo.content = String.format("《%s》%s", this.trailerBean.movieName, this.trailerBean.tl);
                        break;
                    default:
                        shareInfo.content = String.format("《%s》%s", this.trailerBean.movieName, this.trailerBean.tl);
                        break;
                }
                sparseArray.append(this.shareOrder[i], shareInfo);
            }
            this.shareBridge.share(this, sparseArray);
            // Set only after the bridge is called, so the next focus loss is handled as the share
            // UI covering the page.
            this.resumeOnFocus = true;
        } else {
            // trailerBean stays null until onTrailerChanged receives one with a non-empty URL, so
            // sharing before then only shows this toast.
            ToastUtils.show(this, "分享失败，请稍候或尝试刷新");
        }
    }

    /**
     * Returns one ShareData with the same title and content as channel 5 in shareTrailer and the
     * same image and link, but with no source set; returns null while no trailer is set.
     */
    public final ShareData buildShareInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7dcf2665eaa4af152105a3c7a3435dc", 4611686018427387904L, new Class[0], ShareData.class)) {
            return (ShareData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7dcf2665eaa4af152105a3c7a3435dc", new Class[0], ShareData.class);
        }
        if (this.trailerBean == null) {
            return null;
        }
        String str = this.trailerBean.img;
        if (str.contains("/w.h/")) {
            str = str.replace("/w.h/", "/");
        }
        ShareData shareInfo = new ShareData();
        shareInfo.title = String.format("《%s》预告片", this.trailerBean.movieName);
        shareInfo.content = String.format("《%s》%s", this.trailerBean.movieName, this.trailerBean.tl);
        shareInfo.imageUrl = str;
        shareInfo.url = String.format("http://m.trailers.example/prevue/%d?_v_=6", Long.valueOf(this.trailerBean.id));
        return shareInfo;
    }

    private void initPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae74a90532c51c5a3ef29a6dcac60455", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae74a90532c51c5a3ef29a6dcac60455", new Class[0], Void.TYPE);
            return;
        }
        // The suspend layer needs movieId, so it is built after loadIntentData. It is installed as
        // the player's middle layer and later bound to each trailer by onTrailerChanged.
        this.suspendLayer = new TrailerSuspendLayer(this, this.movieId);
        this.playerView = (PlayerView) findViewById(R.id.video_player);
        this.playerView.setSuspendMiddleLayer(this.suspendLayer);
        // Handles three player actions and returns false for any other so it goes unhandled here.
        // The fragment and suspend layer are fetched when each action arrives, not captured now.
        this.playerView.addPlugin(new PlayerActionHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final rx.Observable<PlayerEvent> events() {
                return null;
            }

            @Override
            public final boolean handleAction(PlayerView playerView, VideoAction intent) {
                if (PatchProxy.isSupport(new Object[]{playerView, intent}, this, changeQuickRedirect, false, "b2cd83b016306fd0bdb6f412a073576d", 4611686018427387904L, new Class[]{PlayerView.class, VideoAction.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{playerView, intent}, this, changeQuickRedirect, false, "b2cd83b016306fd0bdb6f412a073576d", new Class[]{PlayerView.class, VideoAction.class}, Boolean.TYPE)).booleanValue();
                } else if (intent == VideoAction.VideoActions.resetRelated) {
                    MYTrailerActivity.getTrailerListFragment(MYTrailerActivity.this).refreshHeader();
                    return true;
                } else if (intent == VideoAction.VideoActions.showSuspendLayer) {
                    MYTrailerActivity.getSuspendLayer(MYTrailerActivity.this).showLayer();
                    return true;
                } else if (intent != VideoAction.VideoActions.requestFullScreen) {
                    return false;
                } else {
                    MYTrailerActivity.this.onFullScreenRequest();
                    return true;
                }
            }
        });
        // When playback reaches its end state (4), submits the current trailer id together with
        // movieId. Nothing is sent while no trailer has been set.
        this.playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
            @Override
            public final Boolean call(PlayerEvent event) {
                return event instanceof PlayStateEvent && ((PlayStateEvent) event).state == 4;
            }
        }).subscribe(SubscriberWrapper.create(new Action1<PlayerEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PlayerEvent event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c484dba2dfe734cae64fe79aadee0923", 4611686018427387904L, new Class[]{PlayerEvent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c484dba2dfe734cae64fe79aadee0923", new Class[]{PlayerEvent.class}, Void.TYPE);
                } else if (MYTrailerActivity.getTrailer(MYTrailerActivity.this) != null) {
                    // IdPair is built from the current trailer's id followed by movieId.
                    TrailerActions.execute(MYTrailerActivity.this, new TrailerApi.IdPair(MYTrailerActivity.getTrailer(MYTrailerActivity.this).id, MYTrailerActivity.getMovieId(MYTrailerActivity.this)));
                }
            }
        }));
        // Report playback success or failure to the monitor
        this.playerView.getPlayerEvents().subscribe(SubscriberWrapper.create(new Action1<PlayerEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PlayerEvent event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "bba0c892876b2a78f1ad08c2c4bcc4c3", 4611686018427387904L, new Class[]{PlayerEvent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "bba0c892876b2a78f1ad08c2c4bcc4c3", new Class[]{PlayerEvent.class}, Void.TYPE);
                    return;
                }
                IMonitor.MonitorEvent record = new IMonitor.MonitorEvent();
                // Category is the simple class name, MYTrailerActivity.
                record.category = MYTrailerActivity.class.getSimpleName();
                // Only errors and LOAD_SUCCESS produce a record. Other events send nothing.
                if (event instanceof ErrorEvent) {
                    record.label = "fail";
                } else if (event == PlayerEvent.EventConstants.readyEvent) {
                    record.label = "success";
                } else {
                    return;
                }
                // The monitor may be null, so the check runs each time an error or ready event
                // arrives.
                if (MYTrailerActivity.getMonitor(MYTrailerActivity.this) != null) {
                    MYTrailerActivity.getMonitor(MYTrailerActivity.this).monitor(record);
                }
            }
        }));
        // Show or hide the header together with the player controls
        this.playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(PlayerEvent event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "b457e944aa4bba4cbf2172c10fa06932", 4611686018427387904L, new Class[]{PlayerEvent.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "b457e944aa4bba4cbf2172c10fa06932", new Class[]{PlayerEvent.class}, Boolean.class);
                }
                return event == PlayerEvent.EventConstants.controlsShownEvent || event == PlayerEvent.EventConstants.controlsHiddenEvent;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.create(new Action1<PlayerEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PlayerEvent event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "3faf2acc5e3ec32722cb2854d24a9adb", 4611686018427387904L, new Class[]{PlayerEvent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "3faf2acc5e3ec32722cb2854d24a9adb", new Class[]{PlayerEvent.class}, Void.TYPE);
                } else {
                    MYTrailerActivity.this.updateHeader(event == PlayerEvent.EventConstants.controlsShownEvent);
                }
            }
        }));
        // Sets the starting player height from computeVideoHeight; onFullscreenChanged applies the
        // same value again when leaving fullscreen.
        ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = computeVideoHeight();
            this.playerView.setLayoutParams(layoutParams);
        }
        // A video_url from the URI starts playback before any trailer arrives. A later onTrailerChanged
        // replaces it with the trailer's source.
        if (!TextUtils.isEmpty(this.videoUrl)) {
            this.playerView.setVideo(Uri.parse(this.videoUrl), false, ContextUtils.getPlayOption(this));
        }
    }

    public final void onFullScreenRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24fea921a2921fdae102de78396b8120", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24fea921a2921fdae102de78396b8120", new Class[0], Void.TYPE);
        } else {
            // Requires initInfoFragment to have run, since trailerListFragment is used without a
            // null check.
            this.trailerListFragment.reloadTrailers();
        }
    }

    public final void updateHeader(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9cc2f87846f62ab14bcb39939344f89", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e9cc2f87846f62ab14bcb39939344f89", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // movieName is read on each call, so a name set by onTrailerChanged appears at the next
        // controls event.
        this.titleView.setText(this.movieName);
        // Controls shown keeps both visible. Controls hidden outside fullscreen keeps the toolbar
        // but removes the title. Controls hidden in fullscreen hides the toolbar, with its title
        // view left visible inside it.
        this.titleView.setVisibility((visible || this.isFullScreen) ? View.VISIBLE : View.GONE);
        this.toolbar.setVisibility((visible || !this.isFullScreen) ? View.VISIBLE : View.GONE);
    }

    private int computeVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4052d79d3f29b42901ef3a7c68242b6", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4052d79d3f29b42901ef3a7c68242b6", new Class[0], Integer.TYPE)).intValue();
        } else if (getResources().getConfiguration().orientation == 1) {
            return (getResources().getDisplayMetrics().widthPixels * 9) / 16;
        } else {
            return (getResources().getDisplayMetrics().heightPixels * 9) / 16;
        }
    }

    private void initInfoFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2fe2a99f8bf712199583c45c34c1012", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2fe2a99f8bf712199583c45c34c1012", new Class[0], Void.TYPE);
            return;
        }
        this.videoInfoContainer = (FrameLayout) findViewById(R.id.video_info_container);
        // Passes the raw extraVideoId, 0 when the URI had none, rather than videoId, which
        // onTrailerChanged may have changed.
        this.trailerListFragment = TrailerListFragment.newInstance(new TrailerListParams(this.movieId, this.extraVideoId, this.subjectType));
        // commitNow runs the transaction at once, so the fragment has been added by the end of
        // onCreate for later calls such as setFullScreen and reloadTrailers.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_info_container, this.trailerListFragment).commitNow();
    }

    @Override
    public void onFullscreenChanged(FullscreenController controller, boolean fullScreen) {
        if (PatchProxy.isSupport(new Object[]{controller, Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "94b055fe01f560b14580c4bbe1ddd299", 4611686018427387904L, new Class[]{FullscreenController.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controller, Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "94b055fe01f560b14580c4bbe1ddd299", new Class[]{FullscreenController.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Kept for onBackPressed and not cleared when leaving fullscreen.
        this.fullScreenCallback = controller;
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
            if (layoutParams != null) {
                // In fullscreen the player fills its parent, and INVISIBLE hides the info
                // container while keeping its layout space.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.playerView.setLayoutParams(layoutParams);
            }
            this.videoInfoContainer.setVisibility(View.INVISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams2 = this.playerView.getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.height = computeVideoHeight();
                this.playerView.setLayoutParams(layoutParams2);
            }
            this.videoInfoContainer.setVisibility(View.VISIBLE);
        }
        this.trailerListFragment.setFullScreen(fullScreen);
        if (this.toolbar != null) {
            // Sharing is offered only outside fullscreen.
            this.toolbar.getMenu().findItem(R.id.share).setVisible(!fullScreen);
        }
        // Stored last, so the steps above run while isFullScreen still holds the previous mode.
        this.isFullScreen = fullScreen;
    }

    @Override
    public final void onTrailerChanged(TrailerBean trailerBean, boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{trailerBean, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "64a28d1d1e5aba12cadf61ac18604fbc", 4611686018427387904L, new Class[]{TrailerBean.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailerBean, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "64a28d1d1e5aba12cadf61ac18604fbc", new Class[]{TrailerBean.class, Boolean.TYPE}, Void.TYPE);
        } else if (trailerBean != null && !TextUtils.isEmpty(trailerBean.url)) {
            // A null trailer or an empty URL is ignored and leaves all state unchanged. If a
            // trailer with a different URL was already set, its play time is logged first, while
            // trailerBean and the player still point at the old video; the same URL skips logging.
            if (this.trailerBean != null && !this.trailerBean.url.equals(trailerBean.url)) {
                reportPlayTime();
            }
            this.trailerBean = trailerBean;
            this.videoId = trailerBean.id;
            // E.g. movieName Film and tl Trailer 2 give Film Trailer 2 for the header title.
            this.movieName = trailerBean.movieName + " " + trailerBean.tl;
            // autoPlay travels inside the MediaSource; setVideoInfo then replaces any video_url
            // started in initPlayer.
            this.videoSource = new MediaSource(Uri.parse(trailerBean.url), trailerBean.tl, autoPlay);
            this.playerView.setVideoInfo(this.videoSource, false, ContextUtils.getPlayOption(this));
            this.suspendLayer.bindTrailer(trailerBean);
        }
    }

    private void reportPlayTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b82b01777749d425e1f30a2d22211927", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b82b01777749d425e1f30a2d22211927", new Class[0], Void.TYPE);
        } else if (this.trailerBean != null && this.playerView.getCurrentVideoInfo() != null && this.trailerBean.url.equals(this.playerView.getCurrentVideoInfo().uri.toString())) {
            // Logs only when the player's current source URI string equals the trailer's URL, so
            // nothing is sent before any trailer is set or while a video_url from the URI is still
            // loaded.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("user_id", this.loginSession.getUserId());
            hashMap.put("video_id", Long.valueOf(this.trailerBean.id));
            hashMap.put("channel_id", this.environment.getChannelId());
            hashMap.put("video_time", this.trailerBean.tm);
            // Integer division by 1000 drops the remainder, e.g. a position of 65400 is logged as
            // 65.
            hashMap.put("video_playtime", this.playerView.getVideoPosition() / 1000L);
            this.analyseClient.logMge("b_movie_dfbhddyt_mc", hashMap);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9253714f436144407fe6a339dc6d525f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9253714f436144407fe6a339dc6d525f", new Class[0], Void.TYPE);
            return;
        }
        // Logs before the superclass pause, so the position is read as the player stands when the
        // page is left.
        reportPlayTime();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "aeea43adf32f27e7cd3519842ab6ac62", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "aeea43adf32f27e7cd3519842ab6ac62", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // After sharing, pause while the share UI has focus and resume when it is gone
        if (this.playerView != null && this.resumeOnFocus) {
            // Regaining focus always calls play and clears the flag, whether or not the video was
            // playing before the share.
            if (hasFocus) {
                this.playerView.play();
                this.resumeOnFocus = false;
                return;
            }
            // Losing focus pauses only when the player is set to play when ready, and the flag
            // stays set until focus returns.
            boolean playWhenReady = this.playerView.getPlayWhenReady();
            if (playWhenReady) {
                this.playerView.pauseVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86d51668f190ca7369d235b7c9261544", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86d51668f190ca7369d235b7c9261544", new Class[0], Void.TYPE);
        } else if (this.fullScreenCallback == null || !this.fullScreenCallback.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Page identifier, also used as each share entry's source in shareTrailer.
     */
    @Override
    public final String getPageName() {
        return "c_yq5np6g4";
    }
}
