/*
 * Plays one video opened from a URI, shows its details and a list of related videos under the
 * player, and reports page views and watch progress. onCreate reads videoId, userId and the video
 * URL from the intent data, builds the views and the player, then starts the detail and
 * related-video requests. The detail reply replaces videoId, videoUrl and videoData and restarts
 * playback. Shared fields such as fullScreen, playerIdle, replayCount and resumeTime tie together
 * the player callbacks, the full-screen listener and the analytics. Each method the activity
 * declares first asks PatchProxy.isSupport and, when that returns true, hands the call to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.drarevel.android.presentation.pgc.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.pgc.R;
import com.drarevel.android.presentation.pgc.api.PgcVideoApi;
import com.drarevel.android.presentation.pgc.modle.PgcVideoData;
import com.drarevel.android.presentation.pgc.modle.PgcVideoRelatedData;
import com.drarevel.android.presentation.pgc.modle.PgcVideoRelatedDataVO;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ContextUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity registers as a FullscreenController.Listener, so the player's full-screen switches
 * reach onFullscreenChanged, which resizes the player and records the mode in fullScreen.
 */
public class PgcVideoActivity extends MovieCompatActivity implements FullscreenController.Listener {
    /**
     * Static redirect object passed to every PatchProxy.isSupport guard in this class; the
     * anonymous listeners declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollView videoInfoScrollView;
    public String videoUrl;
    public long videoId;
    public long userId;
    public PlayerView playerView;
    public FullscreenController fullScreenHelper;
    public View relatedInfoView;
    public PgcVideoData videoData;
    public SuspendMiddleLayer suspendMiddleLayer;
    public IAnalyseClient analyseClient;
    public LinearLayout pgcInfoLayout;
    public PageSource pageSource;
    public ImageView backView;
    public ImageView shareView;
    public String fallbackVideoUrlKey;
    public String userIdKey;
    public String videoIdKey;
    public String videoUrlKey;
    public String channelKey;
    public String indexKey;
    /**
     * Set last in onFullscreenChanged and read by updateBackButtonVisibility to decide whether
     * hidden controls also hide the back button.
     */
    public boolean fullScreen;
    /**
     * Only read and cleared in onWindowFocusChanged; while it is true, losing focus pauses
     * playback and regaining focus resumes it.
     */
    public boolean resumeOnFocus;
    /**
     * True until startPlay or a retry/replay hands the player a video, and true again after
     * playback ends; getPlayerHeight uses it to pick the portrait height.
     */
    public boolean playerIdle;
    public boolean pageInitialized;
    /**
     * Channel keys share builds one ShareData for each, in this order; the switch in share decides
     * which title and content each key gets.
     */
    public int[] shareChannels;
    /**
     * Wall-clock time when the page last became visible, or when a related video was chosen;
     * logPlayback measures the visible time from it.
     */
    public long resumeTime;
    /**
     * Number of replay actions for the current video; it feeds the watched percentage and the
     * finished flag, and resets to zero when a related video starts.
     */
    public int replayCount;

