/*
 * Runs the waiting step: a 60-second on-screen countdown and, alongside it, repeated server
 * queries for the result of an SMS-based login, bind or change-bind, chosen by the host activity's
 * scene (3, 4 or 5). onActivityCreated starts the timer and sends the first query. Each response
 * reaches listener, which finishes the activity with RESULT_OK on status 0, moves to the third
 * step on status 1, and otherwise posts runnable to query again 5000 ms later. When the countdown
 * ends, the host switches to its second step. onDestroy cancels the timer, the running call and
 * any queued query through removeCallback. The fields time, timer, result, handler and runnable
 * are shared by these callbacks.
 */
package com.sankuai.movie.account.upmode;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.adapters.RequestCallback;
import com.sankuai.common.net.NetListener;
import com.sankuai.movie.R;
import com.sankuai.movie.access.impl.SmsBindRequest;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.bean.UpModeStatusBean;
import com.sankuai.movie.net.MovieCall;

public class UpModeWaitFragment extends DrareVelBaseFragment {
    /**
     * Named as the polling interval in milliseconds; listener posts with the literal 5000L, which
     * is the same value.
     */
    public static final int intervalTime = 5000;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView, and the timer callbacks check it for null before writing to it.
     */
    public TextView time;
    public CountDownTimer timer;
    /**
     * The most recent status query, replaced on each verify and cleared in removeCallback.
     */
    public MovieCall<UpModeStatusBean> result;
    public SmsBindRequest upSmsReq;
    /**
     * Created in the constructor, and set to null by removeCallback after queued polls are
     * removed.
     */
    public Handler handler;
    public NetListener<UpModeStatusBean> listener;
    /**
     * Runs verify, and listener schedules it for the next poll.
     */
    public Runnable runnable;

    /**
     * An inner, non-static class, so it can reach the fragment's time view and its host activity.
     */
    final class SmsCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        // The countdown always runs 60 seconds with one-second ticks, whatever is passed in
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(60000L, 1000L);
            if (PatchProxy.isSupport(new Object[]{UpModeWaitFragment.this, 60000L, 1000L}, this, changeQuickRedirect, false, "7dba52146c69b8d999b7a8ce78f034a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UpModeWaitFragment.this, 60000L, 1000L}, this, changeQuickRedirect, false, "7dba52146c69b8d999b7a8ce78f034a6");
            }
        }

