/*
 * The constructor fixes the three values every call needs, the setters fill optional values
 * afterwards, and genRpcBuilder reads the current fields each time it runs, so setters must be
 * called before the builder is made. An order id or address id of zero or less counts as unset,
 * just like a null list or string.
 */
package com.sankuai.movie.pay;

import com.meituan.movie.model.datarequest.order.RpcPayParams;
import com.meituan.movie.model.datarequest.order.bean.GoodsItem;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.TokenRpcRequest;
import com.sankuai.movie.pay.bean.CreateOrderV2Result;

import java.util.List;

/**
 * Creates (or updates, when an order id is set) the order of a deal through the "createorderv2"
 * RPC. The optional parts are only sent once set.
 */
public class CreateOrderRequest extends TokenRpcRequest<CreateOrderV2Result> {
    private final String dealId;
    private final int count;
    private final RpcPayParams payParams;
    private List<GoodsItem> goods;
    private String couponCode;
    /**
     * Left at 0 when no order exists yet; only a positive id is sent, which makes the call update
     * that order instead of creating one.
     */
    private long orderId;
    private String location;
    private String mobile;
    private String clientInfo;
    private String fingerprint;
    /**
     * Set only through setDeliveryInfo, together with the three fields below; 0 means no delivery.
     */
    private long addressId;
    private int deliveryTime;
    private String invoiceTitle;
    private String comment;

    public CreateOrderRequest(String dealId, int count, RpcPayParams payParams) {
        this.dealId = dealId;
        this.count = count;
        this.payParams = payParams;
    }

    public void setGoods(List<GoodsItem> goods) {
        this.goods = goods;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * The four delivery values are set together because genRpcBuilder sends them as one group
     * keyed on addressId alone; for example, setDeliveryInfo(0, 2, "title", "note") stores all
     * four but sends none of them.
     */
    public void setDeliveryInfo(long addressId, int deliveryTime, String invoiceTitle, String comment) {
        this.addressId = addressId;
        this.deliveryTime = deliveryTime;
        this.invoiceTitle = invoiceTitle;
        this.comment = comment;
    }

    @Override
    public RpcBuilder genRpcBuilder() {
        RpcBuilder rpcBuilder = new RpcBuilder("createorderv2");
        rpcBuilder.addParams("dealid", this.dealId);
        // The count is added as given, with no range check here.
        rpcBuilder.addParams("quantity", this.count);
        rpcBuilder.addParams("payparams", this.payParams);
        // A negative id is skipped just like 0.
        if (this.orderId > 0) {
            rpcBuilder.addParams("orderid", this.orderId);
        }
        if (this.goods != null) {
            rpcBuilder.addParams("goods", this.goods);
        }
        if (this.couponCode != null) {
            rpcBuilder.addParams("couponcode", this.couponCode);
        }
        if (this.location != null) {
            rpcBuilder.addParams("location", this.location);
        }
        if (this.mobile != null) {
            rpcBuilder.addParams("mobile", this.mobile);
        }
        if (this.clientInfo != null) {
            rpcBuilder.addParams("clientinfo", this.clientInfo);
        }
        if (this.fingerprint != null) {
            rpcBuilder.addParams("fingerprint", this.fingerprint);
        }
        // The gate checks only addressId, so once an address is set, a null invoiceTitle or
        // comment is still added, unlike the null-checked values above.
        if (this.addressId > 0) {
            rpcBuilder.addParams("addressid", this.addressId);
            rpcBuilder.addParams("deliverytime", this.deliveryTime);
            rpcBuilder.addParams("invoicetitle", this.invoiceTitle);
            rpcBuilder.addParams("comment", this.comment);
        }
        return rpcBuilder;
    }
}
