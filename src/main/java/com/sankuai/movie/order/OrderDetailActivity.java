/*
 * Hosts an order detail screen in one of two modes picked by the "type" extra. Type 1 shows an
 * OrderDetailFragment built from the raw "order" JSON. Any other type builds a pull-to-refresh
 * seat order layout and hands it to an OrderDetailPresenter. The presenter-facing
 * MovieOrderDetailView methods return rx Transformer and Action objects bound to this activity,
 * and public doOn, open, save and share methods start other pages or handle bitmaps. orderType,
 * isSeatOrder and presenter are set once in onCreateBody and read later by onResume,
 * onSaveInstanceState, onBackPressed and destruction. Creation and destruction go through
 * ActivityCreateAspect with join-point descriptors filled by the static initializer.
 */
package com.sankuai.movie.order;

import android.app.Activity;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.movie.tradebase.bridge.RefreshBridge;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.orderdetail.OrderDetailPresenter.MovieOrderDetailView;
import com.meituan.android.movie.tradebase.orderdetail.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieRedEnvelopWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.utils.MovieIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.config.ScreenUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.community.images.pickimages.ImageSaveUtils;
import com.sankuai.movie.eventbus.events.OrderRefreshEvent;
import com.drarevel.android.cinema.seat.model.SimpleMigrate;
import com.sankuai.movie.share.sharer.ImageSharer;
import com.sankuai.movie.share.sharer.RedEnvelopSharer;
import com.sankuai.movie.trade.MovieMyImageLoader;
import com.sankuai.movie.trade.OrderJumpHelper;
import com.sankuai.movie.trade.TradeNavigator;
import com.sankuai.movie.trade.widget.PullRefreshBinder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseActivity implements MovieLoadingLayoutBase.OnErrorLayoutClickListener,
        CopywriterCallback, MovieOrderDetailView {
    /**
     * Every PatchProxy.isSupport call in the outer class passes this field. When support is
     * reported, the arguments go to PatchProxy.accessDispatch and the method's own body in the
     * else branch is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static descriptor for onCreate, null until ajc$preClinit runs from the static block. If that
     * block dispatches through PatchProxy instead, ajc$preClinit is not called and both
     * descriptors stay null.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Static descriptor for onDestroy, built alongside ajc$tjp_0 and read each time onDestroy runs
     * its own body.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Created only on the seat order path of onCreateBody. It stays null for type 1 pages and when
     * creation returns early or throws before it is built, so most readers check it for null
     * first.
     */
    private OrderDetailPresenter presenter;
    /**
     * Holds -1 from the constructor until onCreateBody reads the "type" extra, which defaults to
     * 0. onBackPressed opens the order list only when it is exactly 1.
     */
    private int orderType;
    /**
     * Turns true once onCreateBody takes the non-type-1 branch; presenter.onResume and
     * presenter.onDestroy run only when it is set.
     */
    private boolean isSeatOrder;
    /**
     * Fed every created view through onViewCreated, reapplied in refreshCopywriter and cleaned
     * during destruction, so one instance lives for the whole activity.
     */
    private MovieCopyWriterInflaterFactory copywriter;

    static {
        // Uses the same PatchProxy check as the static methods, with a null target and true as the
        // static flag; only without a redirect are the join-point descriptors built.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f32b82bca0cd1377eb451f09f56c6563",
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "f32b82bca0cd1377eb451f09f56c6563", new Class[0], void.class);
        } else {
            ajc$preClinit();
        }
    }

    /**
     * Builds the join-point descriptors for onCreate and onDestroy. Those two methods pass them to
     * ActivityCreateAspect on every call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderDetailActivity.java", OrderDetailActivity.class);
        // Describes the execution of onCreate taking one Bundle named savedInstanceState and
        // returning void, declared on this class.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.order.OrderDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 80);
        // Describes the execution of onDestroy with no parameters; onDestroy later casts the join
        // point built from it to ProceedingJoinPoint.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.order.OrderDetailActivity", "", "", "",
                        "void"), 224);
    }

    /**
     * If PatchProxy.isSupportConstructor reports support, the defaults below are not set, and the
     * fields keep Java defaults: orderType 0, isSeatOrder false and copywriter null.
     */
    public OrderDetailActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "04cac6b2159629bde6ce2866eebff021", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "04cac6b2159629bde6ce2866eebff021", new Class[0], void.class);
        } else {
            // As -1 is not 1, an early return in onCreateBody leaves onBackPressed simply
            // finishing the page.
            orderType = -1;
            isSeatOrder = false;
            // One instance per activity; onDestroy_aroundBody2 calls clean() on it after
            // unregistering from CopyWriter.
            copywriter = new MovieCopyWriterInflaterFactory();
        }
    }

    /**
     * Builds a new CinemaParamsTransformer bound to this activity on every call, whereas
     * relationParamsTransformer hands out one shared INSTANCE.
     */
    @Override
    public final rx.Observable.Transformer<OrderDetailEvents.MovieOrderRelationParams, OrderDetailEvents.MovieOrderRelationParams> openCinemaParamsTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fab0ce4d7d70ae57c3cf1cda7f0d0a7", new Class[0],
                rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fab0ce4d7d70ae57c3cf1cda7f0d0a7",
                new Class[0], rx.Observable.Transformer.class) : new CinemaParamsTransformer(this);
    }

    /**
     * Runs the creation logic inside ActivityCreateAspect.aroundOnCreate instead of directly. The
     * activity, the saved state and the join point are packed into an array that
     * OrderDetailCreateClosure unpacks in that same order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "30ade0f1b81e6ae6437968440f846c3d",
                    new Class[]{Bundle.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "30ade0f1b81e6ae6437968440f846c3d",
                        new Class[]{Bundle.class}, void.class);
            } else {
                // The runtime join point uses this as both the executing object and the target,
                // with the Bundle as its only argument.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
                ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
                Object[] state = {this, savedInstanceState, point};
                // aroundOnCreate receives the linked closure, and the creation body runs only when
                // the aspect proceeds through it; the number passed to linkClosureAndJoinPoint is
                // forwarded unchanged.
                aspect.aroundOnCreate(new OrderDetailCreateClosure(state).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, closure or body, checked ones included, leaves
            // unchanged; rethrow$ never returns normally, and the throw keyword only ends the
            // catch block.
            throw rethrow$(thrown);
        }
    }

    /**
     * Does the actual creation work: base onCreate first, then either the fragment page or the
     * seat order page. An early return on a missing intent or data Uri leaves orderType at -1,
     * presenter null and no content view set.
     */
    public static final void onCreateBody(OrderDetailActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Must come first: setContentView, getSupportActionBar and the BaseActivity fields
        // accountService and gsonProvider are used only after the base activity has been created.
        activity.super$onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        // Checked even for type 1, which never reads the Uri; a launch without data ends here with
        // an empty screen.
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        try {
            // A missing "type" gives 0, which takes the seat order branch, as does any value other
            // than 1.
            activity.orderType = intent.getIntExtra("type", 0);
            // Raw order JSON, possibly null; the fragment gets it as is, while resolveOrderId
            // parses it only when it is non-empty.
            String order = intent.getStringExtra("order");
            if (activity.orderType == 1) {
                // activity_empty has to contain R.id.content_layout, the container that
                // showOrderFragment replaces.
                activity.setContentView(R.layout.activity_empty);
                activity.showOrderFragment(order, intent);
            } else {
                // Set before anything in this branch can throw, so isSeatOrder is already true
                // when the catch finishes the page.
                activity.isSeatOrder = true;
                activity.getSupportActionBar().setTitle(CopyWriter.getInstance().getText(R.string.seat_order_detail));
                // Throws NumberFormatException for a missing or non-numeric oid, or a Gson parse
                // error for malformed order JSON; the catch below then finishes the activity.
                activity.resolveOrderId(uri, order, intent);
                activity.setIntent(intent);
                View root = activity.getLayoutInflater().inflate(R.layout.movie_seat_order_layout, null);
                // Container inside the seat order root that receives the loading and error state
                // layout built around the refresh view.
                ViewGroup container = (ViewGroup) root.findViewById(R.id.content);
                // This layout must hold a InterceptScrollView as the refreshable view, because
                // SeatOrderRefreshBridge casts to it.
                FrameLayout layout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.movie_fragment_seatorder_detail_new, null);
                com.handmark.pulltorefresh.library.PullToRefreshBase refresh = PullRefreshBinder.findRefreshView(layout);
                // Pull gestures on this view reach OrderDetailRefreshListener, which holds this
                // activity.
                refresh.setOnRefreshListener(new OrderDetailRefreshListener(activity));
                // Both focus flags are set so that the refresh view can hold focus under touch
                // input as well as key input.
                refresh.setFocusable(true);
                refresh.setFocusableInTouchMode(true);
                // Raw PublishSubject handed to the bridge, which returns it from refreshEvents to
                // whoever subscribes for refresh events.
                rx.subjects.PublishSubject onRefresh = rx.subjects.PublishSubject.create();
                SeatOrderRefreshBridge refreshable = new SeatOrderRefreshBridge(refresh, onRefresh);
                // Wraps the refresh view in a MovieLoadingLayoutBase; taps on its error view come
                // back to onErrorLayoutClick through the listener set just below.
                MovieLoadingLayoutBase state = PullRefreshBinder.createStateLayout(refresh);
                container.addView(state);
                state.setOnErrorLayoutClickListener(activity);
                activity.setContentView(root);
                // Same state value that onErrorLayoutClick sets before asking the presenter to
                // reload.
                state.setState(0);
                // A logged-out user is sent to login, but the presenter is still built and started
                // right after.
                if (!activity.accountService.isLoggedIn()) {
                    activity.requestLogin();
                }

                // The presenter gets its refresh bridge, config and state layout by direct
                // assignment before its own onCreate runs.
                activity.presenter = new OrderDetailPresenter(activity, false);
                activity.presenter.refreshBridge = refreshable;
                activity.presenter.setConfig(new OrderDetailPresenter.Config());
                activity.presenter.stateLayout = state;
                // Called after the three assignments above, which the presenter may read during
                // its onCreate; the saved Bundle passes straight through.
                activity.presenter.onCreate(savedInstanceState);
            }
        } catch (Exception e) {
            // A broken order extra closes the page instead of crashing.
            e.printStackTrace();
            // Exceptions thrown after setContentView, including from presenter.onCreate, also end
            // here, so the page can close after its layout was already shown.
            activity.finish();
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        // Builds a new OrderDetailStatusViewFactory bound to this activity each time one is
        // requested.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03ad335de611053be04798727daafc33",
                new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "03ad335de611053be04798727daafc33", new Class[0],
                    ViewFactory.class);
        } else {
            return new OrderDetailStatusViewFactory(this);
        }
    }

    /**
     * Hands each newly created view, with its context and attributes, to copywriter;
     * refreshCopywriter later calls applySkin on that same instance.
     */
    public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, changeQuickRedirect,
                false, "f4cde8f8516168ad989eba23189e01b3", new Class[]{Context.class, AttributeSet.class,
                View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, changeQuickRedirect,
                    false, "f4cde8f8516168ad989eba23189e01b3", new Class[]{Context.class, AttributeSet.class,
                            View.class}, void.class);
        } else {
            this.copywriter.layoutInflatedHookCreateView(context, attributeSet, view);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false,
                "1ed125915347c933269cfd70279d3aba", new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false,
                    "1ed125915347c933269cfd70279d3aba", new Class[]{Bundle.class}, void.class);
        } else {
            // Base state is saved first, then the presenter writes into the same Bundle; on type 1
            // pages presenter is null and only base state is saved.
            super.onSaveInstanceState(outState);
            if (this.presenter != null) {
                this.presenter.onSaveInstanceState(outState);
            }

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f48c4f465fddcc1843bcbf7e167cce3",
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "2f48c4f465fddcc1843bcbf7e167cce3", new Class[0], Void.TYPE);
        } else {
            // The presenter resumes only on seat order pages; CopyWriter registration happens on
            // every resume, and destruction unregisters it.
            super.onResume();
            if (this.isSeatOrder && this.presenter != null) {
                this.presenter.onResume();
            }

            CopyWriter.getInstance().register(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "6d44e005cb13b764c0c8c1fdc45d1d75",
                new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false,
                    "6d44e005cb13b764c0c8c1fdc45d1d75", new Class[]{Intent.class}, Void.TYPE);
        } else {
            // The page is not rebuilt for a new intent: onCreateBody does not run again, and only
            // the stored intent changes.
            super.onNewIntent(intent);
            try {
                // A null data Uri or a missing or non-numeric oid throws here; the catch only logs
                // it, and getIntent keeps returning the previous intent.
                long orderId = Long.parseLong(intent.getData().getQueryParameter("oid"));
                Map<String, Object> params = new HashMap<>();
                // The id goes in as a Long under "orderid"; e.g. data with oid=123 gives params
                // {"orderid": 123L}, which appendParams merges into the intent that becomes
                // current.
                params.put("orderid", orderId);
                this.setIntent(MovieIntentUtils.appendParams(intent.getData(), intent, params));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showOrderFragment(String order, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{order, intent}, this, changeQuickRedirect, false,
                "4c396b7d291aa4c4b83c82ca90d1046b", new Class[]{String.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, intent}, this, changeQuickRedirect, false,
                    "4c396b7d291aa4c4b83c82ca90d1046b", new Class[]{String.class, Intent.class}, Void.TYPE);
        } else {
            // A missing "isSnack" extra counts as false, which selects the group order title.
            if (intent.getBooleanExtra("isSnack", false)) {
                this.getSupportActionBar().setTitle(CopyWriter.getInstance().getText(R.string.snack_order_detail));
            } else {
                this.getSupportActionBar().setTitle(CopyWriter.getInstance().getText(R.string.group_order_detail));
            }

            // Replaces whatever sits in content_layout with a new OrderDetailFragment for the raw
            // order string; commitAllowingStateLoss lets the transaction proceed even after state
            // has been saved, and such a change can be lost on restore.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, OrderDetailFragment.newInstance(order)).commitAllowingStateLoss();
        }
    }

    /**
     * Works out the order id and writes it back into the intent data as an "orderID" query
     * parameter. E.g. data with oid=42 and an empty order gives orderID=42; with order JSON whose
     * id is 77 it gives orderID=77, and oid=42 stays in the Uri.
     */
    private void resolveOrderId(Uri uri, String order, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{uri, order, intent}, this, changeQuickRedirect, false,
                "6abacdd4ee2bdd04d9eb3eb65ddb8ee6", new Class[]{Uri.class, String.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, order, intent}, this, changeQuickRedirect, false,
                    "6abacdd4ee2bdd04d9eb3eb65ddb8ee6", new Class[]{Uri.class, String.class, Intent.class},
                    Void.TYPE);
        } else {
            Uri.Builder builder = uri.buildUpon();
            // Parsed every time, even when the order JSON replaces it afterwards, so a missing or
            // non-numeric oid throws even when an order is supplied.
            long orderId = Long.parseLong(uri.getQueryParameter("oid"));
            if (!TextUtils.isEmpty(order)) {
                // Reads the extra again from the intent rather than using the order argument; from
                // onCreateBody both hold the same "order" value.
                MovieSeatOrder seatOrder = gsonProvider
                        .get().fromJson(intent.getStringExtra("order"), MovieSeatOrder.class);
                // The parsed order is attached as the "seatOrder" extra on the same intent object
                // that becomes the activity's intent.
                intent.putExtra("seatOrder", seatOrder);
                // If the JSON is the literal null, fromJson returns null and this line throws
                // NullPointerException, which onCreateBody catches.
                orderId = seatOrder.id;
            }

            // Appended next to the original query, so both oid and orderID end up in the rebuilt
            // Uri.
            builder.appendQueryParameter("orderID", String.valueOf(orderId));
            intent.setData(builder.build());
            this.setIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f94c59437cbf53814cbd10021f311b6",
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "2f94c59437cbf53814cbd10021f311b6", new Class[0], Void.TYPE);
        } else {
            // For type 1 pages OrderListActivity is opened before finishing; every other page,
            // including one whose creation returned early, just finishes.
            if (this.orderType == 1) {
                Intent intent = new Intent(this, OrderListActivity.class);
                int flags;
                // Adding FLAG_ACTIVITY_SINGLE_TOP to FLAG_ACTIVITY_CLEAR_TOP keeps a list already on
                // top of the stack instead of recreating it.
                // jumpedFromOrder is set by openOrderList.
                if (ScreenUtils.jumpedFromOrder) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                } else {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                }

                intent.setFlags(flags);
                intent.putExtra("tab", 10);
                this.startActivity(intent);
            }

            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                "a7d05e97bdfafb219ea9cbb9d382a15b", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect,
                    false, "a7d05e97bdfafb219ea9cbb9d382a15b", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class},
                    Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // 1000 is the request code openRefundDetail uses, so coming back from the refund
            // detail page posts an OrderRefreshEvent on the default EventBus whatever the result
            // code.
            if (requestCode == 1000) {
                EventBus.getDefault().post(new OrderRefreshEvent(false, 100));
            }

        }
    }

    /**
     * Like onCreate, destruction goes through ActivityCreateAspect via onDestroy_aroundBody3$advice.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae0ecc43172dfd41a5b2227f5ad0d9cc",
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ae0ecc43172dfd41a5b2227f5ad0d9cc", new Class[0], Void.TYPE);
        } else {
            // Only a join point is built here; unlike onCreate there is no closure, because the
            // advice method below calls onDestroy_aroundBody2 itself.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            // The same join point is passed twice, once cast to ProceedingJoinPoint;
            // Factory.makeJP returns an object that implements that interface, which lets the cast
            // succeed.
            onDestroy_aroundBody3$advice(this, point, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) point);
        }
    }

    /**
     * Inline around advice for onDestroy. It reads only the target's intent to choose between a
     * guarded and an unguarded call, and returns null on both paths.
     */
    private static final Object onDestroy_aroundBody3$advice(OrderDetailActivity activity, JoinPoint point,
            ActivityCreateAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // The target is this activity, since the join point was built with this as its target.
        Object target = proceedingPoint.getTarget();
        // Errors are swallowed when the activity was finished by the parameter check.
        if (target != null && target instanceof Activity
                ? ((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false) : false) {
            try {
                onDestroy_aroundBody2(activity, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            onDestroy_aroundBody2(activity, proceedingPoint);
        }
        return null;
    }

    /**
     * Runs the base onDestroy first, then stops the presenter on seat order pages only, and on
     * every page unregisters from CopyWriter and cleans the copywriter.
     */
    private static final void onDestroy_aroundBody2(OrderDetailActivity activity, JoinPoint point) {
        activity.super$onDestroy();
        if (activity.isSeatOrder && activity.presenter != null) {
            activity.presenter.onDestroy();
        }

        CopyWriter.getInstance().unregister(activity);
        activity.copywriter.clean();
    }

    /**
     * Saves to the gallery under a random name and reports the outcome. A null path from
     * ImageSaveUtils shows the no-SD-card message, an empty path shows the generic failure, any
     * other path is scanned and reported as saved, and a null bitmap also shows the generic
     * failure.
     */
    private void saveBitmapToGallery(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false,
                "82a54cf888afcc0be165d9d573632ac7", new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false,
                    "82a54cf888afcc0be165d9d573632ac7", new Class[]{Bitmap.class}, Void.TYPE);
        } else if (bitmap != null) {
            // A fresh random UUID per save, e.g. "<uuid>.png", so repeated saves of the same image
            // do not reuse a file name.
            String fileName = String.format("%s.png", UUID.randomUUID().toString());
            String path = ImageSaveUtils.saveToGallery(bitmap, fileName);
            if (path == null) {
                ToastUtils.show(this, R.string.order_save_fail_no_sdcard);
            } else if ("".equals(path)) {
                ToastUtils.show(this, CopyWriter.getInstance().getText(R.string.order_save_fail));
            } else {
                // A MEDIA_SCANNER_SCAN_FILE broadcast with a file Uri asks the media scanner to
                // index the new image so gallery apps can list it.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(path)));
                this.sendBroadcast(intent);
                ToastUtils.show(this, CopyWriter.getInstance().getText(R.string.order_save_success));
            }
        } else {
            ToastUtils.show(this, CopyWriter.getInstance().getText(R.string.order_save_fail));
        }
    }

    /**
     * Shared by openLinkIfPresent, openUrl and openSchemeIfPresent; it has no emptiness check of
     * its own and starts whatever buildViewIntent returns.
     */
    private void openDrarevelScheme(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, this, changeQuickRedirect, false,
                "cb817425410acc5890a75fef0a6ed85a", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scheme}, this, changeQuickRedirect, false,
                    "cb817425410acc5890a75fef0a6ed85a", new Class[]{String.class}, Void.TYPE);
        } else {
            this.startActivity(MovieIntents.buildViewIntent(scheme));
        }
    }

    /**
     * Returns a shared INSTANCE with no PatchProxy check, as do orderIdTransformer,
     * seatOrderTransformer and seatOrderUpdatesTransformer.
     */
    @Override
    public final rx.Observable.Transformer<OrderDetailEvents.MovieOrderRelationParams, OrderDetailEvents.MovieOrderRelationParams> relationParamsTransformer() {
        return RelationParamsTransformer.INSTANCE;
    }

    @Override
    public final rx.Observable.Transformer<Long, Long> orderIdTransformer() {
        return OrderIdTransformer.INSTANCE;
    }

    @Override
    public final rx.Observable.Transformer<String, String> drarevelPageTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26dbaeea0cb360fe284058ecc077e1b7",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "26dbaeea0cb360fe284058ecc077e1b7", new Class[0], rx.Observable.Transformer.class) : new DrarevelPageTransformer(this);
    }

    /**
     * Like the other transformer factories that take this activity, a new object is built on every
     * call, so two calls never return the same instance.
     */
    @Override
    public final rx.Observable.Transformer<OrderDetailEvents.LinkParams, OrderDetailEvents.LinkParams> seatOrderLinkTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a4b5896220b049308d3b9627d14f922",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "1a4b5896220b049308d3b9627d14f922", new Class[0], rx.Observable.Transformer.class) : new SeatOrderLinkTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<String, String> orderJumpTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1eb4571662d7738e841d2f63357eb996",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "1eb4571662d7738e841d2f63357eb996", new Class[0], rx.Observable.Transformer.class) : new OrderJumpTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<NodeCinema, NodeCinema> cinemaDetailTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ce6d02e49e5249bf6b91b4039ca728f",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "0ce6d02e49e5249bf6b91b4039ca728f", new Class[0], rx.Observable.Transformer.class) : new CinemaDetailTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<String, String> orderListTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "781fe6c75bd07c6aa8f043a57df11f45",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "781fe6c75bd07c6aa8f043a57df11f45", new Class[0], rx.Observable.Transformer.class) : new OrderListTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<String, String> schemeTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0849522de02a447be01cf9f3afc475bf",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "0849522de02a447be01cf9f3afc475bf", new Class[0], rx.Observable.Transformer.class) : new SchemeTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<String, String> linkTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1311bcd81c19010136735bbf6688444e",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "1311bcd81c19010136735bbf6688444e", new Class[0], rx.Observable.Transformer.class) : new LinkTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<MovieSeatOrder, MovieSeatOrder> seatOrderTransformer() {
        // One shared object for every caller, like SeatOrderUpdatesTransformer.INSTANCE below.
        return SeatOrderTransformer.INSTANCE;
    }

    @Override
    public final rx.Observable.Transformer<MovieSeatOrder, MovieSeatOrder> seatOrderUpdatesTransformer() {
        return SeatOrderUpdatesTransformer.INSTANCE;
    }

    @Override
    public final rx.Observable.Transformer<Bitmap, Bitmap> saveBitmapTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8da19ef9495e1615e64e3d7575699e68",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "8da19ef9495e1615e64e3d7575699e68", new Class[0], rx.Observable.Transformer.class) : new SaveBitmapTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<MovieSeatOrder, MovieSeatOrder> migrateTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39ae20fe0585e803fe6ebd0d8f34ff23",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "39ae20fe0585e803fe6ebd0d8f34ff23", new Class[0], rx.Observable.Transformer.class) : new MigrateTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<NodeCinema, NodeCinema> cinemaTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76911c8dab7e9877b5c990b0a28cc3ba",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "76911c8dab7e9877b5c990b0a28cc3ba", new Class[0], rx.Observable.Transformer.class) : new CinemaTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<Bitmap, Bitmap> shareBitmapTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fc0ce3d1334aa499478cc09a34f5001",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "0fc0ce3d1334aa499478cc09a34f5001", new Class[0], rx.Observable.Transformer.class) : new ShareBitmapTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<String, String> urlTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1699d305f63c42057a0111ce7de3230",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "b1699d305f63c42057a0111ce7de3230", new Class[0], rx.Observable.Transformer.class) : new UrlTransformer(this);
    }

    @Override
    public final rx.Observable.Transformer<String, String> drarevelLinkTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fdfc8d5972515b1b7112cd5f2d72a61",
                new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "6fdfc8d5972515b1b7112cd5f2d72a61", new Class[0], rx.Observable.Transformer.class) : new DrarevelLinkTransformer(this);
    }

    @Override
    public final void openDeal(MovieDeal deal, long shopId) {
        if (PatchProxy.isSupport(new Object[]{deal, shopId}, this, changeQuickRedirect, false,
                "670433dbc076b17df5fd10641cfd0530", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deal, shopId}, this, changeQuickRedirect, false,
                    "670433dbc076b17df5fd10641cfd0530", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE);
        } else {
            // The deal intent is built from the application context but started from this
            // activity, so the new page joins this task.
            this.startActivity(TradeNavigator.dealIntent(this.getApplicationContext(), deal, shopId));
        }
    }

    @Override
    public final void openFansMeetingShare(String qrData) {
        if (PatchProxy.isSupport(new Object[]{qrData}, this, changeQuickRedirect, false,
                "291e70a2c7ab5514f2c6262c34520836", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrData}, this, changeQuickRedirect, false,
                    "291e70a2c7ab5514f2c6262c34520836", new Class[]{String.class}, Void.TYPE);
        } else {
            // Opens an ACTION_VIEW intent whose data Uri carries qrData as the seqNo query value;
            // a null qrData turns into the text "null" through string concatenation.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("movieapp://www.movieapp.example/merchant/fans_meeting_share?seqNo=" + qrData));
            this.startActivity(intent);
        }
    }

    @Override
    public final rx.functions.Action2<Context, MovieSeatOrder> refundDetailAction() {
        // Returns a new RefundDetailAction bound to this activity as an Action2 taking a Context
        // and a MovieSeatOrder.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88bd9ede82a8651f57ddde7421160e4c",
                new Class[0], rx.functions.Action2.class) ? (rx.functions.Action2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "88bd9ede82a8651f57ddde7421160e4c", new Class[0], rx.functions.Action2.class) : new RefundDetailAction(this);
    }

    /**
     * A fresh RedEnvelopSharer is built for each share and not kept after share() returns.
     */
    @Override
    public final void shareRedEnvelop(MovieRedEnvelopWrapper.RedEnvelop redEnvelope) {
        if (PatchProxy.isSupport(new Object[]{redEnvelope}, this, changeQuickRedirect, false,
                "61889c82090702a94feacdca37f15c56", new Class[]{MovieRedEnvelopWrapper.RedEnvelop.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{redEnvelope}, this, changeQuickRedirect, false,
                    "61889c82090702a94feacdca37f15c56", new Class[]{MovieRedEnvelopWrapper.RedEnvelop.class}, Void.TYPE);
        } else {
            (new RedEnvelopSharer(this, redEnvelope)).share();
        }
    }

    @Override
    public final void openLink(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "02ef29dd2d80efb8de30d44241dee401",
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
                    "02ef29dd2d80efb8de30d44241dee401", new Class[]{String.class}, Void.TYPE);
        } else {
            // Uses MovieIntents.resolveIntent, while openDrarevelLink, openDrarevelPage and the
            // scheme helpers use buildViewIntent.
            this.startActivity(MovieIntents.resolveIntent(url));
        }
    }

    @Override
    public final MovieMyImageLoader createImageLoader(int height) {
        // A new loader for every call, sized by the given height and bound to this activity.
        return PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, false,
                "74360dd70ed42ad471681d142437f7b5", new Class[]{Integer.TYPE}, MovieMyImageLoader.class) ? (MovieMyImageLoader)
                PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, false,
                        "74360dd70ed42ad471681d142437f7b5", new Class[]{Integer.TYPE}, MovieMyImageLoader.class)
                : new MovieMyImageLoader(this, height);
    }

    @Override
    public final void onErrorLayoutClick(MovieLoadingLayoutBase stateView) {
        if (PatchProxy.isSupport(new Object[]{stateView}, this, changeQuickRedirect, false,
                "dadc8e03c9839febfd873eb5cd532b0d", new Class[]{MovieLoadingLayoutBase.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateView}, this, changeQuickRedirect, false,
                    "dadc8e03c9839febfd873eb5cd532b0d", new Class[]{MovieLoadingLayoutBase.class},
                    Void.TYPE);
        } else {
            // Resets the tapped view to state 0, the same value set at creation, then reloads;
            // with no presenter only the view state changes.
            stateView.setState(0);
            if (this.presenter != null) {
                this.presenter.refresh();
            }
        }
    }

    @Override
    public final void refreshCopywriter() {
        // CopywriterCallback entry point; it acts on the same copywriter that onViewCreated fed
        // with inflated views.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf82c4df54a40e8bfae8f734b989d978",
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "cf82c4df54a40e8bfae8f734b989d978", new Class[0], Void.TYPE);
        } else {
            this.copywriter.applySkin();
        }
    }

    public final void onPullRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false,
                "f752d83ea316238da0c9e1fbc3df1ec7", new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false,
                    "f752d83ea316238da0c9e1fbc3df1ec7", new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class},
                    void.class);
        } else {
            // No null check on presenter: this relies on the seat order path, the only place the
            // refresh view and presenter are set up.
            this.presenter.refresh();
        }
    }

    /**
     * Static pass-through that returns the observable unchanged unless PatchProxy dispatches.
     */
    public static final rx.Observable relationParamsIdentity(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, null, changeQuickRedirect, true,
                "8c08a431d444e37e0a32802b51b25388", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, changeQuickRedirect, true,
                "8c08a431d444e37e0a32802b51b25388", new Class[]{rx.Observable.class}, rx.Observable.class) : observable;
    }

    /**
     * doOnNext runs ShareBitmapAction, bound to this activity, for each emitted item and passes
     * the item on unchanged.
     */
    public final rx.Observable doOnShareBitmap(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "96e6318dad0745e334882e6bd029661a", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "96e6318dad0745e334882e6bd029661a", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new ShareBitmapAction(this));
    }

    /**
     * Null bitmaps are ignored without a message, unlike saveBitmapToGallery, which shows a
     * failure toast. A non-null bitmap goes through ImageSaveUtils.prepareForShare, and the result
     * is given to a new ImageSharer.
     */
    public final void shareBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false,
                "5c7a77afd09b7271ab41ed8fbaf14374", new Class[]{Bitmap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false,
                    "5c7a77afd09b7271ab41ed8fbaf14374", new Class[]{Bitmap.class}, void.class);
        } else if (bitmap != null) {
            Bitmap shareBitmap = ImageSaveUtils.prepareForShare(bitmap);
            new ImageSharer(this, shareBitmap).share();
        }
    }

    /**
     * Adds OpenCinemaAction as a per-item side effect; the items themselves flow on unchanged.
     */
    public final rx.Observable doOnOpenCinema(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "f0dacfe91ed6c912e1512cc3b5b7c11c", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "f0dacfe91ed6c912e1512cc3b5b7c11c", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenCinemaAction(this));
    }

    public final rx.Observable doOnSaveBitmap(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "31aca0b86d3ea34f5224349dcdd94a6a", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "31aca0b86d3ea34f5224349dcdd94a6a", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new SaveBitmapAction(this));
    }

    /**
     * Public entry to the private saveBitmapToGallery, with its own PatchProxy check in front.
     */
    public final void saveBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false,
                "1943f430761795f663751e57c0b16a7e", new Class[]{Bitmap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false,
                    "1943f430761795f663751e57c0b16a7e", new Class[]{Bitmap.class}, void.class);
        } else {
            this.saveBitmapToGallery(bitmap);
        }
    }

    /**
     * Same static pass-through as relationParamsIdentity.
     */
    public static final rx.Observable orderIdIdentity(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, null, changeQuickRedirect, true,
                "219e3d68e84842b46dca809aba912a0c", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, changeQuickRedirect, true,
                "219e3d68e84842b46dca809aba912a0c", new Class[]{rx.Observable.class}, rx.Observable.class) : observable;
    }

    /**
     * Items first go through NotEmptyFilter.INSTANCE, and only those it keeps reach
     * OpenOrderListAction, so the filter has to stay ahead of doOnNext.
     */
    public final rx.Observable doOnOpenOrderList(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "29d25b4bbff8c6dbbc92b7fe863d3474", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "29d25b4bbff8c6dbbc92b7fe863d3474", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.filter(NotEmptyFilter.INSTANCE).doOnNext(new OpenOrderListAction(this));
    }

    /**
     * Boxed predicate: TRUE for a non-null, non-empty string; null and an empty string both give
     * FALSE, e.g. "abc" gives TRUE.
     */
    public static final Boolean isNotEmpty(String value) {
        return PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true,
                "600db2a18de05dfd98d12114c0c7a22e", new Class[]{String.class}, Boolean.class)
                ? (Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true,
                "600db2a18de05dfd98d12114c0c7a22e", new Class[]{String.class}, Boolean.class)
                : Boolean.valueOf(!TextUtils.isEmpty(value));
    }

    /**
     * Adds OpenSchemeAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenScheme(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "0f619f0d350a9846d565a37af07c5d99", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "0f619f0d350a9846d565a37af07c5d99", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenSchemeAction(this));
    }

    /**
     * Adds OpenLinkAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenLink(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "57ff9b233908acd51e05e90a2e867b8a", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "57ff9b233908acd51e05e90a2e867b8a", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenLinkAction(this));
    }

    /**
     * Null or empty links are dropped here; anything else goes to openDrarevelScheme.
     */
    public final void openLinkIfPresent(String link) {
        if (PatchProxy.isSupport(new Object[]{link}, this, changeQuickRedirect, false,
                "b2a15ee2dc9b445930c8a2288428acd4", new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{link}, this, changeQuickRedirect, false,
                    "b2a15ee2dc9b445930c8a2288428acd4", new Class[]{String.class}, void.class);
        } else if (!TextUtils.isEmpty(link)) {
            this.openDrarevelScheme(link);
        }
    }

    /**
     * Adds OrderJumpAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOrderJump(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "393b07f8a14add0ea0cf6ebdd52150bd", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "393b07f8a14add0ea0cf6ebdd52150bd", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OrderJumpAction(this));
    }

    /**
     * Static pass-through, like seatOrderUpdatesIdentity below.
     */
    public static final rx.Observable seatOrderIdentity(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, null, changeQuickRedirect, true,
                "1e782c661aa870325bae1dfd173fe7a4", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, changeQuickRedirect, true,
                "1e782c661aa870325bae1dfd173fe7a4", new Class[]{rx.Observable.class}, rx.Observable.class) : observable;
    }

    public static final rx.Observable seatOrderUpdatesIdentity(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, null, changeQuickRedirect, true,
                "a0ea8c935d264e1ddcbdc1e802a99f23", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, changeQuickRedirect, true,
                "a0ea8c935d264e1ddcbdc1e802a99f23", new Class[]{rx.Observable.class}, rx.Observable.class) : observable;
    }

    /**
     * Adds OpenDrarevelPageAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenDrarevelPage(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "0c80ff6946557b3c4031cc9837bde5cd", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "0c80ff6946557b3c4031cc9837bde5cd", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenDrarevelPageAction(this));
    }

    /**
     * Adds OpenSeatOrderLinkAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenSeatOrderLink(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "e38cb94f05520b081dc535059857772d", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "e38cb94f05520b081dc535059857772d", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenSeatOrderLinkAction(this));
    }

    /**
     * Adds OpenCinemaParamsAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenCinemaParams(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "0cd143608822808f1a374d4c363c6388", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "0cd143608822808f1a374d4c363c6388", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenCinemaParamsAction(this));
    }

    /**
     * Adds OpenCinemaDetailAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenCinemaDetail(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "68ebb599636706fef086fa6fb42cbba9", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "68ebb599636706fef086fa6fb42cbba9", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenCinemaDetailAction(this));
    }

    /**
     * Adds OpenMigrateAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenMigrate(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "d1fb777ff7cf331c291134c508cee2e2", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "d1fb777ff7cf331c291134c508cee2e2", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenMigrateAction(this));
    }

    /**
     * Adds OpenUrlAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenUrl(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "1223144c637b634d54407b84b8594651", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "1223144c637b634d54407b84b8594651", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenUrlAction(this));
    }

    /**
     * Adds OpenDrarevelLinkAction as a per-item side effect without changing the items.
     */
    public final rx.Observable doOnOpenDrarevelLink(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false,
                "5fd4ed5547e5f6cece7c33f53b21a709", new Class[]{rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false,
                "5fd4ed5547e5f6cece7c33f53b21a709", new Class[]{rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(new OpenDrarevelLinkAction(this));
    }

    /**
     * Unlike openLinkIfPresent there is no emptiness check, so any string, even an empty one,
     * reaches buildViewIntent.
     */
    public final void openDrarevelLink(String link) {
        if (PatchProxy.isSupport(new Object[]{link}, this, changeQuickRedirect, false, "4e7690377070877edee24a9bf59ac47a",
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{link}, this, changeQuickRedirect, false,
                    "4e7690377070877edee24a9bf59ac47a", new Class[]{String.class}, Void.TYPE);
        } else {
            this.startActivity(MovieIntents.buildViewIntent(link));
        }
    }

    public final void openOrderByNo(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false,
                "9660ed3bdef41bd7ba0ab15aa117a4ea", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false,
                    "9660ed3bdef41bd7ba0ab15aa117a4ea", new Class[]{String.class}, Void.TYPE);
        } else {
            // The order number stays a string and goes to OrderJumpHelper with this activity as
            // the starting context.
            OrderJumpHelper.jumpToOrder(this, orderId);
        }
    }

    public final void openCinemaParams(OrderDetailEvents.MovieOrderRelationParams data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "bcb7dd937eb021721765aee37b687425",
                new Class[]{OrderDetailEvents.MovieOrderRelationParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
                    "bcb7dd937eb021721765aee37b687425", new Class[]{OrderDetailEvents.MovieOrderRelationParams.class},
                    Void.TYPE);
        } else {
            // Opens the cinema page with data's poiId and id as strings under "poiid" and "id",
            // e.g. poiId 5 and id 9 give {"poiid": "5", "id": "9"}. The double-brace map is an
            // anonymous HashMap subclass, and a null data throws while it is being filled.
            this.startActivity(TradeNavigator.cinemaIntent(new HashMap<String, String>() {
                {
                    this.put("poiid", String.valueOf(data.poiId));
                    this.put("id", String.valueOf(data.id));
                }
            }));
        }
    }

    public final void openRefundDetail(Context context, MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{context, order}, this, changeQuickRedirect, false,
                "121713388f5743a4ee76a15112d3d71b", new Class[]{Context.class, MovieSeatOrder.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, order}, this, changeQuickRedirect, false,
                    "121713388f5743a4ee76a15112d3d71b", new Class[]{Context.class, MovieSeatOrder.class},
                    Void.TYPE);
        } else {
            // Nothing happens when the order has no refund or an empty refundDetailUrl; the
            // Context argument is not used for starting the page.
            NodeRefund refund = order.refund;
            if (refund != null && !TextUtils.isEmpty(refund.refundDetailUrl)) {
                // Request code 1000 makes onActivityResult post an OrderRefreshEvent once this
                // page returns.
                this.startActivityForResult(MovieIntents.resolveIntent(refund.refundDetailUrl), 1000);
            }

        }
    }

    public final void openDrarevelPage(String modular) {
        if (PatchProxy.isSupport(new Object[]{modular}, this, changeQuickRedirect, false,
                "421aa29fc5ab278a2e364310d0a8048b", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{modular}, this, changeQuickRedirect, false,
                    "421aa29fc5ab278a2e364310d0a8048b", new Class[]{String.class}, Void.TYPE);
        } else {
            // The string goes to buildViewIntent as is, with no emptiness check.
            this.startActivity(MovieIntents.buildViewIntent(modular));
        }
    }

    public final void openCinemaDetail(NodeCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false,
                "5d708ac5c4635d2305333f8baeccf176", new Class[]{NodeCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false,
                    "5d708ac5c4635d2305333f8baeccf176", new Class[]{NodeCinema.class}, Void.TYPE);
        } else if (cinema != null) {
            // Same keys and conversion as openCinemaParams, but read from a NodeCinema; a null
            // cinema is ignored.
            this.startActivity(TradeNavigator.cinemaIntent(new HashMap<String, String>() {
                {
                    this.put("poiid", String.valueOf(cinema.poiId));
                    this.put("id", String.valueOf(cinema.id));
                }
            }));
        }
    }

    public final void openSeatOrderLink(OrderDetailEvents.LinkParams data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "f49850510b87d05a33ea3d2283e08214",
                new Class[]{OrderDetailEvents.LinkParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
                    "f49850510b87d05a33ea3d2283e08214", new Class[]{OrderDetailEvents.LinkParams.class}, Void.TYPE);
        } else {
            // data.url goes straight to buildViewIntent, with no null or empty check on data or
            // its url.
            this.startActivity(MovieIntents.buildViewIntent(data.url));
        }
    }

    public final void openCinema(NodeCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false,
                "f3da5003574073cd3f6d62bd2d8a6347", new Class[]{NodeCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false,
                    "f3da5003574073cd3f6d62bd2d8a6347", new Class[]{NodeCinema.class}, Void.TYPE);
        } else if (cinema != null) {
            // Opens the cinema by its id alone under the key "cinemaId"; poiId is not used here,
            // unlike openCinemaDetail.
            this.startActivity(TradeNavigator.cinemaIdIntent(cinema.id, "cinemaId"));
        }
    }

    public final void openUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "6fc0899a2351448b7ca42e082f1dc6b1",
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
                    "6fc0899a2351448b7ca42e082f1dc6b1", new Class[]{String.class}, Void.TYPE);
        } else {
            // Public alias of openDrarevelScheme; unlike openSchemeIfPresent it passes empty
            // strings on.
            this.openDrarevelScheme(url);
        }
    }

    public final void openSchemeIfPresent(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, this, changeQuickRedirect, false,
                "ffe4fa23a5258839f1dc76706b7ffd74", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scheme}, this, changeQuickRedirect, false,
                    "ffe4fa23a5258839f1dc76706b7ffd74", new Class[]{String.class}, Void.TYPE);
        } else {
            // Null or empty schemes are dropped, the same rule as openLinkIfPresent.
            if (!TextUtils.isEmpty(scheme)) {
                this.openDrarevelScheme(scheme);
            }

        }
    }

    public final void openOrderList(String tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "f331db2e50b53b85202863bd333c1826",
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false,
                    "f331db2e50b53b85202863bd333c1826", new Class[]{String.class}, Void.TYPE);
        } else {
            // Set before leaving so that a later onBackPressed on a type 1 page uses
            // FLAG_ACTIVITY_CLEAR_TOP alone; the flag is static and nothing in this class resets
            // it.
            ScreenUtils.jumpedFromOrder = true;
            // tab is treated as a link for resolveIntent, and the opened page gets from_order=true
            // as an extra.
            Intent intent = MovieIntents.resolveIntent(tab);
            intent.putExtra("from_order", true);
            this.startActivity(intent);
        }
    }

    /**
     * Opens the cinema page with migrate data attached as a JSON string under "migrate". With no
     * cinema, the params map stays empty. With no migrate info, allow is false. The order's seat
     * count goes into the migrate params.
     */
    public final void openMigrate(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "d199cb4149a63006f5b53fae220762c7",
                new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false,
                    "d199cb4149a63006f5b53fae220762c7", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else if (order != null) {
            Map<String, String> params = new HashMap<>();
            if (order.cinema != null) {
                params.put("id", String.valueOf(order.cinema.id));
                params.put("poiid", String.valueOf(order.cinema.poiId));
            }

            Intent intent = TradeNavigator.cinemaIntent(params);
            boolean allow = false;
            if (order.migrate != null && order.migrate.allow) {
                allow = true;
            }

            // Serialized with the same gsonProvider that resolveOrderId uses for parsing; the
            // order id and seat count go in with the allow flag.
            String migrateJson = gsonProvider.get().toJson(
                    SimpleMigrate.create(allow, order.id, order.getSeatsCount()));
            intent.putExtra("migrate", migrateJson);
            this.startActivity(intent);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves this method
     * unchanged even though the method declares none; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the base onCreate, which a static method cannot call
     * through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the static onDestroy_aroundBody2 reach the base onDestroy the same way.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapts the pull-to-refresh view to RefreshBridge: state queries and completion go straight
     * to the wrapped view, and refreshEvents returns the subject given at construction.
     */
    private static final class SeatOrderRefreshBridge implements RefreshBridge {
        /**
         * Separate from the outer class's field; the bridge's own PatchProxy checks read this one.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private final com.handmark.pulltorefresh.library.PullToRefreshBase refresh;
        private final rx.subjects.PublishSubject onRefresh;

        SeatOrderRefreshBridge(com.handmark.pulltorefresh.library.PullToRefreshBase refresh, rx.subjects.PublishSubject onRefresh) {
            this.refresh = refresh;
            this.onRefresh = onRefresh;
        }

        @Override
        public final View getRefreshableView() {
            // Declared to return View but goes through the typed helper, which carries the
            // PatchProxy check.
            return this.getRefreshableSeatView();
        }

        private InterceptScrollView getRefreshableSeatView() {
            InterceptScrollView view;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "d4bf23246ca7f5d4c66f42c013c712c1", new Class[0], InterceptScrollView.class)) {
                view = (InterceptScrollView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "d4bf23246ca7f5d4c66f42c013c712c1", new Class[0], InterceptScrollView.class);
            } else {
                // Fails with ClassCastException if the refreshable view is not a
                // InterceptScrollView.
                view = (InterceptScrollView) refresh.getRefreshableView();
            }

            return view;
        }

        @Override
        public final void refreshComplete() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "6bc8dca46c399fcb9b97606c385be05c", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "6bc8dca46c399fcb9b97606c385be05c", new Class[0], Void.TYPE);
            } else {
                // Ends the refreshing state of the wrapped pull-to-refresh view.
                refresh.onRefreshComplete();
            }

        }

        @Override
        public final boolean isRefreshing() {
            boolean refreshing;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "a44fc1e3cb4cd2f20788dd66457ff665", new Class[0], Boolean.TYPE)) {
                refreshing = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                        false, "a44fc1e3cb4cd2f20788dd66457ff665", new Class[0], Boolean.TYPE);
            } else {
                refreshing = refresh.isRefreshing();
            }

            return refreshing;
        }

        @Override
        public final rx.Observable<Boolean> refreshEvents() {
            // Returns the subject itself as an Observable, so subscribers see whatever is pushed
            // into it.
            return onRefresh;
        }
    }

}
