/*
 * Holds one group-purchase order with plain fields, plus three fields that carry raw JSON text:
 * couponsXiechengRefundDetail, coupons and deal. Those strings are parsed on demand and never
 * cached. getCouponsRefund turns the refund detail into a list of GroupRefundDetailBean,
 * paySucceed reads the coupon list, and getGroupDealInOrder decodes the deal with a custom
 * deserializer. Each constructor, the id, ordertime and paytime setters, and each parsing method
 * first offer the call to PatchProxy, which may run a replacement and skip the body. The id
 * written here is inherited from OrderBase.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.dao.Pricecalendar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GroupOrder extends OrderBase {

    public static final int TYPE_COUPON = 0;
    /**
     * 兑换码
     */
    public static final int TYPE_PROMO_CODE = 2;
    public static final int TYPE_QR_CODE = 3;
    public static final int TYPE_LOTTERY_PROMO_CODE = 4;//抽奖得到的兑换码
    public static final int TYPE_ANOTHER_QR_CODE = 5;
    public static final int DEAL_TYPE_GIFT = 20;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed Long, so it is null when never set, unlike the primitive inherited id, which defaults
     * to 0.
     */
    public Long pk;
    public long ordertime;
    public long paytime;
    public String amount; //金额
    public int type;
    public int count;
    public int did;
    public String promocodes;
    public String mms;
    /**
     * coupons must be null, empty or a JSON array of CouponBean for paySucceed to parse it;
     * malformed text makes Gson throw there.
     */
    public String coupons;
    public int paymentStatus;
    /**
     * JSON text for the deal, decoded only by getGroupDealInOrder.
     */
    public String deal;
    public int status;
    /**
     * Must be null, empty or a JSON array of GroupRefundDetailBean; getCouponsRefund parses it
     * again on every call.
     */
    public String couponsXiechengRefundDetail; //携程退款明细
    public int cancancelrefund;
    public int appid;
    public int orderType;
    public Pricecalendar pricecalendar;
    public String failtext;

    public GroupOrder() {
        // If a PatchProxy replacement takes over construction, the early return skips the
        // empty-string defaults, so the String fields stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "165245ad3eca81e492393fcd7925949e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "165245ad3eca81e492393fcd7925949e");
            return;
        }
        // Six String fields start empty so the JSON readers see "" rather than null. failtext and
        // pricecalendar get no default in any constructor and stay null.
        this.amount = "";
        this.promocodes = "";
        this.mms = "";
        this.coupons = "";
        this.deal = "";
        this.couponsXiechengRefundDetail = "";
    }

    public GroupOrder(Long pk) {
        if (PatchProxy.isSupport(new Object[]{pk}, this, changeQuickRedirect, false, "cc78c29fdbec2de392b7ce8c46cf7c59",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pk}, this, changeQuickRedirect, false, "cc78c29fdbec2de392b7ce8c46cf7c59");
            return;
        }
        this.amount = "";
        this.promocodes = "";
        this.mms = "";
        this.coupons = "";
        this.deal = "";
        this.couponsXiechengRefundDetail = "";
        // Only the key is set; numeric fields stay 0 and the JSON strings stay empty.
        this.pk = pk;
    }

    public GroupOrder(Long pk, long id, long ordertime, long paytime, String amount, int type, int count,
                      int did, String promocodes, String mms, String coupons, int paymentStatus, String deal, int status,
                      String couponsXiechengRefundDetail, int cancancelrefund, int appid, int orderType) {
        if (PatchProxy.isSupport(new Object[]{pk, Long.valueOf(id), Long.valueOf(ordertime), Long.valueOf(paytime), amount, Integer.valueOf(type), Integer.valueOf(count), Integer.valueOf(did), promocodes, mms, coupons, Integer.valueOf(paymentStatus), deal, Integer.valueOf(status), couponsXiechengRefundDetail, Integer.valueOf(cancancelrefund), Integer.valueOf(appid), Integer.valueOf(orderType)}, this, changeQuickRedirect, false, "24f46dc08548fa35dfafbc42f3c641d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pk, Long.valueOf(id), Long.valueOf(ordertime), Long.valueOf(paytime), amount, Integer.valueOf(type), Integer.valueOf(count), Integer.valueOf(did), promocodes, mms, coupons, Integer.valueOf(paymentStatus), deal, Integer.valueOf(status), couponsXiechengRefundDetail, Integer.valueOf(cancancelrefund), Integer.valueOf(appid), Integer.valueOf(orderType)}, this, changeQuickRedirect, false, "24f46dc08548fa35dfafbc42f3c641d6");
            return;
        }
        // The empty-string defaults are written first and then overwritten by the arguments, so a
        // null argument leaves that field null rather than empty. For example, passing null for
        // coupons makes coupons null, which paySucceed reads as no coupons.
        this.amount = "";
        this.promocodes = "";
        this.mms = "";
        this.coupons = "";
        this.deal = "";
        this.couponsXiechengRefundDetail = "";
        this.pk = pk;
        // This class declares no id field, so this writes the inherited one.
        this.id = id;
        this.ordertime = ordertime;
        this.paytime = paytime;
        this.amount = amount;
        this.type = type;
        this.count = count;
        this.did = did;
        this.promocodes = promocodes;
        this.mms = mms;
        this.coupons = coupons;
        this.paymentStatus = paymentStatus;
        this.deal = deal;
        this.status = status;
        this.couponsXiechengRefundDetail = couponsXiechengRefundDetail;
        this.cancancelrefund = cancancelrefund;
        this.appid = appid;
        this.orderType = orderType;
    }

    public Long getPk() {
        return pk;
    }

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // Only this setter, setOrdertime and setPaytime can be redirected through PatchProxy; when
        // they are, the field is not written here.
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, "dea238471061d81791f12dc201ffd878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, "dea238471061d81791f12dc201ffd878");
        } else {
            this.id = id;
        }
    }

    public long getOrdertime() {
        return this.ordertime;
    }

    public void setOrdertime(long ordertime) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(ordertime)}, this, changeQuickRedirect, false, "11b4b26b66788425ffb2ea87a1ef6a73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(ordertime)}, this, changeQuickRedirect, false, "11b4b26b66788425ffb2ea87a1ef6a73");
        } else {
            this.ordertime = ordertime;
        }
    }

    public long getPaytime() {
        return this.paytime;
    }

    public void setPaytime(long paytime) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(paytime)}, this, changeQuickRedirect, false, "f504db479d138fa4b0c468d2101ad1f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(paytime)}, this, changeQuickRedirect, false, "f504db479d138fa4b0c468d2101ad1f3");
        } else {
            this.paytime = paytime;
        }
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDid() {
        return this.did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getPromocodes() {
        return this.promocodes;
    }

    public void setPromocodes(String promocodes) {
        this.promocodes = promocodes;
    }

    public String getMms() {
        return this.mms;
    }

    public void setMms(String mms) {
        this.mms = mms;
    }

    public String getCoupons() {
        return this.coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public int getPaymentStatus() {
        return this.paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDeal() {
        return this.deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCouponsXiechengRefundDetail() {
        return this.couponsXiechengRefundDetail;
    }

    public void setCouponsXiechengRefundDetail(String couponsXiechengRefundDetail) {
        this.couponsXiechengRefundDetail = couponsXiechengRefundDetail;
    }

    public int getCancancelrefund() {
        return this.cancancelrefund;
    }

    public void setCancancelrefund(int cancancelrefund) {
        this.cancancelrefund = cancancelrefund;
    }

    public int getAppid() {
        return this.appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 获取携程退款明细，可能为null。
     */
    public List<GroupRefundDetailBean> getCouponsRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a422998241beaef2509b071bfb1302d3", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a422998241beaef2509b071bfb1302d3");
        }
        // Null and the empty string both return null, so callers get null rather than an empty
        // list. The JSON text "[]" instead yields an empty list.
        if (couponsXiechengRefundDetail == null || "".equals(couponsXiechengRefundDetail)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GroupRefundDetailBean elements instead of maps. Invalid JSON makes Gson throw
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(couponsXiechengRefundDetail, new TypeToken<List<GroupRefundDetailBean>>() {
        }.getType());
    }

    public boolean paySucceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcaeef8e7df311f86864f9d73758090d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcaeef8e7df311f86864f9d73758090d")).booleanValue();
        }
        // A paymentStatus of 32 or 64 returns true at once and skips parsing. Otherwise the result
        // is true only when coupons parses to a non-null, non-empty list, parsed once for the null
        // test and again for the size. For example, status 0 with coupons "" gets null from Gson
        // and returns false, while status 0 with coupons "[{}]" returns true.
        return paymentStatus == 32 || paymentStatus == 64
                || (new Gson().fromJson(coupons, new TypeToken<List<CouponBean>>() {
        }.getType()) != null &&
                ((List<CouponBean>) new Gson().fromJson(coupons, new TypeToken<List<CouponBean>>() {
                }.getType())).size() != 0);
    }

    public DealInsideGroupOrder getGroupDealInOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d332673c2edd3d99f0fa49cb883ec2d", 4611686018427387904L)) {
            return (DealInsideGroupOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d332673c2edd3d99f0fa49cb883ec2d");
        }
        // A new Gson is built on every call with DealInsideGroupOrderDeserializer registered for
        // DealInsideGroupOrder, so that deserializer decides how the deal text maps. The result is
        // never stored on the order, and a null or empty deal yields null.
        return new GsonBuilder()
                .registerTypeAdapter(DealInsideGroupOrder.class, new DealInsideGroupOrderDeserializer())
                .create()
                .fromJson(deal, DealInsideGroupOrder.class);
    }

    public Pricecalendar getPricecalendar() {
        return pricecalendar;
    }

    public void setPricecalendar(Pricecalendar pricecalendar) {
        this.pricecalendar = pricecalendar;
    }

    public String getFailtext() {
        return failtext;
    }

    public void setFailtext(String failtext) {
        this.failtext = failtext;
    }
}
