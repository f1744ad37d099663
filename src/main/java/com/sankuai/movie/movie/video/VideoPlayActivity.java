package com.sankuai.movie.movie.video;

import android.content.DialogInterface;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.MediaSource;
import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.VideoCallback;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.ErrorEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.MovieVideoCountRequest;
import com.meituan.movie.model.datarequest.movie.bean.CountResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.AsyncRequestTask;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.CommentUpdateEvent;
import com.sankuai.movie.share.member.VideoShareHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoPlayActivity extends DrareVelBaseActivity implements View.OnClickListener, FullscreenController.Listener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private ImageButton backButton;
    private Bundle fragmentArgs;
    private boolean playOnResume = false;
    private FullscreenController playerController;
    private PlayerView playerView; // 播放器播放的载体
    private ImageButton shareButton;
    private MovieVideoBean movieBean; // 电影预告片信息
    private String movieIdText = "";
    private String movieName;
    private String videoId;
    private int refer;// 入口来源标志
    private long movieIdNum;
    private int subjectType;
    private String videoUrl ;// 直接播放的视频地址

    private long movieId;
    private VideoShareHelper shareHelper;

    private VideoPlayFragment videoFragment;
    private TextView titleView;

    private MediaSource videoSource;
    private WriteClickListener suspendLayer;

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public final void onCancel(DialogInterface dialogInterface) {
            resumeIfPlaying();
        }
    };

    private static void ajc$preClinit() {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.video.VideoPlayActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 92);
    }

    // AOP 织入后 onCreate 的实际逻辑
    public static final void onCreate_aroundBody0(VideoPlayActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.getWindow().requestFeature(9);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_video_play);
        activity.initActionBar();

        Uri data = activity.getIntent().getData();
        if (data != null) {
            if ("/videoV2".equals(data.getPath())) {
                activity.movieIdText = MovieIntents.getStringParamOrDefault(true, data,
                        "movieId", activity::handleInvalidParams);
                activity.movieName = MovieIntents.getStringParamOrDefault(true, data,
                        "movieName", activity::handleInvalidParams);
            } else if ("/videolist".equals(data.getPath())) {
                activity.movieIdText = MovieIntents.getStringParamOrDefault(true, data,
                        "", activity::handleInvalidParams);

                activity.movieName = MovieIntents.getStringParamOrDefault(true, data,
                        "name", activity::handleInvalidParams);
            } else {
                activity.movieIdText = MovieIntents.getStringParamOrDefault(true, data,
                        "", activity::handleInvalidParams);
                activity.movieName = MovieIntents.getStringParamOrDefault(true, data,
                        "", activity::handleInvalidParams);
            }
            activity.videoId = MovieIntents.getStringParam(data, "videoId", activity::handleInvalidParams);
        }
        if (!TextUtils.isEmpty(activity.movieIdText)) {
            try {
                activity.movieIdText = activity.movieIdText.replaceAll(" ", "");
                activity.movieIdNum = Long.parseLong(activity.movieIdText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            activity.refer = bundle.getInt("refer", -1);
            activity.subjectType = bundle.getInt("extra_subject_type", 0);
            activity.videoUrl = bundle.getString("video_url", null);
        }
        activity.initPlayer();
        activity.initFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            handler.aroundOnCreate(new OnCreateClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void onUserChanged() {
        refreshPage();
    }

    public final void onSessionChanged() {
        refreshPage();
    }

    public final void onStateChanged() {
        refreshPage();
    }

    public final void onContentChanged() {
        refreshPage();
    }

    public final void onDataChanged() {
        refreshPage();
    }

    public final void requestReload() {
        refreshPage();
    }

    public final void requestRefresh() {
        refreshPage();
    }

    // Loads the video list again, and with it the movie's header and the comments of its first video.
    private void refreshPage() {
        if (videoFragment != null) {
            videoFragment.pauseVideoList();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        VideoCommentFragment.ignoreNextDismiss = true;
        resumeIfPlaying();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_video_play_view, null);
        backButton = (ImageButton)view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setVisibility(View.INVISIBLE);
        shareButton = (ImageButton) view.findViewById(R.id.share);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getSupportActionBar().setCustomView(view, layoutParams);
    }

    private void initFragment() {
        videoFragment = new VideoPlayFragment();
        fragmentArgs = new Bundle();
        fragmentArgs.putString("extra_nm", movieName);
        fragmentArgs.putLong("extra_id", movieIdNum);
        if (!TextUtils.isEmpty(videoId)) {
            try {
                fragmentArgs.putLong("extra_video_id", Long.parseLong(videoId));
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
            }
        }

        fragmentArgs.putInt("extra_subject_type", subjectType);
        videoFragment.setArguments(fragmentArgs);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, videoFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initPlayer() {
        suspendLayer = new WriteClickListener(movieIdNum, imageLoader);

        playerView = (PlayerView) findViewById(R.id.video_player);
        playerView.setSuspendMiddleLayer(suspendLayer);

        playerView.addPlugin(new PlayerActionHandler() {
            @Override
            public final boolean handleAction(PlayerView view, VideoAction action) {
                if (action == VideoAction.VideoActions.next) {
                    showCommentsPanel(true);
                } else if (action == VideoAction.VideoActions.resetRelated) {
                    hideSuspendLayer();
                } else if (action == VideoAction.VideoActions.replay) {
                    replayVideo();
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public final rx.Observable<PlayerEvent> events() {
                return null;
            }
        });

        playerView.addPlugin(new VideoCallback(new rx.functions.Action1<VideoAction>() {
            @Override
            public final void call(VideoAction action) {
                if (movieBean == null) {
                    return;
                }
                if (action == VideoAction.VideoActions.play) {
                    Analyse.sendEvent("", new Object[]{});
                } else if (action == VideoAction.VideoActions.pause) {
                    Analyse.sendEvent("", new Object[]{});
                } else if (action == VideoAction.VideoActions.exitFullScreen
                        || action == VideoAction.VideoActions.fullScreen) {
                    Analyse.sendEvent("", new Object[]{});
                }
            }
        }));


        playerView.getPlayerEvents().filter(new rx.functions.Func1<PlayerEvent, Boolean>() {
            @Override
            public final Boolean call(PlayerEvent e) {
                return e == PlayerEvent.EventConstants.controlsShownEvent
                        || e == PlayerEvent.EventConstants.controlsHiddenEvent;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new rx.functions.Action1<PlayerEvent>() {
            @Override
            public final void call(PlayerEvent e) {
                setToolbarVisible(e == PlayerEvent.EventConstants.controlsShownEvent);
            }
        }));

        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getPlayerHeight();
            playerView.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            playerView.setVideo(Uri.parse(videoUrl), false, MovieUtils.isNetWorkWifi());
        }
    }

    public final void showVideo(MovieVideoBean movieVideoBean, boolean rech, boolean removed) {
        if (movieVideoBean == null || removed || TextUtils.isEmpty(movieVideoBean.getUrl())) {
            titleView.setText(movieName);
            PlayerView.getEventSubject(playerView).onNext(new ErrorEvent(null));
            return;
        }

        movieBean = movieVideoBean;
        movieName = videoFragment.getVideoName();
        videoSource = new MediaSource(Uri.parse(movieVideoBean.getUrl()), movieVideoBean.getTl(), rech);
        playerView.setVideoInfo(videoSource, false, MovieUtils.isNetWorkWifi());

        suspendLayer.setVideo(movieBean);

        if (TextUtils.isEmpty(movieName)) {
            titleView.setText(movieVideoBean.getTl());
        } else {
            StringBuffer buffer = new StringBuffer(movieName).append(" ").append(movieVideoBean.getTl());
            titleView.setText(buffer.toString());
        }

        if (!removed) {
            if (movieId != movieVideoBean.getId()) {
                movieId = movieVideoBean.getId();
                loadMovieCount(movieVideoBean.getId());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareHelper != null && shareHelper.isDialogShowing()) {
            shareHelper.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        if (playerController != null && playerController.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.share:
                onShareClicked();
                break;
        }
    }

    private void onShareClicked() {
        if (movieBean != null) {
            if (shareHelper == null) {
                shareHelper = new VideoShareHelper(VideoPlayActivity.this, movieBean, movieName, movieIdNum);
            } else {
                shareHelper.setVideo(movieBean);
            }

            shareHelper.userCancelListener = cancelListener;

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                shareHelper.show();
            } else {
                shareHelper.show();
            }

            if (playerView != null) {
                playOnResume = playerView.getPlayWhenReady();
                if (playOnResume) {
                    playerView.pauseVideo();
                }
            }
        } else {
            ToastUtils.show(VideoPlayActivity.this, R.string.share_fail_try_refresh);
        }
    }

    private void loadMovieCount(final long movieId) {
        new AsyncRequestTask<CountResult>() {
            @Override
            public final CountResult doRequest() throws Exception {
                return new MovieVideoCountRequest(movieId, VideoPlayActivity.this.accountService.getUserId(), movieIdText, refer,
                        DeviceInfo2.uuid).execute(Request.Origin.NET);
            }

            @Override
            public final void onSuccess(CountResult countResult) {
                super.onSuccess(countResult);
            }

            @Override
            public final void onException(Exception exception) {
                super.onException(exception);

            }
        }.start(new Void[0]);
    }

    public final void setSuspendLayerShown(boolean shown) {
        suspendLayer.setShown(shown);
    }

    public final void replayVideo() {
        if (videoSource != null) {
            playerView.setVideoInfo(videoSource, false, true);
        } else if (videoFragment != null) {
            videoFragment.pauseVideoList();
        }
    }

    public final void showCommentsPanel(boolean rech) {
        if (videoFragment != null) {
            videoFragment.refreshVideoList();
        }
    }

    private void hideSuspendLayer() {
        suspendLayer.hide();
    }

    public final void clearPlayerError() {
        if (playerView != null) {
            PlayerView.getEventSubject(playerView).onNext(new ErrorEvent(null));
        }
    }

    public final MovieVideoBean getMovieBean() {
        return movieBean;
    }

    public final void setToolbarVisible(boolean shown) {
        if (getSupportActionBar() == null) {
            return;
        }

        if (shown) {
            getSupportActionBar().show();
            titleView.setVisibility(View.VISIBLE);
        } else {
            getSupportActionBar().hide();
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    private void resumeIfPlaying() {
        if (playOnResume) {
            playOnResume = false;
            if (playerView != null) {
                playerView.play();
            }
        }
    }

    @Override
    public final void onFullscreenChanged(FullscreenController controller, boolean isFullscreenEnabled) {
        playerController = controller;

        if (isFullscreenEnabled) {
            de.greenrobot.event.EventBus.getDefault().post(new CommentUpdateEvent(2));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(layoutParams);
            }

            getSupportFragmentManager().beginTransaction().hide(videoFragment).commitNow();
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new CommentUpdateEvent(4));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            backButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.INVISIBLE);

            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getPlayerHeight();
                playerView.setLayoutParams(layoutParams);
            }

            getSupportFragmentManager().beginTransaction().show(videoFragment).commitNow();
        }
    }

    private int getPlayerHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return getResources().getDisplayMetrics().widthPixels * 9 / 16;
        } else {
            return getResources().getDisplayMetrics().heightPixels * 9 / 16;
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    // 在未声明受检异常的方法中重新抛出 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Told when the video layout's height shrinks or grows by more than a third.
     */
    public interface VideoSwipeListener {
        void onSwipeUp();

        void onSwipeDown();
    }
}
