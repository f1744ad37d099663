/*
 * Holds the result-page button texts found under button_info_B in the prepay response. These are a
 * function-entry button with its text and launch URL, and the text of the return button used when
 * that entry is left out. Values are kept exactly as Gson reads them from pay_button_tips,
 * pay_button_launch_url and result_display_button_tips, with no defaults.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PrepaySuccessButtons implements Serializable {
    /**
     * Public static hook passed to the PatchProxy call in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed id for Java serialization; changing it breaks reading previously serialized objects.
     */
    private static final long serialVersionUID = -5073381586353021945L;

    //添加功能性入口按钮，文字信息
    @SerializedName(value = "pay_button_tips")
    private String functionButtonText;
    //添加功能性入口按钮，跳转链接
    @SerializedName(value = "pay_button_launch_url")
    private String buttonLaunchUrl;
    //返回按钮（去除功能性入口的返回按钮），文字信息
    @SerializedName(value = "result_display_button_tips")
    private String noFunctionButtonText;

    /**
     * Runs a PatchProxy replacement when one is reported; otherwise all three strings stay null.
     */
    public PrepaySuccessButtons() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "7923d3a180062840de84237961f49e0b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7923d3a180062840de84237961f49e0b", new Class[0], Void.TYPE);
        }
    }

    public String getFunctionButtonText() {
        return functionButtonText;
    }

    public void setFunctionButtonText(String functionButtonText) {
        this.functionButtonText = functionButtonText;
    }

    /**
     * Unchecked: a missing pay_button_launch_url key returns null here.
     */
    public String getButtonLaunchUrl() {
        return buttonLaunchUrl;
    }

    public void setButtonLaunchUrl(String buttonLaunchUrl) {
        this.buttonLaunchUrl = buttonLaunchUrl;
    }

    public String getNoFunctionButtonText() {
        return noFunctionButtonText;
    }

    public void setNoFunctionButtonText(String noFunctionButtonText) {
        this.noFunctionButtonText = noFunctionButtonText;
    }
}
