/*
 * Wraps a RecyclerView in a pull-to-refresh view and turns each pull into an RxJava event stream.
 * A user pull reaches the refresh listener, which calls emitRefresh, which pushes a signal into
 * refreshSubject. Callers read that stream through getRefreshEvents and feed the loading state
 * back through subscribe, which shows or ends the refresh indicator. isReadyForPullStart and
 * isReadyForPullEnd decide from the visible children whether a pull may start at the top or bottom
 * edge. In each method, when PatchProxy.isSupport is true, the call goes to accessDispatch instead
 * of the body.
 */
package com.sankuai.movie.trade.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradePullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> implements ICompatPullToRefreshView<RecyclerView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 下拉刷新事件流
     */
    public rx.subjects.PublishSubject<Void> refreshSubject;


    @Override
    public final RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Goes through createRecyclerView so that method's PatchProxy check also covers view
        // creation.
        return createRecyclerView(context, attrs);
    }

    public TradePullToRefreshRecyclerView(Context context) {
        // Chains to the two-argument constructor, so the subject and listener already exist when
        // this check runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f987063ed507a5573dada55803ba3355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f987063ed507a5573dada55803ba3355");
        }
    }


    public TradePullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a8ab3287fa3361a1946c5cb7728e0c5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a8ab3287fa3361a1946c5cb7728e0c5e");
            return;
        }
        // The subject must exist before the listener is registered, because emitRefresh calls
        // onNext on it.
        this.refreshSubject = rx.subjects.PublishSubject.create();
        setOnRefreshListener(refreshView -> emitRefresh(refreshView));
    }

    private void emitRefresh(PullToRefreshBase pullToRefreshBase) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, "fce38b6016d90b4998834d23f921e7b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, "fce38b6016d90b4998834d23f921e7b6");
            return;
        }
        // Void has no instances, so null is the only value; subscribers get a bare signal for each
        // pull.
        this.refreshSubject.onNext(null);
    }


    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    /**
     * 在这里就全面接管了RecyclerView 的创建
     *
     * @param context
     * @param attrs
     */
    private RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a89154df1e7648de5a8ab7251db0dbc0", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a89154df1e7648de5a8ab7251db0dbc0");
        }
        return new RecyclerView(context, attrs);
    }

    @Override
    public final boolean isReadyForPullEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e07a5e7dae58549e704ec256874249a0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e07a5e7dae58549e704ec256874249a0")).booleanValue();
        }
        // Maps the last attached child to its adapter position, so position is counted over the
        // whole list and not just the attached children.
        int lastVisibleItemPosition = this.getRefreshableView().getChildPosition(this.getRefreshableView().getChildAt(this.getRefreshableView().getChildCount() - 1));
        RecyclerView.Adapter adapter = this.getRefreshableView().getAdapter();
        // Ready only if there is an adapter, at least one child, the last child is at or past the
        // last item, and its bottom fits. Example: 20 items, last child at position 19 with bottom
        // 1800 and view bottom 1900 gives true, while position 18 gives false.
        return adapter != null && this.getRefreshableView().getChildCount() > 0 && lastVisibleItemPosition >= adapter.getItemCount() - 1 && this.getRefreshableView().getChildAt(this.getRefreshableView().getChildCount() - 1).getBottom() <= this.getRefreshableView().getBottom();
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4636a37c9088240028551cd33a709877", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4636a37c9088240028551cd33a709877")).booleanValue();
        }
        // An empty list counts as being at the top, so a pull-down is allowed with nothing shown.
        if (this.getRefreshableView().getChildCount() <= 0) {
            return true;
        }
        int firstVisibleItemPosition = this.getRefreshableView().getChildPosition(this.getRefreshableView().getChildAt(0));
        // Both tests are needed: a first child at position 0 with top 0 is ready, but one scrolled
        // so its top is -12 is not.
        return firstVisibleItemPosition == 0 && this.getRefreshableView().getChildAt(0).getTop() == 0;
    }

    /**
     * 下拉刷新事件流
     */
    @Override
    public rx.Observable<Void> getRefreshEvents() {
        // Returns the subject itself, typed as an Observable.
        return this.refreshSubject;
    }

    /**
     * 关联一个是否刷新的事件流
     *
     * @param isRefreshing
     */
    @Override
    public rx.Subscription subscribe(rx.Observable<Boolean> isRefreshing) {
        if (PatchProxy.isSupport(new Object[]{isRefreshing}, this, changeQuickRedirect, false, "62c2c06a8d98aeebbd3ee82dec0b1d2f", 4611686018427387904L)) {
            return (rx.Subscription) PatchProxy.accessDispatch(new Object[]{isRefreshing}, this, changeQuickRedirect, false, "62c2c06a8d98aeebbd3ee82dec0b1d2f");
        }
        // The caller owns the returned Subscription and must unsubscribe it to stop indicator
        // updates.
        return isRefreshing.subscribe(refreshing -> updateRefreshing(refreshing));
    }

    private void updateRefreshing(Boolean b) {
        if (PatchProxy.isSupport(new Object[]{b}, this, changeQuickRedirect, false, "faae593e5bf4ac915701c0a66961c347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{b}, this, changeQuickRedirect, false, "faae593e5bf4ac915701c0a66961c347");
        } else if (b) {
            this.setRefreshing(true);
        } else {
            this.onRefreshComplete();
        }
    }
}
