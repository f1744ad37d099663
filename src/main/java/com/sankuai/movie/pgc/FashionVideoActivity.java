/*
 * A full-screen player screen for one video, described by the launching Intent's data URI.
 * onCreate hands its body to ActivityCreateAspect through a closure, and the closure runs
 * onCreate_aroundBody0. That body parses the URI and finishes early when the URL, userId or
 * videoId is missing. Otherwise it wires the PlayerView with a PlaybackController layer and this
 * activity as a plugin, starts playback, then fetches the video details. The details are fetched
 * off the main thread and delivered to the controller's state on it. Player actions arrive through
 * handleAction, window focus changes pause and resume playback, and taps on the player toggle the
 * controls. Most methods first offer the call to PatchProxy.
 */
package com.sankuai.movie.pgc;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.video.PlayerActionHandler;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.pgc.api.PgcApi;

import java.net.URLDecoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FashionVideoActivity extends DrareVelBaseActivity implements PlayerActionHandler, View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static descriptor of the onCreate execution join point. The static initializer builds it
     * once, and onCreate uses it to make the join point it passes to the aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private PlayerView playerView;
    private PlaybackController playbackController;
    /**
     * Read from the URI's scalingMode parameter. A value of 1 selects resize mode 4, and any other
     * value selects 1.
     */
    private int scalingMode;
    /**
     * Set to -1 by parseIntent when the URI lacks the parameter, and that value makes the screen
     * finish.
     */
    private long userId;
    private long videoId;
    private String videoUrl;

    /**
     * Static accessor that the anonymous Observer in loadVideoData uses to reach the controller.
     */
    public static PlaybackController getPlaybackController(FashionVideoActivity fashionVideoActivity) {
        return fashionVideoActivity.playbackController;
    }

    @Override
    public final Observable<PlayerEvent> events() {
        return null;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fe9254ef19293c9b10ba74b7912dda8e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fe9254ef19293c9b10ba74b7912dda8e", new Class[0], Void.TYPE);
        } else {
            // Runs only when no patch replaces static initialization. If one does, ajc$tjp_0 stays
            // null unless the patch sets it.
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FashionVideoActivity.java", FashionVideoActivity.class);
        // Records onCreate(Bundle) returning void as a method-execution join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.pgc.FashionVideoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 58);
    }

    public FashionVideoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00b8dfe0b44e051b8c7302a9ed98af4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00b8dfe0b44e051b8c7302a9ed98af4a", new Class[0], Void.TYPE);
        } else {
            this.scalingMode = 0;
        }
    }

    /**
     * The real onCreate body, reached only through the closure's run. The order matters: super
     * onCreate and setContentView must precede findViewById, and parseIntent must fill the fields
     * before they are read. If parsing fails, the activity finishes before any wiring, so
     * playerView stays null. That null is why onWindowFocusChanged checks it.
     */
    public static final void onCreate_aroundBody0(FashionVideoActivity fashionVideoActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{fashionVideoActivity, bundle, joinPoint}, null, patchRedirect, true, "cbb915996309d38c030fd74e5d202f34", 4611686018427387904L, new Class[]{FashionVideoActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fashionVideoActivity, bundle, joinPoint}, null, patchRedirect, true, "cbb915996309d38c030fd74e5d202f34", new Class[]{FashionVideoActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        fashionVideoActivity.super$onCreate(bundle);
        fashionVideoActivity.setContentView(R.layout.activity_fashion_video);
        if (!fashionVideoActivity.parseIntent(fashionVideoActivity.getIntent())) {
            fashionVideoActivity.finish();
            return;
        }
        // The back control behaves like the system back key.
        fashionVideoActivity.findViewById(R.id.pgc_video_back).setOnClickListener(v -> fashionVideoActivity.onBackButtonClick(v));
        fashionVideoActivity.playerView = (PlayerView) fashionVideoActivity.findViewById(R.id.pv_pgc_video);
        // Taps on the player reach onClick, which toggles the controls.
        fashionVideoActivity.playerView.setOnClickListener(fashionVideoActivity);
        fashionVideoActivity.playbackController = new PlaybackController();
        fashionVideoActivity.playerView.setControllerLayer(fashionVideoActivity.playbackController);
        // For example, scalingMode=1 in the URI gives resize mode 4, while a missing or other
        // value gives 1.
        fashionVideoActivity.playerView.setResizeMode(fashionVideoActivity.scalingMode == 1 ? 4 : 1);
        // Registers this activity, a PlayerActionHandler, with the player.
        fashionVideoActivity.playerView.addPlugin(fashionVideoActivity);
        // Playback starts from the URL at once and does not wait for the details request.
        fashionVideoActivity.playUrl(fashionVideoActivity.videoUrl);
        fashionVideoActivity.loadVideoData();
    }

    // The body of onCreate runs in onCreate_aroundBody0, woven through the aspect
    @Override
    public void onCreate(Bundle bundle) {
        // The closure path may throw any Throwable. rethrow$ passes it on unchanged without
        // declaring it on onCreate.
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "aab9ee1a4cb47217b2a407cdf23410a5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "aab9ee1a4cb47217b2a407cdf23410a5", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // Wraps the real body in a closure so ActivityCreateAspect's around advice runs around
            // it. The argument order must match the closure's run method.
            ActivityCreateAspect.getInstance().aroundOnCreate(new FashionVideoActivity$AjcClosure1(new Object[]{this, bundle, Factory.makeJP(ajc$tjp_0, this, this, bundle)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void onBackButtonClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8ffefe5fe3df3c95605dc91d6b8732b2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8ffefe5fe3df3c95605dc91d6b8732b2", new Class[]{View.class}, Void.TYPE);
        } else {
            onBackPressed();
        }
    }

    /**
     * Returns true only when a network is connected or connecting and its type is not 1,
     * ConnectivityManager.TYPE_WIFI. So Wi-Fi gives false, connected cellular gives true, and no
     * network gives false. A true result also shows a toast. Any exception while querying is
     * printed and yields false.
     */
    private boolean isOnMobileData() {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c102afbe829cabef0dca3b95d1f474a1", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c102afbe829cabef0dca3b95d1f474a1", new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
            boolean z2 = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            boolean z3 = activeNetworkInfo != null && activeNetworkInfo.getType() == 1;
            if (!z2 || z3) {
                z = false;
            }
            if (z) {
                ToastUtils.show(this, "您正在使用流量观看");
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "63f43ea6ad519ca223e5ba626e56acd1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "63f43ea6ad519ca223e5ba626e56acd1", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.pv_pgc_video) {
            this.playbackController.getState().toggleControls();
        }
    }

    /**
     * Returns true for actions handled here. connectivityChanged returns the mobile-data result instead,
     * and any other action returns false.
     */
    @Override
    public final boolean handleAction(PlayerView view, VideoAction action) {
        if (PatchProxy.isSupport(new Object[]{view, action}, this, patchRedirect, false, "b384b4b8372b320b7ca9d22527661d9a", 4611686018427387904L, new Class[]{PlayerView.class, VideoAction.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, action}, this, patchRedirect, false, "b384b4b8372b320b7ca9d22527661d9a", new Class[]{PlayerView.class, VideoAction.class}, Boolean.TYPE)).booleanValue();
        } else if (action == VideoAction.VideoActions.back) {
            onBackPressed();
            return true;
        } else if (action == VideoAction.VideoActions.stop) {
            this.playbackController.getState().setPlaying(false);
            return true;
        } else if (action == VideoAction.VideoActions.replay) {
            // Replay marks the state as playing, restarts from the same URL and fetches the
            // details again.
            this.playbackController.getState().setPlaying(true);
            playUrl(this.videoUrl);
            loadVideoData();
            return true;
        } else if (action != VideoAction.VideoActions.connectivityChanged) {
            return false;
        } else {
            // The returned value comes from isOnMobileData, which also shows the data-usage toast.
            return isOnMobileData();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "21f7fda31dfdad5023193fa876304bc6", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "21f7fda31dfdad5023193fa876304bc6", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onWindowFocusChanged(z);
        // Acts only while the state says playing. On focus gain it plays only if shouldResume, but
        // always calls onResumed. On focus loss it pauses only if the player is set to play when
        // ready.
        if (this.playerView != null && this.playbackController.getState().isPlaying()) {
            if (z) {
                if (this.playbackController.getState().shouldResume()) {
                    this.playerView.play();
                }
                this.playbackController.getState().onResumed();
            } else if (this.playerView.getPlayWhenReady()) {
                this.playerView.pauseVideo();
            }
        }
    }

    private void loadVideoData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5b4657c609e414cd6b6b1c620ee7604c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5b4657c609e414cd6b6b1c620ee7604c", new Class[0], Void.TYPE);
        } else {
            // The request runs on the io scheduler and results arrive on the main thread. Errors
            // and completion are ignored, so a failed fetch leaves the controller state as it was.
            PgcApi.INSTANCE.getVideoDetail(this, this.videoId, this.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable th) {
                }

                @Override
                public final void onNext(Object o) {
                    handleVideoData((PgcVideoData) o);
                }

                private void handleVideoData(PgcVideoData pgcVideoData) {
                    if (PatchProxy.isSupport(new Object[]{pgcVideoData}, this, patchRedirect, false, "c7aa57a63577327857a68c5dc90f60dd", 4611686018427387904L, new Class[]{PgcVideoData.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pgcVideoData}, this, patchRedirect, false, "c7aa57a63577327857a68c5dc90f60dd", new Class[]{PgcVideoData.class}, Void.TYPE);
                        return;
                    }
                    // Uses the outer activity both to reach the controller and as the first
                    // argument to setVideoData.
                    FashionVideoActivity.getPlaybackController(FashionVideoActivity.this).getState().setVideoData(FashionVideoActivity.this, pgcVideoData);
                }
            });
        }
    }

    /**
     * Returns false when the Intent or its data is null. Otherwise it reads the parameters, and
     * any exception is printed, leaving later fields unassigned. For example, a URI with an
     * encoded video_url, userId=5 and videoId=9 returns true. Without videoId, getLongParam yields
     * -1 and the method returns false.
     */
    private boolean parseIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "dc62af67f6fa9da66912f51e285898f3", 4611686018427387904L, new Class[]{Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "dc62af67f6fa9da66912f51e285898f3", new Class[]{Intent.class}, Boolean.TYPE)).booleanValue();
        } else if (intent == null || intent.getData() == null) {
            return false;
        } else {
            Uri data = intent.getData();
            try {
                // The video_url value is URL-decoded as UTF-8 before use.
                this.videoUrl = URLDecoder.decode(UriParamUtils.getQueryParam(data, null, "video_url"), "utf-8");
                this.userId = UriParamUtils.getLongParam(data, -1L, "userId");
                this.videoId = UriParamUtils.getLongParam(data, -1L, "videoId");
                // Defaults to 0 when absent, which selects resize mode 1.
                this.scalingMode = UriParamUtils.getIntParam(data, 0, "scalingMode");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The URL must be non-empty, and neither id may be -1.
            if (TextUtils.isEmpty(this.videoUrl) || -1 == this.userId || -1 == this.videoId) {
                return false;
            }
            return true;
        }
    }

    private void playUrl(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "439b23fac409e1d51587298f6899b0d8", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "439b23fac409e1d51587298f6899b0d8", new Class[]{String.class}, Void.TYPE);
        } else {
            // Parses the string into a Uri and hands it to the player, so an empty or malformed
            // string reaches setVideo as it is.
            this.playerView.setVideo(Uri.parse(str), true, true);
        }
    }

    /**
     * The unchecked cast to T lets the original Throwable be thrown as is. The RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 call the superclass onCreate, which it cannot reach
     * through super from a static context.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
