/*
 * Puts an InterceptScrollView in a vertical pull-to-refresh container and connects it to RxJava. A
 * library refresh callback reaches NestedScrollRefreshListener, then forwardRefresh and
 * emitRefresh, which put one item on refreshSubject for observers of getRefreshEvents. subscribe
 * attaches a NestedScrollRefreshingAction to a Boolean Observable, so each value reaches
 * updateRefreshing through forwardRefreshing and starts or completes the refreshing state. A pull
 * may start at the top when the scroll offset is zero, or at the bottom once the content is
 * scrolled to its end.
 */
package com.sankuai.movie.trade.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class TradePullToRefreshNestedScrollView extends PullToRefreshBase<InterceptScrollView>
    implements ICompatPullToRefreshView<InterceptScrollView> {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Created in the two-argument constructor. A PublishSubject delivers only to subscribers present
   * when a refresh fires.
   */
  public PublishSubject<Void> refreshSubject;

  public TradePullToRefreshNestedScrollView(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12931806)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12931806);
    }
  }

  public TradePullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // On a redirect, accessDispatch takes the place of creating the subject and registering the
    // listener below.
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5232013)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this,changeQuickRedirect, 5232013);
      return;
    }
    refreshSubject = PublishSubject.create();
    setOnRefreshListener(new NestedScrollRefreshListener(this));
  }

  @Override
  public final InterceptScrollView createRefreshableView(Context context, AttributeSet attrs) {
    return createScrollView(context, attrs);
  }

  @Override
  public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
    return PullToRefreshBase.Orientation.VERTICAL;
  }

  private InterceptScrollView createScrollView(Context context, AttributeSet attrs) {
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16392480)) {
      return (InterceptScrollView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16392480);
    }
    final InterceptScrollView view;
    view = new InterceptScrollView(context, attrs);
    return view;
  }

  @Override
  public final boolean isReadyForPullEnd() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9201231)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9201231);
    }
    InterceptScrollView v = getRefreshableView();
    // Only the first child's height is compared. With no child, a pull from the bottom is never
    // ready.
    View scrollViewChild = v.getChildAt(0);
    if (null != scrollViewChild) {
      // This compares against the container's own height, not the inner scroll view's. Example: a
      // 2000px child in an 800px container is ready at scrollY 1200 or more. A 500px child gives
      // 500 - 800 = -300, so it is ready even at scrollY 0.
      return v.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
    }
    return false;
  }

  @Override
  public final boolean isReadyForPullStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11453178)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11453178);
    }
    return getRefreshableView().getScrollY() == 0;
  }

  @Override
  public Subscription subscribe(Observable<Boolean> scheduler) {
    if(PatchProxy.isSupport(new Object[]{scheduler},this,changeQuickRedirect,3667140)){
      return (Subscription) PatchProxy.accessDispatch(new Object[]{scheduler},this,changeQuickRedirect,3667140);
    }
    // Each Boolean goes back to updateRefreshing. The returned Subscription is the caller's handle
    // for stopping this.
    return scheduler.subscribe(new NestedScrollRefreshingAction(this));
  }

  private void updateRefreshing(Boolean refreshing){
    if(PatchProxy.isSupport(new Object[]{refreshing},this,changeQuickRedirect,496130)){
      PatchProxy.accessDispatch(new Object[]{refreshing},this,changeQuickRedirect,496130);
      return;
    }
    // A null value throws NullPointerException on unboxing; false calls onRefreshComplete().
    if (refreshing) {
      setRefreshing(true);
      return;
    }
    onRefreshComplete();
  }

  @Override
  public Observable<Void> getRefreshEvents() {
    return refreshSubject;
  }

   private void emitRefresh(PullToRefreshBase pullToRefreshBase){
      if(PatchProxy.isSupport(new Object[]{pullToRefreshBase},this,changeQuickRedirect,11793417)){
        PatchProxy.accessDispatch(new Object[]{pullToRefreshBase},this,changeQuickRedirect,11793417);
        return;
      }
      // Emits one null item per callback, the only value a Void subject carries.
      refreshSubject.onNext(null);
  }

  // Entry point for NestedScrollRefreshListener
  public static void forwardRefresh(TradePullToRefreshNestedScrollView view, PullToRefreshBase pullToRefreshBase) {
    // Being static in this class, this lets the listener class call the private emitRefresh.
    view.emitRefresh(pullToRefreshBase);
  }

  // Entry point for NestedScrollRefreshingAction
  public static void forwardRefreshing(TradePullToRefreshNestedScrollView view, Boolean refreshing) {
    // Gives the action class access to the private updateRefreshing.
    view.updateRefreshing(refreshing);
  }
}
