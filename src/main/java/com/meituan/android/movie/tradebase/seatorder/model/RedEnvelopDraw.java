/*
 * Models the result of claiming a red envelope: a status code, a message and notice text, and a
 * list of coupons, each of which renders its face value as a number or as text depending on
 * valueType.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 红包立即领取.
 */
@Keep
public class RedEnvelopDraw implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    //领取状态 1 立即领取；2：已领取
    public int drawStatus;
    //提示信息
    public String drawMessage;
    //提示框信息
    public String notice;
    //代金券列表结果
    public List<RedEnvelopCoupon> bonusCouponList;


    public RedEnvelopDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38f8f96b509afb37ffa0c3897e08bdc9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38f8f96b509afb37ffa0c3897e08bdc9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Only status 1 yields true; status 2 and any other value, including the unset default 0,
     * yield false, so the second branch changes nothing.
     */
    public boolean isDraw() {
        if (drawStatus == 1) {
            return true;
        } else if (drawStatus == 2) {
            return false;
        }
        return false;
    }

    //红包结构
    @Keep
    public static class RedEnvelopCoupon implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        //代金券面值类型 1代表真实面值，2代表文字
        public int valueType;
        //代金券面值
        public int value;
        //文字面值
        public String valueDesc;
        //优惠标题
        public String title;
        //使用限制描述列表
        public List<String> limitDesc;
        //图标地址
        public String iconUrl;


        public RedEnvelopCoupon() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9c1bf5980571c1a597662f2839c86ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9c1bf5980571c1a597662f2839c86ca", new Class[0], Void.TYPE);
            }
        }

        /**
         * valueType 1 turns the int into text, so value 20 becomes "20"; every other type, not
         * only 2, returns valueDesc, which may be null.
         */
        public String getValue() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db5f3eab35b1856ccbb414a047069cb3", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db5f3eab35b1856ccbb414a047069cb3", new Class[0], String.class);
            }
            if (valueType == 1) {
                return String.valueOf(value);
            } else {
                return valueDesc;
            }
        }
    }
}