        @Override // android.os.CountDownTimer
        public final void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, "32efaa52164497e4958609d404c60184", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, "32efaa52164497e4958609d404c60184");
            } else if (UpModeWaitFragment.this.time != null) {
                // Integer division turns the remaining milliseconds into whole seconds, so 59400
                // ms shows "59".
                UpModeWaitFragment.this.time.setText(UpModeWaitFragment.this.getString(R.string.signup_time_remian, String.valueOf(millisUntilFinished / 1000)));
            }
        }

        @Override // android.os.CountDownTimer
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70a99f415ca4ca9ee6389b9c0e3f738c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70a99f415ca4ca9ee6389b9c0e3f738c");
                return;
            }
            // Writes "0" itself, so the display ends at zero even when the last tick showed a
            // higher number.
            if (UpModeWaitFragment.this.time != null) {
                UpModeWaitFragment.this.time.setText(UpModeWaitFragment.this.getString(R.string.signup_time_remian, "0"));
            }
            ((UpModeWaitingForResultActivity) UpModeWaitFragment.this.getActivity()).showSecondStep();
        }
    }

    /**
     * Builds handler, listener and runnable before any lifecycle call, so verify and
     * removeCallback can always find them.
     */
    public UpModeWaitFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53813c36dae66220faf39f9891205f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53813c36dae66220faf39f9891205f57");
            return;
        }
        this.handler = new Handler();
        // Receives every status response; handleResult picks the next step from the status value.
        this.listener = new RequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object o) throws Exception {
                handleResult((UpModeStatusBean) o);
            }

            private void handleResult(UpModeStatusBean upModeStatusBean) throws Exception {
                if (PatchProxy.isSupport(new Object[]{upModeStatusBean}, this, changeQuickRedirect, false, "6234e09e8ee852ccc57190e01366a79a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{upModeStatusBean}, this, changeQuickRedirect, false, "6234e09e8ee852ccc57190e01366a79a");
                } else if (upModeStatusBean.getStatus() == 0) {
                    // Only scene 3 (login) stores the returned user id, token and username before
                    // finishing; scenes 4 and 5 only report RESULT_OK.
                    if (((UpModeWaitingForResultActivity) UpModeWaitFragment.this.getActivity()).scene == 3) {
                        UpModeWaitFragment.this.accountService.saveUserId(upModeStatusBean.getAccountBean().getId());
                        UpModeWaitFragment.this.accountService.saveToken(upModeStatusBean.getAccountBean().getToken());
                        UpModeWaitFragment.this.accountService.saveUsername(upModeStatusBean.getAccountBean().getUsername());
                    }
                    // RESULT_OK tells whatever started the host activity that the operation
                    // succeeded, and finish closes the flow.
                    UpModeWaitFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    UpModeWaitFragment.this.getActivity().finish();
                } else if (upModeStatusBean.getStatus() == 1) {
                    ((UpModeWaitingForResultActivity) UpModeWaitFragment.this.getActivity()).showThirdStep();
                } else {
                    // Still pending: poll again after the interval
                    UpModeWaitFragment.this.handler.postDelayed(UpModeWaitFragment.this.runnable, 5000L);
                }
            }
        };
        // Each run sends one more query, whose response goes back to listener, so the loop
        // continues until a status of 0 or 1 comes back.
        this.runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae84ba31171a58d4ec04203c0b5fcb88", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae84ba31171a58d4ec04203c0b5fcb88");
                } else {
                    UpModeWaitFragment.this.verify();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "90788840ea783070e8b82e077755ec74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "90788840ea783070e8b82e077755ec74");
            return;
        }
        super.onCreate(bundle);
        // The request helper is created once per fragment, before onActivityCreated first uses it
        // in verify.
        this.upSmsReq = new SmsBindRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, "38712c3baf907a79ff7db44be9766431", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, "38712c3baf907a79ff7db44be9766431");
        }
        View view = inflater.inflate(R.layout.account_waiting_result, group, false);
        // Keeps the countdown label for the timer callbacks.
        this.time = (TextView) view.findViewById(R.id.left_time);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "1cc54515bdf0c1542ec72ea653898559", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "1cc54515bdf0c1542ec72ea653898559");
            return;
        }
        super.onActivityCreated(bundle);
        SmsCountDownTimer smsCountDownTimer = new SmsCountDownTimer(60000L, 1000L);
        // start() returns the timer itself, which is kept so removeCallback can cancel it.
        this.timer = smsCountDownTimer.start();
        // Sends the first query right away instead of waiting one interval.
        verify();
    }

    private void verify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c07cbcda287c7e8ec239e6b59caf0b16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c07cbcda287c7e8ec239e6b59caf0b16");
            return;
        }
        try {
            // The scene picks the query. Scene 3 sends the "usermobile" and "dacode" arguments,
            // while scenes 4 and 5 take none. Any other scene leaves result unchanged.
            switch (((UpModeWaitingForResultActivity) getActivity()).scene) {
                case 3:
                    this.result = this.upSmsReq.queryLoginResult(getArguments().getString("usermobile"), getArguments().getString("dacode"));
                    break;
                case 4:
                    this.result = this.upSmsReq.queryBindResult();
                    break;
                case 5:
                    this.result = this.upSmsReq.queryChangeBindResult();
                    break;
            }
        } catch (Exception e) {
        }
        // With an unknown scene on the first call, result stays null, no query is sent and nothing
        // schedules another poll.
        if (this.result != null) {
            // The listener is attached before execute so the response goes to handleResult.
            this.result.setListener(this.listener).execute();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85443961fbc3a8eb434b6b5bc247ddcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85443961fbc3a8eb434b6b5bc247ddcd");
            return;
        }
        super.onDestroy();
        // Cleanup runs after the superclass's onDestroy, so no countdown tick, response or queued
        // poll is left aimed at the destroyed fragment.
        removeCallback();
    }

    private void removeCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9af0cc414f0d111698699081eb991bee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9af0cc414f0d111698699081eb991bee");
            return;
        }
        // Each step is checked for null, since destruction can come before onActivityCreated has
        // created the timer or a query.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.result != null) {
            // The listener is detached before cancelling, so a late response does not reach the
            // callback that would finish the activity or post another poll.
            this.result.setListener((NetListener<UpModeStatusBean>) null).cancel(true);
            this.result = null;
        }
        if (this.handler != null) {
            // Drops any poll still queued by listener.
            this.handler.removeCallbacks(this.runnable);
            this.handler = null;
        }
    }
}
