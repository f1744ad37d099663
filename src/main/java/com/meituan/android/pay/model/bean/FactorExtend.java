/*
 * Holds two dialog descriptions that Gson fills from the JSON keys display_window and
 * confirm_window, reached through plain getters and setters. Implementing Serializable lets an
 * instance travel whole, and the constructor first offers itself to the patch proxy.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class FactorExtend implements Serializable {

    /**
     * Static hook that each patched call checks; like any static field it starts null until
     * assigned elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed version id keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 6198058025587988901L;

    @SerializedName("display_window")
    private DisplayDialog displayDialog;

    @SerializedName("confirm_window")
    private ConfirmDialog confirmDialog;

    public FactorExtend() {
        // When the proxy reports support for this no-argument constructor, it runs the dispatched
        // replacement; otherwise nothing runs, and both dialogs stay null until Gson or the
        // setters fill them.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "53027bd8f709e255cbd4b4428290ffb7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53027bd8f709e255cbd4b4428290ffb7", new Class[0], Void.TYPE);
        }
    }



    public DisplayDialog getDisplayDialog() {
        return displayDialog;
    }

    public void setDisplayDialog(DisplayDialog displayDialog) {
        this.displayDialog = displayDialog;
    }

    public ConfirmDialog getConfirmDialog() {
        return confirmDialog;
    }

    public void setConfirmDialog(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }
}
