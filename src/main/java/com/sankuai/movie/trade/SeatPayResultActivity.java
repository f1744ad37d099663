/*
 * Shows the result screen for a paid seat order and routes onCreate through an around aspect.
 * onCreate packs its arguments into a closure and hands it to ActivityCreateAspect, and the real
 * setup in onCreate_aroundBody0 runs when the advice proceeds. That setup builds a
 * SeatPayResultPresenter from the intent extras and attaches an order callback. Each method that
 * opens with PatchProxy.isSupport hands the call to accessDispatch when that returns true and
 * skips its own body.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.common.SeatOrderHandler;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultPresenter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.store.OrderStore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Actions;

/**
 * Pay-result screen for seat orders. Its onCreate body runs inside an around closure handed to
 * ActivityCreateAspect. It also refreshes the order lists when it is given a migrated seat order.
 */
public class SeatPayResultActivity extends MovieTradeBaseActivity implements SeatOrderHandler, MovieBaseView {
  /**
   * Built once in ajc$preClinit, and stays null if the static initializer takes the dispatch
   * branch instead.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  public static ChangeQuickRedirect quickRedirect;

  static {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "63a0c520c0d4419c4300f05ede46fa67", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "63a0c520c0d4419c4300f05ede46fa67", new Class[0], Void.TYPE);
    } else {
      ajc$preClinit();
    }
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("SeatPayResultActivity.java", SeatPayResultActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.SeatPayResultActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 19);
  }

  public SeatPayResultActivity() {
    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c54169302c3a535481440de9681d16df", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c54169302c3a535481440de9681d16df", new Class[0], Void.TYPE);
    }
  }

  /**
   * Holds the real onCreate work. Because it is static and takes the activity as a parameter, the
   * closure can call it, and the superclass call has to go through super$onCreate.
   */
  public static final void onCreate_aroundBody0(SeatPayResultActivity paySuccessActivity, Bundle bundle, JoinPoint joinPoint) {
    if (PatchProxy.isSupport(new Object[]{paySuccessActivity, bundle, joinPoint}, null, quickRedirect, true, "18a7a918830ed36f23bb9c3faf74572b", 4611686018427387904L, new Class[]{SeatPayResultActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{paySuccessActivity, bundle, joinPoint}, null, quickRedirect, true, "18a7a918830ed36f23bb9c3faf74572b", new Class[]{SeatPayResultActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
      return;
    }
    paySuccessActivity.super$onCreate(bundle);
    // The up button is turned off only when an action bar exists, so a screen without one is left
    // alone.
    if (paySuccessActivity.getSupportActionBar() != null) {
      paySuccessActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      paySuccessActivity.getSupportActionBar();
    }
    SeatPayResultPresenter delegate = new SeatPayResultPresenter(paySuccessActivity, paySuccessActivity);
    // getExtras returns null when the intent carries no extras, and init then receives null.
    delegate.init(paySuccessActivity.getIntent().getExtras());
    delegate.setOrderCallback(new SeatPayResultCallback(paySuccessActivity));
  }

  @Override
  public void onCreate(Bundle bundle) {
    try {
      if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "47d596ccda2e0a16613f2195d6139e0d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "47d596ccda2e0a16613f2195d6139e0d", new Class[]{Bundle.class}, Void.TYPE);
        return;
      }
      // Pairs the static description with this instance and the bundle. The same three values go
      // into the closure state in the order the closure reads them.
      JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
      ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
      Object[] objArr = {this, bundle, makeJP};
      // The aspect decides when the body runs, and the closure's run method is what calls
      // onCreate_aroundBody0.
      handler.aroundOnCreate(new SeatPayResultActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      // Any Throwable from the advice, checked or not, leaves onCreate as it is and is not
      // wrapped.
      throw rethrow$(undeclared$);
    }
  }

  @Override // com.meituan.android.movie.tradebase.common.SeatOrderHandler
  public final void handleSeatOrder(MovieSeatOrder movieSeatOrder) {
    if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, quickRedirect, false, "5afef855379f9d692b0499ef8635ec5b", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, quickRedirect, false, "5afef855379f9d692b0499ef8635ec5b", new Class[]{MovieSeatOrder.class}, Void.TYPE);
    } else if (movieSeatOrder != null && movieSeatOrder.isMigrateTarget() && !movieSeatOrder.isEndorseTicketing()) {
      forceNetworkRefresh();
    }
  }

  private void forceNetworkRefresh() {
    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9dc321a272c380150e6fd783c7038c7f", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9dc321a272c380150e6fd783c7038c7f", new Class[0], Void.TYPE);
      return;
    }
    OrderStore orderService = new OrderStore(getApplicationContext());
    // Makes two forced-network fetches, with second arguments 10 and 100. The empty actions drop
    // both the results and any error, so a failed request neither crashes nor reports.
    orderService.getSeatOrders("force_network", 10).compose(RxUtils.applySchedulers()).subscribe(Actions.empty(), Actions.empty());
    orderService.getSeatOrders("force_network", 100).compose(RxUtils.applySchedulers()).subscribe(Actions.empty(), Actions.empty());
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Lets the static body reach the superclass onCreate, which a static method cannot call through
   * super.
   */
  private void super$onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
