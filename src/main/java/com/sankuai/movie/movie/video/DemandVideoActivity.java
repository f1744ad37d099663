/*
 * Shows one on-demand movie video, with a player on top and an info fragment below, and sells
 * access when the video is paid. onCreate reads movieId and movieName from the intent URI and
 * builds the player and the fragment. reloadData then fetches the video detail and the play URL
 * together and binds them to playData, the pay layers, the player and the fragment. The pay
 * layers, the fragment's pay and refresh callbacks, login results and pay success all lead back to
 * reloadData or to vodPresenter. Fullscreen changes resize the player, hide or show the fragment
 * and status bar, and keep the controller so back presses reach it first.
 */
package com.sankuai.movie.movie.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.MediaSource;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.rest.model.DemandHeaderZip;
import com.drarevel.rest.model.DemandVideoDetail;
import com.drarevel.rest.model.DemandVideoUrl;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.vod.VodPayCallback;
import com.meituan.android.movie.tradebase.vod.VodPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.ActionSheetBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.net.DemandVideoService;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Player screen for one on-demand movie video. The player sits on top and DemandVideoFragment below
 * it. Paid playback goes through VodPayPresenter, with a login step first when the user is signed
 * out.
 */
public class DemandVideoActivity extends DrareVelBaseActivity implements View.OnClickListener, FullscreenController.Listener,
        VodPayCallback, DemandVideoFragment.PayListener, DemandVideoFragment.RefreshListener {

    /**
     * Each PatchProxy check is given this field. Whenever PatchProxy.isSupport returns true, the
     * method hands its arguments to PatchProxy.accessDispatch and skips its own body. The
     * anonymous classes below each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last value passed to onFullscreenChanged. It is copied into overlayHelper on each
     * change, so the top pay layer knows the current mode.
     */
    public boolean fullscreen;
    public boolean loaded;
    /**
     * Created in setupInfoFragment. It is hidden while the player is fullscreen and shown again
     * when fullscreen ends.
     */
    public DemandVideoFragment infoFragment;
    public Bundle extras;
    public boolean paused;
    /**
     * Raw "movieId" value from the intent, "" by default. Spaces are stripped before parsing. A
     * value that does not parse as a long stops both loading and paying.
     */
    public String movieId;
    /**
     * setupInfoFragment passes this as extra_video_id only when it is non-empty and numeric.
     * Otherwise that extra is left out.
     */
    public String videoId;
    public String movieName;
    /**
     * Holds the URL last handed to the player. bindZip sets it only when the response has a
     * non-empty URL, so a failed URL request keeps the previous value.
     */
    public String videoUrl;
    public boolean started;
    public String movieTitle;
    /**
     * Found in setupPlayer from R.id.video_play_content. The pay listener checks it for null
     * before pausing or resuming.
     */
    public PlayerView playerView;
    /**
     * Holds the price, validity and access flags from the latest detail response. It stays null
     * until a response with data arrives. While it is null, the pay sheet does not open and
     * bindZip sets no pay layer.
     */
    public DemandVideoDetail.PlayData playData;
    /**
     * Created in onCreate. The lifecycle methods below forward state saving, restoring, activity
     * results and destroy to it.
     */
    public VodPayPresenter vodPresenter;
    public Toolbar toolbar;
    public ImageButton backButton;
    public ImageButton shareButton;
    public TextView titleView;
    /**
     * One listener is shared by both pay layers. It is built in the constructor, so it exists
     * before the first reloadData binds a layer.
     */
    public View.OnClickListener payClickListener;
    /**
     * Set only when the bound video is neither free nor already paid for. Fullscreen changes are
     * forwarded to it through setFullscreen.
     */
    public PayTopLayer overlayHelper;
    /**
     * Holds the controller from the latest fullscreen callback. It is null until then, and while
     * null, back presses go straight to the activity.
     */
    public FullscreenController playerController;

    public DemandVideoActivity() {
        String str = "8227e8680489f6563287d790f69534a8";
        long i = 4611686018427387904L;
        // When PatchProxy takes the constructor, none of the defaults below are set, so movieId
        // stays null and payClickListener is not built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
            return;
        }
        // Starting with "" means reloadData stops at parsing when the intent carries no movieId.
        this.movieId = "";
        this.loaded = false;
        this.paused = false;
        this.started = false;
        this.payClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                String str = "7ef0fcee9bc36319e1f9319583c74f70";
                long i = 4611686018427387904L;
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, str, i)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, str);
                } else if (accountService.isLoggedIn()) {
                    // Pausing before the sheet opens keeps the video from running behind it. The
                    // cancel button resumes it.
                    if (!(com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView == null)) {
                        com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.pauseVideo();
                    }
                    // The sheet's text comes from playData, so before any detail response arrives
                    // this click only pauses the player.
                    if (com.sankuai.movie.movie.video.DemandVideoActivity.this.playData != null) {
                        new ActionSheetBuilder(com.sankuai.movie.movie.video.DemandVideoActivity.this).setTitle(R.string.demand_video_pay_title).setMessage(com.sankuai.movie.movie.video.DemandVideoActivity.this.buildPriceSpan(com.sankuai.movie.movie.video.DemandVideoActivity.this.getString(R.string.demand_video_price_desc), com.sankuai.movie.movie.video.DemandVideoActivity.this.getString(R.string.demand_video_price_yuan, new Object[]{com.sankuai.movie.movie.video.DemandVideoActivity.this.playData.price}), "\n" + com.sankuai.movie.movie.video.DemandVideoActivity.this.getString(R.string.demand_video_effective, new Object[]{com.sankuai.movie.movie.video.DemandVideoActivity.this.playData.effective}))).addButton(com.sankuai.movie.movie.video.DemandVideoActivity.this.getString(R.string.demand_video_pay_cancel), new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                String str = "5a5708b4301d902a97e4fb5492d6cfcf";
                                long i = 4611686018427387904L;
                                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
                                    // Playback resumes only when the player exists and its state
                                    // is not 4. In state 4, cancel leaves the player as it is.
                                    if (!(com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView == null || com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.getPlayerState() == 4)) {
                                        com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.play();
                                    }
                                    return;
                                }
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
                            }
                        }).addButton(com.sankuai.movie.movie.video.DemandVideoActivity.this.getString(R.string.demand_video_pay_sure), new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                String str = "c61e1db2ac6b4bee50e380a98cfebdb7";
                                long i = 4611686018427387904L;
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
                                } else if (!TextUtils.isEmpty(com.sankuai.movie.movie.video.DemandVideoActivity.this.movieId)) {
                                    com.sankuai.movie.movie.video.DemandVideoActivity.this.movieId = com.sankuai.movie.movie.video.DemandVideoActivity.this.movieId.replaceAll(" ", "");
                                    try {
                                        long parseLong = Long.parseLong(com.sankuai.movie.movie.video.DemandVideoActivity.this.movieId);
                                        com.sankuai.movie.movie.video.DemandVideoActivity.this.vodPresenter.applyPay(parseLong);
                                    } catch (NumberFormatException e) {
                                    }
                                }
                            }
                        }).show();
                    }
                } else {
                    // Not logged in: ask for login first, the result reloads the data
                    com.sankuai.movie.movie.video.DemandVideoActivity.this.startActivityForResult(new Intent(com.sankuai.movie.movie.video.DemandVideoActivity.this, DrarevelLoginActivity.class), 100);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        String str = "769ce1824fe4e48de1e684385daf4936";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, str, i)) {
            // Let the action bar overlay the player
            getWindow().requestFeature(9);
            getWindow().setBackgroundDrawable(null);
            // requestFeature has to run before content is added, so it comes ahead of
            // super.onCreate and setContentView.
            super.onCreate(bundle);
            setContentView(R.layout.activity_demand_video);
            setupToolbar();
            // Without a data URI, movieId stays "" and movieName stays null, so reloadData starts
            // no request and the fragment gets a null name.
            Uri data = getIntent().getData();
            if (data != null) {
                // The fallback actions, refreshPlayer and refreshTitle, are passed to
                // getStringParamOrDefault, which decides when to run them.
                this.movieId = MovieIntents.getStringParamOrDefault(true, data, "movieId", () -> refreshPlayer());
                this.movieName = MovieIntents.getStringParamOrDefault(true, data, "movieName", () -> refreshTitle());
            }
            // The presenter exists before the player and fragment are built. This activity is
            // registered with setCallback for pay results only after both are set up.
            this.vodPresenter = new VodPayPresenter(this, 20, "applyPay_");
            // setupPlayer runs first because setupInfoFragment hands playerView to the fragment.
            // As a result, the first requests start before the fragment exists, and bindZip allows
            // for that by checking isAdded.
            setupPlayer();
            setupInfoFragment();
            this.vodPresenter.setCallback(this);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, str);
    }

    /**
     * Only runs handleInvalidParams. onCreate passes it as the fallback action for the movieId
     * parameter.
     */
    private void refreshPlayer() {
        String str = "cda76968c453d80d62392cf016ee815d";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            handleInvalidParams();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
        }
    }

    /**
     * Same as refreshPlayer, used as the fallback for the movieName parameter.
     */
    private void refreshTitle() {
        String str = "375a568b9a3f12883fbed824142c38c7";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            handleInvalidParams();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with a transparent background. Its home and
     * title are replaced by a custom view holding back, title and share buttons. The title starts
     * invisible and share is hidden. Only back gets a click listener, handled in onClick.
     */
    private void setupToolbar() {
        String str = "6ea13540a0d4585ed10482b687ee1c5f";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (this.toolbar != null) {
                setSupportActionBar(this.toolbar);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
                // The view is inflated without a parent, so the layout's root params are dropped.
                // setCustomView below supplies MATCH_PARENT params instead.
                View inflate = LayoutInflater.from(this).inflate(R.layout.actionbar_video_play_view, null);
                this.backButton = (ImageButton) inflate.findViewById(R.id.back);
                this.titleView = (TextView) inflate.findViewById(R.id.title);
                this.titleView.setVisibility(View.INVISIBLE);
                this.shareButton = (ImageButton) inflate.findViewById(R.id.share);
                this.backButton.setOnClickListener(this);
                this.shareButton.setVisibility(View.GONE);
                getSupportActionBar().setCustomView(inflate, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
    }

    /**
     * Builds DemandVideoFragment with the movie name, movie id and video id as arguments and
     * places it in R.id.demand_info. Each id is added only when it parses as a long, so a bad id
     * leaves its extra out rather than failing.
     */
    private void setupInfoFragment() {
        String str = "b09c3afee524ad3ad6b536fc9a158d75";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            this.infoFragment = new DemandVideoFragment();
            this.infoFragment.setPlayerView(this.playerView);
            this.extras = new Bundle();
            // The movie name parsed from the intent is passed on as is.
            this.extras.putString("extra_nm", this.movieName);
            if (!TextUtils.isEmpty(this.movieId)) {
                try {
                    // movieId keeps its stripped form here too, so later parses in reloadData and
                    // the pay sheet see the same value.
                    this.movieId = this.movieId.replaceAll(" ", "");
                    this.extras.putLong("extra_id", Long.parseLong(this.movieId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(this.videoId)) {
                try {
                    this.extras.putLong("extra_video_id", Long.parseLong(this.videoId));
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                }
            }
            this.infoFragment.setArguments(this.extras);
            // commitAllowingStateLoss lets the replace go through even after state has been saved.
            // The cost is that the change can be lost on a later restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.demand_info, this.infoFragment).commitAllowingStateLoss();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
    }

    /**
     * Finds the player and starts the first load. It then adds a plugin that answers the retry
     * action, sizes the player from getPlayerHeight, and ties the toolbar's visibility to the
     * player's control events.
     */
    private void setupPlayer() {
        String str = "d7c8c6e634b99e5d87917f787adb88da";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            this.playerView = (PlayerView) findViewById(R.id.video_play_content);
            // reloadData only starts the requests here. Binding happens when their results arrive,
            // after the plugin and height below are in place.
            reloadData();
            this.playerView.addPlugin(new PlayerActionHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Observable<PlayerEvent> events() {
                    return null;
                }

                @Override
                public final boolean handleAction(PlayerView playerView, VideoAction intent) {
                    String str = "e7265dfe72d445e44521a8f1a18c0d9c";
                    long i = 4611686018427387904L;
                    if (!PatchProxy.isSupport(new Object[]{playerView, intent}, this, changeQuickRedirect, false, str, i)) {
                        // Only the retry action is consumed, by running both requests again. Every
                        // other action returns false.
                        if (intent == VideoAction.VideoActions.retry) {
                            com.sankuai.movie.movie.video.DemandVideoActivity.this.reloadData();
                            return true;
                        }
                        return false;
                    }
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{playerView, intent}, this, changeQuickRedirect, false, str);
                }
            });
            // The height is changed only when the view already has layout params. Otherwise the
            // height from the layout stays.
            ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getPlayerHeight();
                this.playerView.setLayoutParams(layoutParams);
            }
            // Show the toolbar together with the player controls
            this.playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).filter(new Func1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Object call(Object obj) {
                    return mapState((PlayerEvent) obj);
                }

                private Boolean mapState(PlayerEvent event) {
                    String str = "6bf809aacab1763e7baa90d192a6a0fd";
                    long i = 4611686018427387904L;
                    if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, str, i)) {
                        // Only the two control-visibility events pass this filter. Every other
                        // player event is dropped before the subscriber.
                        return Boolean.valueOf(event == PlayerEvent.EventConstants.controlsHiddenEvent || event == PlayerEvent.EventConstants.controlsShownEvent);
                    }
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, str);
                }
            }).subscribe(DataSource.createSubscriber(new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                    handleState((PlayerEvent) obj);
                }

                private void handleState(PlayerEvent event) {
                    String str = "e21e34505df5e90a6bd0b5adbd2a5cc3";
                    long i = 4611686018427387904L;
                    if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, str, i)) {
                        if (event == PlayerEvent.EventConstants.controlsShownEvent) {
                            // The toolbar appears and disappears
                            // together with the player controls.
                            com.sankuai.movie.movie.video.DemandVideoActivity.this.toolbar.setVisibility(View.VISIBLE);
                        } else if (event == PlayerEvent.EventConstants.controlsHiddenEvent) {
                            com.sankuai.movie.movie.video.DemandVideoActivity.this.toolbar.setVisibility(View.GONE);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, str);
                    }
                }
            }));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
    }

    /**
     * Fetches the video detail and the play URL for movieId and joins them with zip into one
     * DemandHeaderZip, which bindZip applies. Each call starts a new pair of requests. onCreate,
     * the retry action, onRefresh, a login result and pay success all use it.
     */
    private void reloadData() {
        String str = "5ff10952ae04d2a7b1cf6f9461f98736";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            // Both requests use movieId with spaces removed. An id that does not parse starts no
            // request.
            long parsedId;
            try {
                parsedId = Long.parseLong(this.movieId.replaceAll(" ", ""));
            } catch (NumberFormatException e) {
                return;
            }
            DemandVideoService service = new DemandVideoService(this);
            // Each request falls back to a new empty model on error, so zip still emits one pair
            // when either request fails. bindZip checks the nested fields for null before using
            // them.
            Observable zipped = Observable.zip(service.getVideoDetail(parsedId).onErrorResumeNext(throwable -> fallbackDetail(throwable)), service.getVideoUrl(parsedId).onErrorResumeNext(Observable.just(new DemandVideoUrl())), new Func2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private DemandHeaderZip zip(DemandVideoDetail demandVideoDetail, DemandVideoUrl demandVideoUrl) {
                    String str = "c6d7da7747c00e627db527e0714492bb";
                    long i = 4611686018427387904L;
                    if (PatchProxy.isSupport(new Object[]{demandVideoDetail, demandVideoUrl}, this, changeQuickRedirect, false, str, i)) {
                        return (DemandHeaderZip) PatchProxy.accessDispatch(new Object[]{demandVideoDetail, demandVideoUrl}, this, changeQuickRedirect, false, str);
                    }
                    return new DemandHeaderZip(demandVideoDetail, demandVideoUrl);
                }

                @Override
                public final Object call(Object obj, Object obj2) {
                    return zip((DemandVideoDetail) obj, (DemandVideoUrl) obj2);
                }
            });
            Action1 onNext = new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private void bindZip(DemandHeaderZip demandHeaderZip) {
                    String str = "368a98399b57e112cda057916d9e503a";
                    long i = 4611686018427387904L;
                    if (!PatchProxy.isSupport(new Object[]{demandHeaderZip}, this, changeQuickRedirect, false, str, i)) {
                        DemandVideoDetail demandVideoDetail = demandHeaderZip.demandVideoDetail;
                        DemandVideoUrl demandVideoUrl = demandHeaderZip.demandVideoUrl;
                        // A response without data leaves playData as it was, so an earlier price
                        // stays in use.
                        if (demandVideoDetail.data != null) {
                            com.sankuai.movie.movie.video.DemandVideoActivity.this.playData = demandVideoDetail.data.play;
                        }
                        // On the first load the fragment may not be added yet, since
                        // setupInfoFragment runs after setupPlayer. In that case the detail is not
                        // bound to it.
                        if (com.sankuai.movie.movie.video.DemandVideoActivity.this.infoFragment != null && com.sankuai.movie.movie.video.DemandVideoActivity.this.infoFragment.isAdded()) {
                            com.sankuai.movie.movie.video.DemandVideoActivity.this.infoFragment.bindDetail(demandVideoDetail);
                        }
                        if (!(com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView == null || com.sankuai.movie.movie.video.DemandVideoActivity.this.playData == null)) {
                            // For a free or already-bought video, the middle layer gets null
                            // instead of playData and no top layer is set. Otherwise, both layers
                            // get playData, and the top layer is kept in overlayHelper for
                            // fullscreen changes.
                            if (com.sankuai.movie.movie.video.DemandVideoActivity.this.playData.free || com.sankuai.movie.movie.video.DemandVideoActivity.this.playData.hasAuthority) {
                                com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.setSuspendMiddleLayer(new PayMiddleLayer(null, com.sankuai.movie.movie.video.DemandVideoActivity.this.payClickListener));
                            } else {
                                com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.setSuspendMiddleLayer(new PayMiddleLayer(com.sankuai.movie.movie.video.DemandVideoActivity.this.playData, com.sankuai.movie.movie.video.DemandVideoActivity.this.payClickListener));
                                com.sankuai.movie.movie.video.DemandVideoActivity.this.overlayHelper = new PayTopLayer(com.sankuai.movie.movie.video.DemandVideoActivity.this.playData, com.sankuai.movie.movie.video.DemandVideoActivity.this.payClickListener);
                                com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.setSuspendTopLayer(com.sankuai.movie.movie.video.DemandVideoActivity.this.overlayHelper);
                            }
                        }
                        if (demandVideoUrl != null && demandVideoUrl.data != null && demandVideoUrl.data.video != null) {
                            if (!TextUtils.isEmpty(demandVideoUrl.data.video.url)) {
                                // The URI and movieName go into the MediaSource. The current Wi-Fi
                                // state from MovieUtils.isNetWorkWifi is passed along with it.
                                com.sankuai.movie.movie.video.DemandVideoActivity.this.playerView.setVideoInfo(new MediaSource(Uri.parse(demandVideoUrl.data.video.url), com.sankuai.movie.movie.video.DemandVideoActivity.this.movieName, false), false, MovieUtils.isNetWorkWifi());
                                com.sankuai.movie.movie.video.DemandVideoActivity.this.videoUrl = demandVideoUrl.data.video.url;
                            }
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{demandHeaderZip}, this, changeQuickRedirect, false, str);
                    }
                }

                @Override
                public final void call(Object obj) {
                    bindZip((DemandHeaderZip) obj);
                }
            };
            // The error and completion actions do nothing, so only results delivered to onNext
            // change any state.
            RxUtils.subscribe(zipped, onNext, new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                }
            }, rx.functions.Actions.empty(), this);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
    }

    /**
     * Serves as the error fallback for the detail request. It ignores the throwable and emits one
     * new DemandVideoDetail, so zip can still pair it with the URL result.
     */
    private static Observable fallbackDetail(Throwable throwable) {
        String str = "734a854bd2c833337c8ad77f1b977a72";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, str, i)) {
            return Observable.just(new DemandVideoDetail());
        }
        return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, str);
    }

    /**
     * Returns 9/16 of the screen width in portrait (orientation 1) and 9/16 of the screen height
     * otherwise, using integer division. For example, a portrait screen 1080 pixels wide gives
     * 1080 * 9 / 16 = 9720 / 16 = 607.
     */
    private int getPlayerHeight() {
        String str = "7a023fe3f6a27e47cb85fa26c5ada2a9";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            return getResources().getConfiguration().orientation == 1 ? (getResources().getDisplayMetrics().widthPixels * 9) / 16 : (getResources().getDisplayMetrics().heightPixels * 9) / 16;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str)).intValue();
    }

    @Override
    public final void onRefresh() {
        String str = "85b5fd04d90827a88195beef85788a35";
        long i = 4611686018427387904L;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
        } else {
            // Called by DemandVideoFragment through RefreshListener. It repeats both requests.
            reloadData();
        }
    }

    /**
     * Only the action bar's back button is registered here. Its click goes through onBackPressed,
     * so the fullscreen controller is asked first.
     */
    @Override
    public void onClick(View view) {
        String str = "0d555148192263c73c59ce6cd51e6867";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, str, i)) {
            int id = view.getId();
            if (id == R.id.back) {
                onBackPressed();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, str);
        }
    }

    /**
     * Only forwards to the superclass. The player is not paused here.
     */
    @Override
    public void onPause() {
        String str = "7d14cb25fb78795db0557d454258c2d7";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            super.onPause();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
        }
    }

    /**
     * Joins the three parts and colors only the second one. For example, with a 5-character label
     * and a 4-character price, the span covers offsets 5 to 9, and the validity text after it
     * stays plain.
     */
    private CharSequence buildPriceSpan(String str, String str2, String str3) {
        String str4 = "70a5a53dff05f33bcb202aba208dc5f8";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, str4, i)) {
            SpannableString spannableString = new SpannableString(str + str2 + str3);
            // Highlight the price part only
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hex_f03D37)), str.length(), (str + str2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return (CharSequence) PatchProxy.accessDispatch(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, str4);
    }

    /**
     * The bundle goes to vodPresenter after the activity writes its own state, so both are saved
     * together. onRestoreInstanceState reads it back in the same order.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        String str = "f54bee6aba718c24a50988ec05cf72fa";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, str, i)) {
            super.onSaveInstanceState(bundle);
            this.vodPresenter.onSaveInstanceState(bundle);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, str);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        String str = "45e2eb50656823916b4a955431f41c63";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, str, i)) {
            super.onRestoreInstanceState(bundle);
            this.vodPresenter.onRestoreInstanceState(bundle);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, str);
    }

    /**
     * Every result goes to vodPresenter first, whatever the request code. A successful login with
     * request code 100, started by payClickListener, then reloads, so playData and the pay layers
     * are rebuilt from fresh responses.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        String str = "734c1f0c9b8a37efb58a5e4605cf21c7";
        long i3 = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, str, i3)) {
            super.onActivityResult(i, i2, intent);
            this.vodPresenter.onActivityResult(i, i2);
            // Successful login started from the pay button
            if (i2 == Activity.RESULT_OK && i == 100) {
                reloadData();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, str);
    }

    @Override
    public void onDestroy() {
        String str = "29f9726a241f36622bb1ad5ebdf6334c";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            super.onDestroy();
            this.vodPresenter.onDestroy();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
    }

    /**
     * The controller from the last fullscreen change gets the key first. The activity handles back
     * itself only when that controller is null or returns false.
     */
    @Override
    public void onBackPressed() {
        String str = "f40e81be48263a347aae91cd85c675c9";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            if (this.playerController == null || !this.playerController.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
        }
    }

    /**
     * Handles a pay request from the fragment. It uses the id the fragment passes, not movieId,
     * and has no login check or confirm sheet, unlike payClickListener.
     */
    @Override
    public final void onPay(Fragment fragment, long id) {
        String str = "16456e4edc250b6ac363fabad5cb538a";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{fragment, new Long(id)}, this, changeQuickRedirect, false, str, i)) {
            this.vodPresenter.applyPay(id);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{fragment, new Long(id)}, this, changeQuickRedirect, false, str);
    }

    /**
     * A completed payment reloads both requests. When the new detail reports hasAuthority, bindZip
     * sets the middle layer without a price and sets no new top layer. Returns false in every
     * case.
     */
    @Override
    public final boolean onPaySuccess(long id) {
        String str = "62fbe83b5a07f96cf26ea6c34e9adf52";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, str, i)) {
            reloadData();
            return false;
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, str);
    }

    /**
     * Returns a fixed page identifier for this screen.
     */
    @Override
    public final String getPageName() {
        String str = "5ed58e0454cb1ad0f7c1301e1bfae9a9";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, str, i)) {
            return "c_a39hftb1";
        }
        return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, str);
    }

    /**
     * Stores the controller for onBackPressed, then switches the layout. Entering fullscreen hides
     * the status bar, shows the title, lets the player fill its parent and hides the fragment.
     * Leaving it restores the status bar, the back button, the hidden title, the getPlayerHeight
     * height and the fragment. Each change posts a PlayerScreenEvent on the default EventBus.
     */
    @Override
    public final void onFullscreenChanged(FullscreenController controller, boolean isFullscreen) {
        String str = "119ab42736b801eb6a22fbefc029a9e2";
        long i = 4611686018427387904L;
        if (!PatchProxy.isSupport(new Object[]{controller, new Byte(isFullscreen ? (byte) 1 : 0)}, this, changeQuickRedirect, false, str, i)) {
            this.playerController = controller;
            if (isFullscreen) {
                EventBus.getDefault().post(new PlayerScreenEvent(2));
                // Hide the status bar while in fullscreen
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.titleView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = this.playerView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.playerView.setLayoutParams(layoutParams);
                }
                getSupportFragmentManager().beginTransaction().hide(this.infoFragment).commitAllowingStateLoss();
            } else {
                EventBus.getDefault().post(new PlayerScreenEvent(4));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.backButton.setVisibility(View.VISIBLE);
                this.titleView.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams2 = this.playerView.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.height = getPlayerHeight();
                    this.playerView.setLayoutParams(layoutParams2);
                }
                getSupportFragmentManager().beginTransaction().show(this.infoFragment).commitAllowingStateLoss();
            }
            // fullscreen is updated after the layout change and then forwarded to overlayHelper.
            // overlayHelper stays null until a paid video without access has been bound.
            this.fullscreen = isFullscreen;
            if (this.overlayHelper != null) {
                this.overlayHelper.setFullscreen(this.fullscreen);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{controller, new Byte(isFullscreen ? (byte) 1 : 0)}, this, changeQuickRedirect, false, str);
        }
    }
}
