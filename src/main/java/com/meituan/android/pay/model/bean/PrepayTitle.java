/*
 * Holds two lines of title text, read by Gson from first_line and second_line and returned
 * unchanged; either is null when its key is missing.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 标题
 */
@JsonBean
public class PrepayTitle implements Serializable {
    /**
     * Public static hook passed to the PatchProxy call in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed id for Java serialization; keep it stable for stored titles.
     */
    private static final long serialVersionUID = -2770275038546988764L;

    @SerializedName(value = "first_line")
    private String firstLine;
    @SerializedName(value = "second_line")
    private String secondLine;

    /**
     * Runs a PatchProxy replacement when one is reported; otherwise both lines stay null.
     */
    public PrepayTitle() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1b8eea552ba1956b43b9a97f9df50add", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b8eea552ba1956b43b9a97f9df50add", new Class[0], Void.TYPE);
        }
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }
}
