/*
 * Holds one reward line as two strings, tips and value, the element type of the rewards list in
 * PromotionReward; both stay as text and are not parsed.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PromotionRewardDetail implements Serializable {

    /**
     * Static and not assigned in this class, so it is null until set elsewhere; the constructor
     * and toString hand it to PatchProxy with their own key strings.
     */
    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    private static final long serialVersionUID = -3138047524459744650L;
    /**
     * @Description: tip
     */
    private String tips;

    /**
     * @Description: value
     */
    private String value;

    public PromotionRewardDetail() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "42be97c59f4874c82011bf12c0ba2cf8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42be97c59f4874c82011bf12c0ba2cf8", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return  tips
     */
    public String getTips() {
        return tips;
    }

    /**
     * @param tips 要设置的 tip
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

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d085e32fe6ca75ceb45de1605c2028c6", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d085e32fe6ca75ceb45de1605c2028c6", new Class[0], String.class);
        }
        // For tips x and value 5 this returns PromotionRewardDetail{tips='x', value='5'}, the text
        // PromotionReward.toString shows for each list element.
        return "PromotionRewardDetail{" +
                "tips='" + tips + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