    public PgcVideoActivity() {
        Object[] objArr = new Object[0];
        // When a patch is registered for this signature, the dispatched version runs instead and
        // none of the defaults below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4da2e99db17ceadbd234b21dd94c9952", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4da2e99db17ceadbd234b21dd94c9952");
            return;
        }
        this.fallbackVideoUrlKey = "video_url";
        this.userIdKey = "userId";
        this.videoIdKey = "videoId";
        this.videoUrlKey = "videoUrl";
        this.channelKey = "channel";
        this.indexKey = "index";
        this.fullScreen = false;
        this.resumeOnFocus = false;
        // Starts true, so the first layout pass in initPlayer sizes the player at the idle height.
        this.playerIdle = true;
        this.pageInitialized = false;
        this.shareChannels = new int[]{5, 4, 1, 2, 3, 6, 8, 7};
        this.resumeTime = 0L;
        this.replayCount = 0;
    }

    /**
     * Binds the header and info views and attaches the related-info section. It reads videoId, so
     * it must run after parseIntent, and it must run before any network reply arrives because both
     * replies write to pageSource.
     */
    private void initViews() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1abd6931f80ec76a4b3f59379c87314", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1abd6931f80ec76a4b3f59379c87314");
            return;
        }
        this.videoInfoScrollView = (ScrollView) findViewById(R.id.video_info_scl);
        this.pgcInfoLayout = (LinearLayout) findViewById(R.id.pgc_info_ll);
        this.backView = (ImageView) findViewById(R.id.back);
        this.shareView = (ImageView) findViewById(R.id.share);
        // Inflated with no parent and added to pgcInfoLayout by hand after PageSource has been
        // built around it.
        this.relatedInfoView = LayoutInflater.from(this).inflate(R.layout.drarevel_pgc_related_info, null, false);
        this.pageSource = new PageSource(this, this.relatedInfoView, this.videoId, null);
        this.pgcInfoLayout.addView(this.relatedInfoView);
        // The share and back icons both route to activity methods, so back from the icon behaves
        // like the system back key, including the full-screen exit.
        this.shareView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ac9330b6330c214fe5c3abd0346e214", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ac9330b6330c214fe5c3abd0346e214");
                } else {
                    PgcVideoActivity.this.share();
                }
            }
        });
        this.backView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49ee41003522c2f8931d2690cf91e7b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49ee41003522c2f8931d2690cf91e7b3");
                } else {
                    PgcVideoActivity.this.onBackPressed();
                }
            }
        });
    }

    /**
     * Fills videoId, userId and videoUrl from the intent's data URI. It returns false only when
     * there is no intent or no data, and onCreate then finishes the activity.
     */
    private boolean parseIntent(Intent intent) {
        String str = null;
        Object[] objArr = new Object[]{intent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee5773c486bab89a943b83c7564997b0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee5773c486bab89a943b83c7564997b0")).booleanValue();
        } else if (intent == null || intent.getData() == null) {
            return false;
        } else {
            Uri data = intent.getData();
            try {
                // A failure here leaves str null, which the isEmpty check below treats like a
                // missing value, so the fallback key is still tried.
                str = UriParamUtils.getQueryParam(data, null, "videoUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Missing ids default to -1 and are still sent to the API as they are.
                this.videoId = UriParamUtils.getLongParam(data, -1L, "videoId");
                this.userId = UriParamUtils.getLongParam(data, -1L, "userId");
                // "videoUrl" is preferred and "video_url" is the fallback, with "" as its default.
                if (TextUtils.isEmpty(str)) {
                    str = UriParamUtils.getQueryParam(data, "", "video_url");
                }
                // The value is percent-decoded once more as UTF-8; for example "a%20b" becomes "a
                // b".
                this.videoUrl = URLDecoder.decode(str, "utf-8");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Binds the PlayerView, installs the suspend layer and an action handler, links the control
     * events to the back button, and sets the first player height. It must run before
     * loadVideoDetail because that reply calls startPlay, which uses playerView.
     */
    private void initPlayer() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e884b8ef4c2229da638f52531dd7ac0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e884b8ef4c2229da638f52531dd7ac0e");
            return;
        }
        this.playerView = (PlayerView) findViewById(R.id.video_player);
        this.suspendMiddleLayer = new SuspendMiddleLayer();
        this.playerView.setSuspendMiddleLayer(this.suspendMiddleLayer);
        // The handler returns true for the actions it consumes and false for the rest.
        this.playerView.addPlugin(new PlayerActionHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean handleAction(PlayerView view, VideoAction action) {
                Object[] objArr = new Object[]{view, action};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a93938808c49d07e7219db691c49e03", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a93938808c49d07e7219db691c49e03")).booleanValue();
                } else if (action == VideoAction.VideoActions.playbackEnded) {
                    PgcVideoActivity.this.suspendMiddleLayer.reset();
                    PgcVideoActivity.this.playerIdle = true;
                    return true;
                } else if (action != VideoAction.VideoActions.retry && action != VideoAction.VideoActions.replay) {
                    return false;
                } else {
                    // Retry and replay both refetch the detail and related list for the current
                    // videoId and restart at once with the current videoUrl; only replay raises
                    // replayCount.
                    PgcVideoActivity.this.playerIdle = false;
                    if (action == VideoAction.VideoActions.replay) {
                        PgcVideoActivity.this.replayCount++;
                    }
                    PgcVideoActivity.this.loadVideoDetail();
                    PgcVideoActivity.this.loadRelatedVideos();
                    view.setVideo(Uri.parse(PgcVideoActivity.this.videoUrl), true, true);
                    return true;
                }
            }

            @Override
            public final Observable<PlayerEvent> events() {
                return null;
            }
        });
        // Only controls-shown and controls-hidden events pass; they are delivered on the main
        // thread because they change view visibility.
        this.playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(PlayerEvent pageHolder) {
                boolean z = false;
                Object[] objArr = new Object[]{pageHolder};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbda6842ce479d38ba2379a46eea863c", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbda6842ce479d38ba2379a46eea863c");
                }
                if (pageHolder == PlayerEvent.EventConstants.controlsShownEvent || pageHolder == PlayerEvent.EventConstants.controlsHiddenEvent) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.create(new Action1<PlayerEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(PlayerEvent pageHolder) {
                boolean z = true;
                Object[] objArr = new Object[]{pageHolder};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c97f2d254102d3d16052ea2a559fce20", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c97f2d254102d3d16052ea2a559fce20");
                    return;
                }
                PgcVideoActivity pgcVideoActivity = PgcVideoActivity.this;
                // Shown maps to true and hidden to false; with false the button stays visible
                // unless the page is in full screen.
                if (pageHolder != PlayerEvent.EventConstants.controlsShownEvent) {
                    z = false;
                }
                pgcVideoActivity.updateBackButtonVisibility(z);
            }
        }));
        // Applied only when the view already has layout params; with playerIdle still true at this
        // point, portrait gets 210 dp.
        ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getPlayerHeight();
            this.playerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fetches the detail for videoId and userId on the IO scheduler and handles the result on the
     * main thread. It is called from onCreate, from retry/replay and from playRelatedVideo.
     */
    public final void loadVideoDetail() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7ece23caddfd50c4262501365fcb330", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7ece23caddfd50c4262501365fcb330");
            return;
        }
        PgcVideoApi.INSTANCE.getVideo(this, this.videoId, this.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PgcVideoData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(PgcVideoData pgcVideoData) {
                Object[] objArr = new Object[]{pgcVideoData};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6cddcacc34b46fbbf339eca23ffb799e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6cddcacc34b46fbbf339eca23ffb799e");
                    return;
                }
                // The server reply overwrites the id and URL taken from the intent or the related
                // item, and videoData becomes non-null, which share requires.
                PgcVideoActivity.this.videoData = pgcVideoData;
                PgcVideoActivity.this.videoId = pgcVideoData.id;
                PgcVideoActivity.this.videoUrl = PgcVideoActivity.this.videoData.url;
                PgcVideoActivity.this.pageSource.bindVideo(pgcVideoData, pgcVideoData.movieId);
                // Playback restarts with the server URL, so a page opened with an intent URL sets
                // the video twice: once in onCreate and once here.
                PgcVideoActivity.this.startPlay();
            }

            @Override
            public void onCompleted() {
            }

            // Failures are ignored, so videoData keeps its previous value, which stays null on a
            // first load and makes share show its failure toast.
            @Override
            public void onError(Throwable th) {
            }
        });
    }

    /**
     * Hands videoUrl to the player with the autoplay option from ContextUtils and clears
     * playerIdle; with an empty or null URL nothing happens and playerIdle keeps its value.
     */
    public final void startPlay() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c667251fe910e76e3bc8831c0917817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c667251fe910e76e3bc8831c0917817");
        } else if (!TextUtils.isEmpty(this.videoUrl)) {
            this.playerView.setVideo(Uri.parse(this.videoUrl), false, ContextUtils.getPlayOption(this));
            this.playerIdle = false;
        }
    }

    /**
     * Loads related videos for the videoId current at call time; in onCreate that is the intent
     * id, since the detail reply has not arrived yet.
     */
    private void loadRelatedVideos() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "689464695a9f4c60bf49429ad802abb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "689464695a9f4c60bf49429ad802abb1");
        } else {
            PgcVideoApi.INSTANCE.getRelatedVideos(this, this.videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PgcVideoRelatedDataVO>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNext(PgcVideoRelatedDataVO pgcVideoRelatedDataVO) {
                    Object[] objArr = new Object[]{pgcVideoRelatedDataVO};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "154b618766c51a904999ad4e14ceaf8a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "154b618766c51a904999ad4e14ceaf8a");
                    } else {
                        PgcVideoActivity.this.pageSource.bindRelatedList(pgcVideoRelatedDataVO.pgcList);
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                    Object[] objArr = new Object[]{th};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28c72ebd0944668b03eb8f6e1877d77d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28c72ebd0944668b03eb8f6e1877d77d");
                    } else {
                        // On failure pageSource gets a null list instead of the previous one.
                        PgcVideoActivity.this.pageSource.bindRelatedList(null);
                    }
                }
            });
        }
    }

    /**
     * Logs a share click, then opens the share bridge with one ShareData per channel built from
     * videoData, or shows a toast when no detail has loaded yet.
     */
    public final void share() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c061dc7eca1bb228aa94c9f1d7fad76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c061dc7eca1bb228aa94c9f1d7fad76");
            return;
        }
        // The click event is sent before the videoData check, so it is logged even when sharing
        // then fails.
        this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_ww0o0qi8").setPageId("b_1ynhbq6e").setEventName("click").build());
        if (this.videoData != null) {
            IShareBridge iShareBridge = ServiceLoaderFacade.load(this, IShareBridge.class);
            String str = this.videoData.shareIcon;
            // A "/w.h/" path segment is collapsed to "/", for example ".../w.h/a.jpg" becomes
            // ".../a.jpg".
            if (this.videoData.shareIcon.contains("/w.h/")) {
                str = str.replace("/w.h/", "/");
            }
            String str2 = this.videoData.shareTitle;
            String str3 = this.videoData.secondTitle;
            // Sized to the number of channels; the keys are the channel values, not indexes.
            SparseArray<ShareData> sparseArray = new SparseArray<>(this.shareChannels.length);
            for (int i = 0; i < this.shareChannels.length; i++) {
                ShareData shareData = new ShareData();
                shareData.imageUrl = str;
                shareData.pageName = getPageName();
                // With an empty shareUrl the url field is left unset; otherwise the URI is parsed
                // and rebuilt through Uri.Builder.
                if (!TextUtils.isEmpty(this.videoData.shareUrl)) {
                    shareData.url = Uri.parse(this.videoData.shareUrl).buildUpon().build().toString();
                }
                // Channels 1, 2, 4, 5 and 7 get the share title plus the second title as content.
                switch (this.shareChannels[i]) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                        shareData.title = str2;
                        shareData.content = str3;
                        break;
                    // Channel 3 gets an empty title and the share title as its content.
                    case 3:
                        shareData.title = "";
                        shareData.content = str2;
                        break;
                    // Channels 6 and 8 carry only the image, page name and url.
                    default:
                        break;
                }
                // The keys are not added in ascending order; SparseArray.append then falls back to
                // a sorted insert, so every key still lands in place.
                sparseArray.append(this.shareChannels[i], shareData);
            }
            iShareBridge.share(this, sparseArray);
            return;
        }
        ToastUtils.show(this, "分享失败，请稍候或尝试刷新");
    }

    /**
     * Receives true when the player controls are shown and false when they are hidden.
     */
    public final void updateBackButtonVisibility(boolean z) {
        Object[] objArr = new Object[]{z ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f513c1cb83a8c6515952f367e0cf0722", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f513c1cb83a8c6515952f367e0cf0722");
        } else {
            // Outside full screen the back button is always visible.
            // In full screen it follows the controller.
            this.backView.setVisibility(z || !this.fullScreen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * setContentView must precede initViews and initPlayer because both use findViewById, and
     * analyseClient is loaded first because share and logPlayback use it. A false parseIntent
     * result finishes the page without building any view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[]{savedInstanceState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d09bc12ad3eb3a958a1f779fd61dc1f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d09bc12ad3eb3a958a1f779fd61dc1f4");
            return;
        }
        super.onCreate(savedInstanceState);
        this.analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
        setContentView(R.layout.drarevel_pgc_fashion_activity);
        if (parseIntent(getIntent())) {
            initViews();
            initPlayer();
            loadVideoDetail();
            loadRelatedVideos();
            // Starts playback with the intent URL right away; the detail reply calls startPlay
            // again with the server URL.
            startPlay();
            return;
        }
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Object[] objArr = new Object[]{hasFocus ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7914d416e93ebcaa8ed39e2a72e409b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7914d416e93ebcaa8ed39e2a72e409b8");
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (this.playerView != null && this.resumeOnFocus) {
            if (hasFocus) {
                this.playerView.play();
                this.resumeOnFocus = false;
            } else if (this.playerView.getPlayWhenReady()) {
                this.playerView.pauseVideo();
            }
        }
    }

    @Override
    public final void onFullscreenChanged(FullscreenController helper, boolean isFullScreen) {
        Object[] objArr = new Object[]{helper, isFullScreen ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "489b55e3f512b721e6a161393b221130", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "489b55e3f512b721e6a161393b221130");
            return;
        }
        this.fullScreenHelper = helper;
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.playerView.setLayoutParams(layoutParams);
            }
            this.shareView.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams2 = this.playerView.getLayoutParams();
            if (layoutParams2 != null) {
                // Leaving full screen always sets 210 dp here, without going through
                // getPlayerHeight.
                layoutParams2.height = DimensionUtils.dpToPx(210.0f);
                this.playerView.setLayoutParams(layoutParams2);
            }
            this.shareView.setVisibility(View.VISIBLE);
        }
        // Updated only after the layout changes, so readers of fullScreen see the new mode once
        // this method returns.
        this.fullScreen = isFullScreen;
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b307333bbecd02ce5b19dc9b8c80f0b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b307333bbecd02ce5b19dc9b8c80f0b6");
        } else if (this.fullScreenHelper == null || !this.fullScreenHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc8a70449cee2b1c2832d96fb5db8000", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc8a70449cee2b1c2832d96fb5db8000");
        }
        return "c_movie_jiebyh3d";
    }

    /**
     * Portrait (orientation 1, the value of Configuration.ORIENTATION_PORTRAIT) gives 210 dp while
     * idle and 450 dp while a video is loaded; any other orientation gives 210 dp.
     */
    private int getPlayerHeight() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6d731d19f5175ad9236ed0d30fbae8c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6d731d19f5175ad9236ed0d30fbae8c")).intValue();
        } else if (getResources().getConfiguration().orientation == 1) {
            if (this.playerIdle) {
                return DimensionUtils.dpToPx(210.0f);
            } else {
                return DimensionUtils.dpToPx(450.0f);
            }
        } else {
            return DimensionUtils.dpToPx(210.0f);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "310ae8e2fb1a18db578f8276e9d123f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "310ae8e2fb1a18db578f8276e9d123f6");
            return;
        }
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ef9f1c677e62ba4d40c2e35bb10e9b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ef9f1c677e62ba4d40c2e35bb10e9b5");
            return;
        }
        super.onStop();
        logPlayback(false);
    }

    /**
     * Sends up to two events for the current videoId: a view event and a progress event. force,
     * set by playRelatedVideo, sends the view even when the page was visible for a second or less.
     */
    private void logPlayback(boolean force) {
        Object[] objArr = new Object[]{force ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9eb045e847ab79fe4f64b8fb257f81b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9eb045e847ab79fe4f64b8fb257f81b5");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The same map serves both events; the progress event adds its keys on top of "id".
        hashMap.put("id", Long.valueOf(this.videoId));
        IAnalyseClient.AnalyseEvent a;
        // Page view is only reported when the page stayed visible for more than a second
        if (System.currentTimeMillis() - this.resumeTime > 1000 || force) {
            a = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_jiebyh3d").setPageId("b_c5o0hije").setEventName("view").setParams(hashMap).build();
            this.analyseClient.advancedLogMge(a);
        }
        // Progress is reported only when more than 1000 ms of the current run has played.
        if (this.playerView.getVideoPosition() > 1000) {
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMaximumFractionDigits(2);
            long videoPosition = this.playerView.getVideoPosition();
            long videoDuration = this.playerView.getVideoDuration();
            // Completed replays count as full durations in the watched percentage
            String format = instance.format(((((double) (((long) this.replayCount) * videoDuration)) + ((double) videoPosition)) * 1.0d) / ((double) videoDuration) * 100.0d);
            // Finished means more than 90 percent of the current run or at least one replay; 30000
            // of 60000 alone gives 0.5, which is false.
            boolean finished = (((double) videoPosition) * 1.0d) / ((double) videoDuration) > 0.9d || this.replayCount > 0;
            hashMap.put("autoplay", Boolean.valueOf(ContextUtils.getPlayOption(this)));
            // Elapsed is whole seconds of the current run only, so 30999 ms becomes 30.
            hashMap.put("elapsed", Long.valueOf(videoPosition / 1000));
            hashMap.put("percent", format + "%");
            hashMap.put("finished", Boolean.valueOf(finished));
            a = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_jiebyh3d").setPageId("b_movie_8cskscyn_mv").setParams(hashMap).build();
            this.analyseClient.advancedLogMge(a);
        }
    }

    /**
     * Switches the page to a related video. It logs the click, closes the current video's
     * analytics, swaps in the new id and URL, then reloads the detail, whose reply restarts
     * playback.
     */
    public final void playRelatedVideo(PgcVideoRelatedData pgcVideoRelatedData) {
        Object[] objArr = new Object[]{pgcVideoRelatedData};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "952ef9d59e27514200ae84e755148362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "952ef9d59e27514200ae84e755148362");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", Long.valueOf(pgcVideoRelatedData.id));
        IAnalyseClient.AnalyseEvent a = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_jiebyh3d").setPageId("b_movie_2z2qhpe9_mc").setEventName("click").setParams(hashMap).build();
        this.analyseClient.advancedLogMge(a);
        // Runs before videoId changes so the forced view and progress events still carry the
        // previous video's id and replay count.
        logPlayback(true);
        this.videoId = pgcVideoRelatedData.id;
        this.videoUrl = pgcVideoRelatedData.url;
        this.replayCount = 0;
        // Scrolls back to the top so the player and the new detail are in view.
        this.videoInfoScrollView.scrollTo(0, 0);
        loadVideoDetail();
        // Restarts the visible-time window for the new video, as onResume does.
        this.resumeTime = System.currentTimeMillis();
    }
}
