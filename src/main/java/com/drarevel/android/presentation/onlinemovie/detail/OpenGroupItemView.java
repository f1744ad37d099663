/*
 * Shows one open group-buy entry for a movie: the starter's avatar and name, how many more people
 * the group needs, its remaining time and a button that opens the group's web page. A caller binds
 * an OpenGroupItem through bind or bindItem, which logs a view event, fills the views and, when
 * timing is asked for, starts a ReminderTimer. The timer rewrites the remaining time every 100 ms
 * and copies it into an optional second TextView set through setReminderTarget. The button checks
 * the login session, then either opens the page for result and notifies the JumpCallback, or asks
 * the user to log in. cancelCountDown stops a started timer before it runs out.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.domain.repository.onlinemovie.model.OpenGroupItem;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.ActivityUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OpenGroupItemView extends LinearLayout {
    // Shared by every PatchProxy check in this class. When PatchProxy.isSupport reports a patch
    // for a method, accessDispatch runs in its place, and most methods then return without running
    // their own body.
    public static ChangeQuickRedirect changeQuickRedirect;

    public AvatarView avatarView;
    public TextView nameView;
    public TextView surplusView;
    public TextView reminderView;
    // Timer created by the last timed bindItem call; it stays null after untimed binds.
    public ReminderTimer countDownTimer;
    public TextView groupButton;
    public ILoginSession loginSession;
    public MediumRouter router;

    // Rebuilt on each bindItem and shared by that bind's view event and its click listener, so a
    // click logs the same index as the view event.
    public Map<String, Object> logParams;
    // Formats a millisecond count as a date-time, so minutes, seconds and the unpadded millisecond
    // field read as the time remaining; the hour field also depends on the zone set below.
    public SimpleDateFormat timeFormat;

    public IAnalyseClient analyseClient;
    // Last millisUntilFinished seen by onTick; it keeps its old value when the timer finishes or
    // is cancelled.
    public long remainingTime;
    public JumpCallback jumpCallback;
    // Optional second label that gets the same remaining-time text on every tick and on finish.
    public TextView reminderTarget;
    public View divider;

    public void setJumpCallback(JumpCallback jumpCallback) {
        this.jumpCallback = jumpCallback;
    }

    public OpenGroupItemView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8e0788b7befc18fb9305a718c0692339", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8e0788b7befc18fb9305a718c0692339");
        }
    }

    public OpenGroupItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "70fb2b8d1bd06a3dcac9026b03a85e1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "70fb2b8d1bd06a3dcac9026b03a85e1d");
        }
    }

    // The one- and two-argument constructors reach this one with null attrs and style 0, so all
    // inflation and service lookup happens only here. If this constructor is patched, the views
    // and services stay null.
    public OpenGroupItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "0a108669eb93fa37550312bbd6ae180e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "0a108669eb93fa37550312bbd6ae180e");
            return;
        }
        inflate(context, R.layout.drarevel_online_opengroup_item, this);
        avatarView = (AvatarView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        surplusView = (TextView) findViewById(R.id.tv_surplus);
        reminderView = (TextView) findViewById(R.id.tv_reminder_time);
        groupButton = (TextView) findViewById(R.id.tv_to_pingtuan);
        divider = findViewById(R.id.divider);
        timeFormat = new SimpleDateFormat("HH:mm:ss:S");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT +8:00"));
        // bindItem needs analyseClient, and the click handler needs loginSession and router, so
        // all three services must load before any bind.
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
    }

    // Exposes the row's own remaining-time label; OpenGroupListFragment passes it to
    // ItemViewListener.onItemBound.
    public TextView getTextView() {
        return reminderView;
    }

    public final void setReminderTarget(TextView reminderTarget) {
        if (PatchProxy.isSupport(new Object[]{reminderTarget}, this, changeQuickRedirect, false, "54713d93b258e99531a36a689635c59f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reminderTarget}, this, changeQuickRedirect, false, "54713d93b258e99531a36a689635c59f");
            return;
        }
        // Copies the current text right away, so the target is not blank until the next tick;
        // passing null stops the copying.
        this.reminderTarget = reminderTarget;
        if (reminderTarget != null && reminderView != null) {
            reminderTarget.setText(reminderView.getText());
        }
    }

    // Same as bindItem with timing on, so the countdown starts at once.
    public final void bind(final OpenGroupItem item, final long movieId, int index) {
        if (PatchProxy.isSupport(new Object[]{item, new Long(movieId), index}, this, changeQuickRedirect, false, "5ffeaf54221a619927a524a27064031f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, new Long(movieId), index}, this, changeQuickRedirect, false, "5ffeaf54221a619927a524a27064031f");
            return;
        }
        bindItem(item, movieId, true, index);
    }


    // Pass isTiming false to show the item without a countdown; reminderView then keeps whatever
    // text it already had.
    public final void bindItem(final OpenGroupItem item, final long movieId, boolean isTiming, final int index) {
        if (PatchProxy.isSupport(new Object[]{item, new Long(movieId), isTiming ? (byte) 1 : (byte) 0, index}, this, changeQuickRedirect, false, "2b495f9496eb97e169b3c1cb6cc899d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, new Long(movieId), isTiming ? (byte) 1 : (byte) 0, index}, this, changeQuickRedirect, false, "2b495f9496eb97e169b3c1cb6cc899d2");
            return;
        }
        logParams = new HashMap<>();
        // The logged index is one-based, so index 0 is reported as "1".
        logParams.put("index", String.valueOf(index + 1));
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        builder.setPageId("b_p4y9jifz").setPageName("c_m40snia4").setEventName("view").setParams(logParams);
        analyseClient.advancedLogMge(builder.build());//打点上报
        avatarView.setAvatarUrl(item.user_pic);
        nameView.setText(item.username);

        String str = String.valueOf(item.group_surplus_user);
        // Reads "still need N people to form the group". The span starts after the two-character
        // prefix and ends after the number and the following character. For example, 3 gives
        // "还差3人拼成" and the span covers indices 2 to 4, that is "3人".
        SpannableString spannableString = new SpannableString(String.format("还差%s人拼成", str));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.drarevel_online_hex_000019)), 2, str.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        surplusView.setText(spannableString);

        if (isTiming) {
            // group_surplus_time is in seconds, so 90 becomes 90000 ms. The first text is set here
            // because the timer's first onTick comes later.
            reminderView.setText(String.format("剩余 %s", timeFormat.format(Long.valueOf(1000L * item.group_surplus_time))));
            countDownTimer = new ReminderTimer(1000L * item.group_surplus_time, 100L);
            countDownTimer.start();
        }
        // Each bind replaces the listener, which captures this bind's item and movieId.
        groupButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "14b93b2e72771ae6420c5b8e92e9d199", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "14b93b2e72771ae6420c5b8e92e9d199");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only a logged-in user gets the click event logged and the group page opened.
                if (loginSession.isLogin()) {
                    analyseClient.logMge("b_2nqvc9zs", logParams);
                    MediumRouter.WebParams request = new MediumRouter.WebParams();
                    request.url = String.format("http://m.movie.example/vod/activity?movieId=%s&groupId=%s", movieId, item.group_id);
                    Intent intent = router.web(request);
                    // Pinning the package keeps the router's web intent inside this app.
                    intent.setPackage(getContext().getPackageName());
                    // When ActivityUtils.findActivity finds no activity, no page opens, but
                    // jumpCallback below still fires.
                    Activity activity = ActivityUtils.findActivity(getContext());
                    if (activity != null) {
                        activity.startActivityForResult(intent, OnlineMovieDetailActivity.requestCodeComment);
                    }

                    if (jumpCallback != null) {
                        jumpCallback.onJump();
                    }

                } else {
                    // Tells the user to log in before using group buy.
                    ToastUtils.show(getContext(), "使用拼团功能请先进行登录");
                    // onSuccess does nothing, so after logging in the user has to tap the button
                    // again to open the page.
                    loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailed() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9af2c680cf391cb793ef78d4b26eeb7", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9af2c680cf391cb793ef78d4b26eeb7");
                                return;
                            }
                            ToastUtils.show(getContext(), "登录失败");
                        }

                    });
                }
                // Reached after both the logged-in and the login branch, so every unpatched click
                // is tracked once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Takes a View visibility constant such as View.VISIBLE or View.GONE.
    public void setDivider(int visibily) {
        if (PatchProxy.isSupport(new Object[]{visibily}, this, changeQuickRedirect, false, "275d725725b055ce6ce3f2298837a189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibily}, this, changeQuickRedirect, false, "275d725725b055ce6ce3f2298837a189");
            return;
        }
        divider.setVisibility(visibily);
    }

    // Counts down the remaining group time, refreshing every 100 ms
    public final class ReminderTimer extends CountDownTimer {

        /**
         * countDownInterval is ignored, and 100 ms is always passed to CountDownTimer.
         */
        public ReminderTimer(final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, 100L);
            if (PatchProxy.isSupport(new Object[]{OpenGroupItemView.this, new Long(millisInFuture), new Long(100L)}, this, changeQuickRedirect, false, "9922120221f03b85ceb3b8df884993ce", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{OpenGroupItemView.this, new Long(millisInFuture), new Long(100L)}, this, changeQuickRedirect, false, "9922120221f03b85ceb3b8df884993ce");
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, "c21ab27a2b08003d38a7a5400f49b4c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, "c21ab27a2b08003d38a7a5400f49b4c1");
                return;
            }
            // For example, 62500 ms left prints as minutes "01", seconds "02" and milliseconds
            // "500" after the hour field.
            String formatTime = timeFormat.format(Long.valueOf(millisUntilFinished));
            remainingTime = millisUntilFinished;
            reminderView.setText(String.format("剩余 %s", formatTime));
            if (reminderTarget != null) {
                reminderTarget.setText(reminderView.getText());
            }
        }

        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "156cfe8f0b2b01bac2aa7485a756b818", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "156cfe8f0b2b01bac2aa7485a756b818");
                return;
            }
            // Sets a fixed all-zero text, because CountDownTimer does not call onTick with 0
            // before onFinish.
            reminderView.setText("剩余 00:00:00:0");
            if (reminderTarget != null) {
                reminderTarget.setText(reminderView.getText());
            }
        }
    }

    // Stops only the timer from the last timed bind; it does nothing when no timer was ever
    // started.
    public final void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c42727c16f3eea2b006a8f0c8cd6ce82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c42727c16f3eea2b006a8f0c8cd6ce82");
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Called after a logged-in click has tried to open the group page; OpenGroupListFragment uses
    // it to close its dialog.
    public interface JumpCallback {
        void onJump();
    }



}
