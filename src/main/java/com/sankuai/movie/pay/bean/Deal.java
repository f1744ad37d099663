/*
 * Describes a purchasable deal, covering its title, price, images, stock counts, per-user limits,
 * refund flags and coupon end time. Gson fills it from JSON, and it is Serializable so the whole
 * object can be passed on as one value. Six fields carry @SerializedName because their JSON keys
 * differ from the Java names; every other field is matched by its own name. Only the setters for
 * price, end time and deal id have a PatchProxy guard; all the other accessors read or write the
 * field directly.
 */
package com.sankuai.movie.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * There is no declared constructor, so for any key the JSON omits, a number stays 0, a boolean
 * false and a string null.
 */
public class Deal implements Serializable {
    /**
     * Because this field is static, Java serialization does not write it and Gson, by default,
     * neither reads nor writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson reads and writes the annotated keys couponendtime, indemnity, needcomment, refund,
     * curnumber and sevenrefund, while Java callers use the field names. Changing an annotation
     * changes which JSON key fills the field.
     */
    @SerializedName("couponendtime")
    public long endtime;
    @SerializedName("indemnity")
    public int fakeRefund;
    /**
     * Fields without an annotation are matched to JSON keys by their exact Java name, so renaming
     * one means it is no longer filled.
     */
    public long dealId;
    public String dealSlug;
    public String imgurl;
    public boolean isThird;
    public int mobilemax;
    @SerializedName("needcomment")
    public boolean needComment;
    public int ordermax;
    public double price;
    @SerializedName("refund")
    public int refundStatus;
    public int remain;
    @SerializedName("curnumber")
    public int sales;
    @SerializedName("sevenrefund")
    public int sevenRefund;
    public String squareimgurl;
    public String title;
    public int totalremain;
    public int usermax;
    public int usermin;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        // The double is boxed so PatchProxy can forward it. When a patch handles the call, this
        // body never writes price, so the field keeps its old value unless the patch sets it.
        Object[] args = {new Double(price)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "04953f756df20ce5ddbad627db9d2b1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "04953f756df20ce5ddbad627db9d2b1c");
            return;
        }
        this.price = price;
    }

    public int getRefundStatus() {
        return this.refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getRemain() {
        return this.remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getUsermax() {
        return this.usermax;
    }

    public void setUsermax(int usermax) {
        this.usermax = usermax;
    }

    public int getUsermin() {
        return this.usermin;
    }

    public void setUsermin(int usermin) {
        this.usermin = usermin;
    }

    public int getOrdermax() {
        return this.ordermax;
    }

    public void setOrdermax(int ordermax) {
        this.ordermax = ordermax;
    }

    public int getMobilemax() {
        return this.mobilemax;
    }

    public void setMobilemax(int mobilemax) {
        this.mobilemax = mobilemax;
    }

    public int getTotalremain() {
        return this.totalremain;
    }

    public void setTotalremain(int totalremain) {
        this.totalremain = totalremain;
    }

    public boolean isNeedComment() {
        return this.needComment;
    }

    public void setNeedComment(boolean needComment) {
        this.needComment = needComment;
    }

    public int getSales() {
        return this.sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getSquareimgurl() {
        return this.squareimgurl;
    }

    public void setSquareimgurl(String squareimgurl) {
        this.squareimgurl = squareimgurl;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public long getEndtime() {
        return this.endtime;
    }

    public void setEndtime(long endtime) {
        // Uses the same guard as setPrice. The annotated key couponendtime is what fills this
        // field when parsing, and Gson does not call this setter.
        Object[] args = {new Long(endtime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dc0a8bb0cc5afe4253cecf1351f29c62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dc0a8bb0cc5afe4253cecf1351f29c62");
            return;
        }
        this.endtime = endtime;
    }

    public int getFakeRefund() {
        return this.fakeRefund;
    }

    public void setFakeRefund(int fakeRefund) {
        this.fakeRefund = fakeRefund;
    }

    public int getSevenRefund() {
        return this.sevenRefund;
    }

    public void setSevenRefund(int sevenRefund) {
        this.sevenRefund = sevenRefund;
    }

    public long getDealId() {
        return this.dealId;
    }

    public void setDealId(long dealId) {
        Object[] args = {new Long(dealId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d19b2f0b92d2ac296962a58f124a9d87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d19b2f0b92d2ac296962a58f124a9d87");
            return;
        }
        this.dealId = dealId;
    }

    public String getDealSlug() {
        return this.dealSlug;
    }

    public void setDealSlug(String dealSlug) {
        this.dealSlug = dealSlug;
    }

    /**
     * Gson fills this field from the JSON key isThird, its own name. The accessor pair isThird and
     * setThird follows the boolean getter convention rather than repeating the field name.
     */
    public boolean isThird() {
        return this.isThird;
    }

    public void setThird(boolean isThird) {
        this.isThird = isThird;
    }
}
