/*
 * Extends the library's PullToRefreshListView with an RxJava bridge, and uses a ListView that logs
 * drawing errors instead of throwing them. Library refresh callbacks pass through
 * ListRefreshListener and forwardRefresh to emitRefresh, which pushes an item on refreshSubject
 * for observers of getRefreshEvents. In the other direction, subscribe attaches a
 * ListRefreshingAction to a Boolean Observable, and each value reaches updateRefreshing through
 * forwardRefreshing to start or complete the refreshing state. createRefreshableView builds the
 * inner CompatListView that does the scrolling.
 */
package com.sankuai.movie.trade.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class TradePullToRefreshListView extends PullToRefreshListView implements ICompatPullToRefreshView<ListView> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set in the two-argument constructor. A PublishSubject reaches only current subscribers, so
   * refresh events are not replayed to late ones.
   */
  public PublishSubject<Void> refreshSubject;

  public TradePullToRefreshListView(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2392491)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2392491);

    }
  }

  public TradePullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // When a redirect is reported, accessDispatch takes the place of the subject creation and
    // listener registration in the else branch.
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11880867)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11880867);

    } else {
      refreshSubject = PublishSubject.create();
      setOnRefreshListener(new ListRefreshListener(this));
    }
  }

  @Override
  public ListView createRefreshableView(Context context, AttributeSet attrs) {
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 883822)) {
      return (ListView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 883822);

    } else {
      // The attrs are passed on, so attributes given to this view also configure the inner list.
      return new CompatListView(context, attrs);
    }
  }

  @Override
  public Observable<Void> getRefreshEvents() {
      return refreshSubject;
  }

  @Override
  public Subscription subscribe(Observable<Boolean> scheduler) {
    if (PatchProxy.isSupport(new Object[]{scheduler}, this, changeQuickRedirect, 5631798)) {
      return (Subscription) PatchProxy.accessDispatch(new Object[]{scheduler}, this, changeQuickRedirect, 5631798);

    } else {
      // Each emitted Boolean goes to updateRefreshing through ListRefreshingAction. The returned
      // Subscription is the caller's handle for stopping it.
      return scheduler.subscribe(new ListRefreshingAction(this));
    }
  }

  private void updateRefreshing(Boolean refreshing){
    if(PatchProxy.isSupport(new Object[]{refreshing},this,changeQuickRedirect,14672428)){
      PatchProxy.accessDispatch(new Object[]{refreshing},this,changeQuickRedirect,14672428);
      return;
    }
    // A null value throws NullPointerException on unboxing; false calls onRefreshComplete().
    if (refreshing) {
      setRefreshing(true);
      return;
    }
    onRefreshComplete();
  }

  private void emitRefresh(PullToRefreshBase pullToRefreshBase){
    if(PatchProxy.isSupport(new Object[]{pullToRefreshBase},this,changeQuickRedirect,12295193)){
      PatchProxy.accessDispatch(new Object[]{pullToRefreshBase},this,changeQuickRedirect,12295193);
      return;
    }
    // Each refresh callback yields exactly one null item, the only value a Void subject carries.
    refreshSubject.onNext(null);
  }

  // Entry point for ListRefreshListener
  public static void forwardRefresh(TradePullToRefreshListView view, PullToRefreshBase pullToRefreshBase) {
    // Being static in this class, this lets the separate listener class call the private
    // emitRefresh.
    view.emitRefresh(pullToRefreshBase);
  }

  // Entry point for ListRefreshingAction
  public static void forwardRefreshing(TradePullToRefreshListView view, Boolean refreshing) {
    // Gives the action class static access to the private updateRefreshing.
    view.updateRefreshing(refreshing);
  }

  // ListView that logs exceptions thrown while drawing instead of crashing
  public static final class CompatListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompatListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13968606)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13968606);

      }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
      if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 15444662)) {
        PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 15444662);

        return;
      }

      // The counts are captured before drawing and again after an IndexOutOfBoundsException, so
      // the log shows whether the adapter, header or footer counts changed while the frame was
      // being drawn.
      int headerViewsCount1;
      int headerViewsCount2;
      int footerViewsCount1;
      int footerViewsCount2;
      int adapterCount1;
      int adapterCount2;
      // The adapter reference is read once and reused in the catch block, so the second count
      // comes from the same adapter object even if a new adapter was set in the meantime.
      ListAdapter listAdapter = getAdapter();
      adapterCount1 = listAdapter != null ? listAdapter.getCount() : 0;
      headerViewsCount1 = getHeaderViewsCount();
      footerViewsCount1 = getFooterViewsCount();
      try {
        // Catching here abandons the rest of a failing frame instead of propagating the exception.
        // Errors are not Exceptions, so they still propagate.
        super.dispatchDraw(canvas);
      } catch (IndexOutOfBoundsException e) {
        // Example: an adapter with 10 items, 1 header and 0 footers before drawing, which drops to
        // 8 items during the draw, logs adapterCount1=10 and adapterCount2=8, with both header
        // counts at 1.
        adapterCount2 = listAdapter != null ?
            listAdapter.getCount() : 0;
        headerViewsCount2 = getHeaderViewsCount();
        footerViewsCount2 = getFooterViewsCount();
        //打印出现异常时ListView的Adapter的内容数量和头尾巴View的数量，排查Bug
        if (getContext() != null) {
          DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.DEFAULT, "ListView IndexOutOfBoundsException",
              new RuntimeException(new StringBuilder().append("IndexOutOfBoundsException: adapter=").append(listAdapter)
                  .append(", adapterCount1=").append(adapterCount1).append(", headerViewsCount1=").append(headerViewsCount1)
                  .append(", footerViewsCount1").append(footerViewsCount1).append(", adapterCount2=").append(adapterCount2)
                  .append(", headerViewsCount2=").append(headerViewsCount2).append(", footerViewsCount2=").append(footerViewsCount2)
                  .toString() , e));
        }
      } catch (Exception exception) {
        // Every other Exception is logged with the same fixed message, and the caught exception is
        // kept as the cause so its real type and stack trace are preserved.
        if (getContext() != null) {
          DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.DEFAULT, "ListView RuntimeException",
              new RuntimeException("RuntimeException: Canvas: trying to use a recycled bitmap", exception));
        }
      }
    }
  }

}
