/*
 * Wraps a CinemaCoordinatorLayout in a vertical pull-to-refresh container and links it to RxJava
 * in both directions. The layout registers itself as its own refresh listener, so a pull reaches
 * onRefresh, which emits one item on refreshSubject for observers of getRefreshEvents. In the
 * other direction, subscribe attaches a CoordinatorRefreshingAction to a Boolean Observable, and
 * each value returns through forwardRefreshing into updateRefreshing to start or finish the
 * refreshing state. A pull can only start from the top.
 */
package com.sankuai.movie.trade.compat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.CinemaCoordinatorLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class MoviePullToRefreshCoordinatorLayout extends PullToRefreshBase<CinemaCoordinatorLayout>
    implements PullToRefreshBase.OnRefreshListener<CinemaCoordinatorLayout>, ICompatPullToRefreshView<CinemaCoordinatorLayout> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created in the two-argument constructor. A PublishSubject delivers only to subscribers present
   * when an event fires, so a pull that happens before anyone subscribes is not replayed.
   */
  public PublishSubject<Void> refreshSubject;

  public MoviePullToRefreshCoordinatorLayout(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16148031)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16148031);
    }
  }

  public MoviePullToRefreshCoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // When PatchProxy reports a redirect, accessDispatch handles construction, and the return
    // skips creating the subject and registering the listener.
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4689668)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4689668);
      return;
    }
    refreshSubject = PublishSubject.create();
    // Registering itself means the library's refresh callback lands in this class's onRefresh.
    setOnRefreshListener(this);
    setHeaderBackground(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public final CinemaCoordinatorLayout createRefreshableView(Context context, AttributeSet attrs) {
    return createCinemaListView(context, attrs);
  }

  @Override
  public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
    return PullToRefreshBase.Orientation.VERTICAL;
  }

  private CinemaCoordinatorLayout createCinemaListView(Context context, AttributeSet attrs){
    if(PatchProxy.isSupport(new Object[]{context,attrs},this,changeQuickRedirect,16710780)){
      return(CinemaCoordinatorLayout)PatchProxy.accessDispatch(new Object[]{context,attrs},this,changeQuickRedirect,16710780);
    }
    return new CinemaCoordinatorLayout(context);
  }

  @Override
  public final boolean isReadyForPullEnd() {
    // Always false, so a pull from the bottom edge never begins.
    return false;
  }

  @Override
  public final boolean isReadyForPullStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10693885)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10693885);
    }
    CinemaCoordinatorLayout cll = getRefreshableView();
    // A pull from the top is allowed only while the coordinator layout reports itself expanded.
    return cll.isExpanded();
  }

  @Override
  public Subscription subscribe(Observable<Boolean> scheduler) {
    if (PatchProxy.isSupport(new Object[]{scheduler}, this, changeQuickRedirect, 1463400)) {
      return (Subscription) PatchProxy.accessDispatch(new Object[]{scheduler}, this, changeQuickRedirect, 1463400);
    }
    // Each Boolean the Observable emits is routed back into updateRefreshing. Unsubscribing the
    // returned Subscription stops any further state changes.
    return scheduler.subscribe(new CoordinatorRefreshingAction(this));
  }

  private void updateRefreshing(Boolean refreshing){
    if(PatchProxy.isSupport(new Object[]{refreshing},this,changeQuickRedirect,8812813)){
      PatchProxy.accessDispatch(new Object[]{refreshing},this,changeQuickRedirect,8812813);
      return;
    }
    // A null value throws NullPointerException on unboxing. true calls setRefreshing(true); false
    // calls onRefreshComplete().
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

  @Override
  public final void onRefresh(PullToRefreshBase<CinemaCoordinatorLayout> pullToRefreshBase) {
    if (PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, 2649316)) {
      PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, 2649316);
      return;
    }
    // A null item is the only value a Void subject can carry, so the emission itself is the
    // refresh signal.
    refreshSubject.onNext(null);
  }

  // Entry point for CoordinatorRefreshingAction
  public static void forwardRefreshing(MoviePullToRefreshCoordinatorLayout layout, Boolean refreshing) {
    // Because this method is static and belongs to this class, the separate action class can use
    // it to reach the private updateRefreshing.
    layout.updateRefreshing(refreshing);
  }

}
