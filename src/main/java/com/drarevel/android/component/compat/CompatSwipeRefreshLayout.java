/*
 * Wraps SwipeRefreshLayout so that pull-to-refresh works as a pair of Rx streams. Each pull
 * gesture is pushed as a Void event through refreshSubject and read through getRefreshEvents,
 * while subscribe takes the caller's Boolean stream and mirrors each value onto the spinner. Both
 * constructors run initView, which sets the spinner offset and color, creates the subject and
 * registers the layout as its own refresh listener. In every method, when PatchProxy.isSupport
 * returns true, the call goes to PatchProxy.accessDispatch and the normal body is skipped.
 */
package com.drarevel.android.component.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class CompatSwipeRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, ICompatPullToRefreshView<View> {
    /**
     * Shared by all instances; each method passes it to PatchProxy.isSupport to decide whether its
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only in initView, and both onRefresh and getRefreshEvents read it, so they rely on a
     * constructor having run initView. As a PublishSubject it delivers each pull only to observers
     * already subscribed and replays nothing to later ones.
     */
    public PublishSubject<Void> refreshSubject;

    public CompatSwipeRefreshLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e6b13bd2d15dda7fee58a60ec2916f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e6b13bd2d15dda7fee58a60ec2916f3");
            return;
        }
        initView();
    }

    public CompatSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9753d9c09ccbe76eac2ae167681026e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9753d9c09ccbe76eac2ae167681026e");
            return;
        }
        initView();
    }

    @Override
    public final void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3edb6ac9c64826737f93f23b0d8d679e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3edb6ac9c64826737f93f23b0d8d679e");
            return;
        }
        // Forward the pull-to-refresh gesture to subscribers of getRefreshEvents()
        this.refreshSubject.onNext(null);
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af9bc923f93628992a5eb042dd2ebf15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af9bc923f93628992a5eb042dd2ebf15");
            return;
        }
        // The scale flag is false, and the spinner travels from 15 dp to 64 dp below the top edge,
        // converted to pixels for the screen density.
        setProgressViewOffset(false, DimensionUtils.dpToPx(15.0f), DimensionUtils.dpToPx(64.0f));
        // A single color resource, so the spinner keeps one color for its whole animation.
        setColorSchemeResources(R.color.hex_f34d41);
        this.refreshSubject = PublishSubject.create();
        // Registering this instance routes the gesture into onRefresh; the subject is created on
        // the line before, so onRefresh cannot find it unset after initView.
        setOnRefreshListener(this);
    }

    @Override
    public View getRefreshableView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the first child, the content the gesture works on; with no child,
        // ViewGroup.getChildAt returns null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2caba4f04d0a4f2542aa84e41ba521ae", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2caba4f04d0a4f2542aa84e41ba521ae") : getChildAt(0);
    }

    @Override
    public Observable<Void> getRefreshEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // asObservable hides the subject, so callers can listen for pulls but cannot push refresh
        // events of their own.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a5a0197bc9469b75b3714a824aef925", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a5a0197bc9469b75b3714a824aef925") : this.refreshSubject.asObservable();
    }

    @Override
    public Subscription subscribe(Observable<Boolean> dVar) {
        Object[] objArr = {dVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60df3632a10ae2da9e98e20b65f71acb", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60df3632a10ae2da9e98e20b65f71acb");
        }
        // The Boolean stream may emit on any scheduler, and setRefreshing changes a view, so
        // values are moved to the main thread first. A true followed by a false, for example,
        // shows the spinner while a load runs and hides it afterwards. The returned Subscription
        // ends the mirroring when unsubscribed.
        return dVar.observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.fromAction(new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                // The cast holds because the source is typed Observable<Boolean>; a null item
                // would fail when booleanValue unboxes it.
                applyRefreshing((Boolean) obj);
            }

            private void applyRefreshing(Boolean bool) {
                Object[] objArr = {bool};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "775495ae5b3f3d6cf6138bd4baddfb82", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "775495ae5b3f3d6cf6138bd4baddfb82");
                    return;
                }
                CompatSwipeRefreshLayout.this.setRefreshing(bool.booleanValue());
            }
        }));
    }
}
