/*
 * Holds one coupon notice. The constructor sets every String field except marketingImageUrl to an
 * empty string. isCouponValueHide decides from labelType and couponValueDesc whether the value
 * label is hidden.
 */
package com.drarevel.rest.model.mine;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineCouponNoticeBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String couponValueDesc;
    public int labelType;
    public String chiefName;
    public String movieName;
    public int batchId;
    public int cardType;
    public String imageUrl;
    public String body;
    public String jumpUrl;
    public String couponDescribe;
    public long endTimeStamp;
    public String receiveDescribe;
    public int type;
    public int showType;
    public int productType;
    public String marketingImageUrl;
    public int marketingStyle;

    //labelType  1：代金券     6：选座权益     7：组合套餐
    public MineCouponNoticeBean() {
        // When a Robust patch is registered for this constructor, the patched body runs instead,
        // so the empty-string defaults are applied only on the unpatched path.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4130249)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4130249);
        } else {
            couponValueDesc = "";
            chiefName = "";
            movieName = "";
            imageUrl = "";
            body = "";
            jumpUrl = "";
            couponDescribe = "";
            receiveDescribe = "";
        }
    }

    //标签类型为2、5、6或无价值描述时不显示价值标签
    public boolean isCouponValueHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9956724)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9956724);
        } else if (labelType == 2 || labelType == 5 || labelType == 6 || TextUtils.isEmpty(this.couponValueDesc)) {
            return true;
        } else {
            return false;
        }
    }
}
