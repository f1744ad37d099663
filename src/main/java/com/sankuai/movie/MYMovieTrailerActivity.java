/*
 * Adds a coin-reward layer on top of the base trailer player screen. On create it requests a gold
 * mission; only when the reply reports success does it enable the coin share dialog, keep the coin
 * count and build a timer controller with its on-screen view. Player play-state callbacks feed
 * that controller, and toolbar and full-screen changes show or hide the timer view. Near the end
 * of playback a one-time share toast may appear. Its subscription is released in onStop. The
 * activity also implements the controller's host interface, supplying content id, task duration
 * and start offset.
 */
package com.sankuai.movie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.drarevel.android.component.CustomToast;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.trailer.MYTrailerActivity;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.videoplayer.PlayStateAdapter;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.rest.model.gold.GoldMissionInfo;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.PreferenceStore;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.news.GoldShareDialogFragment;
import com.sankuai.movie.gold.GoldTimerController;
import com.sankuai.movie.gold.GoldTimerView;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.serviceimpl.GoldMissionServiceImpl;
import com.sankuai.movie.trade.bridge.ShareBridge;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class MYMovieTrailerActivity extends MYTrailerActivity implements GoldTimerController.TimerHost {
    /**
     * Hot-patch redirect slot read at the top of most methods here; when the patch proxy reports
     * support, the call is dispatched to the patch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AccountService accountService;
    /**
     * Coin reward taken from a successful mission reply, shown in both the share toast text and
     * the gold share dialog.
     */
    public long goldCoins;
    /**
     * Stays null until the mission succeeds, so every use of it below is null-guarded.
     */
    public GoldTimerController goldController;
    /**
     * Handle returned by the controller's start, released and cleared in onStop.
     */
    public Subscription goldSubscription;
    /**
     * Per-user store whose key is the user id plus "video"; a stored 1 means this user has already
     * seen the share toast.
     */
    public PreferenceStore goldShareToastPrefs;
    public GoldTimerView goldTimerView;
    /**
     * Last full-screen flag reported by onFullScreenChanged, read when deciding timer visibility.
     */
    public boolean fullScreen;
    /**
     * Limits the toast to one showing per activity instance, independent of the stored per-user
     * flag.
     */
    public boolean shareToastShown;
    /**
     * Chooses between the gold share dialog and the base share in share().
     */
    public boolean shareEnabled;

    public MYMovieTrailerActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8f124d6520542b8c6095c35a7761c20f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8f124d6520542b8c6095c35a7761c20f");
            return;
        }
        this.shareToastShown = false;
        this.shareEnabled = false;
        this.goldCoins = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2fff205126893f62cd87e8bde501413e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2fff205126893f62cd87e8bde501413e");
            return;
        }
        // The mission request starts right after the base setup, so its reply may arrive after
        // playback has already begun; initGoldTimer handles that case.
        super.onCreate(bundle);
        loadGoldMission();
        // Forwards play and pause to the timer controller; changes that arrive before the mission
        // succeeds are dropped because the controller is still null.
        this.playerView.getPlayerProxy().setComponent(StateDispatcher.class, new PlayStateAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPlayStateChanged(boolean playing) {
                Object[] innerArgs = {Byte.valueOf(playing ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "83d8ca775b81f42bc29fade33879dfbf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "83d8ca775b81f42bc29fade33879dfbf");
                } else if (MYMovieTrailerActivity.this.goldController != null) {
                    MYMovieTrailerActivity.this.goldController.setPlaying(playing);
                }
            }
        });
        // Playback progress is recorded only for the current trailer: a URL that differs from
        // trailer.url, or a null trailer, returns false and nothing is recorded. A match passes
        // videoId and the progress to SearchHelper.loadByFlag and returns true.
        SearchHelper.trackPlayback(this.playerView, null, new SearchHelper.ProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean shouldRecord(String url, long progress) {
                Object[] innerArgs = {url, new Long(progress)};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "b1f60a54e40fb27cb5ce592d99708b42", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "b1f60a54e40fb27cb5ce592d99708b42")).booleanValue();
                } else if (MYMovieTrailerActivity.this.trailer == null || !TextUtils.equals(url, MYMovieTrailerActivity.this.trailer.url)) {
                    return false;
                } else {
                    SearchHelper.loadByFlag(MYMovieTrailerActivity.this, MYMovieTrailerActivity.this.videoId, true, progress);
                    return true;
                }
            }
        });
    }

    @Override
    public void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fe22b10fbbf0c70e4d9e863a1d3e04d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fe22b10fbbf0c70e4d9e863a1d3e04d6");
            return;
        }
        // Resumes the coin timer when the screen comes back to the foreground, but only if a
        // mission reply has already built the controller.
        super.onStart();
        if (this.goldController != null) {
            this.goldController.resume();
        }
    }

    @Override
    protected final void shareTrailer(int... channels) {
        Object[] args = {channels};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8fde785a2063537e9fc2daf437112899", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8fde785a2063537e9fc2daf437112899");
            return;
        }
        // Growth parameters are attached only when the trailer and its share info both exist; the
        // base share runs with the same channels in either case.
        if (this.trailer != null && this.trailer.shareInfo != null) {
            setShareParams(this.trailer);
        }
        super.shareTrailer(channels);
    }

    /**
     * Tags the share with content and movie ids, but only when the bridge is the app's ShareBridge
     * type; any other bridge, or none, leaves the parameters unset.
     */
    private void setShareParams(TrailerBean trailerBean) {
        Object[] args = {trailerBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "56ff1e136df005fe132facaf0b00d02d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "56ff1e136df005fe132facaf0b00d02d");
        } else if (this.shareBridge != null && (this.shareBridge instanceof ShareBridge)) {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", trailerBean.id);
            params.put("movieId", this.movieId);
            ((ShareBridge) this.shareBridge).setGrowthParams(2, params);
        }
    }

    /**
     * Host callback for the timer controller; the coin task is keyed to the trailer's video id.
     */
    @Override
    public final long getContentId() {
        return this.videoId;
    }

    /**
     * Host callback giving the timer controller a fixed task length of 30000, the same for every
     * trailer.
     */
    @Override
    public final long getTaskDuration() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "25a1850cebb04dbbe021b5b753bcce2b", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "25a1850cebb04dbbe021b5b753bcce2b")).longValue();
        }
        return 30000L;
    }

    /**
     * Host callback; the timer task always starts with no offset.
     */
    @Override
    public final long getStartOffset() {
        return 0L;
    }

    private void loadGoldMission() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a02e363b0c3cd8fe581adfa1b9817bd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a02e363b0c3cd8fe581adfa1b9817bd6");
        } else {
            // When success is false nothing is set, so shareEnabled stays false, no timer is
            // built, and share falls back to super.
            RxUtils.subscribe(new GoldMissionServiceImpl(getBaseContext()).getMissionInfo(5), new Action1<GoldMissionInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(GoldMissionInfo goldMissionInfo) {
                    Object[] innerArgs = {goldMissionInfo};
                    ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "5f30ab487cf323482cf4be01bad48ae0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "5f30ab487cf323482cf4be01bad48ae0");
                    } else if (goldMissionInfo.success) {
                        MYMovieTrailerActivity.this.shareEnabled = true;
                        MYMovieTrailerActivity.this.goldCoins = goldMissionInfo.coin;
                        MYMovieTrailerActivity.this.initGoldTimer();
                    }
                }
            }, this);
        }
    }

    private void initGoldTimer() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "63ea63a4b604b4a9c740753d6e73894d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "63ea63a4b604b4a9c740753d6e73894d");
            return;
        }
        // Builds the store, account service and controller, then the timer view, before start; the
        // progress listener below relies on the store and account service being set.
        this.goldShareToastPrefs = PreferenceStore.newInstance(getBaseContext(), "gold_share_toast", 0);
        this.accountService = AccountService.getInstance();
        this.goldController = new GoldTimerController(1);
        this.goldTimerView = this.goldController.createTimerView(this, this);
        this.goldController.setProgressListener(new GoldTimerController.ProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onProgress(float progress) {
                Object[] innerArgs = {Float.valueOf(progress)};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "6de0d7563c3d0b697999c00a714ac973", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "6de0d7563c3d0b697999c00a714ac973");
                } else if (MYMovieTrailerActivity.this.shouldShowShareToast()) {
                    MYMovieTrailerActivity.this.showShareToast();
                }
            }
        });
        // The play-state callback may have fired before this controller existed, so the current
        // playing state is copied in before starting.
        if (this.playerView.getPlayerProxy().isPlaying()) {
            this.goldController.setPlaying(true);
        }
        this.goldSubscription = this.goldController.start();
    }

    @Override
    public final void setToolbarVisible(boolean visible) {
        Object[] args = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "84e7aa3d2f14ce4e49242d29916c6b14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "84e7aa3d2f14ce4e49242d29916c6b14");
            return;
        }
        super.setToolbarVisible(visible);
        // Runs after super so that controlLayer.isShowing() reflects the new state.
        updateGoldTimerVisibility();
    }

    @Override
    public final void onFullScreenChanged(boolean fullScreen, boolean landscape) {
        Object[] args = {Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8a1654649bf8573081fabdece35923e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8a1654649bf8573081fabdece35923e2");
            return;
        }
        super.onFullScreenChanged(fullScreen, landscape);
        // The flag is stored before the visibility update, which reads it.
        this.fullScreen = fullScreen;
        updateGoldTimerVisibility();
    }

    private boolean shouldShowShareToast() {
        boolean show = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b550f8885d21c5f169e869cf68d827b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "8b550f8885d21c5f169e869cf68d827b")).booleanValue();
        }
        // Once per session, within the last 10 seconds of playback, and only if this user has never seen it
        if (!this.shareToastShown && this.playerView != null) {
            // Time left in the trailer, in the player's milliseconds. Example: duration 60000 and
            // position 52000 give 8000, which passes the 0 to 10000 window if the user's stored
            // flag is still 0.
            long remaining = this.playerView.getPlayerProxy().getDuration() - this.playerView.getPlayerProxy().getPosition();
            if (remaining > 0 && remaining < 10000 && this.goldShareToastPrefs.getInt(this.accountService.getUserId() + "video", 0) == 0) {
                show = true;
                // Set here, not in showShareToast, so later progress ticks in this session return
                // false at once.
                this.shareToastShown = true;
            }
        }
        return show;
    }

    private void updateGoldTimerVisibility() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2a383aca9064b7f55a0efaa08487af73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2a383aca9064b7f55a0efaa08487af73");
        } else if (this.goldTimerView != null) {
            // The coin timer hides while the control panel
            // is up or the player is full screen.
            this.goldTimerView.setVisibility((this.controlLayer.isShowing() || this.fullScreen) ? View.GONE : View.VISIBLE);
        }
    }

    private void showShareToast() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4d7eeee7198d4fbdbde94222b28716fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4d7eeee7198d4fbdbde94222b28716fa");
            return;
        }
        // Stores the per-user flag before showing the toast, so the same user gets no toast on
        // later visits.
        this.goldShareToastPrefs.putInt(this.accountService.getUserId() + "video", 1);
        // Toast text carries the coin count and is placed relative to the toolbar's current
        // height, offset by dp values converted to pixels.
        CustomToast.make(getBaseContext(), getString(R.string.gold_toast_share_gold, new Object[]{String.valueOf(this.goldCoins)}), 0, 0, 0).setTextSize(13.0f).setTextColor(-1).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_daily_sign_tips, null)).setPadding(DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(5.0f), DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(5.0f)).setGravity(8388661, DimensionUtils.dpToPx(15.0f), this.toolbar.getHeight() - DimensionUtils.dpToPx(6.0f)).show();
    }

    @Override
    public final void share() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "016a1bdf80619cd69050261785e70a97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "016a1bdf80619cd69050261785e70a97");
        } else if (this.shareEnabled) {
            GoldShareDialogFragment dialog = new GoldShareDialogFragment();
            dialog.loadShare(this.getShareData());
            dialog.shareGoldNum = String.valueOf(this.goldCoins);
            dialog.show(getSupportFragmentManager(), "video_share_dialog");
        } else {
            super.share();
        }
    }

    // The share data of the playing trailer, as the base builds it for a link share.
    private ShareData getShareData() {
        // Returns null when there is no trailer or no share info; otherwise copies title, content
        // and URL from the share info, the image from the trailer and the page name from the base
        // screen.
        if (this.trailer == null || this.trailer.shareInfo == null) {
            return null;
        }
        ShareData shareData = new ShareData();
        shareData.title = this.trailer.shareInfo.title;
        shareData.content = this.trailer.shareInfo.content;
        shareData.url = this.trailer.shareInfo.url;
        shareData.imageUrl = this.trailer.img;
        shareData.pageName = getPageName();
        return shareData;
    }

    @Override
    public void onStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6cfa123924d5dad3df216ff28234895f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6cfa123924d5dad3df216ff28234895f");
            return;
        }
        super.onStop();
        // Cancels the timer subscription and nulls it so a second stop does not unsubscribe again.
        if (this.goldSubscription != null) {
            this.goldSubscription.unsubscribe();
            this.goldSubscription = null;
        }
    }
}
