/*
 * Shows video search results: a header holding the keyword, an optional player area on top and a
 * SearchVideoResultFragment below that receives the intent extras. When the intent carries
 * "show_video" set to true and a nonzero "video_id", loadVideo fetches the video on an IO thread
 * and showVideo fills the player area on the main thread. showVideo also attaches a player plugin
 * that swaps the title and the info row as the controls appear and hide, logs play and pause, and
 * uses the playing flag so requestVideoDetail runs once per playback. A click on the back icon or
 * on the search bar sets result code 768 and then closes the screen.
 */
package com.sankuai.movie.movie.search.searchvideoresult;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.player.PlayerLayerFactory;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.pgc.api.PgcApi;
import com.drarevel.android.service.login.ILoginSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchVideoResultActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Static hook: when PatchProxy.isSupport accepts it, each method, including those of the
     * anonymous classes, forwards to PatchProxy.accessDispatch and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty but becomes null in onCreate when the intent has no "keyword" extra, since
     * getStringExtra returns null for a missing key.
     */
    public String keyword;
    /**
     * True from the first play or replay until playbackEnded; while it is true, further play
     * actions skip requestVideoDetail.
     */
    public boolean playing;
    public PlayerView playerView;
    public TextView titleView;
    /**
     * Its visibility also marks whether a video has been shown: showVideo is the only method here
     * that sets it VISIBLE, and loadVideoIfHidden reads it.
     */
    public FrameLayout videoContainer;

    public SearchVideoResultActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ccb4782b707830d9ca05a55e51eb999f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ccb4782b707830d9ca05a55e51eb999f");
            return;
        }
        this.keyword = "";
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "92f6e870a1d55028231f4932b3b2f2ec", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "92f6e870a1d55028231f4932b3b2f2ec") : "c_movie_js6qyqm2";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9f7c410c8b79a056b7799358fc9df24f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9f7c410c8b79a056b7799358fc9df24f");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.search_video_result_activity);
        // Both views are handled by onClick, which tells them apart by id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
        String str;
        if (getIntent() == null) {
            str = "";
        } else {
            str = getIntent().getStringExtra("keyword");
        }
        this.keyword = str;
        ((TextView) findViewById(R.id.tv_search)).setText(this.keyword);
        // Bound before loadVideo so that showVideo, called from the fetch callback, finds these
        // fields set.
        this.videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.playerView = (PlayerView) findViewById(R.id.video_player);
        // Runs on every creation, including recreation after a configuration change, so the video
        // is fetched again each time.
        loadVideo();
        // The fragment is added only on first creation; later the fragment manager restores it
        // under the class-name tag.
        if (bundle == null) {
            Bundle arguments = null;
            SearchVideoResultFragment searchVideoResultFragment = new SearchVideoResultFragment();
            if (getIntent() != null) {
                // All intent extras, the keyword among them, go to the fragment unchanged; the
                // bundle is null when the intent has none.
                arguments = getIntent().getExtras();
            }
            searchVideoResultFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, searchVideoResultFragment, SearchVideoResultFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * Reloads only while the video area is not VISIBLE, so a video already on screen is not
     * fetched again; calls made before a response arrives each start their own request.
     */
    public final void loadVideoIfHidden() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "94713d066a24d9c66bc9fdc9ba8dbfec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "94713d066a24d9c66bc9fdc9ba8dbfec");
        } else if (this.videoContainer.getVisibility() != View.VISIBLE) {
            loadVideo();
        }
    }

    /**
     * Both conditions are required: "show_video" must be true and "video_id" nonzero, otherwise no
     * request is made and the video area is left untouched.
     */
    private void loadVideo() {
        long videoId;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ec3d9f39a92ddecf8d3301dbcf27d296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ec3d9f39a92ddecf8d3301dbcf27d296");
            return;
        }
        if (getIntent() == null) {
            videoId = 0;
        } else {
            videoId = getIntent().getLongExtra("video_id", 0);
        }
        boolean showVideo = false;
        if (getIntent() != null && getIntent().getBooleanExtra("show_video", false)) {
            showVideo = true;
        }
        if (showVideo && videoId != 0) {
            // The fetch runs on an IO thread and its result is delivered on the main thread, where
            // showVideo changes views. Completion and errors are ignored, so a failed fetch leaves
            // the video area as it was.
            SearchRepositoryImpl.getInstance(this).getPgcVideo(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onNext(Object obj) {
                    Object[] objArr = {(PgcVideoData) obj};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "015a1aea7eb87fb4f3bc138dd1f1febf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "015a1aea7eb87fb4f3bc138dd1f1febf");
                    } else {
                        SearchVideoResultActivity.this.showVideo((PgcVideoData) obj);
                    }
                }

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits: 125 gives 2 and 5, so
     * "02:05", and 3725 gives "62:05" because hours are not split out.
     */
    private static String formatDuration(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "824045bb4a9568e5762b4718bbbf103d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, true, "824045bb4a9568e5762b4718bbbf103d");
        }
        StringBuilder sb = new StringBuilder();
        Object[] formatArgs = new Object[2];
        formatArgs[0] = Integer.valueOf(seconds / 60);
        formatArgs[1] = Integer.valueOf(seconds % 60);
        sb.append(String.format("%02d:%02d", formatArgs));
        sb.append("");
        return sb.toString();
    }

    /**
     * Runs on the main thread from the fetch callback. It reveals the video area and fills the
     * title, count, duration, size and player from the fetched data.
     */
    private void showVideo(PgcVideoData pgcVideoData) {
        Object[] objArr = {pgcVideoData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1c9f8ff31960a11325ccdc68fd28f21d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1c9f8ff31960a11325ccdc68fd28f21d");
            return;
        }
        this.videoContainer.setVisibility(View.VISIBLE);
        // Declared final so the plugin below can toggle this info row.
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_video_info);
        TextView textView = (TextView) findViewById(R.id.tv_play_count);
        // The play count row is shown only for a positive count and is removed from the layout
        // otherwise.
        if (pgcVideoData.count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(pgcVideoData.count));
        } else {
            textView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_duration)).setText(formatDuration(pgcVideoData.tm));
        // 16:9 video area
        this.videoContainer.getLayoutParams().height = (DeviceInfo2.screenWidth * 9) / 16;
        // The video title is shown with the search keyword marked inside it.
        this.titleView.setText(TextFormatUtils.highlightKeyword(pgcVideoData.tl, this.keyword));
        // The scale control is hidden for this player.
        this.playerView.findViewById(R.id.ctrl_scale).setVisibility(View.GONE);
        this.playerView.setResizeMode(2);
        this.playerView.showLayers(new PlayerLayerFactory(), 21);
        // A null or empty url reaches the player as a null Uri instead of being parsed.
        this.playerView.setVideo(TextUtils.isEmpty(pgcVideoData.url) ? null : Uri.parse(pgcVideoData.url), false, false);
        // The plugin sees each player action, does its side effects and returns false for every
        // action.
        this.playerView.addPlugin(new PlayerActionHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final rx.Observable<PlayerEvent> events() {
                return null;
            }

            @Override
            public final boolean handleAction(PlayerView playerView, VideoAction intent) {
                Object[] objArr = {playerView, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "27f088dfbf51bc7e1880705fbde7dfcd", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "27f088dfbf51bc7e1880705fbde7dfcd")).booleanValue();
                }
                // Showing the controls reveals the title and hiding them removes it. The info row
                // is shown only while the controls are hidden.
                if (intent == VideoAction.VideoActions.showControls) {
                    SearchVideoResultActivity.this.titleView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                } else if (intent == VideoAction.VideoActions.hideControls) {
                    SearchVideoResultActivity.this.titleView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                } else if (intent == VideoAction.VideoActions.play) {
                    // playing limits requestVideoDetail to once per playback. play and replay both
                    // set it and playbackEnded clears it. The play event is still logged on every play.
                    if (!SearchVideoResultActivity.this.playing) {
                        SearchVideoResultActivity.this.playing = true;
                        SearchVideoResultActivity.this.requestVideoDetail();
                    }
                    // Logged on every play action, whether or not details were requested.
                    ServiceLoaderFacade.load(SearchVideoResultActivity.this, IAnalyseClient.class).logMge("b_movie_wu198csa_mc");
                } else if (intent == VideoAction.VideoActions.pause) {
                    ServiceLoaderFacade.load(SearchVideoResultActivity.this, IAnalyseClient.class).logMge("b_movie_49nv8qb0_mc");
                } else if (intent == VideoAction.VideoActions.playbackEnded) {
                    SearchVideoResultActivity.this.playing = false;
                } else if (intent == VideoAction.VideoActions.replay && !SearchVideoResultActivity.this.playing) {
                    SearchVideoResultActivity.this.playing = true;
                    SearchVideoResultActivity.this.requestVideoDetail();
                }
                return false;
            }
        });
    }

    /**
     * Called only from the player plugin. It needs a positive "video_id", which is stricter than
     * the nonzero test in loadVideo, and it sends the current user id from the login session with
     * the request. Both handlers ignore what they receive, so the request is made for its effect
     * on the server, and the subscription is registered through addSubscription.
     */
    private void requestVideoDetail() {
        long videoId;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "118cfc2e4bf7ca06eaa684d4350e7ba6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "118cfc2e4bf7ca06eaa684d4350e7ba6");
            return;
        }
        if (getIntent() == null) {
            videoId = 0;
        } else {
            videoId = getIntent().getLongExtra("video_id", 0);
        }
        if (videoId > 0) {
            addSubscription(PgcApi.INSTANCE.getVideoDetail(this, videoId, ServiceLoaderFacade.load(this, ILoginSession.class).getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object result) {
                }
            }, new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object throwable) {
                }
            }));
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bf679fc2baf1d57a75dfea5957eceae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bf679fc2baf1d57a75dfea5957eceae3");
            return;
        }
        // The result is set before closing so that finishing delivers 768 to the caller; the two
        // views differ only in the event they log.
        setResult(768);
        if (view.getId() == R.id.iv_back) {
            ServiceLoaderFacade.load(this, IAnalyseClient.class).logMge("b_movie_nks7gg4x_mc");
        } else if (view.getId() == R.id.ll_search) {
            ServiceLoaderFacade.load(this, IAnalyseClient.class).logMge("b_movie_ixvua1dt_mc");
        }
        // Any other view wired to this listener would also set the result and close, without
        // logging.
        onBackPressed();
    }
}
