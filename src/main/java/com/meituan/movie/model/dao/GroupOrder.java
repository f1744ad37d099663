/*
 * Holds one group order row and parses some of its text fields as JSON when asked: the refund
 * details, the coupon list used to judge payment, and the deal. The DAO fills the full constructor
 * column by column when it reads a row, and uses the setters when it refills an existing object.
 * The order identifier is kept in the inherited id field and exposed as oid. The setters and the
 * three parsing methods first check the static changeQuickRedirect. When it is set and PatchProxy
 * reports support, the call goes to PatchProxy and the method body is skipped.
 */
package com.meituan.movie.model.dao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.DealInsideGroupOrder;
import com.meituan.movie.model.datarequest.order.bean.DealInsideGroupOrderDeserializer;
import com.meituan.movie.model.datarequest.order.bean.GroupRefundDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GroupOrder extends OrderBase {
    /**
     * Stays null unless assigned from outside, and while it is null every guarded method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field has no table column, so the DAO neither binds nor reads it and it is lost on a
     * round trip through the database.
     */
    private Pricecalendar pricecalendar;
    /**
     * Boxed so it can be null before the first insert; in that case the DAO leaves the key unbound
     * and stores the new row id here afterwards.
     */
    private Long pk;
    private long ordertime;
    private long paytime;
    /**
     * The text fields start as empty strings because their columns are NOT NULL, and binding a
     * null string to an Android SQLite statement throws IllegalArgumentException.
     */
    private String amount = "";
    private int type;
    private int count;
    private int did;
    private String promocodes = "";
    private String mms = "";
    /**
     * JSON array of coupons; paySucceed parses it to decide whether the order counts as paid.
     */
    private String coupons = "";
    private int paymentStatus;
    /**
     * JSON for the deal, parsed by getGroupDealInOrder.
     */
    private String deal = "";
    private int status;
    /**
     * JSON array parsed by getCouponsRefund; the empty default means there is no refund detail.
     */
    private String couponsXiechengRefundDetail = "";
    private int cancancelrefund;
    private int appid;
    private int orderType;
    /**
     * Like pricecalendar, this has no table column, and it has no default, so it is null until
     * set.
     */
    private String failtext;

    public GroupOrder() {
    }

    /**
     * Every other field keeps its default: the strings stay empty and the numbers stay zero.
     */
    public GroupOrder(Long pk) {
        this.pk = pk;
    }

    /**
     * The arguments follow the column order the DAO reads, from pk first to orderType last. This
     * class declares no oid field, so oid goes into the inherited id field.
     */
    public GroupOrder(Long pk, long oid, long ordertime, long paytime, String amount, int type, int count, int did, String promocodes, String mms, String coupons, int paymentStatus, String deal, int status, String couponsXiechengRefundDetail, int cancancelrefund, int appid, int orderType) {
        this.pk = pk;
        this.id = oid;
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
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pk}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pk}, this, changeQuickRedirect, false);
        } else {
            this.pk = pk;
        }
    }

    public long getOid() {
        return id;
    }

    public void setOid(long oid) {
        // Writes the inherited id, the same field that getOid returns.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(oid)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(oid)}, this, changeQuickRedirect, false);
        } else {
            this.id = oid;
        }
    }

    public long getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(long ordertime) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(ordertime)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(ordertime)}, this, changeQuickRedirect, false);
        } else {
            this.ordertime = ordertime;
        }
    }

    public long getPaytime() {
        return paytime;
    }

    public void setPaytime(long paytime) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(paytime)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(paytime)}, this, changeQuickRedirect, false);
        } else {
            this.paytime = paytime;
        }
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{amount}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{amount}, this, changeQuickRedirect, false);
        } else {
            this.amount = amount;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false);
        } else {
            this.type = type;
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(count)}, this, changeQuickRedirect, false);
        } else {
            this.count = count;
        }
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(did)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(did)}, this, changeQuickRedirect, false);
        } else {
            this.did = did;
        }
    }

    public String getPromocodes() {
        return promocodes;
    }

    public void setPromocodes(String promocodes) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{promocodes}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{promocodes}, this, changeQuickRedirect, false);
        } else {
            this.promocodes = promocodes;
        }
    }

    public String getMms() {
        return mms;
    }

    public void setMms(String mms) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mms}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{mms}, this, changeQuickRedirect, false);
        } else {
            this.mms = mms;
        }
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{coupons}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{coupons}, this, changeQuickRedirect, false);
        } else {
            this.coupons = coupons;
        }
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(paymentStatus)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(paymentStatus)}, this, changeQuickRedirect, false);
        } else {
            this.paymentStatus = paymentStatus;
        }
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{deal}, this, changeQuickRedirect, false);
        } else {
            this.deal = deal;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(status)}, this, changeQuickRedirect, false);
        } else {
            this.status = status;
        }
    }

    public String getCouponsXiechengRefundDetail() {
        return couponsXiechengRefundDetail;
    }

    public void setCouponsXiechengRefundDetail(String couponsXiechengRefundDetail) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{couponsXiechengRefundDetail}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{couponsXiechengRefundDetail}, this, changeQuickRedirect, false);
        } else {
            this.couponsXiechengRefundDetail = couponsXiechengRefundDetail;
        }
    }

    public int getCancancelrefund() {
        return cancancelrefund;
    }

    public void setCancancelrefund(int cancancelrefund) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(cancancelrefund)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(cancancelrefund)}, this, changeQuickRedirect, false);
        } else {
            this.cancancelrefund = cancancelrefund;
        }
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(appid)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(appid)}, this, changeQuickRedirect, false);
        } else {
            this.appid = appid;
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(orderType)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(orderType)}, this, changeQuickRedirect, false);
        } else {
            this.orderType = orderType;
        }
    }

    /**
     * These are codes for the type field, and the values are not consecutive.
     */
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_PROMO_CODE = 2;
    public static final int TYPE_QR_CODE = 3;
    public static final int TYPE_LOTTERY_PROMO_CODE = 4;
    public static final int TYPE_ANOTHER_QR_CODE = 5;
    public static final int DEAL_TYPE_GIFT = 20;

    /**
     * Returns null, not an empty list, when the refund detail text is null or empty. Otherwise
     * Gson parses the text as a JSON array, so "[]" gives an empty list, and malformed text makes
     * Gson throw JsonSyntaxException, which is not caught here.
     */
    public List<GroupRefundDetailBean> getCouponsRefund() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<GroupRefundDetailBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<GroupRefundDetailBean> groupRefundDetailBean = null;
        if (couponsXiechengRefundDetail != null && !"".equals(couponsXiechengRefundDetail)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GroupRefundDetailBean objects instead of maps.
            groupRefundDetailBean = gson.fromJson(couponsXiechengRefundDetail, new TypeToken<List<GroupRefundDetailBean>>() {
            }.getType());
        }
        return groupRefundDetailBean;
    }

    // Paid when the payment status is 32 or 64, or when at least one coupon has been issued.
    public boolean paySucceed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Gson gson = new Gson();
        // The conditions are checked left to right, so coupons is parsed only when the status is
        // neither 32 nor 64, and it is then parsed twice, once for the null test and once for the
        // size. An empty coupons string parses to null and gives false. For example, status 0 with
        // coupons "[]" gives false, while status 0 with a one-element array gives true.
        return paymentStatus == 32 || paymentStatus == 64 || ((gson.fromJson(coupons, new TypeToken<List<CouponBean>>() {
        }.getType()) != null) && (((List) gson.fromJson(coupons, new TypeToken<List<CouponBean>>() {
        }.getType())).size() != 0));
    }

    /**
     * Builds a new Gson on each call with DealInsideGroupOrderDeserializer registered, so that
     * deserializer turns the deal text into an object instead of field reflection. An empty deal
     * string yields null.
     */
    public DealInsideGroupOrder getGroupDealInOrder() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (DealInsideGroupOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(DealInsideGroupOrder.class, new DealInsideGroupOrderDeserializer()).create();
        return gson.fromJson(deal, DealInsideGroupOrder.class);
    }

    public Pricecalendar getPricecalendar() {
        return pricecalendar;
    }

    public void setPricecalendar(Pricecalendar pricecalendar) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pricecalendar}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pricecalendar}, this, changeQuickRedirect, false);
        } else {
            this.pricecalendar = pricecalendar;
        }
    }

    public String getFailtext() {
        return failtext;
    }

    public void setFailtext(String failtext) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{failtext}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{failtext}, this, changeQuickRedirect, false);
        } else {
            this.failtext = failtext;
        }
    }
}
