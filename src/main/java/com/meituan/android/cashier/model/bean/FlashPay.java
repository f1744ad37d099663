/*
 * Holds one step of a password-free payment reply as Gson builds it from JSON: each field is
 * filled from the key in its @SerializedName, and any absent key leaves its field null, or false
 * for isPayed. The getters and setters read and write the fields directly, with no checks and no
 * order of calls required.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class FlashPay implements Serializable {
    /**
     * Static hook passed to the PatchProxy call in the constructor, which uses it to decide
     * whether construction is dispatched through PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 4024207254844446364L;
    /**
     * 免密支付当前步
     */
    @SerializedName("current_page")
    private PageInfo currentPage;
    /**
     * 免密下一步
     */
    @SerializedName("next_page")
    private PageInfo nextPage;

    @SerializedName("guide_page")
    private GuideInfo guidePage;
    /**
     * 是否支付成功
     */
    @SerializedName("is_payed")
    private boolean isPayed;

    /**
     * The JSON key has no underscore between "guide" and "page", so the server must send exactly
     * "trans_guidepage" for this field to be filled.
     */
    @SerializedName("trans_guidepage")
    private TransGuidePage transGuidePage;

    @SerializedName("bank_nppay_guide")
    private NoPswGuide noPswGuide;

    /**
     * Kept as a concrete HashMap, which is Serializable; a missing "outer_params" key leaves it
     * null, not empty.
     */
    @SerializedName("outer_params")
    private HashMap<String, String> outerParams;

    /**
     * Apart from the PatchProxy check, construction sets nothing, so every field keeps its Java
     * default until Gson or a setter fills it.
     */
    public FlashPay() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "48032e9db14aeb7400a272c78caea1d5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48032e9db14aeb7400a272c78caea1d5", new Class[0], Void.TYPE);
        }
    }

    public PageInfo getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(PageInfo currentPage) {
        this.currentPage = currentPage;
    }

    public PageInfo getNextPage() {
        return nextPage;
    }

    public void setNextPage(PageInfo nextPage) {
        this.nextPage = nextPage;
    }

    public GuideInfo getGuidePage() {
        return guidePage;
    }

    public void setGuidePage(GuideInfo guidePage) {
        this.guidePage = guidePage;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setPayed(boolean payed) {
        isPayed = payed;
    }

    /**
     * Writes the same field as setPayed, so either setter gives the same result.
     */
    public void setIsPayed(boolean payed) {
        isPayed = payed;
    }

    public TransGuidePage getTransGuidePage() {
        return transGuidePage;
    }

    public void setTransGuidePage(TransGuidePage transGuidePage) {
        this.transGuidePage = transGuidePage;
    }

    /**
     * Returns the stored map itself, so changes made by the caller alter this object's state.
     */
    public HashMap<String, String> getOuterParams() {
        return outerParams;
    }

    public void setOuterParams(HashMap<String, String> outerParams) {
        this.outerParams = outerParams;
    }

    public NoPswGuide getNoPswGuide() {
        return noPswGuide;
    }

    public void setNoPswGuide(NoPswGuide noPswGuide) {
        this.noPswGuide = noPswGuide;
    }
}
