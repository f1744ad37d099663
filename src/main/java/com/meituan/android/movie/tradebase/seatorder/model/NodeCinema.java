/*
 * Describes the cinema attached to a seat order: identity, contact and location fields,
 * price-change data, a refund flag, an optional ticket machine and migration settings. Both
 * constructors set defaults, and each is guarded by a PatchProxy redirect that can replace its
 * body. isAllowRefund turns the integer refund flag into a boolean. toString joins most fields
 * into one string.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class NodeCinema implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are the values of allowRefund. isAllowRefund tests only REFUND_ALLOW, so any other
     * value, including REFUND_NOT_ALLOW, reads as not refundable.
     */
    public static final int REFUND_ALLOW = 1;
    public static final int REFUND_NOT_ALLOW = 0;

    public long id;
    public long shopId;
    public String name;
    public String address;
    public String telephone;
    public String takePlace;
    public String img;

    public int deal;//价格变动方向
    public double dealPrice;//价格
    public int sell;//价格
    public double sellPrice;

    public double lng;
    public double lat;
    public long dpCityId;//当前购票城市id

    public int allowRefund;

    public long poiId;//部分城市暂无poiId

    public Machine machine;//取票机
    public CinemaMigrate migrate;
    public String fullAddress;

    public static class Machine implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;//取票机cate
        public String img;
        public String placement;//取票机
        public String usePattern;//使用方式
        public int status;
        public String tips;//状态文案
        public String takeTips; // 取票提示

        /**
         * Text fields default to empty strings and type defaults to 0. status and takeTips keep
         * the Java defaults of 0 and null.
         */
        public Machine() {
            // When PatchProxy reports a patch for this constructor, the dispatched call runs
            // instead and returns early, so none of the defaults below are set.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5498370)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5498370);
                return;
            }
            img = "";
            placement = "";
            usePattern = "";
            tips = "";
            type = 0;
        }


    }

    public static class CinemaMigrate implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean allow;
        public String tag;
        public String notice;//场次列表提示文案
        public int aheadMin;//合作影院限制提前迁移的分钟数

    }

    public NodeCinema() {
        // The same early return applies here: with a patch present, the -1 defaults are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9292998)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9292998);
            return;
        }
        // The four price fields start at -1, so prices that were never assigned can be told apart
        // from a real price or count of 0.
        deal = -1;
        dealPrice = -1;
        sell = -1;
        sellPrice = -1;
    }

    public boolean isAllowRefund() {
        // Returns true only when allowRefund is 1. For example, 0 or 2 both give false.
        return this.allowRefund == REFUND_ALLOW;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10892940)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10892940);
        }
        // Machine and CinemaMigrate do not override toString, so they print as class name and hash
        // code, or as null when unset.
        return "NodeCinema{" + "id=" + id + ", shopId=" + shopId + ", name='" + name + '\'' + ", address='" + address + '\'' + ", telephone='" + telephone + '\'' + ", takePlace='" + takePlace + '\'' + ", img='" + img + '\'' + ", deal=" + deal + ", dealPrice=" + dealPrice + ", sell=" + sell + ", sellPrice=" + sellPrice + ", lng=" + lng + ", lat=" + lat + ", allowRefund=" + allowRefund + ", poiId=" + poiId + ", machine=" + machine + ", migrate=" + migrate + '}';
    }
}
