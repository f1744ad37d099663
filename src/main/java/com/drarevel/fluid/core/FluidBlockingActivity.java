/*
 * Shows a blocking queue dialog with a countdown of sleep seconds taken from the FluidParams
 * intent extra. The positive button is disabled when the countdown starts, and showFinalMessage
 * re-enables it. onCreate derives the message switch schedule, then subscribes a one-second tick
 * stream whose per-tick, stop and completion callbacks are action objects given this activity.
 * Clicks on either button pass a 400 ms throttle to their own action objects, and back closes the
 * screen and posts a delayed task. Every subscription goes into subscriptionList, which onDestroy
 * unsubscribes.
 */
package com.drarevel.fluid.core;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding.view.RxView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.internal.util.SubscriptionList;

public class FluidBlockingActivity extends AppCompatActivity {
    /**
     * Read from the fluid intent extra in onCreate; its sleep drives the whole countdown.
     */
    public FluidParams fluidParams;
    public Button buttonActionNegative;
    public Button buttonActionPositive;
    public TextView textViewMessage;
    /**
     * Collects the three subscriptions from onCreate so onDestroy can end them together.
     */
    public SubscriptionList subscriptionList;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2523945)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2523945);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fluid_blocking_dialog);

        buttonActionPositive = (Button) findViewById(R.id.positive);
        buttonActionNegative = (Button) findViewById(R.id.negative);
        textViewMessage = (TextView) findViewById(R.id.message);

        fluidParams = (FluidParams) getIntent().getSerializableExtra("fluid");
        subscriptionList = new SubscriptionList();

        // Each message stays on screen for at most ten seconds.
        int interval = Math.min(fluidParams.sleep, 10);
        // A null array or one with fewer than two messages falls back to two built-in messages, so
        // for a positive sleep switchCount below is at least one.
        String[] messages = fluidParams.messages != null && fluidParams.messages.length >= 2
                ? fluidParams.messages
                : new String[]{"当前买票人数过多，请耐心等候", "哎呀，没挤进去"};
        int positionLast = messages.length - 1;
        // (sleep + interval - 1) / interval rounds sleep / interval up, capped at one less than
        // the message count. Example: sleep 25 with three messages gives interval 10 and min(34 /
        // 10 = 3, 2) = 2 switches.
        int switchCount = Math.min((fluidParams.sleep + interval - 1) / interval, messages.length - 1);
        int[] changeTimes = new int[switchCount];
        for (int i = 0; i < switchCount; i++) {
            // The last switch is pinned to sleep, so the schedule ends exactly when the countdown
            // does, and each entry is the second before its switch; sleep 25 gives changeTimes [9,
            // 24].
            int triggerTime = i == switchCount - 1 ? fluidParams.sleep : (i + 1) * interval;
            changeTimes[i] = triggerTime - 1;
        }
        // Ticks 0, 1, 2 and on arrive one second apart, the first at once. Ticks move to the main
        // thread for view updates, and if that thread lags only the latest tick is kept. takeUntil
        // passes the tick that satisfies its test and then completes, which runs the third
        // subscribe argument; errors go to the second.
        subscriptionList.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new DisablePositiveAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .doOnNext(new FluidBlockingStartAction(this, changeTimes, positionLast, interval, messages))
                .takeUntil(new FluidLongMapper(this))
                .subscribe(Actions.empty(), FluidErrorAction.INSTANCE, new FluidNamesAction(this, messages)));

        // throttleFirst passes the first click and drops further ones for 400 ms, so a quick
        // double tap reaches the handler once; click errors are ignored by Actions.empty.
        subscriptionList.add(RxView.clicks(buttonActionPositive)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FluidVoidAction(this), Actions.empty()));

        subscriptionList.add(RxView.clicks(buttonActionNegative)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FluidVoidResultAction(this), Actions.empty()));
    }

    private void disablePositiveButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2601337)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2601337);
            return;
        }
        buttonActionPositive.setEnabled(false);
    }

    private void updateCountdown(int[] transitions, int lastMessage, int interval, String[] messages, Long sec) {
        if (PatchProxy.isSupport(new Object[]{transitions, lastMessage, interval, messages, sec}, this, changeQuickRedirect, 170007)) {
            PatchProxy.accessDispatch(new Object[]{transitions, lastMessage, interval, messages, sec}, this, changeQuickRedirect, 170007);
            return;
        }
        int sleep = findSleepIndex(sec.intValue(), transitions);

        // sec / interval stays below lastMessage inside this branch, so this method never sets the
        // final message; showFinalMessage does.
        if (sec < lastMessage * interval) {
            textViewMessage.setText(messages[sec.intValue() / interval]);
        }

        StringBuilder sb = new StringBuilder("正在排队");
        // Seconds left before the current switch point: transitions [9, 24] give 10 at tick 0, 15
        // at tick 10, and 0 at tick 25, when the count is left off.
        int display = transitions[sleep] + 1 - sec.intValue();
        if (display > 0) {
            sb.append('(').append(display).append(')');
        }
        buttonActionPositive.setText(sb.toString());
    }

    private Boolean isSleepReached(Long second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 4899223)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 4899223);
        }
        // The Long tick is unboxed and compared numerically with sleep, so this holds only on the
        // tick equal to sleep, e.g. tick 25 for sleep 25.
        return second == fluidParams.sleep;
    }

    private static void logError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 15116632)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 15116632);
            return;
        }
        throwable.printStackTrace();
    }

    private void showFinalMessage(String[] messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, changeQuickRedirect, 10157938)) {
            PatchProxy.accessDispatch(new Object[]{messages}, this, changeQuickRedirect, 10157938);
            return;
        }
        // Ends the countdown state: the button becomes clickable with buttonText, and the last
        // message, which updateCountdown never shows, appears.
        buttonActionPositive.setEnabled(true);
        buttonActionPositive.setText(fluidParams.buttonText);
        textViewMessage.setText(messages[messages.length - 1]);
    }

    private void finishAfterPositive(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 7308161)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 7308161);
            return;
        }
        // The activity finishes first; the task posted on this thread's looper runs 100 ms later.
        finish();
        new Handler().postDelayed(FluidActivityTaskC.INSTANCE, 100);
    }

    private static void confirmQueueTicket() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 4706051)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 4706051);
            return;
        }
        if (FluidHostHolder.isHostActive()) {
            FluidHostHolder.getHost().onBlockEnd();
        }
    }
    private void finishAfterNegative(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 9069222)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 9069222);
            return;
        }
        finish();
        new Handler().postDelayed(FluidActivityTaskB.INSTANCE, 100);
    }

    private static void cancelQueueTicketNow() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 10849829)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 10849829);
            return;
        }
        // cancelQueueTicketNow and cancelQueueTicket do the same thing: they call onBlockStart on
        // an active host.
        if (FluidHostHolder.isHostActive()) {
            FluidHostHolder.getHost().onBlockStart();
        }
    }
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15923661)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15923661);
            return;
        }
        // Back first closes as usual, then schedules its own delayed task in the same way as the
        // two button paths.
        super.onBackPressed();
        new Handler().postDelayed(FluidActivityTaskA.INSTANCE, 100);
    }

    private static void cancelQueueTicket() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 15354909)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 15354909);
            return;
        }
        if (FluidHostHolder.isHostActive()) {
            FluidHostHolder.getHost().onBlockStart();
        }
    }
    private int findSleepIndex(int second, int[] transitionSecond) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(second), transitionSecond}, this, changeQuickRedirect, 1319896)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(second), transitionSecond}, this, changeQuickRedirect, 1319896)).intValue();
        }
        // Returns the first index whose transition second is at or after the tick; ticks past the
        // last entry keep the last index. For [9, 24], tick 9 gives 0, tick 10 gives 1 and tick 30
        // gives 1.
        for (int i = 0; i < transitionSecond.length; i++) {
            if (second <= transitionSecond[i]) {
                return i;
            }
        }
        return transitionSecond.length - 1;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5193018)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5193018);
            return;
        }
        super.onDestroy();
        // Unsubscribing stops the tick stream and both click streams, so no callback touches the
        // views of a destroyed activity.
        subscriptionList.unsubscribe();
    }

    // Entry points for the Rx callbacks and delayed tasks, which cannot reach the private handlers.
    public static Boolean callIsSleepReached(FluidBlockingActivity activity, Long second) {
        return activity.isSleepReached(second);
    }

    public static void callCancelQueueTicket() {
        cancelQueueTicket();
    }

    public static void callDisablePositiveButton(FluidBlockingActivity activity) {
        activity.disablePositiveButton();
    }

    public static void callFinishAfterPositive(FluidBlockingActivity activity, Void v) {
        activity.finishAfterPositive(v);
    }

    public static void callUpdateCountdown(FluidBlockingActivity activity, int[] transitions, int lastMessage, int interval, String[] messages, Long sec) {
        activity.updateCountdown(transitions, lastMessage, interval, messages, sec);
    }

    public static void callShowFinalMessage(FluidBlockingActivity activity, String[] messages) {
        activity.showFinalMessage(messages);
    }

    public static void callLogError(Throwable throwable) {
        logError(throwable);
    }

    public static void callCancelQueueTicketNow() {
        cancelQueueTicketNow();
    }

    public static void callFinishAfterNegative(FluidBlockingActivity activity, Void v) {
        activity.finishAfterNegative(v);
    }

    public static void callConfirmQueueTicket() {
        confirmQueueTicket();
    }
}
