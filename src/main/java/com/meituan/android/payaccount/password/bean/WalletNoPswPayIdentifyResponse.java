/*
 * Carries the server reply for password-free payment: whether it is on, a default quota and the
 * quotas to choose from, prompt texts, card-binding alerts, an expedited payout block and the
 * agreement list. Most accessors read and write fields directly. The quota array is copied on both
 * set and get, and the agreement getter strips null entries from the stored list before returning
 * it. The constructor and three accessors first ask PatchProxy whether a patch should handle the
 * call.
 */
package com.meituan.android.payaccount.password.bean;

import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.BindCardAlert;
import com.meituan.android.payaccount.paymanager.bean.FlashPayInfo;
import com.meituan.android.payaccount.paymanager.bean.NoPassOnInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WalletNoPswPayIdentifyResponse implements Serializable {

    /**
     * Static hook PatchProxy checks on each guarded call; a supporting patch replaces the method
     * body, and its return value is passed back unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed value, so Java serialization accepts instances written by any build that declares
     * the same value.
     */
    private static final long serialVersionUID = 8143302058169350855L;

    private boolean isNoPassOn;
    private int defaultQuota;
    /**
     * The unpatched accessors copy this array on the way in and on the way out, so a caller
     * editing its own array does not change the stored one.
     */
    private int[] quotas;
    // 进入免密支付页面的说明
    private NoPassOnInfo noPassOnInfo;
    // 免密支付提示
    private String noPassOffInfo;
    // 是否需要绑卡
    private boolean needBindCard;
    // 绑卡说明
    private BindCardAlert bindCardAlert;
    // 绑卡成功后的提示
    private BindCardAlert successAlert;
    //加急收款
    private FlashPayInfo flashPay;
    //协议列表
    private List<Agreement> agreements;

    public WalletNoPswPayIdentifyResponse() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "c3c905ba0ce0331f259f1860b8c08002", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3c905ba0ce0331f259f1860b8c08002", new Class[0], Void.TYPE);
        }
    }

    public boolean isNoPassOn() {
        return isNoPassOn;
    }

    public void setNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
    }

    public int getDefaultQuota() {
        return defaultQuota;
    }

    public void setDefaultQuota(int defaultQuota) {
        this.defaultQuota = defaultQuota;
    }

    public int[] getQuotas() {
        // A patched result is returned without cloning. Otherwise the caller gets a fresh copy:
        // stored {100, 200} yields a new {100, 200} array that the caller may alter freely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11f5c560190a1203f05d927813478a85", new Class[0], int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11f5c560190a1203f05d927813478a85", new Class[0], int[].class);
        } else {
            return quotas.clone();
        }
    }

    public void setQuotas(int[] quotas) {
        if (PatchProxy.isSupport(new Object[]{quotas}, this, changeQuickRedirect, false, "b7c0c6ee098fc4da6820220fa4534494", new Class[]{int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{quotas}, this, changeQuickRedirect, false, "b7c0c6ee098fc4da6820220fa4534494", new Class[]{int[].class}, Void.TYPE);
        } else {
            // Stores a clone, so setting element 0 of the caller's array afterwards leaves the
            // stored quotas as they were.
            this.quotas = quotas.clone();
        }
    }

    public void setNoPassOnInfo(NoPassOnInfo noPassOnInfo) {
        this.noPassOnInfo = noPassOnInfo;
    }

    public NoPassOnInfo getNoPassOnInfo() {
        return noPassOnInfo;
    }

    public String getNoPassOffInfo() {
        return noPassOffInfo;
    }

    public void setNoPassOffInfo(String noPassOffInfo) {
        this.noPassOffInfo = noPassOffInfo;
    }

    public boolean isNeedBindCard() {
        return needBindCard;
    }

    public void setNeedBindCard(boolean needBindCard) {
        this.needBindCard = needBindCard;
    }

    public BindCardAlert getBindCardAlert() {
        return bindCardAlert;
    }

    public void setBindCardAlert(BindCardAlert bindCardAlert) {
        this.bindCardAlert = bindCardAlert;
    }

    public BindCardAlert getSuccessAlert() {
        return successAlert;
    }

    public void setSuccessAlert(BindCardAlert successAlert) {
        this.successAlert = successAlert;
    }

    public FlashPayInfo getFlashPay() {
        return flashPay;
    }

    public void setFlashPay(FlashPayInfo flashPay) {
        this.flashPay = flashPay;
    }

    public List<Agreement> getAgreements() {
        // A patched result skips the null filtering below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b54635905ad02bab4a8aa545b0200b93", new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b54635905ad02bab4a8aa545b0200b93", new Class[0], List.class);
        }
        // CollectionUtils.removeNullElements runs on every read, before the list is returned.
        CollectionUtils.removeNullElements(agreements);
        // Returns the stored list itself, not a copy. The filtering therefore edits the field,
        // e.g. [a, null, b] becomes [a, b], and any change the caller makes also reaches this
        // bean.
        return agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        // Keeps the caller's list by reference; null entries stay in it until the next
        // getAgreements call.
        this.agreements = agreements;
    }
}
