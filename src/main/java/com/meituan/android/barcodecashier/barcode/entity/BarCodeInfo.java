/*
 * Holds barcode-payment data filled from JSON, with each snake_case key mapped to a field through
 * SerializedName. Most accessors just get or set a field. The two list getters first strip null
 * elements from the stored list and then return that same list. Those two getters hand the call to
 * PatchProxy instead when a redirect is installed and accepts the call.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BarCodeInfo implements Serializable {
    /**
     * Static hook checked by the two list getters; while it is null, they always run their own
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("help_url")
    private String helpUrl;
    @SerializedName("query_token")
    private String queryToken;
    @SerializedName("query_steps")
    private List<Integer> querySteps;
    @SerializedName("paycode_tokens")
    private List<String> paycodeTokens;
    @SerializedName("pay_info")
    private List<PayInfo> payInfo;
    @SerializedName("top_title")
    private String topTitle;
    @SerializedName("bottom_title")
    private String bottomTitle;
    /**
     * A primitive, so it reads false when the key is missing from the JSON.
     */
    @SerializedName("hide_setting")
    private boolean hideSetting;

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public List<Integer> getQuerySteps() {
        return querySteps;
    }

    public void setQuerySteps(List<Integer> querySteps) {
        this.querySteps = querySteps;
    }

    public List<String> getPaycodeTokens() {
        // When a redirect is set and PatchProxy.isSupport accepts the call, the patched result
        // replaces the whole body, including the null stripping.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22702)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22702);
        }
        // Cleans the stored list in place, so later reads see the same list with the nulls gone;
        // for example, tokens [a, null, b] come back as [a, b].
        CollectionUtils.removeNullElements(this.paycodeTokens);
        return this.paycodeTokens;
    }

    public void setPaycodeTokens(List<String> paycodeTokens) {
        this.paycodeTokens = paycodeTokens;
    }

    public List<PayInfo> getPayInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22703)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22703);
        }
        // Same in-place null removal as the tokens getter, applied to the PayInfo entries.
        CollectionUtils.removeNullElements(this.payInfo);
        return this.payInfo;
    }

    public void setPayInfo(List<PayInfo> payInfo) {
        this.payInfo = payInfo;
    }

    public String getBottomTitle() {
        return this.bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public String getTopTitle() {
        return this.topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public boolean isHideSetting() {
        return this.hideSetting;
    }

    public void setHideSetting(boolean hideSetting) {
        this.hideSetting = hideSetting;
    }
}
