/*
 * Binds order rows in a recycler list and runs a once-a-second tick on the main thread that counts
 * down the pay time of unpaid seat orders. setData and refresh restart the tick, and stopCountdown
 * and release cancel it. release also completes both URL subjects, so it belongs at teardown. For
 * each click, a bound row either emits a URL on linkIntent or actionIntent or calls the Callback,
 * depending on edit mode and on whether the order carries a URL.
 */
package com.sankuai.movie.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.movie.model.datarequest.order.bean.DealOrder;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeOrder;
import com.meituan.movie.model.datarequest.order.bean.MovieOrderBase;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.movie.model.datarequest.order.bean.OrderBase;
import com.sankuai.movie.R;
import com.sankuai.movie.order.utils.OrderHelper;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The order list's rows: one row per order (seat, group, deal, show) with its title, status, pay
 * countdown and action button. Row clicks and actions go to the Callback; a show order's row and
 * button open its links through linkIntent and actionIntent.
 */
public class OrderAdapter extends RecyclerAdapter<OrderBase> {

    /**
     * What the list fragment does for a row.
     */
    public interface Callback {
        void onItemClick(View view, int position);

        void onItemAction(int position, OrderBase orderBase);

        void loadEndorsement(MovieSeatOrderBean movieSeatOrderBean);
    }

    /**
     * Emits a movie order's detail URL when its row is clicked outside edit mode. Subscribers see
     * completion when release runs.
     */
    public final PublishSubject<String> linkIntent = PublishSubject.create();
    /**
     * Emits the action URL of a row's bottom button. It is exposed read-only as an Observable
     * through actionIntent.
     */
    private final PublishSubject<String> actionSubject = PublishSubject.create();
    private final int tabType;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In edit mode every action label becomes the delete label, the endorse button is hidden, and
     * every click goes to the Callback. setEditMode does not rebind rows, so call refresh or
     * notify afterwards.
     */
    private boolean editMode;
    /**
     * Each tick walks every order, lowers each positive pay second of an unpaid seat order by one,
     * and rebinds all rows. It reposts itself only while at least one order ticked, so it stops
     * once every pay time reaches zero.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Counts the unpaid seat orders' pay time down by one second, every second.
            boolean running = false;
            for (OrderBase order : getOrders()) {
                MovieNodeOrder node = order instanceof MovieSeatOrderBean ? ((MovieSeatOrderBean) order).getOrder() : null;
                if (node != null && order.mStatusType == OrderHelper.STATUS_UNPAY && node.payLeftSecond > 0) {
                    node.payLeftSecond--;
                    running = true;
                }
            }
            notifyDataSetChanged();
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public OrderAdapter(Context context, int tabType, Callback callback) {
        super(context);
        this.tabType = tabType;
        this.callback = callback;
    }

    public Observable<String> actionIntent() {
        return this.actionSubject;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public OrderBase getOrder(int position) {
        return getItem(position);
    }

    public List<OrderBase> getOrders() {
        return getData();
    }

    public void removeOrder(OrderBase orderBase) {
        remove(orderBase);
    }

    @Override
    public void setData(List<OrderBase> list) {
        super.setData(list);
        refresh();
    }

    /**
     * Rebinds the rows and restarts the pay countdown.
     */
    public void refresh() {
        // Removing the pending tick first keeps a single countdown posted. Without this, each
        // refresh would add another tick and pay time would drop faster than once a second.
        stopCountdown();
        notifyDataSetChanged();
        // The first tick runs one second after the rebind, so a freshly shown time is not lowered
        // at once.
        this.handler.postDelayed(this.countdown, 1000);
    }

    public void stopCountdown() {
        this.handler.removeCallbacks(this.countdown);
    }

