/*
 * Keeps the order list in a SectionedList and handles paging and cancellation through
 * MovieOrderListService. loadOrders fetches a page on the io scheduler and, through
 * PageLoadAction, stores it with onOrdersLoaded before delivering it on the main thread; a page of
 * 1 or lower first clears what is held. setView subscribes to the view's cancel requests. Each
 * request deletes one order and, on success, removes it from the held list and pushes the updated
 * list back to the view. Only the latest delete call is kept in subscription, and
 * clearSubscriptions cancels it along with the base class's subscriptions.
 */
package com.sankuai.movie.orderlist;

import android.content.Context;
import android.util.Pair;

import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.model.MovieResponse;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class OrderListPresenter extends RxPresenter<OrderListView> {
    /**
     * Checked at the start of each method: when PatchProxy.isSupport reports a handler, the
     * arguments go to accessDispatch and the body is skipped, so a redirected constructor leaves
     * every field null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Orders held across pages. loadOrders reads the last item as the next page's cursor,
     * onOrdersLoaded fills the list, and onCancelSuccess removes from it using positions reported
     * by the view.
     */
    public SectionedList<MovieOrderListItem> orders;
    public MovieOrderListService service;
    /**
     * Holds only the most recent delete-order call; a new cancellation unsubscribes the previous
     * one.
     */
    public Subscription subscription;

    public OrderListPresenter(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14993797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14993797);
            return;
        }
        this.context = context;
        this.orders = new SectionedList<>();
        this.service = MovieOrderListService.create6Instance(context);
    }

    @Override
    public final void setView(OrderListView orderListView) {
        Object[] objArr = new Object[]{orderListView};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10921354)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10921354);
            return;
        }
        super.setView(orderListView);
        subscribeCancelRequests(orderListView);
    }

    private void subscribeCancelRequests(OrderListView orderListView) {
        Object[] objArr = new Object[]{orderListView};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3287331)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3287331);
        } else {
            orderListView.cancelRequests().subscribe(new CancelRequestAction(this), Actions.empty());
        }
    }

    /**
     * pair.first is the list position the view reported and must be non-null, or intValue throws;
     * pair.second is the order to delete.
     */
    public void onCancelRequested(Pair<Integer, MovieOrderListItem> pair) {
        Object[] objArr = new Object[]{pair};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2227433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2227433);
            return;
        }
        cancelOrder(pair.first.intValue(), pair.second);
    }

    private void cancelOrder(int position, MovieOrderListItem movieOrderListItem) {
        Object[] objArr = new Object[]{Integer.valueOf(position), movieOrderListItem};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7712699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7712699);
            return;
        }
        // Unsubscribing first means that when two cancellations overlap, only the later one's
        // success or failure callback runs.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        // Position and item are captured in the callbacks so the response can be matched to its
        // row when it arrives.
        this.subscription = this.service.deleteOrder2(movieOrderListItem.orderId, movieOrderListItem.orderType).compose(RxSchedulers.ioToMainTransformer()).subscribe(new CancelResponseAction(this, position, movieOrderListItem), new CancelErrorAction(this, movieOrderListItem));
    }

    /**
     * Does nothing when movieResponse.success is false: no removal, no view update, no tracking.
     * Example: cancelling position 3 after an earlier row was removed finds the order at index 2
     * through indexOfOrder and removes index 2, but showOrders still receives 3.
     */
    public void onCancelSuccess(int position, MovieOrderListItem movieOrderListItem, MovieResponse movieResponse) {
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(position), movieOrderListItem, movieResponse}, this, changeQuickRedirect, 7081234)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), movieOrderListItem, movieResponse}, this, changeQuickRedirect, 7081234);
        } else if (movieResponse.success) {
            int indexOfOrder = indexOfOrder(position, movieOrderListItem);
            if (indexOfOrder >= 0) {
                this.orders.removeItem(indexOfOrder);
            }
            // The view is updated even when the order was no longer found and nothing was removed.
            this.view.showOrders(position, this.orders.getItems());
            trackCancelResult(true, movieOrderListItem.orderId);
        }
    }

    /**
     * A failure records a fail event for the order and passes the raw error to the view; the held
     * list is left unchanged.
     */
    public void onCancelFailure(MovieOrderListItem movieOrderListItem, Throwable error) {
        Object[] objArr = new Object[]{movieOrderListItem, error};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5252579)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5252579);
            return;
        }
        trackCancelResult(false, movieOrderListItem.orderId);
        this.view.showError(error);
    }

    /**
     * Sends one statistics event carrying order_id and a success or fail status, tagged with the
     * category id from the string resource.
     */
    private void trackCancelResult(boolean success, long orderId) {
        Object[] objArr = new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), new Long(orderId)};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12548337)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12548337);
            return;
        }
        String string = this.context.getString(R.string.movie_order_movie_cid);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", Long.valueOf(orderId));
        hashMap.put("status", success ? "success" : "fail");
        MovieStatistics.logEvent(this.context, "b_movie_0ybzfzpg_mv", hashMap, string);
    }

    // Uses the given position if it still holds the order, otherwise searches by order id.
    private int indexOfOrder(int position, MovieOrderListItem movieOrderListItem) {
        int i2 = 0;
        Object[] objArr = new Object[]{new Integer(position), movieOrderListItem};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 829302)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 829302)).intValue();
        }
        // Example: with 5 orders, position 5 is out of range, so the scan runs. A match at index 4
        // returns 4, and no match returns -1, which onCancelSuccess treats as nothing to remove.
        if (position >= this.orders.getSize() || this.orders.getItem(position).orderId != movieOrderListItem.orderId) {
            while (i2 < this.orders.getSize()) {
                if (this.orders.getItem(i2).orderId == movieOrderListItem.orderId) {
                    return i2;
                }
                i2++;
            }
            i2 = -1;
            return i2;
        }
        return position;
    }

    /**
     * category, states, page, pageSize and refresh go to getOrderList2 unchanged; only the
     * orderTime cursor is derived here.
     */
    public final Observable<ArrayList<MovieOrderListItem>> loadOrders(int category, int[] states, int page, int pageSize, boolean refresh) {
        Object[] objArr = new Object[]{Integer.valueOf(category), states, Integer.valueOf(page), Integer.valueOf(pageSize), Byte.valueOf(refresh ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        // Stays 0 for page 1 or lower, for an empty list, or when the last item is null.
        long orderTime = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6398042)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6398042);
        }
        // Later pages continue from the order time of the last loaded item.
        if (page > 1) {
            List items = this.orders.getItems();
            if (!items.isEmpty()) {
                MovieOrderListItem movieOrderListItem = (MovieOrderListItem) items.get(items.size() - 1);
                if (movieOrderListItem != null) {
                    orderTime = movieOrderListItem.orderTime;
                }
            }
        }
        // The request runs on the io scheduler and emits on the Android main thread.
        // PageLoadAction stores each page into orders before downstream subscribers receive it, so
        // the held list already contains that page when they run.
        return this.service.getOrderList2(category, states, page, pageSize, orderTime, refresh).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new PageLoadAction(this, page));
    }

    /**
     * A page of 1 or lower clears the held orders first, so a reload replaces what was held
     * instead of adding to it.
     */
    public void onOrdersLoaded(int page, ArrayList<MovieOrderListItem> arrayList) {
        Object[] objArr = new Object[]{new Integer(page), arrayList};
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2534427)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2534427);
            return;
        }
        if (page <= 1) {
            this.orders.clear();
        }
        this.orders.putSection(page, arrayList);
    }

    @Override
    public final void clearSubscriptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OrderListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5133802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5133802);
            return;
        }
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        super.clearSubscriptions();
    }
}
