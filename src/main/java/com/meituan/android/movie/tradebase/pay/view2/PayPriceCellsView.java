/*
 * Builds the price section of an order page inside a caller-supplied LinearLayout. bind walks the
 * order's priceCells, creates one cell view for each recognised bean name, pads it, adds it to the
 * container, and keeps a field reference to each kind of cell for the has and get accessors. Two
 * PublishSubjects carry results out: couponSubject re-emits the order's chosen coupon list
 * whenever the activity cell's timer subject fires, and overflowSubject emits true when
 * checkOverflow finds the first cell's bottom below screenBottom. Callers set screenBottom and
 * bind before checkOverflow, and call release to drop the timer subscription and the bonus cell.
 * Most methods first offer the call to PatchProxy and skip their own body when it handles it.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import android.graphics.Color;
import java.util.Objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceCellsBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceMemberCardBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePricePointCardBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class PayPriceCellsView {
    /**
     * Emits Boolean.TRUE from checkOverflow, either immediately or from a one-shot layout
     * listener, when the first cell reaches past screenBottom; nothing here ever emits false.
     */
    public PublishSubject<Boolean> overflowSubject;
    /**
     * Carries order.getChosenCouponList() each time the activity cell's timer subject emits;
     * getCouponSubject exposes it typed as an Observable.
     */
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject;
    public PriceDealCouponView memberCardCouponCell;
    /**
     * Left, right and vertical paddings in pixels are computed once in the constructor from 15, 14
     * and 7 dp, and every added cell gets them, with the vertical value used for both top and
     * bottom.
     */
    public int leftPadding;
    /**
     * Bottom edge in screen coordinates that checkOverflow compares against; while it is 0, no
     * overflow is ever reported.
     */
    public int screenBottom;
    public ActivityCouponView activityCell;
    public MoviePriceActivityAndCouponBean activityAndCoupon;
    public LinearLayout container;
    /**
     * Holds the activity cell's timer subscription. It is cleared rather than unsubscribed, so the
     * same composite keeps accepting subscriptions after clearCells or release.
     */
    public CompositeSubscription subscriptions;
    public MoviePayOrderBean payOrder;
    public int verticalPadding;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container child count right after bind added its first cell, so index firstCellChildCount -
     * 1 is that cell; 0 means bind added no cell, and checkOverflow then does nothing.
     */
    public int firstCellChildCount;
    public MoviePriceBalanceCardView balanceCardCell;
    public MovieMemberCardView memberCardCell;
    public int rightPadding;
    public MoviePricePointCardView pointCardCell;
    public PriceDealCouponView dealCouponCell;

    /**
     * The layout listener in checkOverflow uses this to read the screenBottom value current at
     * layout time, not the value when the listener was registered.
     */
    public static int getScreenBottom(PayPriceCellsView instance) {
        return instance.screenBottom;
    }

    /**
     * Gives the anonymous layout listener in checkOverflow the subject it emits on.
     */
    public static PublishSubject overflowSubjectOf(PayPriceCellsView instance) {
        return instance.overflowSubject;
    }

    private PayPriceCellsView(LinearLayout container) {
        // When PatchProxy supports this method id, the call goes to PatchProxy.accessDispatch and
        // none of the fields below are initialised here.
        Object[] objArr = {container};
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15263032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15263032);
            return;
        }
        this.couponSubject = PublishSubject.create();
        this.subscriptions = new CompositeSubscription();
        this.firstCellChildCount = 0;
        this.screenBottom = 0;
        this.overflowSubject = PublishSubject.create();
        // A null container throws NullPointerException before its context is used for the dp
        // conversions below.
        this.container = Objects.requireNonNull(container);
        this.rightPadding = WindowInsetsUtils.dp2px(container.getContext(), 14.0f);
        this.leftPadding = WindowInsetsUtils.dp2px(container.getContext(), 15.0f);
        this.verticalPadding = WindowInsetsUtils.dp2px(container.getContext(), 7.0f);
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static PayPriceCellsView create(LinearLayout container) {
        Object[] objArr = {container};
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2341253)) {
            return (PayPriceCellsView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2341253);
        }
        return new PayPriceCellsView(container);
    }

    /**
     * Rebuilds the cells for order. It clears the old views and timer subscription, then for each
     * bean picks a view by bean.name and casts the bean to that kind's class; a bean whose class
     * does not match throws ClassCastException. Beans with unknown names are skipped and are not
     * counted. A null order returns and leaves the current cells in place.
     */
    public final void bind(MoviePayOrderBean order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9334691)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9334691);
            return;
        }
        if (order == null) {
            return;
        }
        this.payOrder = order;
        Context context = this.container.getContext();
        // This must run before any new cell is added, so that the first added cell lands at index
        // 0.
        clearCells();
        List<MoviePriceCellsBean> cells = this.payOrder.priceCells;
        // An empty or absent list is reported through Sniffer2 with tag data_empty and leaves the
        // container empty. firstCellChildCount is not reset on this path, but then the container
        // has fewer children than that count, so checkOverflow skips its check.
        if (ListUtils.isListEmpty(cells)) {
            Sniffer2.getInstance(context).report("PaySeatActivity", "data_empty", "合单页订单信息模块数据为空", "create.json or price.json");
            return;
        }
        // Every cell gets the same corner flag: true for lock-price orders.
        boolean showCorner = this.payOrder.isLockPrice();
        ViewGroup cellView = null;
        this.firstCellChildCount = 0;
        int cellCount = 0;
        for (MoviePriceCellsBean bean : cells) {
            cellView = null;
            if ("memberCardByUser".equals(bean.name)) {
                MoviePriceMemberCardBean memberBean = (MoviePriceMemberCardBean) bean;
                (this.memberCardCell = new MovieMemberCardView(context)).bind(memberBean, showCorner);
                cellView = this.memberCardCell;
            } else if ("activityAndCoupon".equals(bean.name)) {
                this.activityAndCoupon = (MoviePriceActivityAndCouponBean) bean;
                ActivityCouponView activityCell2 = this.activityCell = new ActivityCouponView(context, this.activityAndCoupon, showCorner);
                // Each Boolean from the timer subject goes through ChosenCouponsSubscriber to
                // emitChosenCoupons with this call's order; errors are swallowed by
                // Actions.empty().
                this.subscriptions.add(activityCell2.getTimerSubject().subscribe(new ChosenCouponsSubscriber(this, order), Actions.empty()));
                cellView = this.activityCell;
            } else if ("dealCoupon".equals(bean.name)) {
                MoviePriceDealCouponBean dealCouponBean = (MoviePriceDealCouponBean) bean;
                (this.dealCouponCell = new PriceDealCouponView(context)).bindCoupon(dealCouponBean, showCorner, "dealCoupon");
                cellView = this.dealCouponCell;
            } else if ("memberCardCoupon".equals(bean.name)) {
                MoviePriceDealCouponBean dealCouponBean = (MoviePriceDealCouponBean) bean;
                (this.memberCardCouponCell = new PriceDealCouponView(context)).bindCoupon(dealCouponBean, showCorner, "memberCardCoupon");
                cellView = this.memberCardCouponCell;
            } else if ("balanceCard".equals(bean.name)) {
                MoviePriceBalanceCardBean balanceCardBean = (MoviePriceBalanceCardBean) bean;
                MoviePriceBalanceCardView balanceCardCell2 = new MoviePriceBalanceCardView(context, balanceCardBean, showCorner);
                cellView = balanceCardCell2;
                this.balanceCardCell = balanceCardCell2;
            } else if ("pointCard".equals(bean.name)) {
                MoviePricePointCardBean pointCardBean = (MoviePricePointCardBean) bean;
                MoviePricePointCardView pointCardCell2 = new MoviePricePointCardView(context, pointCardBean, showCorner);
                cellView = pointCardCell2;
                this.pointCardCell = pointCardCell2;
            }
            if (cellView != null) {
                // Every cell spans the container width and wraps its height, with a transparent
                // background and the shared paddings.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cellView.setBackgroundColor(Color.TRANSPARENT);
                int leftPadding = this.leftPadding;
                int verticalPadding = this.verticalPadding;
                cellView.setPadding(leftPadding, verticalPadding, this.rightPadding, verticalPadding);
                this.container.addView(cellView, layoutParams);
                // remember the child count after the first added cell
                if (cellCount == 0) {
                    // Because clearCells emptied the container, the first addView makes the count
                    // 1, so firstCellChildCount becomes 1 and checkOverflow later inspects child
                    // 0.
                    this.firstCellChildCount = this.container.getChildCount();
                }
                cellCount++;
            }
        }
        // activityAndCoupon is assigned in the loop and clearCells does not set it back to null.
        // These two view events are therefore logged whenever it is set: one carries the cinema
        // id, the other the activity's label type.
        if (context != null && this.activityAndCoupon != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("cinemaid", order.getCinemaId());
            MovieStatistics.logView(context, context.getString(R.string.movie_pay_seat_preference_detail_view), map, context.getString(R.string.confirmOrder));
            Map<String, Object> labelMap = new HashMap<>();
            labelMap.put("label", this.activityAndCoupon.getDivineLabelType());
            MovieStatistics.logView(context, "b_movie_0yauxfhw_mv", labelMap, context.getString(R.string.confirmOrder));
        }
    }

    /**
     * Reached from ChosenCouponsSubscriber through dispatchChosenCoupons; pushes the order's
     * current chosen coupon list to couponSubject subscribers.
     */
    private void emitChosenCoupons(MoviePayOrderBean order, Boolean shouldSubmitOrder) {
        Object[] objArr = {order, shouldSubmitOrder};
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6025667)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6025667);
            return;
        }
        this.couponSubject.onNext(order.getChosenCouponList());
    }

    /**
     * A pending layout listener reads this field again at each layout, so setting it after
     * checkOverflow still takes effect for that check.
     */
    public final void setScreenBottom(int bottom) {
        this.screenBottom = bottom;
    }

    public final PublishSubject<Boolean> getOverflowSubject() {
        return this.overflowSubject;
    }

    /**
     * Emits on overflowSubject when the first cell's bottom, in screen coordinates, is below
     * screenBottom. It does nothing if bind added no cell or the container now has fewer children
     * than firstCellChildCount.
     */
    public final void checkOverflow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15104940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15104940);
            return;
        }
        LinearLayout container2 = this.container;
        if (container2 != null && this.firstCellChildCount > 0) {
            int childCount = container2.getChildCount();
            int firstCellChildCount = this.firstCellChildCount;
            if (childCount >= firstCellChildCount) {
                // firstCellChildCount is 1 after bind, so this is child 0, the first price cell.
                View cell = this.container.getChildAt(firstCellChildCount - 1);
                if (cell != null) {
                    // emit when the first cell's bottom lies below the screen bottom
                    if (cell.getHeight() > 0 && this.screenBottom > 0) {
                        int[] location = new int[2];
                        cell.getLocationOnScreen(location);
                        // Example: a cell top at y 1700 with height 300 gives 2000, which exceeds
                        // a screenBottom of 1920, so true is emitted; a bottom exactly at 1920
                        // does not count.
                        if (location[1] + cell.getHeight() > this.screenBottom) {
                            this.overflowSubject.onNext(Boolean.TRUE);
                        }
                        return;
                    }
                    // not laid out yet: check once after the next layout pass
                    boolean[] firstLayout = {true};
                    cell.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            // While screenBottom is still 0, the listener stays registered and
                            // runs again on later layouts. The first pass with a nonzero
                            // screenBottom clears the flag and removes the listener, so each
                            // listener checks at most once.
                            if (firstLayout[0] && PayPriceCellsView.getScreenBottom(PayPriceCellsView.this) > 0) {
                                firstLayout[0] = false;
                                cell.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int[] location = new int[2];
                                cell.getLocationOnScreen(location);
                                if (location[1] + cell.getHeight() > PayPriceCellsView.getScreenBottom(PayPriceCellsView.this)) {
                                    PayPriceCellsView.overflowSubjectOf(PayPriceCellsView.this).onNext(Boolean.TRUE);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    public final Observable<List<MovieDrarevelCoupon>> getCouponSubject() {
        return this.couponSubject;
    }

    /**
     * Unsubscribes the timer subscription and releases the bonus cell only when an activity cell
     * exists, then removes all views. The cell fields themselves keep their references.
     */
    private void clearCells() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14437182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14437182);
            return;
        }
        if (this.activityCell != null) {
            CompositeSubscription subscriptions = this.subscriptions;
            if (subscriptions != null) {
                subscriptions.clear();
            }
            this.activityCell.releaseChiefBounsCell();
        }
        this.container.removeAllViews();
    }

    /**
     * These report whether bind has ever created that cell. clearCells and release do not set the
     * fields back to null, so a result stays true after a later bind without that kind of cell.
     */
    public final boolean hasMemberCardCell() {
        return this.memberCardCell != null;
    }

    public final boolean hasActivityCell() {
        return this.activityCell != null;
    }

    public final boolean hasPointCardCell() {
        return this.pointCardCell != null;
    }

    public final boolean hasBalanceCardCell() {
        return this.balanceCardCell != null;
    }

    /**
     * Each getter throws NullPointerException when its cell was never created. Check the matching
     * has method first where one exists; the deal coupon and member-card coupon cells have none.
     */
    public final MovieMemberCardView getMemberCardCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 230869)) {
            return (MovieMemberCardView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 230869);
        }
        return Objects.requireNonNull(this.memberCardCell);
    }

    public final ActivityCouponView getActivityCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15480888)) {
            return (ActivityCouponView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15480888);
        }
        return Objects.requireNonNull(this.activityCell);
    }

    public final PriceDealCouponView getDealCouponCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15705852)) {
            return (PriceDealCouponView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15705852);
        }
        return Objects.requireNonNull(this.dealCouponCell);
    }

    public final PriceDealCouponView getMemberCardCouponCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7788898)) {
            return (PriceDealCouponView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7788898);
        }
        return Objects.requireNonNull(this.memberCardCouponCell);
    }

    public final MoviePricePointCardView getPointCardCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1090897)) {
            return (MoviePricePointCardView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1090897);
        }
        return Objects.requireNonNull(this.pointCardCell);
    }

    public final MoviePriceBalanceCardView getBalanceCardCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12140940)) {
            return (MoviePriceBalanceCardView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12140940);
        }
        return Objects.requireNonNull(this.balanceCardCell);
    }

    /**
     * Drops the timer subscription and releases the activity cell's bonus cell but leaves the
     * views in the container. The composite is cleared rather than unsubscribed, so a later bind
     * can subscribe again.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayPriceCellsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10557573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10557573);
            return;
        }
        CompositeSubscription subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.clear();
        }
        ActivityCouponView activityCell = this.activityCell;
        if (activityCell != null) {
            activityCell.releaseChiefBounsCell();
        }
    }

    /**
     * Static bridge that lets ChosenCouponsSubscriber reach the private emitChosenCoupons.
     */
    public static void dispatchChosenCoupons(PayPriceCellsView view, MoviePayOrderBean order, Boolean b) {
        view.emitChosenCoupons(order, b);
    }
}
