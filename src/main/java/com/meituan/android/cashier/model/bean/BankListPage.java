/*
 * Holds one bank-list page read from JSON: the title texts and an ordered list of Payment entries.
 * The selection methods walk bankList in order and ask each entry, through
 * isInUnnormalState(balance), whether it is usable for the given balance. getSelectedBindBank uses
 * areAllBindBanksInvalid to choose between a fallback to the first entry and a search for the
 * first usable one. Every method except the getters first checks changeQuickRedirect, so
 * PatchProxy can take over the call.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankListPage implements Serializable {

    /**
     * Static, so every instance shares it. When it is non-null and PatchProxy.isSupport agrees, a
     * method passes its arguments to PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * List order decides which entry getSelectedBindBank and getUsableBank return. The field is
     * null when the JSON has no "banklist" key, and the selection methods treat that like an empty
     * list.
     */
    @SerializedName("banklist")
    private List<Payment> bankList;
    @SerializedName("page_subtitle")
    private String pageSubTitle;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("page_subtitle2")
    private String pageSubTitle2;

    public List<Payment> getBankList() {
        return bankList;
    }

    public void setBankList(List<Payment> bankList) {
        // If PatchProxy takes the call, the field is left unchanged here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bankList}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bankList}, this, changeQuickRedirect, false);
        } else {
            this.bankList = bankList;
        }
    }

    public String getPageSubTitle() {
        return pageSubTitle;
    }

    public void setPageSubTitle(final String pageSubTitle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pageSubTitle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pageSubTitle}, this, changeQuickRedirect, false);
        } else {
            this.pageSubTitle = pageSubTitle;
        }
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(final String pageTitle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pageTitle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pageTitle}, this, changeQuickRedirect, false);
        } else {
            this.pageTitle = pageTitle;
        }
    }

    public String getPageSubTitle2() {
        return pageSubTitle2;
    }

    public void setPageSubTitle2(String pageSubTitle2) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pageSubTitle2}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{pageSubTitle2}, this, changeQuickRedirect, false);
        } else {
            this.pageSubTitle2 = pageSubTitle2;
        }
    }

    /**
     * Picks the default entry. If every quickbank entry is unusable for this balance, it returns
     * the first entry of the whole list, even if that entry is unusable too. Otherwise it returns
     * the first usable entry of any pay type. It returns null when CollectionUtils.isEmpty(bankList) is true.
     */
    public Payment getSelectedBindBank(float balance) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{balance}, this, changeQuickRedirect, false)) {
            // The dispatched result is cast to Payment, so the result that replaces this body must
            // be a Payment or null.
            return (Payment) PatchProxy.accessDispatch(new Object[]{balance}, this, changeQuickRedirect, false);
        }
        if (CollectionUtils.isEmpty(bankList)) {
            return null;
        }
        //是否所有的绑定银行卡都是不可用的，全是不可用的默认选中第一张
        boolean areAllBindBanksInvalid = areAllBindBanksInvalid(balance);
        if (areAllBindBanksInvalid) {
            return bankList.get(0);
        }
        // This loop runs only when some quickbank entry is usable, so it returns no later than
        // that entry. An earlier usable entry of another pay type wins.
        for (Payment bank : bankList) {
            if (!bank.isInUnnormalState(balance)) {
                return bank;
            }
        }
        return null;
    }

    /**
     * Returns the last entry without checking whether it is usable. It returns null when
     * CollectionUtils.isEmpty(bankList) is true.
     */
    public Payment getUsableBank(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Payment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        if (CollectionUtils.isEmpty(bankList)) {
            return null;
        }
        //返回最后一张银行卡
        int size = bankList.size();
        return bankList.get(size - 1);
    }

    /**
     * Only "quickbank" entries count; usable entries of other pay types are ignored. This is true
     * when CollectionUtils.isEmpty(bankList) holds, or when the list has no quickbank entry at all.
     */
    public boolean areAllBindBanksInvalid(float balance) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{balance}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{balance}, this, changeQuickRedirect, false);
        }
        if (CollectionUtils.isEmpty(bankList)) {
            return true;
        }
        //是否所有的绑定银行卡都是不可用的
        boolean allBindBanksInvalid = true;

        for (Payment bank : bankList) {
            // The constant is on the left, so an entry whose pay type is null counts as not
            // quickbank and does not throw.
            if ("quickbank".equals(bank.getPayType()) && !bank.isInUnnormalState(balance)) {
                allBindBanksInvalid = false;
                break;
            }
        }
        return allBindBanksInvalid;
    }


    //全是不可用的返回true
    public boolean areAllBanksInvalid(float balance) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{balance}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{balance}, this, changeQuickRedirect, false);
        }
        // A null or empty list counts as all unusable.
        if (CollectionUtils.isEmpty(bankList)) {
            return true;
        }
        boolean allBindBanksInvalid = true;

        for (Payment bank : bankList) {
            if (!bank.isInUnnormalState(balance)) {
                allBindBanksInvalid = false;
                break;
            }
        }
        return allBindBanksInvalid;
    }

}
