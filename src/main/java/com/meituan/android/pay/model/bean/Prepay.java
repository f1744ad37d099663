/*
 * Holds the prepay (预下单) response as a Serializable bean that Gson fills from the JSON keys named
 * in the @SerializedName annotations. It carries a title, a plan number, repayment tips text, an
 * agreement block, two button groups and a bank list page. The nested beans are reached through
 * plain getters, and the plan number is read either raw or through isPlanFirst and isPlanSecond.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 预下单返回的实体类
 */
@JsonBean
public class Prepay implements Serializable {
    /**
     * Public static hook passed to each PatchProxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed id for Java serialization; changing it makes previously serialized Prepay objects fail
     * to deserialize.
     */
    private static final long serialVersionUID = 6161489981747986659L;

    private PrepayTitle title;
    // 1 或 2，见 isPlanFirst / isPlanSecond
    @SerializedName(value = "plan")
    private int planType;
    @SerializedName(value = "repayment_tips")
    private String repaymentTips;
    @SerializedName(value = "agreements")
    private PrepayAgreement agreement;
    @SerializedName(value = "button_info_A")
    private PrepayPromptButtons promptButtons;
    @SerializedName(value = "button_info_B")
    private PrepaySuccessButtons successButtons;
    @SerializedName(value = "banklist_page")
    private MtPaymentListPage mtPaymentListPage;

    /**
     * When PatchProxy reports a replacement for the constructor, accessDispatch runs it; otherwise
     * nothing happens and every field keeps its Java default (null, or 0 for planType).
     */
    public Prepay() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "d4efa79fa57f5907949e443ffc66b2a0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4efa79fa57f5907949e443ffc66b2a0", new Class[0], Void.TYPE);
        }
    }

    /**
     * A missing "plan" key leaves planType at 0, so this and isPlanSecond both return false; a
     * plan of 3 likewise matches neither.
     */
    public boolean isPlanFirst() {
        return planType == 1;
    }

    public boolean isPlanSecond() {
        return planType == 2;
    }

    /**
     * Returns the raw number, which is not limited to 1 or 2.
     */
    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public PrepayTitle getTitle() {
        return title;
    }

    public void setTitle(PrepayTitle title) {
        this.title = title;
    }

    public String getRepaymentTips() {
        return repaymentTips;
    }

    public void setRepaymentTips(String repaymentTips) {
        this.repaymentTips = repaymentTips;
    }

    public PrepayAgreement getAgreement() {
        return agreement;
    }

    public void setAgreement(PrepayAgreement agreement) {
        this.agreement = agreement;
    }


    public PrepayPromptButtons getPromptButtons() {
        return promptButtons;
    }

    public void setPromptButtons(PrepayPromptButtons promptButtons) {
        this.promptButtons = promptButtons;
    }

    public PrepaySuccessButtons getSuccessButtons() {
        return successButtons;
    }

    public void setSuccessButtons(PrepaySuccessButtons successButtons) {
        this.successButtons = successButtons;
    }

    public MtPaymentListPage getMtPaymentListPage() {
        return mtPaymentListPage;
    }

    public void setMtPaymentListPage(MtPaymentListPage mtPaymentListPage) {
        this.mtPaymentListPage = mtPaymentListPage;
    }
}
