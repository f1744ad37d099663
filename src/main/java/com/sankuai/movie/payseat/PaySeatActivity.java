/*
 * Runs the pay-seat screen: the onCreate body builds a PaySeatController, hands it an image
 * loader, a pay delegate, the last known coordinates and the loading layout, and then forwards
 * lifecycle callbacks (activity results, menu, saved state, new intents, destroy) to it. The
 * activity also implements MoviePayRouter, so the controller calls back into it to start the
 * cashier, result pages, order detail, the gift card screen, web pages and pay type selection.
 * onCreate and onDestroy do not run their bodies directly; they build AspectJ join points and pass
 * through ActivityCreateAspect first. Most methods begin with a PatchProxy check and, when it
 * reports support, hand their arguments to PatchProxy.accessDispatch and skip their own body. The
 * copywriter singleton is registered on every resume and unregistered in onDestroy.
 */
package com.sankuai.movie.payseat;

import android.app.Activity;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.common.collect.ImmutableMap;
import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.cashier.CashierLauncher;
import com.meituan.android.movie.tradebase.MovieUserLockException;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.pay.MoviePayController;
import com.meituan.android.movie.tradebase.pay.MoviePayRouter;
import com.meituan.android.movie.tradebase.pay.MoviePriceDetailDialog;
import com.meituan.android.movie.tradebase.pay.delegate.MoviePayDelegate;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.state.MoviePayState;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.service.MovieServiceManager;
import com.meituan.android.movie.tradebase.util.MovieUtils;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.trade.MovieMyImageLoader;
import com.sankuai.movie.trade.SeatPayResultActivity;
import com.sankuai.movie.trade.LoadStateLayout;
import com.sankuai.movie.trade.TradeNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
public class PaySeatActivity extends BaseActivity implements CopywriterCallback, MoviePayRouter {

    /**
     * Static redirect passed to every PatchProxy check in this class, including the anonymous
     * ViewFactory, which declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Join-point descriptors for onCreate and onDestroy, filled by ajc$preClinit from the static
     * initializer; they stay null if that initializer takes the dispatch branch instead.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Created in the constructor and used by the ViewFactory hook, refreshCopywriter and the
     * cleanup in onDestroy.
     */
    private MovieCopyWriterInflaterFactory copywriterHelper;
    /**
     * Assigned only in onCreate_aroundBody0; onActivityResult, onCreateOptionsMenu,
     * onSaveInstanceState, onNewIntent, showPayDialog and the destroy body all dereference it, so
     * they rely on that body having run.
     */
    private MoviePayController controller;
    private MYLocationHelper locationManager;
    /**
     * Set by startPayTypeSelection and read when the pay-type screen returns, to choose which
     * order kind to reload.
     */
    private String payType;
    /**
     * Root content view that wraps the inflated layout; the same instance is handed to the
     * controller.
     */
    private MovieLoadingLayoutBase loadingLayout;

