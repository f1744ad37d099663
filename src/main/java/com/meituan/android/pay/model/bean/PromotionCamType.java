/*
 * Carries one card-type entry as a Serializable bean with a type string and an int id. Only the
 * constructor and toString ask PatchProxy first; the getters and setters read and write the fields
 * directly.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PromotionCamType implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    /**
     * Changing this number makes instances serialized under the old number fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 4633366804591478811L;

    /**
     * @Description: type描述卡类型，若此卡种为组内所有卡种，则为all
     */
    private String type;

    /**
     * @Description: id
     */
    private int id;

    public PromotionCamType() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2f639acbc98579d8e0b6b5dbb6f9448a", new Class[0], Void.TYPE)) {
            // A registered constructor patch runs here as an extra step; afterwards type is still
            // null and id is 0 unless the patch assigned them.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f639acbc98579d8e0b6b5dbb6f9448a", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return  type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type 要设置的 type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return  id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e656a95270ae55aa0e29978db4ec076", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e656a95270ae55aa0e29978db4ec076", new Class[0], String.class);
        }
        // With type all and id 3 this yields PromotionCamType{type='all', id=3}; a null type
        // prints as 'null' inside the quotes.
        return "PromotionCamType{" +
                "type='" + type + '\'' +
                ", id=" + id +
                '}';
    }
}
