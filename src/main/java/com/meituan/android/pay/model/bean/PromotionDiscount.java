package com.meituan.android.pay.model.bean;

import com.meituan.android.pay.utils.StringUtil;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * All amounts (value, outMoney, originMoney) are kept as strings. Nothing here parses them or does
 * arithmetic, so number formatting and null handling fall to callers.
 */
@JsonBean
public class PromotionDiscount implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    /**
     * Changing this value breaks deserialization of instances serialized before the change.
     */
    private static final long serialVersionUID = -4800045535426410998L;
    /**
     * @Description: 是否有折扣值
     */
    private String haveDiscount;

    /**
     * @Description: tips
     */
    private String tips;

    /**
     * @Description: value
     */
    private String value;

    /**
     * @Description: outMoney
     */
    private String outMoney;

    /**
     * @Description: originMoney
     */
    private String originMoney;

    public PromotionDiscount() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "b94fef0e5a27c943030b9a51a8deef75", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b94fef0e5a27c943030b9a51a8deef75", new Class[0], Void.TYPE);
        }
    }

    /**
     * haveDiscount is a raw string. This boolean is StringUtil.isEqual(haveDiscount, "yes") unless a patch
     * supplies the result first.
     */
    public boolean isHaveDiscount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6c0ca8022e246458b125ce323c80131", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6c0ca8022e246458b125ce323c80131", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return StringUtil.isEqual(haveDiscount, "yes");
    }

    /**
     * Stores the raw text that isHaveDiscount later passes to StringUtil.isEqual with "yes". There is no boolean
     * setter.
     */
    public void setHaveDiscount(String haveDiscount) {
        this.haveDiscount = haveDiscount;
    }

    /**
     * @return  tips
     */
    public String getTips() {
        return tips;
    }

    /**
     * @param tips 要设置的 tips
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * @return  value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value 要设置的 value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return  outMoney
     */
    public String getOutMoney() {
        return outMoney;
    }

    /**
     * @param outMoney 要设置的 outMoney
     */
    public void setOutMoney(String outMoney) {
        this.outMoney = outMoney;
    }

    /**
     * @return  originMoney
     */
    public String getOriginMoney() {
        return originMoney;
    }

    /**
     * @param originMoney 要设置的 originMoney
     */
    public void setOriginMoney(String originMoney) {
        this.originMoney = originMoney;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "780e5272d5f659b589f8f11c08253880", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "780e5272d5f659b589f8f11c08253880", new Class[0], String.class);
        }
        // haveDiscount prints unquoted and the money fields print quoted, so a null amount shows
        // as 'null'.
        return "PromotionDiscount{" +
                "haveDiscount=" + haveDiscount +
                ", tips='" + tips + '\'' +
                ", value='" + value + '\'' +
                ", outMoney='" + outMoney + '\'' +
                ", originMoney='" + originMoney + '\'' +
                '}';
    }
}
