/*
 * Carries the boolean outcome of an order request, which Gson fills from the JSON key "result"
 * because the field has no @SerializedName.
 */
package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class OrderResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 3843008817727206532L;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Stays false when the key is missing from the JSON, so a missing key cannot be told apart
     * from an explicit false.
     */
    private boolean result;

    public OrderResult() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "775037abdc3162380021d13554b923e3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "775037abdc3162380021d13554b923e3", new Class[0], Void.TYPE);
        }
    }
}
