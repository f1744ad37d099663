/*
 * Shows one tab of movie orders in a single-column recycler list, with the tab picked by the int
 * argument that newInstance stores. A load runs doLoad, which zips group, seat, deal and
 * order-center sources (or seat orders alone for tab 300), then buildOrderResult, which sets seat
 * pay countdowns and merges all lists into OrderList.result, then handleOrderList, which passes
 * the result to the base class; the base class reads result through formatData and isPageEmpty.
 * The OrderAdapter from createAdapter reports taps and actions to onItemClick and onItemAction,
 * which open pay, detail, comment or link screens or, in edit mode, a delete dialog whose request
 * ends in a refresh. OrderTabEvent and OrderRefreshEvent drive refreshes across tabs, and
 * onDestroy releases the adapter and the two subscriptions this class stores. Each method first
 * asks PatchProxy whether a redirect is registered for it and, if so, dispatches there and skips
 * its own body.
 */
package com.sankuai.movie.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.drarevel.rest.model.pay.OrderList;
import com.drarevel.rest.service.MovieOrderCenterService;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.sankuai.common.config.ScreenUtils;
import com.sankuai.common.businessutils.CommentIntentUtils;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.event.order.OrderRefreshEvent;
import com.sankuai.movie.event.order.OrderTabEvent;
import com.sankuai.movie.order.utils.OrderCacheManager;
import com.sankuai.movie.order.utils.OrderHelper;
import com.sankuai.movie.store.OrderStore;
import com.meituan.movie.model.dao.DeleteDealOrderBean;
import com.meituan.movie.model.datarequest.order.CancelGroupOrderRequest;
import com.meituan.movie.model.datarequest.order.DeleteGroupOrderRequest;
import com.meituan.movie.model.datarequest.order.DeleteSeatOrderRequest;
import com.meituan.movie.model.datarequest.order.bean.DealOrder;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeMigrate;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeOrder;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.movie.model.datarequest.order.bean.OrderBase;
import com.meituan.movie.model.datarequest.order.bean.SeatListBean;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.pay.GroupInfoActivity;
import com.sankuai.movie.payseat.PaySeatActivity;
import com.sankuai.movie.trade.GroupOrderDetailActivity;
import com.sankuai.movie.trade.TradeNavigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListFragment extends DrareVelRxRcFragment<OrderList> implements OrderAdapter.Callback {
    /**
     * Redirect handle passed to every PatchProxy check in the outer class; the anonymous classes
     * below each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the endorsement lookup started by loadEndorsement so onDestroy can unsubscribe it.
     */
    private Subscription endorsementSubscription;
    /**
     * Holds the cache-only load started by loadCachedOrders for tab 100, which does not go through
     * currentSubscription and loadStart; onDestroy unsubscribes it.
     */
    private Subscription listSubscription;
    /**
     * Null until the base class calls createAdapter, so every use outside the load path checks it
     * first or runs only after the list exists.
     */
    private OrderAdapter orderAdapter;
    private OrderStore orderStore;
    /**
     * Tab code read from the "tab" argument in onCreate. It picks the order statuses requested,
     * the cache time, the empty text, whether the options menu appears, and which events trigger a
     * refresh.
     */
    private int tabType;

    public OrderListFragment() {
        // When no redirect is registered the constructor does nothing else; the fragment is set up
        // later from its arguments in onCreate.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "fc4562815ee5469fa7b30ac007220836", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc4562815ee5469fa7b30ac007220836", new Class[0], Void.TYPE);
        }
    }

    /**
     * Hands the base class the merged list of the loaded OrderList.
     */
    @Override
    public final List formatData(OrderList obj) {
        // Returns null when the list is null, so the base class gets no items rather than an
        // exception.
        return getResultList(obj);
    }

    @Override
    public final void onNext(OrderList obj) {
        // Goes through handleOrderList, which calls the base onNext directly, so the base class
        // still gets every loaded list and this override does not call itself again.
        handleOrderList(obj);
    }

    public static OrderListFragment newInstance(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "e51021b40b751fd47880ef34a604e20b", new Class[]{Integer.TYPE}, OrderListFragment.class)) {
            return (OrderListFragment) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "e51021b40b751fd47880ef34a604e20b", new Class[]{Integer.TYPE}, OrderListFragment.class);
        }
        // Stores the tab in a Bundle instead of a field so that the platform can recreate the
        // fragment with the same tab; onCreate reads it back with default 0.
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", i);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cf8f618df9b67cd2c3d592aa26363078", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cf8f618df9b67cd2c3d592aa26363078", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Arguments are always present when the fragment was built by newInstance; a fragment
        // built another way would throw here because getArguments returns null.
        this.tabType = getArguments().getInt("tab", 0);
        if (this.tabType != 100) {
            // Tab 100 gets no options menu, so its list can never enter edit mode through the menu
            // item below.
            setHasOptionsMenu(true);
        }
        // One store per fragment; every request in doLoad, requestOrders, deleteDealOrder and the
        // tab event handler goes through it.
        this.orderStore = new OrderStore(getContext());
    }

    @Override
    public final boolean autoLoad() {
        // The base class must not start a load on its own; onActivityCreated starts the first one
        // with a forced network fetch instead.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4f79711c562897ff0a4b197ef0740c44", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4f79711c562897ff0a4b197ef0740c44", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Page status 1 is set before loading starts, the same value onLoadStart sets.
        setPageStatus(1);
        // The first load skips the cache. If it fails, handleLoadError finishes it and tries again
        // with the base class's usual load type.
        loadStart("force_network");
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "100971cf6229aa8dc8603660d8bf0658", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "100971cf6229aa8dc8603660d8bf0658", new Class[0], Void.TYPE);
            return;
        }
        super.refresh();
        // The adapter refresh runs after the base refresh so that rows such as the edit-mode
        // layout redraw even when no new data arrives.
        refreshAdapter();
    }

    @Override
    public final int getRequestCacheTime() {
        // Tabs 10 and 9 keep cached responses for 604800000 ms, which is 7 days; every other tab
        // keeps them for 1800000 ms, which is 30 minutes.
        return (this.tabType == 10 || this.tabType == 9) ? 604800000 : 1800000;
    }

    @Override
    public final void loadStart(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7e76d5199cb5ed4b12be35126a3425c1", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7e76d5199cb5ed4b12be35126a3425c1", new Class[]{String.class}, Void.TYPE);
        } else if (this.currentSubscription == null || str.equals("force_network")) {
            // A running load is cancelled first so that two responses cannot both reach
            // handleOrderList out of order.
            if (this.currentSubscription != null && !this.currentSubscription.isUnsubscribed()) {
                this.currentSubscription.unsubscribe();
            }
            // doOnNext runs reloadOrders before handleOrderList, so result is already merged and
            // the countdowns already set when the base class reads the list. The error handler
            // keeps the load type so a failed forced load can fall back.
            this.currentSubscription = RxUtils.subscribe(doLoad(str).doOnNext(this::reloadOrders), this::handleOrderList, throwable -> handleLoadError(str, throwable), this::onCompleted, this);
        }
    }

    public final void reloadOrders(OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{orderList}, this, changeQuickRedirect, false, "550e70caed39387e3bda0e863ac31b78", new Class[]{OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderList}, this, changeQuickRedirect, false, "550e70caed39387e3bda0e863ac31b78", new Class[]{OrderList.class}, Void.TYPE);
        } else {
            // Mutates the loaded list in place; this call is what fills orderList.result for the
            // base class.
            buildOrderResult(orderList);
        }
    }

    public final void handleLoadError(String str, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{str, th}, this, changeQuickRedirect, false, "cd4a358b7f2b4b901dae7d2c6d778b08", new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, th}, this, changeQuickRedirect, false, "cd4a358b7f2b4b901dae7d2c6d778b08", new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else if (TextUtils.equals(str, "force_network")) {
            loadFinished();
            loadStart(getRequestLoadType());
        } else {
            onError(th);
        }
    }

    public final void handleOrderList(OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{orderList}, this, changeQuickRedirect, false, "6aa208f793c349848fab7e01059a103b", new Class[]{OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderList}, this, changeQuickRedirect, false, "6aa208f793c349848fab7e01059a103b", new Class[]{OrderList.class}, Void.TYPE);
        } else {
            // Calls the base onNext directly rather than this class's override, which would route
            // back to this method.
            super.onNext(orderList);
        }
    }

    public final void onLoadStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d33d3be752f3007da7da6f4dabecb0e0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d33d3be752f3007da7da6f4dabecb0e0", new Class[0], Void.TYPE);
        } else {
            setPageStatus(1);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "f59af5cf5922028a35e26094c59ba884", new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "f59af5cf5922028a35e26094c59ba884", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            super.onError(th);
        }
    }

    @Override
    public final Observable<? extends OrderList> doLoad(String str) {
        // Tab 300 loads seat orders only; zip with an empty OrderList gives the same result type,
        // and attachSeatOrders fills just the seat list. Every other tab uses requestOrders with
        // this fragment's tab. In both cases zip emits nothing if any source fails, and the error
        // reaches handleLoadError.
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7fe305406db1a687f00d835be7e87f15", new Class[]{String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7fe305406db1a687f00d835be7e87f15", new Class[]{String.class}, Observable.class) : this.tabType != 300 ? requestOrders(str, this.tabType) : Observable.zip(this.orderStore.getSeatOrders(str, this.tabType), Observable.just(new OrderList()), OrderListFragment::attachSeatOrders);
    }

    public static final OrderList attachSeatOrders(SeatListBean seatListBean, OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{seatListBean, orderList}, null, changeQuickRedirect, true, "0bcfc4c8fec8b3509ecdbd25153b2818", new Class[]{SeatListBean.class, OrderList.class}, OrderList.class)) {
            return (OrderList) PatchProxy.accessDispatch(new Object[]{seatListBean, orderList}, null, changeQuickRedirect, true, "0bcfc4c8fec8b3509ecdbd25153b2818", new Class[]{SeatListBean.class, OrderList.class}, OrderList.class);
        }
        // Only the seat list is copied; group, deal and show lists keep whatever a new OrderList
        // holds, and buildOrderResult merges them as they are.
        orderList.seatOrderList = seatListBean.seatOrderList;
        return orderList;
    }

    private Observable<? extends OrderList> requestOrders(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "0ac23de284705969221eda251331342a", new Class[]{String.class, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "0ac23de284705969221eda251331342a", new Class[]{String.class, Integer.TYPE}, Observable.class);
        }
        // Four sources are zipped, so the list appears only after all four have answered and one
        // failure fails the whole load. The group and deal statuses come from OrderHelper for tab
        // i, page sizes of Integer.MAX_VALUE ask for every order in one page, and the order-center
        // call takes the same deal status.
        return Observable.zip(this.orderStore.getGroupOrders(str, OrderHelper.groupOrderStatus(i), Integer.MAX_VALUE, "movie", "smstitle,price,refund,menu,terms,rdplocs,dt"), this.orderStore.getSeatOrders(str, i), this.orderStore.getDealOrders(str, OrderHelper.dealOrderStatus(i), 0, Integer.MAX_VALUE), MovieOrderCenterService.create().getOrdersByStatus(OrderHelper.dealOrderStatus(i)), OrderListFragment::combineOrders);
    }

    public static final OrderList combineOrders(List groupOrderList, SeatListBean seatListBean, List dealOrderList, ArrayList showOrder) {
        if (PatchProxy.isSupport(new Object[]{groupOrderList, seatListBean, dealOrderList, showOrder}, null, changeQuickRedirect, true, "f05486aa869bc1d7d2406117a329c5c7", new Class[]{List.class, SeatListBean.class, List.class, ArrayList.class}, OrderList.class)) {
            return (OrderList) PatchProxy.accessDispatch(new Object[]{groupOrderList, seatListBean, dealOrderList, showOrder}, null, changeQuickRedirect, true, "f05486aa869bc1d7d2406117a329c5c7", new Class[]{List.class, SeatListBean.class, List.class, ArrayList.class}, OrderList.class);
        }
        OrderList orderList = new OrderList();
        // The seat source returns a wrapper bean, so only its list is taken; the other three
        // sources already emit plain lists.
        orderList.seatOrderList = seatListBean.seatOrderList;
        orderList.groupOrderList = groupOrderList;
        orderList.dealOrderList = dealOrderList;
        orderList.showOrder = showOrder;
        return orderList;
    }

    private void buildOrderResult(OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{orderList}, this, changeQuickRedirect, false, "9ddb82368cae3f19af57f7dca9110cd1", new Class[]{OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderList}, this, changeQuickRedirect, false, "9ddb82368cae3f19af57f7dca9110cd1", new Class[]{OrderList.class}, Void.TYPE);
        } else if (orderList != null) {
            // Time read once so that every countdown in this pass uses the same instant.
            long timeInMillis = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
            if (!CollectionUtils.isEmpty(orderList.seatOrderList)) {
                // Seat orders are prepared by OrderHelper before the countdown loop reads their
                // status and order times.
                OrderHelper.prepareSeatOrders(orderList.seatOrderList);
                for (MovieSeatOrderBean movieSeatOrderBean : orderList.seatOrderList) {
                    // Only seat orders with status 200 get a pay countdown; for all others
                    // payLeftSecond is not touched.
                    if (movieSeatOrderBean.mStatusType == 200) {
                        MovieNodeOrder order;
                        int leftSeconds;
                        // An order time later than the device clock would give a negative elapsed
                        // time, so the countdown is set to 0 instead.
                        if (timeInMillis < movieSeatOrderBean.getOrderTime()) {
                            order = movieSeatOrderBean.getOrder();
                            leftSeconds = 0;
                        } else {
                            // Whole seconds since the order was placed; milliseconds are dropped
                            // by integer division.
                            long elapsedSeconds = (timeInMillis - movieSeatOrderBean.getOrderTime()) / 1000L;
                            int limitSeconds;
                            if (movieSeatOrderBean.getOrder() != null) {
                                // Pay limit in seconds. Example: payLimitMin 15 gives 900. With no
                                // node order the limit is 0, so the countdown comes out 0 as well.
                                limitSeconds = movieSeatOrderBean.getOrder().payLimitMin * 60;
                            } else {
                                limitSeconds = 0;
                            }
                            // Seconds left before the pay limit, floored at 0. Example: limit 900,
                            // order placed 300000 ms ago so elapsed 300, left 600; placed 1000000
                            // ms ago so elapsed 1000, left 0.
                            leftSeconds = (int) (elapsedSeconds >= limitSeconds ? 0L : limitSeconds - elapsedSeconds);
                            order = movieSeatOrderBean.getOrder();
                            if (leftSeconds <= 0) {
                                leftSeconds = 0;
                            }
                        }
                        // A missing node order has nowhere to store the countdown, so that order
                        // is skipped.
                        if (order != null) {
                            order.payLeftSecond = leftSeconds;
                        }
                    }
                }
            }
            // result is what formatData and isPageEmpty read. It is rebuilt from all four
            // source lists on every call, so the seat lists must be prepared above before the
            // merge.
            orderList.result = OrderHelper.mergeOrders(this.tabType, orderList.seatOrderList, orderList.groupOrderList, orderList.dealOrderList, orderList.showOrder);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "a131689113f5e5a1f3ab6ed59b864d80", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "a131689113f5e5a1f3ab6ed59b864d80", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        // The menu is inflated each time the platform builds it, so the title is set from the
        // adapter's current mode to stay in step after the menu is rebuilt.
        menuInflater.inflate(R.menu.activity_menu_text, menu);
        if (this.orderAdapter == null || !this.orderAdapter.isEditMode()) {
            menu.findItem(R.id.action_text).setTitle("编辑");
        } else {
            menu.findItem(R.id.action_text).setTitle("完成");
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "a2fc078bca83f88c29e031dd122436df", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "a2fc078bca83f88c29e031dd122436df", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_text) {
            // The menu item's own title holds the toggle state: "编辑" switches the adapter into
            // edit mode and becomes "完成", and "完成" switches back. The title changes even when the
            // adapter is still null.
            if (menuItem.getTitle().equals("编辑")) {
                menuItem.setTitle("完成");
                if (this.orderAdapter != null) {
                    this.orderAdapter.setEditMode(true);
                    // The adapter is redrawn so each row switches between its normal and edit-mode
                    // layout at once.
                    refreshAdapter();
                }
            } else {
                menuItem.setTitle("编辑");
                if (this.orderAdapter != null) {
                    this.orderAdapter.setEditMode(false);
                    refreshAdapter();
                }
            }
            // The click is consumed here; other items fall through to the base class.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b457b61621f586fabb95c73455548c2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b457b61621f586fabb95c73455548c2", new Class[0], Void.TYPE);
        } else if (this.orderAdapter != null) {
            this.orderAdapter.refresh();
        }
    }

    @Override
    public final void onItemClick(View view, int i) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, "d6f113c37684ed0cafd0a159d0827f5f", new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, "d6f113c37684ed0cafd0a159d0827f5f", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // In edit mode a row tap does nothing; deletes go through onItemAction and confirmDelete
        // instead.
        if (this.orderAdapter == null || this.orderAdapter.isEditMode()) {
            return;
        }
        OrderBase orderBase = this.orderAdapter.getOrder(i);
        // Type 0 rows are seat orders, type 1 group orders, and type 16 rows go to
        // openOrderDetail, which casts them to DealOrder. Other types ignore the tap.
        switch (orderBase.mOrderType) {
            case 0:
                // A seat order not at status 200 opens its detail page, carrying the order
                // converted by OrderHelper as JSON and a from_movie_pay_result flag of false.
                if (orderBase.mStatusType != 200) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieRouter.seatOrderDetailIntent(getContext(), orderBase.id).putExtra("order", gsonProvider.get().toJson(OrderHelper.toSeatOrderDetail((MovieSeatOrderBean) orderBase))).putExtra("from_movie_pay_result", false), null);
                    return;
                } else if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.show(getContext(), CopyWriter.getInstance().getString(R.string.movie_wallet__seat_payresult_neterror));
                    return;
                } else {
                    Intent intent = new Intent(getActivity(), PaySeatActivity.class);
                    intent.putExtra("orderid", orderBase.id);
                    startActivity(intent);
                    return;
                }
            case 1:
                // Only a GroupOrder at status 200 opens the group info screen with its deal id as
                // a string; every other type 1 row opens the group order detail screen with the
                // order as JSON.
                if ((orderBase instanceof GroupOrder) && orderBase.mStatusType == 200) {
                    Intent intent2 = new Intent(getActivity(), GroupInfoActivity.class);
                    intent2.putExtra("dealId", String.valueOf(((GroupOrder) orderBase).getDid()));
                    startActivity(intent2);
                    return;
                }
                MovieIntents.startIntentWithCallback(getContext(), new Intent(getContext(), GroupOrderDetailActivity.class).putExtra("type", 1).putExtra("order", gsonProvider.get().toJson(orderBase)), null);
                return;
            case 16:
                openOrderDetail(orderBase);
                return;
            default:
                return;
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d26697c6d9e40ef6cb333076f1bd6b2", new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d26697c6d9e40ef6cb333076f1bd6b2", new Class[0], BaseRecyclerAdapter.class);
        }
        // The adapter gets this fragment as its Callback, which is how onItemClick, onItemAction
        // and loadEndorsement get called.
        this.orderAdapter = new OrderAdapter(getActivity(), this.tabType, this);
        // Errors on both adapter streams are swallowed by Actions.empty so that a failing stream
        // cannot crash the fragment; each emitted URI string opens the activity that MovieIntents
        // resolves for it.
        this.orderAdapter.actionIntent().subscribe(this::openUri, rx.functions.Actions.empty());
        this.orderAdapter.linkIntent.subscribe(this::openLink, rx.functions.Actions.empty());
        return this.orderAdapter;
    }

    public final void openUri(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b23d78dd7ab05b69e4739e0ef4a09777", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b23d78dd7ab05b69e4739e0ef4a09777", new Class[]{String.class}, Void.TYPE);
        } else {
            // Resolved the same way as openLink; the two are kept apart only because they
            // subscribe to different adapter streams.
            startActivity(MovieIntents.resolveIntent(str));
        }
    }

    public final void openLink(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "e8c5f96c235eae3bbe6985282aa8daf7", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "e8c5f96c235eae3bbe6985282aa8daf7", new Class[]{String.class}, Void.TYPE);
        } else {
            startActivity(MovieIntents.resolveIntent(str));
        }
    }

    private void confirmDelete(boolean unpaid, OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{new Byte(unpaid ? (byte) 1 : (byte) 0), orderBase}, this, changeQuickRedirect, false, "3487e96122e600bdc595ae55be02e823", new Class[]{Boolean.TYPE, OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(unpaid ? (byte) 1 : (byte) 0), orderBase}, this, changeQuickRedirect, false, "3487e96122e600bdc595ae55be02e823", new Class[]{Boolean.TYPE, OrderBase.class}, Void.TYPE);
        } else {
            // Cancel has no action and just closes the dialog; only the delete button runs a
            // request.
            DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
            dialogBuilder.addMessage(CopyWriter.getInstance().getString(R.string.movie_really_delete));
            dialogBuilder.addButton(CopyWriter.getInstance().getString(R.string.button_cancel), null);
            dialogBuilder.addButton(CopyWriter.getInstance().getString(R.string.delete), new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b3f10306135f760d2bc195e715d7167", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b3f10306135f760d2bc195e715d7167", new Class[0], Void.TYPE);
                        return;
                    }
                    // Type 0 seat orders are deleted. Type 1 group orders are cancelled when
                    // unpaid, which onItemAction passes as status 200, and deleted otherwise.
                    // Types 2 and 16 go through the deal delete. Any other type closes the dialog
                    // with no request.
                    switch (orderBase.mOrderType) {
                        case 0:
                            deleteSeatOrder(orderBase);
                            break;
                        case 1:
                            if (unpaid) {
                                cancelGroupOrder(orderBase);
                                break;
                            }
                            deleteGroupOrder(orderBase);
                            break;
                        case 2:
                        case 16:
                            deleteDealOrder(orderBase);
                            break;
                        default:
                            break;
                    }
                }
            });
            dialogBuilder.show();
        }
    }

    private void deleteDealOrder(OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{orderBase}, this, changeQuickRedirect, false, "6636fecd3f30c643ee31af8d51387441", new Class[]{OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderBase}, this, changeQuickRedirect, false, "6636fecd3f30c643ee31af8d51387441", new Class[]{OrderBase.class}, Void.TYPE);
            return;
        }
        // The observable is built before the progress dialog is shown, and the request starts only
        // when it is subscribed below.
        Observable<DeleteDealOrderBean> observable = this.orderStore.deleteDealOrder(orderBase.id);
        showProgress(CopyWriter.getInstance().getString(R.string.movie_show_delete_ing));
        // Success goes to processDealDeleteResult, errors go to handleException, and completion
        // calls reload, which refreshes. After an error there is no onCompleted, so the list is
        // not refreshed.
        addSubscription(observable.compose(RxUtils.applySchedulers()).subscribe(deleteDealOrderBean -> deleteDealOrderResult(orderBase, deleteDealOrderBean), this::onReloadError, this::reload));
    }

    public final void deleteDealOrderResult(OrderBase orderBase, DeleteDealOrderBean deleteDealOrderBean) {
        if (PatchProxy.isSupport(new Object[]{orderBase, deleteDealOrderBean}, this, changeQuickRedirect, false, "3ebde9a3132b911f8d644c24c175243e", new Class[]{OrderBase.class, DeleteDealOrderBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderBase, deleteDealOrderBean}, this, changeQuickRedirect, false, "3ebde9a3132b911f8d644c24c175243e", new Class[]{OrderBase.class, DeleteDealOrderBean.class}, Void.TYPE);
        } else {
            processDealDeleteResult(deleteDealOrderBean, orderBase);
        }
    }

    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12420a0a024f240b5b4877498cf2f349", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12420a0a024f240b5b4877498cf2f349", new Class[0], Void.TYPE);
        } else {
            // Called as the completion action of the deal delete so that the list is fetched again
            // after a delete.
            refresh();
        }
    }

    public final void onReloadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "6e79211761a4dd9b4f7e7c86bede1946", new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "6e79211761a4dd9b4f7e7c86bede1946", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Errors from the deal delete request go to the base class's exception handling, not
            // to the list's error state.
            handleException(th);
        }
    }

    private void processDealDeleteResult(DeleteDealOrderBean deleteDealOrderBean, OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{deleteDealOrderBean, orderBase}, this, changeQuickRedirect, false, "863de3746aefd73590bf276ab9d196b3", new Class[]{DeleteDealOrderBean.class, OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deleteDealOrderBean, orderBase}, this, changeQuickRedirect, false, "863de3746aefd73590bf276ab9d196b3", new Class[]{DeleteDealOrderBean.class, OrderBase.class}, Void.TYPE);
        } else if (deleteDealOrderBean.code == DeleteDealOrderBean.DELETE_STATUS_SUCESS) {
            this.orderAdapter.removeOrder(orderBase);
            OrderCacheManager.getInstance().removeOrder(orderBase.id);
        } else {
            showErrorDialog(deleteDealOrderBean.message, (Runnable) null);
        }
    }

    private void deleteGroupOrder(OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{orderBase}, this, changeQuickRedirect, false, "0dad3becc5c57c26504c619a6632cbb5", new Class[]{OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderBase}, this, changeQuickRedirect, false, "0dad3becc5c57c26504c619a6632cbb5", new Class[]{OrderBase.class}, Void.TYPE);
            return;
        }
        // The id is copied into a local before the anonymous task so the background request can
        // capture it.
        long orderId = orderBase.id;
        new BaseAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                // The task result is the Boolean from the request; only true removes the row, and
                // false leaves it for the refresh in onFinish.
                handleResult((Boolean) obj);
            }

            @Override
            public final Object loadData() throws Exception {
                return deleteGroup();
            }

            private Boolean deleteGroup() throws Exception {
                // Runs in loadData, off the main thread, and always asks the network rather than
                // any cache.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b94c6225390775399780d1b94327d0e", new Class[0], Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b94c6225390775399780d1b94327d0e", new Class[0], Boolean.class) : new DeleteGroupOrderRequest(orderId).execute(Request.Origin.NET);
            }

            private void handleResult(Boolean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "1129d9ed55152cfb7755c8f55a27aebb", new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "1129d9ed55152cfb7755c8f55a27aebb", new Class[]{Boolean.class}, Void.TYPE);
                } else if (result) {
                    // Removes the row at once, before the refresh that onFinish starts completes.
                    OrderListFragment.this.orderAdapter.removeOrder(orderBase);
                }
            }

            @Override
            public final void onException(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "b0c75ca555d092cc63d4d9a3d994373d", new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "b0c75ca555d092cc63d4d9a3d994373d", new Class[]{Exception.class}, Void.TYPE);
                } else {
                    // Errors pass to the fragment with no follow-up action; onFinish still
                    // refreshes the list.
                    OrderListFragment.this.handleException(exc, null);
                }
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99a6febf68be57e44cba7bdce60fc887", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99a6febf68be57e44cba7bdce60fc887", new Class[0], Void.TYPE);
                    return;
                }
                super.onFinish();
                // Runs after success and after failure alike, so the list is reloaded either way.
                OrderListFragment.this.refresh();
            }

            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "798817faa7f858e9aac06ab6c3d243d1", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "798817faa7f858e9aac06ab6c3d243d1", new Class[0], Void.TYPE);
                    return;
                }
                super.onStart();
                // Progress is shown as the task starts, before any request is sent.
                OrderListFragment.this.showProgress(CopyWriter.getInstance().getString(R.string.movie_show_delete_ing));
            }
        }.execute(new Void[0]);
    }

    private void cancelGroupOrder(OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{orderBase}, this, changeQuickRedirect, false, "001c0895c26f69d6742957528a02fa62", new Class[]{OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderBase}, this, changeQuickRedirect, false, "001c0895c26f69d6742957528a02fa62", new Class[]{OrderBase.class}, Void.TYPE);
            return;
        }
        // Same task layout as deleteGroupOrder, but sends a cancel request; confirmDelete picks it
        // for type 1 orders at status 200.
        long orderId = orderBase.id;
        new BaseAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                handleResult((Boolean) obj);
            }

            @Override
            public final Object loadData() throws Exception {
                return cancelGroup();
            }

            private Boolean cancelGroup() throws Exception {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f8d763794651740e2bf4199ce57245c", new Class[0], Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f8d763794651740e2bf4199ce57245c", new Class[0], Boolean.class) : new CancelGroupOrderRequest(orderId).execute(Request.Origin.NET);
            }

            private void handleResult(Boolean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "c0af1e3861af8a05f9ea9347609f73cb", new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "c0af1e3861af8a05f9ea9347609f73cb", new Class[]{Boolean.class}, Void.TYPE);
                } else if (result) {
                    // A cancelled order leaves the list at once; the refresh in onFinish then
                    // reloads it from the sources.
                    OrderListFragment.this.orderAdapter.removeOrder(orderBase);
                }
            }

            @Override
            public final void onException(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "7a4c212173c1e36d5d7ef4702a1969c3", new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "7a4c212173c1e36d5d7ef4702a1969c3", new Class[]{Exception.class}, Void.TYPE);
                } else {
                    OrderListFragment.this.handleException(exc, null);
                }
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f171b0e57f1705d6681fdf36da8a3815", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f171b0e57f1705d6681fdf36da8a3815", new Class[0], Void.TYPE);
                    return;
                }
                super.onFinish();
                // Refresh runs whatever the outcome, as in the other delete tasks.
                OrderListFragment.this.refresh();
            }

            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7f78366fcc88036ec4df85b184ee28c", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7f78366fcc88036ec4df85b184ee28c", new Class[0], Void.TYPE);
                    return;
                }
                super.onStart();
                OrderListFragment.this.showProgress(CopyWriter.getInstance().getString(R.string.movie_show_delete_ing));
            }
        }.execute(new Void[0]);
    }

    private void deleteSeatOrder(OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{orderBase}, this, changeQuickRedirect, false, "25842a8e9e0e165d3c10da93d8718914", new Class[]{OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderBase}, this, changeQuickRedirect, false, "25842a8e9e0e165d3c10da93d8718914", new Class[]{OrderBase.class}, Void.TYPE);
            return;
        }
        long orderId = orderBase.id;
        new BaseAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                handleResult((Boolean) obj);
            }

            @Override
            public final Object loadData() throws Exception {
                return deleteSeat();
            }

            private Boolean deleteSeat() throws Exception {
                // Seat order removal is sent straight to the network, with the id copied before
                // the task was built.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40d75044cf8d4641ca36711c2ec93021", new Class[0], Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40d75044cf8d4641ca36711c2ec93021", new Class[0], Boolean.class) : new DeleteSeatOrderRequest(orderId).execute(Request.Origin.NET);
            }

            private void handleResult(Boolean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "e485155c92bd6983a3d7882709806cc9", new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "e485155c92bd6983a3d7882709806cc9", new Class[]{Boolean.class}, Void.TYPE);
                } else if (result) {
                    OrderListFragment.this.orderAdapter.removeOrder(orderBase);
                    // Besides the adapter row, the cached copy in OrderCacheManager is dropped by
                    // id so the order cannot come back from the cache.
                    OrderCacheManager.getInstance().removeOrder(orderId);
                    // When the last row is gone the page status becomes 2 at once, without waiting
                    // for the refresh in onFinish.
                    if (OrderListFragment.this.orderAdapter.getOrders() != null && OrderListFragment.this.orderAdapter.getOrders().size() == 0) {
                        OrderListFragment.this.setPageStatus(2);
                    }
                }
            }

            @Override
            public final void onException(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "05e7a990234967e244d99a5afdf0ad67", new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "05e7a990234967e244d99a5afdf0ad67", new Class[]{Exception.class}, Void.TYPE);
                } else {
                    // A failed delete leaves the row in place; the error passes to the fragment's
                    // handler and onFinish refreshes.
                    OrderListFragment.this.handleException(exc, null);
                }
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40f21a0e567e5274272ab11424e9f8b9", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40f21a0e567e5274272ab11424e9f8b9", new Class[0], Void.TYPE);
                    return;
                }
                super.onFinish();
                OrderListFragment.this.refresh();
            }

            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f87d75ff18420119b4abe8aebcbfe54", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f87d75ff18420119b4abe8aebcbfe54", new Class[0], Void.TYPE);
                    return;
                }
                super.onStart();
                OrderListFragment.this.showProgress(CopyWriter.getInstance().getString(R.string.movie_show_delete_ing));
            }
        }.execute(new Void[0]);
    }

    private static List getResultList(OrderList orderList) {
        // Null in, null out, so formatData never reads a field of a missing list.
        return orderList == null ? null : orderList.result;
    }

    @Override
    public final void loadFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52a6bc15313a9bd9417c4050fed8bdce", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52a6bc15313a9bd9417c4050fed8bdce", new Class[0], Void.TYPE);
            return;
        }
        super.loadFinished();
        // The shared static flag is cleared after every finished load of any tab, which marks the
        // order lists as up to date.
        ScreenUtils.orderListDirty = false;
    }

    public final void loadCachedOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7b3d32a9b240f403ea6288acf25ed0d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7b3d32a9b240f403ea6288acf25ed0d", new Class[0], Void.TYPE);
        } else if (this.tabType == 100) {
            // buildOrderResultFromList runs in doOnNext, so the merged and filtered result is
            // ready before handleOrderList hands it to the base class. A failure goes to
            // onLoadFailed, which starts a normal load.
            this.listSubscription = requestOrders("force_cache", 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::buildOrderResultFromList).subscribe(this::handleOrderList, this::onLoadFailed, this::onCompleted);
        } else {
            loadStart(getRequestLoadType());
        }
    }

    public final void buildOrderResultFromList(OrderList orderList) {
        if (PatchProxy.isSupport(new Object[]{orderList}, this, changeQuickRedirect, false, "13ef83ad928994da592722b53070c128", new Class[]{OrderList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderList}, this, changeQuickRedirect, false, "13ef83ad928994da592722b53070c128", new Class[]{OrderList.class}, Void.TYPE);
            return;
        }
        // buildOrderResult sets the seat pay countdowns; its merge uses this fragment's tab, and
        // the next line replaces that result.
        buildOrderResult(orderList);
        // Merged again as tab 10 because the cached lists were requested as tab 10;
        // filterOrderList then narrows the result in place for this tab.
        orderList.result = OrderHelper.mergeOrders(10, orderList.seatOrderList, orderList.groupOrderList, orderList.dealOrderList, orderList.showOrder);
        OrderHelper.filterOrderList(orderList);
    }

    public final void onLoadFailed(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "916bcf0e1822669d18ebdeaca89685ea", new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "916bcf0e1822669d18ebdeaca89685ea", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Falls back to the normal load path, which still goes through loadStart's guard.
            loadStart(getRequestLoadType());
        }
    }

    @Override
    public final boolean isPageEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5550e500135c77a1be8d35fee5a5cc5f", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5550e500135c77a1be8d35fee5a5cc5f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Empty when nothing is loaded yet or the merged result is null or empty; the raw seat,
        // group and deal lists are not checked.
        if (this.mResource == null || CollectionUtils.isEmpty(this.mResource.result)) {
            return true;
        }
        return false;
    }

    public final int getColumnCount() {
        // Single column layout for the order list.
        return 1;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbb5748f0f5b9e51192db3ed2291df9f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbb5748f0f5b9e51192db3ed2291df9f", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Only tabs 200 and 10 stop the adapter's countdown when paused; other tabs leave it as it
        // is.
        if ((this.tabType == 200 || this.tabType == 10) && this.orderAdapter != null) {
            this.orderAdapter.stopCountdown();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de560a51efd18d044c6ee18386dfdf07", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de560a51efd18d044c6ee18386dfdf07", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (this.orderAdapter != null) {
            // The adapter is released first, then this class's own subscriptions are cancelled so
            // no late response touches a destroyed view.
            this.orderAdapter.release();
        }
        if (this.listSubscription != null) {
            this.listSubscription.unsubscribe();
        }
        if (this.endorsementSubscription != null) {
            this.endorsementSubscription.unsubscribe();
        }
    }

    public void onEventMainThread(OrderTabEvent orderTabEvent) {
        if (PatchProxy.isSupport(new Object[]{orderTabEvent}, this, changeQuickRedirect, false, "eb541175aa8aee556d062e275287f592", new Class[]{OrderTabEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderTabEvent}, this, changeQuickRedirect, false, "eb541175aa8aee556d062e275287f592", new Class[]{OrderTabEvent.class}, Void.TYPE);
        } else if (isAdded()) {
            // A tab refreshes on its own event; tab 10 also refreshes on events for tab 100.
            if (this.tabType == orderTabEvent.getTab() || (this.tabType == 10 && orderTabEvent.getTab() == 100)) {
                refresh();
            }
            // Tabs 10 and 100 also fetch the other tab's seat orders from the network. The result
            // and any error are both discarded, so the only effect is whatever the store does with
            // the response.
            if (this.tabType == 10 || this.tabType == 100) {
                this.orderStore.getSeatOrders("force_network", this.tabType == 10 ? 100 : 10).compose(RxUtils.applySchedulers()).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
            }
        }
    }

    public void onEvent(OrderRefreshEvent orderRefreshEvent) {
        if (PatchProxy.isSupport(new Object[]{orderRefreshEvent}, this, changeQuickRedirect, false, "eb9bfb3744559c238a41623cebab7f5f", new Class[]{OrderRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderRefreshEvent}, this, changeQuickRedirect, false, "eb9bfb3744559c238a41623cebab7f5f", new Class[]{OrderRefreshEvent.class}, Void.TYPE);
        } else if (getActivity() instanceof OrderListActivity) {
            if (this.tabType == 10 || this.tabType == 200 || this.tabType == 100) {
                EventBus.getDefault().post(new OrderTabEvent(false, this.tabType));
            }
        }
    }

    @Override
    public final void onItemAction(int i, OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), orderBase}, this, changeQuickRedirect, false, "114a4bb5f32517ac760b6ee5558276f0", new Class[]{Integer.TYPE, OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), orderBase}, this, changeQuickRedirect, false, "114a4bb5f32517ac760b6ee5558276f0", new Class[]{Integer.TYPE, OrderBase.class}, Void.TYPE);
        } else if (this.orderAdapter.isEditMode()) {
            confirmDelete(orderBase.mStatusType == 200, orderBase);
        } else {
            // Status 200 leads to payment, status 300 to writing a comment, and any other status
            // to the order's detail page.
            switch (orderBase.mStatusType) {
                case 200:
                    switch (orderBase.mOrderType) {
                        case 0:
                            // The pay screen needs the network, so without a connection only a
                            // toast is shown, as in onItemClick.
                            if (!NetworkUtils.isNetworkConnected(getContext())) {
                                ToastUtils.show(getContext(), CopyWriter.getInstance().getString(R.string.movie_wallet__seat_payresult_neterror));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), PaySeatActivity.class);
                            intent.putExtra("orderid", orderBase.id);
                            startActivity(intent);
                            return;
                        case 1:
                            // A type 1 order that is not a GroupOrder has no deal id to pass, so
                            // the action does nothing.
                            if (orderBase instanceof GroupOrder) {
                                Intent intent2 = new Intent(getActivity(), GroupInfoActivity.class);
                                intent2.putExtra("dealId", "" + ((GroupOrder) orderBase).getDid());
                                startActivity(intent2);
                                return;
                            }
                            return;
                        case 16:
                            openOrderDetail(orderBase);
                            return;
                        default:
                            return;
                    }
                case 300:
                    // Only seat orders carry a movie id, so a status 300 action on other order
                    // types does nothing.
                    if (orderBase instanceof MovieSeatOrderBean) {
                        Intent commentIntent = CommentIntentUtils.createWriteCommentIntent(getContext(), ((MovieSeatOrderBean) orderBase).getMovieId());
                        // Sets allow_no_comment on the comment screen intent.
                        commentIntent.putExtra("allow_no_comment", true);
                        startActivity(commentIntent);
                        return;
                    }
                    return;
                default:
                    switch (orderBase.mOrderType) {
                        case 0:
                            // Unlike onItemClick, the seat detail here is opened by id alone, with
                            // no order JSON attached.
                            MovieIntents.startIntentWithCallback(getContext(), MovieRouter.seatOrderDetailIntent(getContext(), orderBase.id), null);
                            return;
                        case 1:
                            MovieIntents.startIntentWithCallback(getContext(), new Intent(getContext(), GroupOrderDetailActivity.class).putExtra("type", 1).putExtra("order", gsonProvider.get().toJson(orderBase)), null);
                            return;
                        case 16:
                            openOrderDetail(orderBase);
                            return;
                        default:
                            return;
                    }
            }
        }
    }

    private void openOrderDetail(OrderBase orderBase) {
        if (PatchProxy.isSupport(new Object[]{orderBase}, this, changeQuickRedirect, false, "af3755234f45414ffbf83ec069138a9f", new Class[]{OrderBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderBase}, this, changeQuickRedirect, false, "af3755234f45414ffbf83ec069138a9f", new Class[]{OrderBase.class}, Void.TYPE);
            return;
        }
        // The caller must pass a DealOrder; type 16 rows are the ones routed here.
        DealOrder dealOrder = (DealOrder) orderBase;
        // orderType 9 opens a URI built from a string resource with the order id and the current
        // account token; orderType 5 opens the deal_order_detail URI with the order id. Other
        // order types start nothing from these two branches.
        if (dealOrder.orderType == 9) {
            MovieIntents.startIntent(getActivity(), MovieIntents.resolveIntent(CopyWriter.getInstance().format(R.string.uri_order_show_group, Long.valueOf(orderBase.id), AccountManager.getInstance().getToken())));
        } else if (dealOrder.orderType == 5) {
            MovieIntents.startIntent(getActivity(), new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/deal_order_detail", "orderId", String.valueOf(orderBase.id))));
        }
        MovieIntents.startIntent((Context) getActivity(), (Intent) null);
    }

    @Override
    public final void loadEndorsement(MovieSeatOrderBean movieSeatOrderBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderBean}, this, changeQuickRedirect, false, "2c97f87adcd9a9336ba66633e67b2da9", new Class[]{MovieSeatOrderBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrderBean}, this, changeQuickRedirect, false, "2c97f87adcd9a9336ba66633e67b2da9", new Class[]{MovieSeatOrderBean.class}, Void.TYPE);
            return;
        }
        // A null order starts nothing and shows no progress.
        if (movieSeatOrderBean != null) {
            showProgress(CopyWriter.getInstance().getString(R.string.show_cinema_onloading));
            // The stored subscription lets onDestroy cancel the lookup. On success the reply goes
            // to showEndorsement; on failure onReloadFailed refreshes the list.
            this.endorsementSubscription = MovieOrderService.getInstance(getContext()).getEndorsementDesc2(movieSeatOrderBean.id, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(desc -> showEndorsement(movieSeatOrderBean, desc), this::onReloadFailed);
        }
    }

    public final void showEndorsement(MovieSeatOrderBean movieSeatOrderBean, MovieTicketEndorsementDesc movieTicketEndorsementDesc) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderBean, movieTicketEndorsementDesc}, this, changeQuickRedirect, false, "8e322c818f1d8651891b05a58d398804", new Class[]{MovieSeatOrderBean.class, MovieTicketEndorsementDesc.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrderBean, movieTicketEndorsementDesc}, this, changeQuickRedirect, false, "8e322c818f1d8651891b05a58d398804", new Class[]{MovieSeatOrderBean.class, MovieTicketEndorsementDesc.class}, Void.TYPE);
        } else {
            showEndorsementDialog(movieTicketEndorsementDesc, movieSeatOrderBean);
        }
    }

    public final void onReloadFailed(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "874f1a08f904bdbabe5d22f7125bba47", new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "874f1a08f904bdbabe5d22f7125bba47", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // A failed endorsement lookup only refreshes the list; no error message is shown here.
            refresh();
        }
    }

    private void showEndorsementDialog(MovieTicketEndorsementDesc movieTicketEndorsementDesc, MovieSeatOrderBean movieSeatOrderBean) {
        if (PatchProxy.isSupport(new Object[]{movieTicketEndorsementDesc, movieSeatOrderBean}, this, changeQuickRedirect, false, "274a7e47b44f481e869cee915349c66e", new Class[]{MovieTicketEndorsementDesc.class, MovieSeatOrderBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieTicketEndorsementDesc, movieSeatOrderBean}, this, changeQuickRedirect, false, "274a7e47b44f481e869cee915349c66e", new Class[]{MovieTicketEndorsementDesc.class, MovieSeatOrderBean.class}, Void.TYPE);
        } else if (isAdded()) {
            // The list is refreshed before the dialog opens, whatever the reply says.
            refresh();
            if (movieTicketEndorsementDesc.isAllow()) {
                EndorsementDialog endorsementDialog = new EndorsementDialog(getContext(), R.style.movie_order_success_dialog);
                endorsementDialog.setEndorsementDesc(movieTicketEndorsementDesc);
                endorsementDialog.setOnMigrateClick(() -> openMigrate(movieSeatOrderBean));
                endorsementDialog.show();
            } else if (!TextUtils.isEmpty(movieTicketEndorsementDesc.getDenyReason())) {
                ToastUtils.show(getContext(), movieTicketEndorsementDesc.getDenyReason());
            }
        }
    }

    public final void openMigrate(MovieSeatOrderBean movieSeatOrderBean) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderBean}, this, changeQuickRedirect, false, "79c8d3e02ad5a98a70a89b4b8d8be743", new Class[]{MovieSeatOrderBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrderBean}, this, changeQuickRedirect, false, "79c8d3e02ad5a98a70a89b4b8d8be743", new Class[]{MovieSeatOrderBean.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The cinema screen takes a map with the cinema id under "id" and the cinema name under
        // "nm".
        map.put("id", String.valueOf(movieSeatOrderBean.getCinema().id));
        map.put("nm", movieSeatOrderBean.getCinemaName());
        Intent intent = TradeNavigator.cinemaIntent(map);
        MovieNodeMigrate migrate = movieSeatOrderBean.getMigrate();
        // The allow flag is false when the order has no migrate node. The seat count is taken from
        // the first section, so the order must have at least one section seat entry.
        intent.putExtra("migrate", gsonProvider.get().toJson(OrderHelper.migrateInfo(migrate != null && migrate.allow, movieSeatOrderBean.id, movieSeatOrderBean.getSectionSeatsList().get(0).count)));
        startActivity(intent);
    }

    @Override
    public final int getEmptyIconRes() {
        // Icon the base class shows on the empty page.
        return R.drawable.ic_page_order;
    }

    @Override
    public final String getEmptyText() {
        String text;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b34d84974ae7f00c250f7e3c00ee9cb5", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b34d84974ae7f00c250f7e3c00ee9cb5", new Class[0], String.class);
        }
        // Tab 10 and any tab without its own case use fixed texts. Tabs 100, 200, 300 and 400 fill
        // one shared template with their own status word.
        switch (this.tabType) {
            case 10:
                text = CopyWriter.getInstance().getString(R.string.txt_page_myorder_none);
                break;
            case 100:
                text = CopyWriter.getInstance().format(R.string.txt_page_myorder, CopyWriter.getInstance().getString(R.string.order_unconsume));
                break;
            case 200:
                text = CopyWriter.getInstance().format(R.string.txt_page_myorder, CopyWriter.getInstance().getString(R.string.order_unpay));
                break;
            case 300:
                text = CopyWriter.getInstance().format(R.string.txt_page_myorder, CopyWriter.getInstance().getString(R.string.order_unrate));
                break;
            case 400:
                text = CopyWriter.getInstance().format(R.string.txt_page_myorder, CopyWriter.getInstance().getString(R.string.order_refund));
                break;
            default:
                text = CopyWriter.getInstance().getString(R.string.movie_txt_page_myorder_categroy_none);
                break;
        }
        return text;
    }

    @Override
    public int configDefaultRigsterFlags() {
        // Returns flag value 1 to the base class.
        return 1;
    }
}
