/*
 * Counts down to an end time given in epoch milliseconds and shows what is left as two-digit
 * minutes and seconds. setData turns the end time into whole seconds left and starts an Rx
 * interval that ticks each second. Each tick n becomes seconds minus n, values from 0 up pass
 * through, and renderTime draws them on the main thread. At zero, or when the time has already
 * passed, showExpired writes 00:00 and a fixed label and emits true on timerSubject, which callers
 * read through getTimerSubject. cancelTimer ends the running countdown.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MoviePayChiefBounsTimer extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView limitView;
    public TextView minuteView;
    public TextView secondView;
    /**
     * A PublishSubject, so only observers subscribed when the time runs out get the expiry event;
     * nothing is replayed.
     */
    public PublishSubject<Boolean> timerSubject;
    /**
     * The one running countdown; setData replaces it and cancelTimer ends it.
     */
    public Subscription timerSubscription;

    public MoviePayChiefBounsTimer(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10700787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10700787);
            return;
        }
        this.timerSubject = PublishSubject.create();
        initViews();
    }

    public MoviePayChiefBounsTimer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3229171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3229171);
            return;
        }
        this.timerSubject = PublishSubject.create();
        initViews();
    }

    public MoviePayChiefBounsTimer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10500666)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10500666);
            return;
        }
        this.timerSubject = PublishSubject.create();
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 53641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 53641);
            return;
        }
        inflate(getContext(), R.layout.movie_view_chief_bouns_timer, this);
        this.minuteView = (TextView) super.findViewById(R.id.timer_min);
        this.secondView = (TextView) super.findViewById(R.id.timer_second);
        this.limitView = (TextView) findViewById(R.id.timer_limt);
    }

    public void setData(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2767202)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2767202);
            return;
        }
        // Seconds left until the given end time.
        int ceil = (int) Math.ceil((j - System.currentTimeMillis()) / 1000.0d);
        // ceil rounds a partial second up, so an end 90 500 ms ahead gives 91. Zero or less means
        // the time is past, so any running countdown is stopped and the expired state is shown at
        // once.
        if (ceil <= 0) {
            cancelTimer();
            showExpired();
            return;
        }
        // Ends an earlier countdown so that two countdowns do not write to the same views.
        if (this.timerSubscription != null && !this.timerSubscription.isUnsubscribed()) {
            this.timerSubscription.unsubscribe();
        }
        // The first tick comes at once with 0, so the full count shows right away. With 3 seconds
        // left the stream emits 3, 2, 1, 0 and ends on -1; the 0 reaches renderTime, which shows
        // the expired state. onBackpressureLatest keeps only the newest value if the main thread
        // falls behind, and views are touched only after observeOn.
        this.timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).map(l -> remainingSeconds(ceil, l)).takeWhile(MoviePayChiefBounsTimer::isNotExpired).onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionSubscriber<Long>(this::renderTime, this::onError));
    }

    static Long remainingSeconds(int i, Long l) {
        Object[] objArr = {Integer.valueOf(i), l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Tick 0 gives the start count; tick 5 of a 60-second count gives 55.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15405812) ? (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15405812) : Long.valueOf(i - l.longValue());
    }

    static Boolean isNotExpired(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Zero passes so the expired state gets drawn; the first negative value completes the
        // stream.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14349327) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14349327) : Boolean.valueOf(l.longValue() >= 0);
    }

    void renderTime(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2532662)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2532662);
            return;
        }
        // Zero or less shows the expired state and emits on timerSubject.
        if (l.longValue() <= 0) {
            showExpired();
            return;
        }
        // 125 seconds shows "02" and "05". Minutes are not folded into hours, so 3725 seconds
        // shows "62" and "05".
        int longValue = (int) (l.longValue() / 60);
        int longValue2 = (int) (l.longValue() % 60);
        this.minuteView.setText(String.format("%02d", Integer.valueOf(longValue)));
        this.secondView.setText(String.format("%02d", Integer.valueOf(longValue2)));
    }

    void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15628530)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15628530);
        } else {
            // On an error the countdown is ended and the views keep the last drawn values; no
            // expiry event is sent.
            cancelTimer();
        }
    }

    private void showExpired() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2998400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2998400);
            return;
        }
        this.minuteView.setText("00");
        this.secondView.setText("00");
        this.limitView.setText("已失效");
        // Emits on every call, so a second setData with a past time emits again.
        this.timerSubject.onNext(true);
    }

    public Observable<Boolean> getTimerSubject() {
        return this.timerSubject;
    }

    public final void cancelTimer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6682401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6682401);
        } else if (this.timerSubscription == null) {
        } else {
            // Unsubscribing an already finished subscription does nothing more, and the field
            // keeps the old subscription.
            this.timerSubscription.unsubscribe();
        }
    }
}