    /**
     * After the subjects complete, later onNext calls reach no subscriber, so rows bound after
     * release no longer open links.
     */
    public void release() {
        stopCountdown();
        this.linkIntent.onCompleted();
        this.actionSubject.onCompleted();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return this.mInflater.inflate(R.layout.order_list_item, parent, false);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        OrderBase order = getOrder(position);
        holder.setText2(R.id.order_item_title, title(order));
        holder.setText2(R.id.order_item_status, status(order));
        // Outside edit mode the label follows the order's status through actionText.
        holder.setText2(R.id.order_item_action, this.editMode ? "删除" : actionText(order));
        // The endorse button shows only for a seat order whose migrate info exists with display
        // set, and never in edit mode.
        boolean endorse = !this.editMode && order instanceof MovieSeatOrderBean && ((MovieSeatOrderBean) order).getMigrate() != null
                && ((MovieSeatOrderBean) order).getMigrate().display;
        holder.setVisibility(R.id.order_item_endorse, endorse ? View.VISIBLE : View.GONE);
        holder.setOnClickListener2(R.id.order_item_endorse, v -> this.callback.loadEndorsement((MovieSeatOrderBean) order));
        // The handlers capture order and position at bind time, so a click acts on the row as it
        // was last bound. Any order without a non-empty detailUrl falls back to onItemClick.
        holder.getRootView().setOnClickListener(v -> {
            if (order instanceof MovieOrderBase && !this.editMode && !TextUtils.isEmpty(((MovieOrderBase) order).detailUrl)) {
                this.linkIntent.onNext(((MovieOrderBase) order).detailUrl);
            } else {
                this.callback.onItemClick(v, position);
            }
        });
        holder.setOnClickListener2(R.id.order_item_action, v -> {
            // Only a movie order's bottom button can carry an action URL. A missing button, an
            // empty URL or edit mode falls back to onItemAction.
            MovieOrderBase.MovieOrderCenterButton button = order instanceof MovieOrderBase ? ((MovieOrderBase) order).getBottomButton() : null;
            if (!this.editMode && button != null && !TextUtils.isEmpty(button.actionUrl)) {
                this.actionSubject.onNext(button.actionUrl);
            } else {
                this.callback.onItemAction(position, order);
            }
        });
    }

    /**
     * The type checks run in order and the first match wins. A seat order shows its movie and
     * cinema names joined by a space, a group order shows its amount, and any other type shows an
     * empty title.
     */
    private static String title(OrderBase order) {
        if (order instanceof MovieSeatOrderBean) {
            return ((MovieSeatOrderBean) order).getMovieName() + " " + ((MovieSeatOrderBean) order).getCinemaName();
        } else if (order instanceof DealOrder) {
            return ((DealOrder) order).title;
        } else if (order instanceof MovieOrderBase) {
            return ((MovieOrderBase) order).title;
        } else if (order instanceof GroupOrder) {
            return ((GroupOrder) order).getAmount();
        }
        return "";
    }

    private static String status(OrderBase order) {
        switch (order.mStatusType) {
            case OrderHelper.STATUS_UNPAY:
                MovieNodeOrder node = order instanceof MovieSeatOrderBean ? ((MovieSeatOrderBean) order).getOrder() : null;
                // A seat order shows its remaining pay time as two-digit minutes and seconds: 125
                // seconds gives 125/60 = 2 and 125%60 = 5, so 02:05. An unpaid order without a
                // node shows the label alone.
                return node == null ? "待付款" : String.format(Locale.CHINA, "待付款 %02d:%02d", node.payLeftSecond / 60, node.payLeftSecond % 60);
            case OrderHelper.STATUS_UNCONSUMED:
                return "待消费";
            case OrderHelper.STATUS_UNRATE:
                return "待评价";
            default:
                return "";
        }
    }

    /**
     * Unpaid orders get the pay label and unrated orders the rate label. Every other status,
     * including an unknown one, gets the view label.
     */
    private static String actionText(OrderBase order) {
        switch (order.mStatusType) {
            case OrderHelper.STATUS_UNPAY:
                return "去支付";
            case OrderHelper.STATUS_UNRATE:
                return "评价";
            default:
                return "查看";
        }
    }
}
