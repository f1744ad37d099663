/*
 * Shows the detail screen for an online film, with either a video player or an access panel on top
 * and a fragment of detail modules below. onCreate reads flags from the launching URI, loads the
 * share, routing and analytics services, then builds the access panel, the player and the modules
 * fragment in that order. The fragment reports each loaded combination through
 * onCombinationLoaded, and bindCombination stores it in combinationModel, which the icon click,
 * play reporting and sharing all read. Player completion and results returning from payment, order
 * or comment screens ask the fragment to reload the combination. A loading dialog shown meanwhile
 * is closed when the fragment calls hideLoading.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.onlinemovie.OnlineMovieRepository;
import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.model.PlayInfoModel;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.onlinemovie.OnlineVideoHelper;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.MediaSource;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.utils.MovieUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.android.common.view.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

/**
 * 在线影片详情页
 */
public final class OnlineMovieDetailActivity extends MovieCompatActivity implements
        OnlineMovieDetailModulesFragment.OnlineMovieDetailCallback,
        SuspendMiddleLayer.ShareListener,
        FullscreenController.Listener {

    /**
     * Pattern for the validity date shown in bindCombination, using the device locale; one
     * instance is shared by every use.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Request codes checked in onActivityResult; payment and order results are handled alike,
     * while comment results only trigger a reload.
     */
    public static int requestCodePayment = 222;
    public static int requestCodeOrder = 223;
    public static int requestCodeComment = 224;
    public PlayerView playerView;
    public SuspendMiddleLayer suspendMiddleLayer;
    /**
     * Controller from the latest fullscreen change; onBackPressed offers it the back key first,
     * and it stays null until the first change.
     */
    public FullscreenController fullScreenHandler;
    /**
     * Last non-null combination given to bindCombination; it stays null until the fragment reports
     * one, and the icon click, play reporting and sharing check it before use.
     */
    public CombinationModel combinationModel;
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
     * different value leaves this false.
     */
    public boolean pollingEnabled;
    public OnlineMovieDetailModulesFragment modulesFragment;
    public FrameLayout modulesContainer;
    public View accessLayout;
    public TextView accessFilmDuration;
    public TextView accessFilmValidity;
    public View accessFilmIcon;
    public MediumRouter mediumRouter;
    public IAnalyseClient analyseClient;
    public boolean fullScreen;
    public IShareBridge shareBridge;
    /**
     * The dialog currently shown, or null; showLoading and dismissLoading keep at most one open at
     * a time.
     */
    public LoadingDialogFragment loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            // getQueryParameter throws for a non-hierarchical URI, and any such failure leaves
            // pollingEnabled at false.
            try {
                String polling = intentData.getQueryParameter("polling");
                pollingEnabled = Boolean.parseBoolean(polling);
            } catch (Exception e) {
                // ignore
            }
        }
        // Services are loaded before any view is built, because the click handlers, player plugins
        // and sharing read analyseClient, mediumRouter and shareBridge.
        shareBridge = ServiceLoaderFacade.load(this, IShareBridge.class);
        mediumRouter = ServiceLoaderFacade.load(this, MediumRouter.class);
        analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
        MovieUtils.setStatusBarTranslucent(getWindow());
        setContentView(R.layout.drarevel_online_movie_detail_activity);
        // The panel and player are set up before the fragment is added, so a combination delivered
        // through onCombinationLoaded finds accessLayout, playerView and suspendMiddleLayer
        // already in place.
        initModulesContainer();
        initAccessLayout();
        initPlayer();
        initModulesFragment();
    }

    private void initAccessLayout() {
        accessLayout = findViewById(R.id.access_layout);
        accessFilmIcon = accessLayout.findViewById(R.id.access_film_icon);
        accessFilmIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external player opens only once a combination with play info is bound and a
                // router was loaded; otherwise the tap does nothing.
                if (combinationModel != null
                        && combinationModel.playInfo != null
                        && mediumRouter != null) {
                    analyseClient.logMge("b_i7gerzj2");
                    MediumRouter.OpenThirdPartPlayerParams params = new MediumRouter.OpenThirdPartPlayerParams();
                    // Falls back to movie id 0 when no fragment is held.
                    params.movieId = modulesFragment == null ? 0 : modulesFragment.getMovieId();
                    ActivityLauncher.startActivitySafely(v.getContext(), mediumRouter.openThridPartPlayer(params));
                }
            }
        });
        accessFilmDuration = (TextView) accessLayout.findViewById(R.id.access_film_dur);
        accessFilmValidity = (TextView) accessLayout.findViewById(R.id.access_film_validity);
        // back layout
        View backButton = accessLayout.findViewById(R.id.access_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The panel gets the same height as the player from getVideoHeight, so either one fills
        // the same slot above the modules.
        ViewGroup.LayoutParams videoParams = accessLayout.getLayoutParams();
        if (videoParams != null) {
            videoParams.height = getVideoHeight();
            accessLayout.setLayoutParams(videoParams);
        }
    }

    private void initModulesContainer() {
        modulesContainer = (FrameLayout) findViewById(R.id.modules_container);
    }

    private void initModulesFragment() {
        FragmentManager fm = getSupportFragmentManager();
        String tag = OnlineMovieDetailModulesFragment.class.getName();
        // After the activity is recreated the fragment manager restores the fragment under this
        // tag, so it is reused instead of adding a second copy.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            long movieId = 0, orderId = 0;
            Uri intentData = getIntent().getData();
            if (intentData != null) {
                try {
                    // Long.parseLong throws NumberFormatException for a null or non-numeric value,
                    // so a missing or bad parameter leaves the id at 0.
                    movieId = Long.parseLong(intentData.getQueryParameter("movieId"));
                } catch (NumberFormatException e) {
                    // no valid movieId found
                }
                try {
                    orderId = Long.parseLong(intentData.getQueryParameter("orderId"));
                } catch (NumberFormatException e) {
                    // no valid orderId found
                }
            }
            modulesFragment = OnlineMovieDetailModulesFragment.newInstance(movieId, orderId);
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            fm.beginTransaction()
                    .add(R.id.modules_container, modulesFragment, tag)
                    .commitAllowingStateLoss();
        } else {
            modulesFragment = (OnlineMovieDetailModulesFragment) fragment;
        }
    }

    private void initPlayer() {
        playerView = (PlayerView) findViewById(R.id.player_view);

        suspendMiddleLayer = new SuspendMiddleLayer(this);
        // The middle layer created here receives the combination later, in the non-available
        // branch of bindCombination.
        playerView.setSuspendMiddleLayer(suspendMiddleLayer);
        playerView.addPlugin(new PlayerActionHandler() {
            @Override
            public Observable<PlayerEvent> events() {
                return null;
            }

            @Override
            public boolean handleAction(PlayerView playerView, VideoAction playState) {
                // On completion the combination is reloaded. This returns false in every case, so
                // the hook only observes and never intercepts.
                if (playState == VideoAction.VideoActions.playbackEnded) {
                    if (modulesFragment != null) {
                        modulesFragment.reloadCombination();
                    }
                }
                return false;
            }
        });
        playerView.addPlugin(new PlayerActionHandler() {
            @Override
            public Observable<PlayerEvent> events() {
                return null;
            }

            @Override
            public boolean handleAction(PlayerView playerView, VideoAction state) {
                // Only these four actions are logged, and each is left to the handlers after this one.
                if (state == VideoAction.VideoActions.pause) {
                    analyseClient.logMge("b_gcrgw6if");
                } else if (state == VideoAction.VideoActions.play) {
                    analyseClient.logMge("b_2nn2rygi");
                } else if (state == VideoAction.VideoActions.fullScreen) {
                    analyseClient.logMge("b_puhh6da8");
                } else if (state == VideoAction.VideoActions.exitFullScreen) {
                    analyseClient.logMge("b_m0lmw6d1");
                }
                return false;
            }
        });
        OnlineVideoHelper.observePlayerEvents(playerView, new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                // Plays are not counted until a combination with play info has been bound.
                if (combinationModel != null && combinationModel.playInfo != null) {
                    OnlineVideoHelper.reportPlay(OnlineMovieDetailActivity.this,
                            new OnlineMovieRepository.VideoPlayParams(combinationModel.playInfo.id, combinationModel.playInfo.movieId));
                }
            }
        });
        // Same 16:9 height as the access panel; onFullscreenChanged later switches it between this
        // and the full parent height.
        ViewGroup.LayoutParams videoParams = playerView.getLayoutParams();
        if (videoParams != null) {
            videoParams.height = getVideoHeight();
            playerView.setLayoutParams(videoParams);
        }
    }

    /**
     * A null model is ignored and the previous combination kept. Otherwise the model is stored and
     * its available flag picks the view: true shows the access panel with date and duration and
     * hides the player; false shows the player, starts playback and passes the model to the middle
     * layer.
     */
    private void bindCombination(CombinationModel model) {
        if (model == null) {
            return;
        }
        combinationModel = model;
        if (model.available) {
            // validUntil is handed to Date, which reads it as milliseconds since the epoch.
            accessFilmValidity.setText(String.format("\u89c2\u5f71\u6709\u6548\u671f\u81f3 %s", dateFormat.format(new Date(model.validUntil))));
            // The first field is dur / 60 and the second dur % 60, with the last always 00; for
            // example dur 135 gives 2 and 15, printed as "02:15:00".
            accessFilmDuration.setText(String.format("%02d:%02d:%02d", (model.playInfo.dur / 60), (model.playInfo.dur % 60), 0));
            accessLayout.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
        } else {
            accessLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            startPlayback(model.playInfo);
            suspendMiddleLayer.setCombination(model);
        }
    }

    private void startPlayback(PlayInfoModel playInfo) {
        // Playback starts only with play info, a non-empty URL and a player; otherwise the player
        // is shown without a new source.
        if (playInfo != null && !TextUtils.isEmpty(playInfo.url) && playerView != null) {
            MediaSource source = new MediaSource(Uri.parse(playInfo.url), playInfo.movieName, false);
            // The last argument tells the player whether the device is currently in landscape.
            playerView.setVideoInfo(source, true, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public final void onFullscreenChanged(FullscreenController handler, boolean fullScreen) {
        // Entering fullscreen sets the window fullscreen flag and stretches the player to its
        // parent; leaving clears the flag and restores the 16:9 height.
        this.fullScreen = fullScreen;
        this.fullScreenHandler = handler;
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams videoParams = playerView.getLayoutParams();
            if (videoParams != null) {
                videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(videoParams);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams videoParams = playerView.getLayoutParams();
            if (videoParams != null) {
                videoParams.height = getVideoHeight();
                playerView.setLayoutParams(videoParams);
            }
        }
    }

    /**
     * Height for a 16:9 frame: 9/16 of the screen width in portrait and of the screen height
     * otherwise. Integer math truncates, so a 1080 px wide portrait screen gives 1080 * 9 / 16 =
     * 9720 / 16 = 607.
     */
    private int getVideoHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return DimensionUtils.getScreenWidth() * 9 / 16;
        } else {
            return DimensionUtils.getScreenHeight() * 9 / 16;
        }
    }


    @Override
    public final void onBackPressed() {
        // If the controller consumes the key the activity stays open; with no controller yet, or
        // when it declines, normal back handling runs.
        if (fullScreenHandler != null && fullScreenHandler.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final String getPageName() {
        // Page id also copied into pageCid on every share entry.
        return "c_m40snia4";
    }

    @Override
    public final void onNavigationClicked(View view) {
        // The navigation button behaves exactly like the back key, including the fullscreen check.
        onBackPressed();
    }

    @Override
    public final void onCombinationLoaded(CombinationModel combination) {
        // Every load and reload passes through bindCombination, so a reload can switch the top
        // area between the access panel and the player.
        bindCombination(combination);
    }

    @Override
    public final void hideLoading() {
        // Called by the fragment; it does nothing when no dialog is open.
        dismissLoading();
    }

    @Override
    public final void shareMovie() {
        // Sharing needs a bound combination with play info; before that only a toast is shown.
        if (combinationModel != null && combinationModel.playInfo != null) {
            long movieId = modulesFragment == null ? 0 : modulesFragment.getMovieId();
            String title = "\u300a" + combinationModel.playInfo.movieName + "\u300b\u5728\u7ebf\u89c2\u770b";
            String content;
            // With no desc the content is null, and the entries that join title and content fall
            // back to the title alone.
            if (combinationModel.desc == null){
                content = null;
            } else {
                content = combinationModel.desc.content;
            }
            String img = combinationModel.playInfo.img;
            //自己用movie id拼成的链接
            String url = "https://m.cinema.example/vod/detail?movieId="+movieId;
            // Each entry gets its own ShareData carrying different fields. Some put title and
            // content together in one text, and the last entry carries only the page id.
            ShareData wxsp = new ShareData();
            wxsp.title = title;
            wxsp.content = content;
            wxsp.imageUrl = img;
            wxsp.url = url;
            wxsp.pageCid = getPageName();
            ShareData wxftsp = new ShareData();
            // wxftsp puts the joined text in its title, while qqsp and smssp put the same joined
            // text in content instead.
            wxftsp.title = content == null ? title : title + "\uff0c" + content;
            wxftsp.imageUrl = img;
            wxftsp.url = url;
            wxftsp.pageCid = getPageName();
            ShareData qqzonesp = new ShareData();
            qqzonesp.title = title;
            qqzonesp.content = content;
            qqzonesp.imageUrl = img;
            qqzonesp.url = url;
            qqzonesp.pageCid = getPageName();
            ShareData wbsp = new ShareData();
            wbsp.title = title;
            wbsp.content = content;
            wbsp.imageUrl = img;
            wbsp.url = url;
            wbsp.pageCid = getPageName();
            ShareData qqsp = new ShareData();
            qqsp.content = content == null ? title : title + "\uff0c" + content;
            qqsp.imageUrl = img;
            qqsp.url = url;
            qqsp.pageCid = getPageName();
            ShareData smssp = new ShareData();
            smssp.content = content == null ? title : title + "\uff0c" + content;
            smssp.url = url;
            smssp.pageCid = getPageName();
            ShareData copysp = new ShareData();
            copysp.url = url;
            copysp.pageCid = getPageName();
            ShareData exsp = new ShareData();
            exsp.pageCid = getPageName();


            // SparseArray keeps keys sorted, so append with keys out of order falls back to a
            // normal insert and the bridge sees the entries ordered by key 1 to 8.
            SparseArray<ShareData> spas = new SparseArray<>();
            spas.append(5, wxsp);
            spas.append(4, wxftsp);
            spas.append(1, qqzonesp);
            spas.append(2, wbsp);
            spas.append(3, qqsp);
            spas.append(6, smssp);
            spas.append(8, copysp);
            spas.append(7, exsp);

            shareBridge.share(this, spas);

        } else {
            ToastUtils.show(this, "\u6570\u636e\u52a0\u8f7d\u4e2d");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super keeps the base handling, which in a fragment activity includes passing
        // results on to fragments.
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and -101 both count as success. Payment and order both reload the whole
        // combination.
        if (requestCode == requestCodePayment || requestCode == requestCodeOrder) {
            // For payment or order, RESULT_OK and -101 both lead to a reload; any other code
            // except -102 is ignored.
            if (resultCode == RESULT_OK || resultCode == -101) {
                // The reload runs only while the fragment is attached to this activity.
                if (modulesFragment != null && modulesFragment.isAdded()) {
                    modulesFragment.reloadCombination();
                }
                // The dialog stays up until the fragment calls hideLoading after its reload.
                showLoading();
            } else if (resultCode == -102) {
                // -102: the purchase failed
                ToastUtils.show(this, "\u8d2d\u4e70\u5931\u8d25!");
            }
        } else if (requestCode == requestCodeComment) {
            if (modulesFragment != null && modulesFragment.isAdded()) {
                modulesFragment.reloadCombination();
            }
        }
    }


    private void showLoading() {
        // Any earlier dialog is closed first, so repeated successes never stack two dialogs.
        dismissLoading();
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity state has
            // been saved, and clearing the field makes a second call do nothing.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
