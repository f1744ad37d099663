/*
 * Holds two amounts read by Gson from the JSON keys "outmoney" and "last_outmoney" and exposed
 * through plain getters and setters. Implementing Serializable lets a whole instance be written
 * out and restored.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class TransInfo implements Serializable {
    /**
     * Static hook shared by every instance and passed to PatchProxy in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serialVersionUID : 5388101304382982728L
     */
    private static final long serialVersionUID = 5388101304382982728L;
    
    @SerializedName("outmoney")
    private float outMoney;
    
    @SerializedName("last_outmoney")
    private float lastOutMoney;

    public TransInfo() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "d13c29dbdc6a13cf8aa6be1ceb8c5fa8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d13c29dbdc6a13cf8aa6be1ceb8c5fa8", new Class[0], Void.TYPE);
        }
    }

    public float getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(float outMoney) {
        this.outMoney = outMoney;
    }

    public float getLastOutMoney() {
        return lastOutMoney;
    }

    public void setLastOutMoney(float lastOutMoney) {
        this.lastOutMoney = lastOutMoney;
    }
}
