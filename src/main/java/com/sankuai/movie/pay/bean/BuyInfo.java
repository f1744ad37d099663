package com.sankuai.movie.pay.bean;

import com.meituan.movie.model.datarequest.order.bean.GoodsItem;
import com.sankuai.model.rpc.BaseRpcResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the buy page of a merchandise deal shows and sends: the deal, the order being made, the
 * delivery terms, the goods kinds and the mobile number for the order.
 */
public class BuyInfo extends BaseRpcResult implements Serializable {
    private Deal deal;
    private Order order;
    private Delivery delivery;
    private List<GoodsItem> goodsList;
    private String orderMobile;

    public Deal getDeal() {
        return deal;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public List<GoodsItem> getGoodsList() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }


    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    /**
     * The order being made: its id once created and the number of items bought.
     */
    public static class Order implements Serializable {
        private long orderId;
        private int count;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Postage: freight is charged unless at least freeLimit items are bought.
     */
    public static class Delivery implements Serializable {
        private double freight;
        private int freeLimit;

        public double getFreight() {
            return freight;
        }

        public int getFreeLimit() {
            return freeLimit;
        }
    }
}
