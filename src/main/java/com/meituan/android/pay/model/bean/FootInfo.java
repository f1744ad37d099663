/*
 * Carries a footer's icon URL and text, which Gson reads from the JSON keys foot_url and
 * foot_text; the field named footIcon holds the URL string, not an image. Getters and setters are
 * plain field access, and either value stays null when its key is absent.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class FootInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -5936591838752958984L;

    public FootInfo() {
        // The constructor only hands off to the patch proxy when it reports support; otherwise
        // both fields keep their defaults.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "4444e3479cd9f2cba128de9f0924647d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4444e3479cd9f2cba128de9f0924647d", new Class[0], Void.TYPE);
        }
    }

    @SerializedName("foot_url")
    private String footIcon;

    @SerializedName("foot_text")
    private String footText;



    public String getFootIcon() {
        return footIcon;
    }

    public void setFootIcon(String footIcon) {
        this.footIcon = footIcon;
    }

    public String getFootText() {
        return footText;
    }

    public void setFootText(String footText) {
        this.footText = footText;
    }
}
