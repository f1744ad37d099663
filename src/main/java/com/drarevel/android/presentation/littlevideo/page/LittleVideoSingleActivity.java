/*
 * Plays one short video opened from a deep link whose query carries the feed channel id, the video
 * id and an encoded video URL, and hands playback to a LittleVideoFragment2 placed in the
 * container view. A top-right button pops a small panel window next to it that offers delete to
 * the video's author and report to everyone else; the panel hides itself after two seconds or
 * after an action. The owner is known only once setVideoData has been called, and both the panel
 * and the profile return in finish read it. Most methods first let PatchProxy run an installed
 * patch in place of their body.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class LittleVideoSingleActivity extends MovieCompatActivity {
    /**
     * Hook passed to every PatchProxy check; when it carries a patch for a method, the patch runs
     * instead and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LittleVideoFragment2 videoListFragment;
    /**
     * Bound to the main looper, so the delayed hide of the tips panel runs on the UI thread.
     */
    public android.os.Handler handler;
    public ILoginSession loginSession;
    public IAnalyseClient analyseClient;
    public long videoId;
    public ImageView spamButton;
    /**
     * Inflated on first use, then reused each time the panel is shown.
     */
    public View spamTipsView;
    /**
     * Null until setVideoData is called; the panel and the profile return in finish both need its
     * user model.
     */
    public LittleVideoData videoData;
    public int feedChannelId;
    /**
     * Starts true, but onCreate overwrites it from the link's backToUser parameter whenever the
     * intent carries a URI.
     */
    public boolean backToUser;

    public LittleVideoSingleActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8658778)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8658778);
            return;
        }
        handler = new android.os.Handler(Looper.getMainLooper());
        backToUser = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13883509)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13883509);
            return;
        }
        super.onCreate(savedInstanceState);

        loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
        analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);

        setContentView(R.layout.drarevel_littlevideo_single_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spamButton = (ImageView) findViewById(R.id.spam);
        spamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpamTips();
            }
        });
        Intent intent = getIntent();

        if (intent == null) {
            finish();
        }
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            String feedChannelId_s = data.getQueryParameter("feedchannelid");
            String videItemId = data.getQueryParameter("id");
            String videoUrl = data.getQueryParameter("videourl");
            // Boolean.valueOf gives true only for the text true, ignoring case; an absent
            // parameter or any other value gives false, so a link without backToUser=true turns
            // off the profile return.
            Boolean back = Boolean.valueOf(data.getQueryParameter("backToUser"));
            if (!back) {
                backToUser = false;
            }
            // Decoded before the emptiness check below, so the fragment receives the plain URL.
            videoUrl = Uri.decode(videoUrl);
            if (TextUtils.isEmpty(videItemId) || TextUtils.isEmpty(feedChannelId_s) || TextUtils.isEmpty(videoUrl)) {
                finish();
                return;
            }
            // Text such as 12a, or a number outside the int or long range, throws
            // NumberFormatException and closes the page instead of opening a player without ids.
            try {
                feedChannelId = Integer.valueOf(feedChannelId_s);
                videoId = Long.valueOf(videItemId);
            } catch (NumberFormatException e) {
                finish();
                return;
            }
            videoListFragment = LittleVideoFragment2.newInstance(feedChannelId);
            videoListFragment.setVideo(videoId, videoUrl);
            // commitAllowingStateLoss avoids the exception a plain commit throws after state has
            // been saved, at the cost of the transaction not being restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.video_list_container, videoListFragment).commitAllowingStateLoss();
        } else {
            finish();
        }

    }

    public final void setSpamButtonHidden(boolean isHidden) {
        if (PatchProxy.isSupport(new Object[]{isHidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3042575)) {
            PatchProxy.accessDispatch(new Object[]{isHidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3042575);
            return;
        }
        // GONE also removes the button from layout, not just from view.
        if (isHidden) {
            spamButton.setVisibility(View.GONE);
        } else {
            spamButton.setVisibility(View.VISIBLE);
        }
    }

    private void showSpamTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4436273)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4436273);
            return;
        }
        if (spamTipsView == null) {
            spamTipsView = LayoutInflater.from(LittleVideoSingleActivity.this).inflate(R.layout.drarevel_littlevideo_spam_tips, null);
        }
        TextView tipTv = (TextView) spamTipsView.findViewById(R.id.spm_tv);

        // Without owner data the panel cannot choose between delete and report, so nothing is
        // shown; the inflated view is kept for the next tap.
        if (videoData == null || videoData.userModel == null) {
            return;
        }
        // The author sees a delete action, everyone else a report action
        if (loginSession.getUserId() == videoData.userModel.id) {
            tipTv.setText("删除");
        } else {
            tipTv.setText("举报该内容");
        }
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A panel window tied to the activity through the button's window token; not focusable, so
        // key input stays with the activity.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.packageName = getPackageName();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.format = PixelFormat.RGBA_8888;
        int[] location = new int[2];
        spamButton.getLocationOnScreen(location);
        lp.token = spamButton.getWindowToken();
        // With TOP|RIGHT gravity, x is the gap from the right screen edge: on a 1080 px screen,
        // with the button at x 960, 80 px wide and 8 dp = 24 px, x = 1080 - 960 - 80 - 24 = 16; y
        // = 100 + 40 + 24 = 164 when the button's top is at 100 and its height is 80.
        lp.x = DimensionUtils.getScreenWidth() - location[0] - spamButton.getWidth() - DimensionUtils.dpToPx(8.0F);
        lp.y = location[1] + spamButton.getHeight() / 2 + DimensionUtils.dpToPx(8.0F);
        WindowUtils.addViewSafely(getWindowManager(), spamTipsView, lp);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing every pending post first drops hide timers queued by earlier taps, so
                // only this one hides the panel.
                handler.removeCallbacksAndMessages(null);
                hideSpamTips();
            }
        }, 2000L);
        spamTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a prompt and the login flow; the early return leaves the
                // panel to the two-second timer.
                if (!loginSession.isLogin()) {
                    SnackbarUtils.show(LittleVideoSingleActivity.this, "登录之后才能举报");
                    loginSession.login(LittleVideoSingleActivity.this, null);
                    return;
                } else {
                    // Ownership is checked again at tap time against the current session.
                    if (loginSession.getUserId() == videoData.userModel.id) {
                        showDeleteDialog();
                    } else {
                        videoListFragment.showMoreMenu();
                    }
                }
                hideSpamTips();
            }
        });

    }

    private void showDeleteDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7821565)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7821565);
            return;
        }
        // The analytics event is logged when the dialog opens, before the user confirms or
        // cancels; its page name matches getPageName.
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "41972144");

        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_kpxsdonc")
                .setPageId("b_movie_m3n3g9mq_mc")
                .setParams(params)
                .build();
        analyseClient.advancedLogMge(event);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("确定删除该视频吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Deletion is left to the fragment; the negative button has no listener
                        // and only dismisses.
                        videoListFragment.deleteFeed();
                    }
                }).setNegativeButton("取消", null).show();
        // getButton returns the button only after show() has built the dialog, so the color is set
        // afterwards.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    public final void setVideoData(LittleVideoData videoData) {
        this.videoData = videoData;
    }


    public final void hideSpamTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2608859)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2608859);
            return;
        }
        // Guarded so a hide before the panel was ever inflated is a no-op.
        if (spamTipsView != null && getWindowManager() != null) {
            WindowUtils.removeViewSafely(getWindowManager(), spamTipsView);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6801308)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6801308);
            return;
        }
        super.onStop();
        // The fragment is null when onCreate finished early, so there is no playback to report.
        if (videoListFragment != null) {
            videoListFragment.reportCurrentPlayback();
        }

    }


    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14889967)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14889967);
            return;
        }
        // Leave to the author's profile page unless the link turned it off
        if (backToUser) {
            // The router comes from the service loader; when none is registered, the activity just
            // closes.
            UserProfileRouter profileRouter = ServiceLoaderFacade.load(this, UserProfileRouter.class);
            if (profileRouter != null) {
                // Any throwable while building or starting the profile intent is swallowed, so
                // super.finish still runs.
                try {
                    startActivity(profileRouter.goToUserProfile(videoData.userModel.id, videoData.userModel.avatarUrl));
                } catch (Throwable e) {

                }
            }
        }
        super.finish();
    }


    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12738857)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12738857);
        }
        // Same page name that the delete analytics event uses.
        return "c_movie_kpxsdonc";
    }

}
