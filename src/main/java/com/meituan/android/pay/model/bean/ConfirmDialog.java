/*
 * Models a confirmation dialog as a tip text plus an ordered list of ConfirmButton entries, filled
 * from JSON and serializable like its buttons. Unless a patch replaces the getter, every read of
 * the button list first passes it through CollectionUtils.removeNullElements.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class ConfirmDialog implements Serializable {
    private static final long serialVersionUID = 5804719054171992200L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With no SerializedName here, the JSON keys are the field names themselves, "buttons" and
     * "tip".
     */
    private List<ConfirmButton> buttons;
    private String tip;

    public ConfirmDialog() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupportConstructor(params, this, redirect, false, "e47505acc88d0b36b30133ed77ee6dc9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e47505acc88d0b36b30133ed77ee6dc9", new Class[0], Void.TYPE);
        }
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<ConfirmButton> getButtons() {
        // An installed patch replaces this whole getter, including the CollectionUtils.removeNullElements call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "846be0c35e2036a7d958e35339266c8e", new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "846be0c35e2036a7d958e35339266c8e", new Class[0], List.class);
        }
        // The stored list itself goes into the call and is then returned, so callers share that
        // reference with this object and changes through it affect later reads; a null list is
        // passed along as is.
        CollectionUtils.removeNullElements(this.buttons);
        return this.buttons;
    }

    public void setButtons(List<ConfirmButton> buttons) {
        this.buttons = buttons;
    }
}
