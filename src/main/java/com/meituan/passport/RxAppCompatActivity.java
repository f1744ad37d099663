/*
 * Activity base that applies the passport theme in onCreate and offers bindLifecycle, a
 * transformer that holds upstream items until the activity is started. applyLifecycle moves each
 * item to the main thread and pairs it with the latest lifecycle event. filterByState then either
 * releases the item at once or waits for the next START on the shared lifecycle stream. getFirst
 * keeps only the item, and compose(bindToLifecycle()) ties the result to the activity's lifecycle.
 * The public static methods only forward to private ones, which give the lambdas a single entry
 * each.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Deprecated
public class RxAppCompatActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {
    /**
     * Static, so one value is shared by all instances and by the static helpers, which pass null
     * as the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RxAppCompatActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "056be8cd117dd71a52f4d1067a08028f",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "056be8cd117dd71a52f4d1067a08028f", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When a dispatch runs, returning here skips both super.onCreate and setTheme.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "dba1487bdbe3e5aaf74839439d6c8ba1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "dba1487bdbe3e5aaf74839439d6c8ba1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Runs after super.onCreate, so subclasses that call super first have this theme before
        // they inflate their views.
        setTheme(R.style.PassportTheme);
    }

    /**
     * Each call returns a new transformer, meant for use as observable.compose(bindLifecycle()).
     * The transformer works on raw Observable types inside.
     */
    public final <T> Observable.Transformer<T, T> bindLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "705357968f16ec573fb85f5bd87b368e", 4611686018427387904L, new Class[0], Observable.Transformer.class)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "705357968f16ec573fb85f5bd87b368e", new Class[0], Observable.Transformer.class);
        }
        // The lambda captures this activity and routes through the static applyLifecycleTo.
        return upstream -> applyLifecycleTo(this, upstream);
    }

    /**
     * Takes the upstream item out of the (item, event) pair made by withLatestFrom, dropping the
     * event.
     */
    private static Object getFirst2(Pair pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, null, changeQuickRedirect, true, "095eb1c5329bf83a72cdbc6b00362afa", 4611686018427387904L, new Class[]{Pair.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, null, changeQuickRedirect, true, "095eb1c5329bf83a72cdbc6b00362afa", new Class[]{Pair.class}, Object.class);
        }
        return pair.first;
    }

    /**
     * True only for START, and is used to pick the first START when the item has to wait.
     */
    private static Boolean isStartState2(com.trello.rxlifecycle.ActivityEvent lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, null, changeQuickRedirect, true, "c6e569a4cc23a49ec2b59cdb5f2ca4a9", 4611686018427387904L, new Class[]{com.trello.rxlifecycle.ActivityEvent.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{lifecycle}, null, changeQuickRedirect, true, "c6e569a4cc23a49ec2b59cdb5f2ca4a9", new Class[]{com.trello.rxlifecycle.ActivityEvent.class}, Boolean.class);
        }
        return lifecycle == com.trello.rxlifecycle.ActivityEvent.START;
    }

    /**
     * pair.second is the lifecycle event that was latest when the item arrived. The returned
     * Observable decides when delay releases the item.
     */
    private static Observable filterByState2(Observable upStream, Pair pair) {
        if (PatchProxy.isSupport(new Object[]{upStream, pair}, null, changeQuickRedirect, true, "493c577ef86444a12ed9ec7e3ab16a92", 4611686018427387904L, new Class[]{Observable.class, Pair.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{upStream, pair}, null, changeQuickRedirect, true, "493c577ef86444a12ed9ec7e3ab16a92", new Class[]{Observable.class, Pair.class}, Observable.class);
        }
        // Enum compareTo follows declaration order. START and any state after it but before STOP
        // take the second branch, which passes START to Observable.just. States before START, or STOP and
        // after, take the first branch. Example: START compares as 0, so it goes to the second
        // branch.
        return (((com.trello.rxlifecycle.ActivityEvent) pair.second).compareTo(com.trello.rxlifecycle.ActivityEvent.START) < 0 || ((com.trello.rxlifecycle.ActivityEvent) pair.second).compareTo(com.trello.rxlifecycle.ActivityEvent.STOP) >= 0) ? upStream.filter(event -> isStartState((com.trello.rxlifecycle.ActivityEvent) event)).take(1) : Observable.just(com.trello.rxlifecycle.ActivityEvent.START);
    }

    /**
     * withLatestFrom drops upstream items that arrive before the lifecycle stream has emitted
     * anything.
     */
    private Observable applyLifecycle(Observable upstream) {
        if (PatchProxy.isSupport(new Object[]{upstream}, this, changeQuickRedirect, false, "e0aca25d8192d820caf5d94b7010d738", 4611686018427387904L, new Class[]{Observable.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{upstream}, this, changeQuickRedirect, false, "e0aca25d8192d820caf5d94b7010d738", new Class[]{Observable.class}, Observable.class);
        }
        // The same lifecycle object feeds both withLatestFrom and delay below.
        Observable lifecycle = lifecycle().share();
        // delay holds each pair until the Observable from filterByState emits, and take(1) there
        // ends the wait after one START. Example: an item arriving after PAUSE is released at
        // once, while one arriving after STOP waits until the activity starts again. Only then
        // does map strip the event.
        return upstream.observeOn(AndroidSchedulers.mainThread()).withLatestFrom(lifecycle, Pair::create).delay(pair -> filterByState(lifecycle, (Pair) pair)).map(pair -> getFirst((Pair) pair)).compose(bindToLifecycle());
    }

    /**
     * Public bridge to getFirst2, used as the map step.
     */
    public static Object getFirst(Pair pair) {
        return getFirst2(pair);
    }

    /**
     * Public bridge to isStartState2, used as the filter step.
     */
    public static Boolean isStartState(com.trello.rxlifecycle.ActivityEvent lifecycle) {
        return isStartState2(lifecycle);
    }

    /**
     * Lets the transformer lambda reach the private applyLifecycle of the given activity.
     */
    public static Observable applyLifecycleTo(RxAppCompatActivity activity, Observable upstream) {
        return activity.applyLifecycle(upstream);
    }

    /**
     * Public bridge to filterByState2, used as the delay selector.
     */
    public static Observable filterByState(Observable upStream, Pair pair) {
        return filterByState2(upStream, pair);
    }
}
