package com.sankuai.movie.order.utils;

import com.drarevel.rest.model.pay.OrderList;
import com.meituan.movie.model.datarequest.order.bean.DealOrder;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.datarequest.order.bean.MovieOrderBase;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.movie.model.datarequest.order.bean.OrderBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The order list's status codes and the merge of its four order kinds (seat, group, deal, show)
 * into one list, newest first. A status code is the tab that shows it: 100 unconsumed, 200
 * unpaid, 300 to rate, 400 refund.
 */
public final class OrderHelper {
    public static final int STATUS_UNCONSUMED = 100;
    public static final int STATUS_UNPAY = 200;
    public static final int STATUS_UNRATE = 300;
    public static final int STATUS_REFUND = 400;

    private OrderHelper() {
    }

    /**
     * The group order list's filter path segment for a tab.
     */
    public static String groupOrderStatus(int tab) {
        switch (tab) {
            case STATUS_UNCONSUMED:
                return "unused";
            case STATUS_UNPAY:
                return "unpaid";
            case STATUS_UNRATE:
                return "needfeedback";
            case STATUS_REFUND:
                return "refund";
            default:
                return "all";
        }
    }

    /**
     * The deal and show order lists' filterStatus for a tab: 0 all, 1 unpaid, 2 unconsumed, 3 to
     * rate, 4 refund.
     */
    public static int dealOrderStatus(int tab) {
        switch (tab) {
            case STATUS_UNPAY:
                return 1;
            case STATUS_UNCONSUMED:
                return 2;
            case STATUS_UNRATE:
                return 3;
            case STATUS_REFUND:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Marks each seat order as a seat order, sets its status from its order node and show time, and
     * its sort time from the order time.
     */
    public static void prepareSeatOrders(List<MovieSeatOrderBean> seatOrders) {
        long now = System.currentTimeMillis();
        for (MovieSeatOrderBean seatOrder : seatOrders) {
            seatOrder.mOrderType = OrderBase.TYPE_SEAT;
            seatOrder.sortTime = seatOrder.getOrderTime();
            if (seatOrder.getOrder() != null && seatOrder.getOrder().payStatus == 0) {
                seatOrder.mStatusType = STATUS_UNPAY;
            } else if (seatOrder.getShowTime() > now) {
                seatOrder.mStatusType = STATUS_UNCONSUMED;
            } else {
                seatOrder.mStatusType = STATUS_UNRATE;
            }
        }
    }

    /**
     * One list of all four kinds, newest first. Null lists are skipped; tab 300 (to rate) keeps
     * only seat orders, the only ones that can be rated.
     */
    public static List<OrderBase> mergeOrders(int tab, List<MovieSeatOrderBean> seatOrders, List<GroupOrder> groupOrders,
                                              List<DealOrder> dealOrders, List<MovieOrderBase> showOrders) {
        List<OrderBase> result = new ArrayList<>();
        if (seatOrders != null) {
            result.addAll(seatOrders);
        }
        if (tab != STATUS_UNRATE) {
            if (groupOrders != null) {
                for (GroupOrder groupOrder : groupOrders) {
                    groupOrder.mOrderType = OrderBase.TYPE_GROUP;
                    groupOrder.mStatusType = groupOrder.paymentStatus == 0 ? STATUS_UNPAY : 0;
                    groupOrder.sortTime = groupOrder.ordertime;
                    result.add(groupOrder);
                }
            }
            if (dealOrders != null) {
                for (DealOrder dealOrder : dealOrders) {
                    dealOrder.mOrderType = OrderBase.TYPE_DEAL;
                    dealOrder.mStatusType = dealOrder.payStatus == 0 ? STATUS_UNPAY : 0;
                    dealOrder.sortTime = dealOrder.orderTime;
                    result.add(dealOrder);
                }
            }
            if (showOrders != null) {
                for (MovieOrderBase showOrder : showOrders) {
                    showOrder.mOrderType = OrderBase.TYPE_SHOW;
                    showOrder.mStatusType = showOrder.payStatus == 0 ? STATUS_UNPAY : 0;
                    showOrder.sortTime = showOrder.orderTime;
                    result.add(showOrder);
                }
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.sortTime, a.sortTime));
        return result;
    }

    /**
     * Keeps in the list's result only the unconsumed orders (tab 100 read from tab 10's list).
     */
    public static void filterOrderList(OrderList orderList) {
        if (orderList.result == null) {
            return;
        }
        Iterator<OrderBase> iterator = orderList.result.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mStatusType != STATUS_UNCONSUMED) {
                iterator.remove();
            }
        }
    }

    /**
     * The seat order as the seat order detail page reads it (the same order bean, kind set).
     */
    public static MovieSeatOrderBean toSeatOrderDetail(MovieSeatOrderBean seatOrder) {
        seatOrder.mOrderType = OrderBase.TYPE_SEAT;
        return seatOrder;
    }

    /**
     * The migrate info handed to the cinema page, as the seat pages read it (MigrateVO).
     */
    public static MigrateVO migrateInfo(boolean allow, long orderId, int seatCount) {
        MigrateVO migrateVO = new MigrateVO();
        migrateVO.allow = allow;
        migrateVO.seatId = orderId;
        migrateVO.seatCount = seatCount;
        return migrateVO;
    }
}
