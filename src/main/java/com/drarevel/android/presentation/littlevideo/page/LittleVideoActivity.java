/*
 * Hosts a full-screen feed of short videos and a pop-up menu for reporting or deleting the current
 * video. onCreate picks a channel and starting point from either a deep-link URI or launch extras,
 * then hands them to a LittleVideoFragment placed in the list container. The fragment is expected
 * to push the current video through setVideoData, which showSpamTips needs before it can show the
 * menu. The menu routes owners to a delete confirmation and everyone else to a report dialog.
 * Every step logs analytics under the same page name that getPageName returns.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.ReportDialog;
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

/**
 * Each method body starts by asking PatchProxy.isSupport whether it takes the call; if so,
 * accessDispatch runs instead and the local body is skipped. In the constructor that means handler
 * stays null.
 */
public class LittleVideoActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView spamButton;
    public View spamTipsView;
    /**
     * The handler is bound to the main looper so the delayed dismiss runs on the UI thread that
     * owns the pop-up window.
     */
    public Handler handler;
    /**
     * This field stays null until setVideoData is called, and showSpamTips does nothing while it
     * or its userModel is null.
     */
    public LittleVideoData videoData;
    public int channelId;
    /**
     * videoId is only set on the deep-link path; launches from extras leave it at 0, which is then
     * what the report event logs.
     */
    public long videoId;
    public ILoginSession loginSession;
    public IAnalyseClient analyseClient2;
    /**
     * The fragment is created in onCreate, and later calls (delete, send comment, progress report)
     * go through this field.
     */
    public LittleVideoFragment videoListFragment;

    public LittleVideoActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8410196)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8410196);
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4051206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4051206);
            return;
        }
        super.onCreate(bundle);
        this.loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
        this.analyseClient2 = ServiceLoaderFacade.load(this, IAnalyseClient.class);
        setContentView(R.layout.drarevel_littlevideo_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LittleVideoActivity.this.finish();
            }
        });
        this.spamButton = (ImageView) findViewById(R.id.spam);
        this.spamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LittleVideoActivity.this.showSpamTips();
            }
        });
        // A null intent, an intent with neither data nor extras, and any exception from the URI
        // branch all fall through to the final finish().
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                try {
                    Uri data = intent.getData();
                    String queryParameter = data.getQueryParameter("feedchannelid");
                    String queryParameter2 = data.getQueryParameter("id");
                    // All three query values must be non-empty to open a single target video; if
                    // any is missing, the launch extras are used instead.
                    String decode = Uri.decode(data.getQueryParameter("videourl"));
                    if (TextUtils.isEmpty(queryParameter2) || TextUtils.isEmpty(queryParameter) || TextUtils.isEmpty(decode)) {
                        if (intent.getExtras() != null) {
                            Bundle extras = getIntent().getExtras();
                            this.channelId = extras.getInt("channel_id");
                            // The fragment receives the stored offset plus 10. For example, offset
                            // 20 becomes 30, and a missing key reads as 0 and becomes 10.
                            int i = extras.getInt("offset") + 10;
                            int i2 = extras.getInt("clicked_video_index");
                            this.videoListFragment = LittleVideoFragment.newInstance(this.channelId, i2, i);
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // activity's state has already been saved, instead of throwing.
                            getSupportFragmentManager().beginTransaction().replace(R.id.video_list_container, this.videoListFragment).commitAllowingStateLoss();
                            return;
                        }
                        finish();
                        return;
                    }
                    // A non-numeric channel or id throws NumberFormatException here; the catch
                    // below prints it and the activity then finishes.
                    this.channelId = Integer.parseInt(queryParameter);
                    this.videoId = Long.parseLong(queryParameter2);
                    // A deep link starts at index 0 and offset 0, and setTargetVideo tells the
                    // fragment which video id and URL to show.
                    this.videoListFragment = LittleVideoFragment.newInstance(this.channelId, 0, 0);
                    this.videoListFragment.setTargetVideo(this.videoId, decode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.video_list_container, this.videoListFragment).commitAllowingStateLoss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getExtras() != null) {
                Bundle extras2 = getIntent().getExtras();
                this.channelId = extras2.getInt("channel_id");
                int i3 = extras2.getInt("offset") + 10;
                int i4 = extras2.getInt("clicked_video_index");
                this.videoListFragment = LittleVideoFragment.newInstance(this.channelId, i4, i3);
                getSupportFragmentManager().beginTransaction().replace(R.id.video_list_container, this.videoListFragment).commitAllowingStateLoss();
                return;
            } else {
                finish();
                return;
            }
        }
        finish();
    }

    public final void setSpamButtonVisible(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4873097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4873097);
        } else if (z) {
            // The feed passes true when a video has no detail data, which hides the button.
            this.spamButton.setVisibility(View.GONE);
        } else {
            this.spamButton.setVisibility(View.VISIBLE);
        }
    }

    private void showSpamTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10316521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10316521);
            return;
        }
        // The tips view is inflated once and reused on later taps, so its click listener is simply
        // replaced each time.
        if (this.spamTipsView == null) {
            this.spamTipsView = LayoutInflater.from(this).inflate(R.layout.drarevel_littlevideo_spam_tips, null);
        }
        TextView textView = (TextView) this.spamTipsView.findViewById(R.id.spm_tv);
        LittleVideoData littleVideoData = this.videoData;
        if (littleVideoData != null && littleVideoData.userModel != null) {
            // The author of the video may delete it, everyone else may report it
            if (this.loginSession.isLogin() && this.loginSession.getUserId() == this.videoData.userModel.id) {
                textView.setText("删除");
            } else {
                textView.setText("举报该内容");
            }
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The window is not focusable and uses the spam button's window token, so it is
            // attached to this activity's window without taking key focus.
            layoutParams.type = 1000;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.packageName = getPackageName();
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.format = 1;
            int[] location = new int[2];
            this.spamButton.getLocationOnScreen(location);
            layoutParams.token = this.spamButton.getWindowToken();
            // Place the tips just below the spam button, aligned to the right
            layoutParams.x = DimensionUtils.getScreenWidth() - location[0] - this.spamButton.getWidth() - DimensionUtils.dpToPx(8.0F);
            // For example, a button top of 100 and a height of 96 at density 3 give y = 100 + 48 +
            // 24 = 172.
            layoutParams.y = location[1] + this.spamButton.getHeight() / 2 + DimensionUtils.dpToPx(8.0F);
            WindowUtils.addViewSafely(getWindowManager(), this.spamTipsView, layoutParams);
            // Each tap posts another two-second dismiss. The first one to run clears every pending
            // callback on the handler, so the later ones never fire.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    LittleVideoActivity.this.handler.removeCallbacksAndMessages(null);
                    LittleVideoActivity.this.dismissSpamTips();
                }
            }, 2000L);
            this.spamTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A guest is sent to login instead of reporting. Whichever branch runs, the
                    // tips are dismissed afterwards.
                    if (!LittleVideoActivity.this.loginSession.isLogin()) {
                        SnackbarUtils.show(LittleVideoActivity.this, "登录之后才能举报");
                        LittleVideoActivity.this.loginSession.login(LittleVideoActivity.this, null);
                    } else if (LittleVideoActivity.this.loginSession.getUserId()
                            == LittleVideoActivity.this.videoData.userModel.id) {
                        LittleVideoActivity.this.getTrailerList();
                    } else {
                        LittleVideoActivity.this.showReportDialog();
                    }
                    LittleVideoActivity.this.dismissSpamTips();
                }
            });
        }
    }

    /**
     * Despite the name, this logs a click event and then asks the owner to confirm deleting the
     * current video. Only the positive button triggers deleteCurrentFeed on the fragment.
     */
    private void getTrailerList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12131925)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12131925);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("page_id", "41972144");
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_movie_m3n3g9mq_mc").setParams(hashMap).build();
        this.analyseClient2.advancedLogMge(build);
        new AlertDialog.Builder(this).setMessage("确定删除该视频吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                LittleVideoActivity.this.videoListFragment.deleteCurrentFeed();
            }
        }).setNegativeButton("取消", null).show().getButton(-1).setTextColor(Color.RED);
    }

    private void showReportDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16085540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16085540);
            return;
        }
        ReportDialog reportDialog = new ReportDialog(this);
        reportDialog.setListener(new ReportDialog.ReportListener() {
            @Override
            public final void onDismiss(boolean z) {
                if (z) {
                    LittleVideoActivity.this.logEvent(false, "b_movie_dgjnfvpm_mc", LittleVideoActivity.this, new Object[0]);
                }
            }

            @Override
            public final void onSubmit(View view, String str, int i) {
                LittleVideoActivity littleVideoActivity = LittleVideoActivity.this;
                // The chosen reason is logged together with videoId and then forwarded as a
                // comment through the fragment, if one exists.
                littleVideoActivity.logEvent(false, "b_movie_6sa3byi4_mc", littleVideoActivity, "video_id", Long.valueOf(littleVideoActivity.videoId), "reason", str);
                if (LittleVideoActivity.this.videoListFragment != null) {
                    LittleVideoActivity.this.videoListFragment.sendComment(str);
                }
            }

            @Override
            public final void onTipsClick() {
                LittleVideoActivity.this.logEvent(false, "b_movie_z6xuolzz_mc", LittleVideoActivity.this, new Object[0]);
                Intent intent = new Intent();
                intent.setData(Uri.parse("filmapp://filmapp.example/web?url=https://m.filmapp.example/terms/private?id=privacy_1709779820450"));
                // The tips link opens a web page through an implicit intent carrying only a URI.
                LittleVideoActivity.this.startActivity(intent);
            }
        });
        // The view event is logged before the dialog appears, with business_type 1.
        logEvent(true, "b_movie_ywe3y680_mv", this, "business_type", 1);
        reportDialog.show();
    }

    /**
     * The flag picks the event name: true logs a view and false logs a click. The varargs are
     * passed to AnalyseMapUtils.buildMap as alternating keys and values, such as "video_id", id,
     * "reason", text. A fresh client is loaded from the given context on each call, and any
     * exception is printed and swallowed so analytics failures never reach the UI.
     */
    private void logEvent(boolean z, String str, Context context, Object... objArr) {
        Object[] objArr2 = {new Byte(z ? (byte) 1 : 0), str, context, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 1049959)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 1049959);
            return;
        }
        try {
            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId(str).setPageName("c_movie_kpxsdonc").setParams(AnalyseMapUtils.buildMap(objArr)).setEventName(z ? "view" : "click").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is called from outside this class; the value it stores decides whether the spam tips
     * can appear and whether the user counts as the video's owner.
     */
    public final void setVideoData(LittleVideoData littleVideoData) {
        this.videoData = littleVideoData;
    }

    /**
     * This runs from both the two-second timer and the tips click. It does nothing if the tips
     * were never inflated, and removal goes through WindowUtils.removeViewSafely.
     */
    public final void dismissSpamTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3035908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3035908);
        } else if (this.spamTipsView != null && getWindowManager() != null) {
            WindowUtils.removeViewSafely(getWindowManager(), this.spamTipsView);
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15522439)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15522439);
        }
        // This page name matches the one used in every analytics event built in this class.
        return "c_movie_kpxsdonc";
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15745665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15745665);
            return;
        }
        // Each time the activity stops, the fragment is asked to report the current playback
        // progress, provided it was created in onCreate.
        super.onStop();
        if (this.videoListFragment != null) {
            this.videoListFragment.reportCurrentProgress();
        }
    }
}
