/*
 * Describes the card-binding start page that VerifyPswFragment receives after the password check
 * and passes to CardNumInputActivity. It carries page texts, the grid of input factors,
 * agreements, several flags and a footer. Each field is filled from the JSON key in its
 * JsonMapping annotation, not from the field name. Being Serializable lets the whole object go
 * through Intent extras.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.wallet.annotation.JsonMapping;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class CardStartBind implements Serializable {
    @JsonMapping(key = "pageTitle")
    private String pageTitle;
    /**
     * Holds the text for the JSON key "pageTip", separate from pageTip2 below, which comes from
     * its own key.
     */
    @JsonMapping(key = "pageTip")
    private String pageTip;
    @JsonMapping(key = "buttonText")
    private String buttonText;
    /**
     * A list of lists, where each inner list is one group of Factor entries, so callers walk two
     * levels to reach a single factor.
     */
    @JsonMapping(className = "com.meituan.android.pay.model.bean.BankFactor", key = "factors")
    private List<List<Factor>> factors;
    @JsonMapping(className = "com.meituan.android.pay.model.bean.Agreement", key = "agreements")
    private List<Agreement> agreements;
    /**
     * An int that stays 0 when the JSON lacks the key, so 0 cannot be told apart from absent.
     */
    @JsonMapping(key = "registProcess")
    private int registProcess;
    @JsonMapping(key = "pageTip2")
    private String pageTip2;
    /**
     * The getter reuses the field name isScancardAvailable, while the setter is
     * setIsScancardAvailable; renaming either breaks bean-style access.
     */
    @JsonMapping(key = "isScancardAvailable")
    private boolean isScancardAvailable;
    /**
     * The key is spelled "needBindCard" while the field uses a lowercase "c"; the key is what the
     * mapper matches. The same holds for showBindCard and bindCardText.
     */
    @JsonMapping(key = "needBindCard")
    private boolean needBindcard;
    @JsonMapping(key = "showBindCard")
    private boolean showBindcard;
    @JsonMapping(key = "bindCardText")
    private String bindcardText;
    /**
     * A nested FootInfo object mapped from the "footInfo" key.
     */
    @JsonMapping(className = "com.meituan.android.pay.model.bean.FootInfo", key = "footInfo")
    private FootInfo footInfo;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public List<List<Factor>> getFactors() {
        return factors;
    }

    public void setFactors(List<List<Factor>> factors) {
        this.factors = factors;
    }

    public List<Agreement> getAgreements() {
        return agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }

    public int getRegistProcess() {
        return this.registProcess;
    }

    public void setRegistProcess(int registProcess) {
        this.registProcess = registProcess;
    }

    public String getPageTip2() {
        return this.pageTip2;
    }

    public void setPageTip2(String pageTip2) {
        this.pageTip2 = pageTip2;
    }

    public boolean isScancardAvailable() {
        return this.isScancardAvailable;
    }

    public void setIsScancardAvailable(boolean isScancardAvailable) {
        this.isScancardAvailable = isScancardAvailable;
    }

    public boolean isNeedBindcard() {
        return needBindcard;
    }

    public void setNeedBindcard(boolean needBindcard) {
        this.needBindcard = needBindcard;
    }

    public boolean isShowBindcard() {
        return showBindcard;
    }

    public void setShowBindcard(boolean showBindcard) {
        this.showBindcard = showBindcard;
    }

    public String getBindcardText() {
        return bindcardText;
    }

    public void setBindcardText(String bindcardText) {
        this.bindcardText = bindcardText;
    }

    public FootInfo getFootInfo() {
        return footInfo;
    }

    public void setFootInfo(FootInfo footInfo) {
        this.footInfo = footInfo;
    }
}