    public PaySeatActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "ff86a086675a20bee93d1130c58b0e4e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ff86a086675a20bee93d1130c58b0e4e", new Class[0], Void.TYPE);
            return;
        }
        // The helper is created only on the non-dispatched path, and the destroy body null-checks
        // it before cleaning.
        this.copywriterHelper = new MovieCopyWriterInflaterFactory();
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "11340991ae239cf4dcb00b1642480da4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "11340991ae239cf4dcb00b1642480da4", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    /**
     * Builds one method-execution static part per advised method, naming the method, its declaring
     * class, its parameter type and name, and its void return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PaySeatActivity.java", PaySeatActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.payseat.PaySeatActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 75);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.sankuai.movie.payseat.PaySeatActivity", "", "", "", "void"), 239);
    }

    /**
     * Static accessor that lets the anonymous ViewFactory reach the private helper field of its
     * outer activity.
     */
    public static MovieCopyWriterInflaterFactory getCopywriterHelper(PaySeatActivity paySeatActivity) {
        return paySeatActivity.copywriterHelper;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "1a7aaa4942d28991f85bac91782c4166", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "1a7aaa4942d28991f85bac91782c4166", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
                Object[] closureArgs = new Object[]{this, bundle, makeJP};
                // The closure is linked to its join point before the hand-off so that the aspect
                // can proceed through the join point it receives.
                aspect.aroundOnCreate(new PaySeatActivity$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable from the advice through unchanged, so checked
            // exceptions surface without being wrapped or declared.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Real body of onCreate. super.onCreate runs first, every controller field is filled in before
     * controller.onCreate is called, and the content view is set before that call so the
     * controller can find views.
     */
    public static final void onCreate_aroundBody0(PaySeatActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.super$onCreate(bundle);
        activity.locationManager = MYLocationHelper.getInstance();
        // The controller receives this activity in both constructor arguments.
        activity.controller = new PaySeatController(activity, activity);
        activity.controller.imageLoader = new MovieMyImageLoader(activity, R.drawable.movie_snack_default_img);
        activity.controller.payDelegate = new MoviePayDelegate();
        // With no known location, both coordinates fall back to 0.0; getLocation is queried
        // separately for the check and for each value.
        activity.controller.longitude = activity.locationManager.getLocation() != null ? activity.locationManager.getLocation().getLongitude() : 0.0d;
        activity.controller.latitude = activity.locationManager.getLocation() != null ? activity.locationManager.getLocation().getLatitude() : 0.0d;
        // Inflated without a parent and then added into LoadStateLayout, so the loading layout,
        // not the inflated tree, becomes the content view.
        View inflate = activity.getLayoutInflater().inflate(R.layout.movie_activity_payseat, null);
        activity.loadingLayout = new LoadStateLayout(activity);
        activity.controller.loadingLayout = activity.loadingLayout;
        activity.loadingLayout.addView(inflate);
        activity.setContentView(activity.loadingLayout);
        // Runs last, with the same bundle super.onCreate saw, which holds whatever
        // onSaveInstanceState stored before recreation.
        activity.controller.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "70c866707b5060ab3b2be91363a0490a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "70c866707b5060ab3b2be91363a0490a", new Class[0], Void.TYPE);
            return;
        }
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this);
        onDestroy_aroundBody3$advice(this, makeJP, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * The target is this activity. When the finish flag extra is absent or false, any exception
     * from the destroy body propagates to the caller. The result is always null.
     */
    private static final Object onDestroy_aroundBody3$advice(PaySeatActivity activity, JoinPoint joinPoint, ActivityCreateAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object target = proceedingJoinPoint.getTarget();
        // When the activity was finished because of invalid parameters, errors during destroy are only logged
        if (target != null && target instanceof Activity ? ((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false) : false) {
            try {
                onDestroy_aroundBody2(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            onDestroy_aroundBody2(activity, proceedingJoinPoint);
        }
        return null;
    }

    /**
     * Real body of onDestroy. GiftCardActivity.initCoupon runs first, then the controller is torn
     * down before super.onDestroy, and the copywriter is unregistered and cleaned last.
     */
    private static final void onDestroy_aroundBody2(PaySeatActivity activity, JoinPoint joinPoint) {
        GiftCardActivity.initCoupon(activity);
        activity.controller.onDestroy();
        activity.super$onDestroy();
        CopyWriter.getInstance().unregister(activity);
        if (activity.copywriterHelper != null) {
            activity.copywriterHelper.clean();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7ed95227cbd8fe609b5a3d7884d37eed", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7ed95227cbd8fe609b5a3d7884d37eed", new Class[0], Void.TYPE);
            return;
        }
        // Registration repeats on every resume; the matching unregister happens only in the
        // destroy body.
        super.onResume();
        CopyWriter.getInstance().register(this);
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51ce1da72a89c2a458cb64479711a9e3", new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51ce1da72a89c2a458cb64479711a9e3", new Class[0], ViewFactory.class);
        }
        return new ViewFactory() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, patchRedirect, false, "4d6e60600b4743a02b45ff079163205f", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, patchRedirect, false, "4d6e60600b4743a02b45ff079163205f", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                } else {
                    PaySeatActivity.getCopywriterHelper(PaySeatActivity.this).layoutInflatedHookCreateView(context, attributeSet, view);
                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "c11bf6b87b111003e603a8185e59a646", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "c11bf6b87b111003e603a8185e59a646", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Null when the phone block is not in the current layout; in that case nothing is
            // hidden.
            MoviePhoneInputItem moviePhoneInputItem = (MoviePhoneInputItem) findViewById(R.id.pay_order_phone_block_root);
            if (moviePhoneInputItem != null && moviePhoneInputItem.phoneInput.isFocused()) {
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(moviePhoneInputItem.getWindowToken(), 0);
                moviePhoneInputItem.phoneInput.clearFocus();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "db23a3b058bf4148a6c34d1c093b7c2c", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "db23a3b058bf4148a6c34d1c093b7c2c", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        this.controller.onActivityResult(requestCode, resultCode, intent);
        // Result of the screen started by startPayTypeSelection
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            if ("pay_seat_type".equals(this.payType)) {
                this.controller.reloadSeatOrder();
            } else {
                this.controller.reloadOrder();
            }
        }
    }

    @Override
    public final void handlePayInfo(MoviePayInfoBase moviePayInfoBase, long orderId) {
        if (PatchProxy.isSupport(new Object[]{moviePayInfoBase, new Long(orderId)}, this, patchRedirect, false, "9ed9d8b5e95140168f081bea773e670b", new Class[]{MoviePayInfoBase.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayInfoBase, new Long(orderId)}, this, patchRedirect, false, "9ed9d8b5e95140168f081bea773e670b", new Class[]{MoviePayInfoBase.class, Long.TYPE}, Void.TYPE);
        } else if (moviePayInfoBase.isNeedPay()) {
            CashierLauncher.launch(this, moviePayInfoBase.getTradeNo(), moviePayInfoBase.getPayToken(), 2);
        } else {
            Intent intent = new Intent(this, SeatPayResultActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    @Override
    public final void openReserveOrder(boolean order, long orderId, MovieSeatOrder movieSeatOrder, boolean cinemaList, boolean orderList, boolean fromPage) {
        if (PatchProxy.isSupport(new Object[]{new Byte(order ? (byte) 1 : (byte) 0), new Long(orderId), movieSeatOrder, new Byte(cinemaList ? (byte) 1 : (byte) 0), new Byte(orderList ? (byte) 1 : (byte) 0), new Byte(fromPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b506df920c31b34476a008bc57917ba9", new Class[]{Boolean.TYPE, Long.TYPE, MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(order ? (byte) 1 : (byte) 0), new Long(orderId), movieSeatOrder, new Byte(cinemaList ? (byte) 1 : (byte) 0), new Byte(orderList ? (byte) 1 : (byte) 0), new Byte(fromPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b506df920c31b34476a008bc57917ba9", new Class[]{Boolean.TYPE, Long.TYPE, MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(TradeNavigator.buildUri("reserve", ImmutableMap.of()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("order", order);
        intent.putExtra("orderId", orderId);
        intent.putExtra("seatOrder", movieSeatOrder);
        intent.putExtra("cinema_list", cinemaList);
        intent.putExtra("orderList", orderList);
        intent.putExtra("fromPage", fromPage);
        startActivity(intent);
    }

    @Override
    public final void openSeatOrderResult(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, patchRedirect, false, "28151db6fd594b49e86f45cbeaa17730", new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, patchRedirect, false, "28151db6fd594b49e86f45cbeaa17730", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        Intent intent = TradeNavigator.getSeatOrderIntent(movieSeatOrder.id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isSeatOrder", true);
        intent.putExtra("seatOrder", movieSeatOrder);
        intent.putExtra("from_movie_pay_result", true);
        startActivity(intent);
    }

    @Override
    public final void openOrderDetail(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, patchRedirect, false, "8f5daf64b12bd04f99066590e2f9a8a6", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, patchRedirect, false, "8f5daf64b12bd04f99066590e2f9a8a6", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = TradeNavigator.getOrderDetailIntent(orderId, "");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Starts the gift card screen for result with request code 3, so its outcome reaches the
     * controller through onActivityResult. state.payOrder must be non-null because it is read for
     * the withActivity flag.
     */
    public final void startGiftCardActivity(MoviePayState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "b6577052a553161407b422b243d9ea27", new Class[]{MoviePayState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "b6577052a553161407b422b243d9ea27", new Class[]{MoviePayState.class}, Void.TYPE);
        } else {
            startActivityForResult(buildGiftCardIntent(state.payOrder, state.payOrder.isWithActivity(), state.withDiscountCard, state.getCellName(), state.pointCard, state.deals), 3);
        }
    }

    @Override
    public final void openHome() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a46b9aa43aa18aa266c9d0bad3311854", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a46b9aa43aa18aa266c9d0bad3311854", new Class[0], Void.TYPE);
        } else {
            startActivity(TradeNavigator.mainIntent());
        }
    }

    @Override
    public final void openPayResult(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, patchRedirect, false, "00facd1522486c7c5545920b89b49460", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, patchRedirect, false, "00facd1522486c7c5545920b89b49460", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, SeatPayResultActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public final void openWebPage(String url, int type, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(2), new Integer(5)}, this, patchRedirect, false, "039149b73600f0c3f4de15c346eb5ff9", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(2), new Integer(5)}, this, patchRedirect, false, "039149b73600f0c3f4de15c346eb5ff9", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            MovieIntents.startActivityForResult(this, MovieIntents.openWebUrl(url), 5, null);
        }
    }

    @Override
    public final void showError(MovieUserLockException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "d7541509fd0d897af5fc0d39d644e9ff", new Class[]{MovieUserLockException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "d7541509fd0d897af5fc0d39d644e9ff", new Class[]{MovieUserLockException.class}, Void.TYPE);
        } else {
            UserLockDialogFragment.handleOutsideUserLockException(this, error.getCode(), error.getMessage());
        }
    }

    @Override
    public final void startPayTypeSelection(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, patchRedirect, false, "107bc4b92f6e55d9277eb49e0b3087fb", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, patchRedirect, false, "107bc4b92f6e55d9277eb49e0b3087fb", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.payType = type;
        startActivityForResult(TradeNavigator.getPayTypeIntent(), 12345);
    }

    /**
     * moviePayOrder must be non-null: it is both an extra and the source of the title, which is
     * looked up by cellType.
     */
    private Intent buildGiftCardIntent(MoviePayOrder moviePayOrder, boolean withActivity, boolean withDiscountCard, String cellType, String pointCardCode, String dealParams) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder, new Byte(withActivity ? (byte) 1 : (byte) 0), new Byte(withDiscountCard ? (byte) 1 : (byte) 0), cellType, pointCardCode, dealParams}, this, patchRedirect, false, "d5629fb97b41cb2b894ff05c1c3e01f9", new Class[]{MoviePayOrder.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{moviePayOrder, new Byte(withActivity ? (byte) 1 : (byte) 0), new Byte(withDiscountCard ? (byte) 1 : (byte) 0), cellType, pointCardCode, dealParams}, this, patchRedirect, false, "d5629fb97b41cb2b894ff05c1c3e01f9", new Class[]{MoviePayOrder.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class, String.class}, Intent.class);
        }
        Intent intent = new Intent(this, GiftCardActivity.class);
        intent.putExtra("payOrder", moviePayOrder);
        intent.putExtra("with_activity", withActivity);
        intent.putExtra("with_discount_card", withDiscountCard);
        intent.putExtra("pay_cell_type", cellType);
        intent.putExtra("point_card_code", pointCardCode);
        intent.putExtra("deal_params", dealParams);
        intent.putExtra("title", moviePayOrder.getPointCardTitle(cellType));
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "32e6ef9d64cbdc72ddca3904ae6fa6f5", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, "32e6ef9d64cbdc72ddca3904ae6fa6f5", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        return this.controller.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "4ca41efe0b08ae8c4bec022e73e631d1", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "4ca41efe0b08ae8c4bec022e73e631d1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        this.controller.onSaveInstanceState(bundle);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "c56708dce7d422d2fde6d1f8779305c7", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "c56708dce7d422d2fde6d1f8779305c7", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        this.controller.onNewIntent(intent);
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5bfdb9a31d4594842b097f78cfae6e92", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5bfdb9a31d4594842b097f78cfae6e92", new Class[0], Void.TYPE);
        } else {
            this.copywriterHelper.applySkin();
        }
    }

    @Override
    public final Observable.Transformer<MoviePayState, MoviePayState> createSeatTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0772b4f08c7dbd1b23f5e3de07ed193d", new Class[0], Observable.Transformer.class)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0772b4f08c7dbd1b23f5e3de07ed193d", new Class[0], Observable.Transformer.class);
        }
        return new SeatStateTransformer(this);
    }

    @Override
    public final Observable.Transformer<MoviePayState, MoviePayState> createPayTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c8ed776f553d56ec7b838f918264967b", new Class[0], Observable.Transformer.class)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c8ed776f553d56ec7b838f918264967b", new Class[0], Observable.Transformer.class);
        }
        return new PayStateTransformer(this);
    }

    /**
     * Keeps only the items that BindSourceFunc accepts; rejected items are dropped without ending
     * the stream.
     */
    public final Observable bindSource(Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, patchRedirect, false, "5fa61bc4da32aa3352d97c1c434023e4", new Class[]{Observable.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, patchRedirect, false, "5fa61bc4da32aa3352d97c1c434023e4", new Class[]{Observable.class}, Observable.class);
        }
        return observable.filter(new BindSourceFunc(this));
    }

    /**
     * Builds the price detail dialog from the controller's seat and deal price info, converted by
     * MovieUtils.convert, plus the state's deal parameters. state.dealsParams must be non-null.
     */
    public final void showPayDialog(MoviePayState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "cefd4e62809e57c553316924d8ba9024", new Class[]{MoviePayState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "cefd4e62809e57c553316924d8ba9024", new Class[]{MoviePayState.class}, Void.TYPE);
            return;
        }
        // The union promotion is null and the discount-card flag is false when state has no
        // payOrder; the flag is true only when payOrder exists and isWithDiscountCard returns
        // true.
        MoviePriceDetailDialog dialog = new MoviePriceDetailDialog(this, this.controller.imageLoader, MovieServiceManager.getInstance(), MovieUtils.convert(this.controller.seatPriceInfo), state.payOrder != null ? state.payOrder.dealUnionPromotion : null, MovieUtils.convert(this.controller.dealPriceInfo), state.dealsParams.previousStateParams, this.controller.extraPriceInfo, (state.payOrder == null || !state.payOrder.isWithDiscountCard()) ? false : true);
        dialog.setController(this.controller);
        dialog.show();
    }

    /**
     * observeOn comes before the filter, so MainThreadFunc and everything downstream run on the
     * Android main thread.
     */
    public final Observable applyMainThread(Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, patchRedirect, false, "c94b8555645361c4f0df5103ad105bc8", new Class[]{Observable.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, patchRedirect, false, "c94b8555645361c4f0df5103ad105bc8", new Class[]{Observable.class}, Observable.class);
        }
        return observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new MainThreadFunc(this));
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
     * declared RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static body methods cannot use super on the activity they receive, so they call this
     * bridge to run the inherited onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bridge used by onDestroy_aroundBody2 to run the inherited onDestroy.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
