/*
 * Wraps a list of PromotionCamType entries under the name camIds so they travel as one
 * Serializable value; the list is stored and handed back by reference, never copied.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PromotionCamTypeList implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    private static final long serialVersionUID = -4866906441898359904L;

    /**
     * @Description: camIds
     */
    private List<PromotionCamType> camIds;

    public PromotionCamTypeList() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "a865fbb5bf20d5af1413451986066216", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a865fbb5bf20d5af1413451986066216", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return camIds
     */
    public List<PromotionCamType> getCamIds() {
        // The caller gets the same list object, so adding or removing entries changes this bean;
        // the value is null when nothing has assigned it.
        return camIds;
    }

    /**
     * @param camIds  camIds
     */
    public void setCamIds(List<PromotionCamType> camIds) {
        this.camIds = camIds;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a4e0a129bd36261615c19f0dc1fec94", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a4e0a129bd36261615c19f0dc1fec94", new Class[0], String.class);
        }
        // Element text comes from List.toString calling each PromotionCamType.toString, e.g.
        // PromotionCamTypeList{camIds=[PromotionCamType{type='all', id=3}]}; a null list prints
        // camIds=null.
        return "PromotionCamTypeList{" +
                "camIds=" + camIds +
                '}';
    }
}
