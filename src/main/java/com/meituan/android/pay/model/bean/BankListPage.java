/*
 * Holds a bank list page parsed by Gson and picks payment entries from it for a given pay amount.
 * Entries with pay type quickbank are treated as bound cards, and the entry with pay type cardpay
 * stands for paying with a new card. Every reader that goes through getBankList first strips null
 * entries from the stored list, so the loops can call methods on each payment. Usability is judged
 * per entry by Payment's isInUnnormalState, hasOverAmount and getStatusConsideringPayMoney. The
 * one-argument overloads call the three-argument ones with isCombine false and a combined amount
 * of 0.
 */
package com.meituan.android.pay.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankListPage implements Serializable {
    /**
     * Passed to every PatchProxy check in this class; a method runs its own body only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Pay type of the entry for paying with a new card; getSelectedBindCard never returns such an
     * entry.
     */
    public static final String CARD_PAY = "cardpay";
    /**
     * Pay type of bound bank cards, the only entries counted by getUsableBindBank and
     * areAllBindBanksInvalid.
     */
    public static final String ID_MEITUANPAY = "quickbank";

    @SerializedName("banklist")
    private List<Payment> bankList;

    @SerializedName("page_title")
    private String pageTitle;

    /**
     * Filled from the JSON key page_tip, though its getter and setter call it the red dot tip.
     */
    @SerializedName("page_tip")
    private String redDotTip;

    @SerializedName("bindcard_unavailable_desc")
    private String bindcardUnavaliableDesc;

    private List<Label> labels;

    public List<Payment> getBankList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4389, new Class[0], List.class)) {
            return (List<Payment>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4389, new Class[0], List.class);
        } else {
            // Removes null entries from the stored list in place on every call, so any loop over
            // the returned list can dereference its items.
            CollectionUtils.removeNullElements(bankList);
            return bankList;
        }
    }

    /**
     * Returns the first entry whose pay type is cardpay, or null when the list is empty or holds
     * no such entry.
     */
    public Payment getUseNewCard() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4390, new Class[0], Payment.class)) {
            return (Payment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4390, new Class[0], Payment.class);
        } else {
            List<Payment> list = getBankList();
            if (CollectionUtils.isEmpty(list)) {
                return null;
            }
            for (Payment payment : list) {
                if (payment != null && TextUtils.equals(CARD_PAY, payment.getPayType())) {
                    return payment;
                }
            }
            return null;
        }
    }

    public void setBankList(List<Payment> bankList) {
        this.bankList = bankList;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getRedDotTip() {
        return redDotTip;
    }

    public void setRedDotTip(String redDotTip) {
        this.redDotTip = redDotTip;
    }

    // 所有绑定卡都不可用时返回第一张 quickbank 类型的卡片,否则返回第一张非异常卡片
    public Payment getSelectedBindBank(float payMoney, boolean isCombine, float combinePayMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4391, new Class[] { float.class, boolean.class, float.class }, Payment.class)) {
            return (Payment) PatchProxy.accessDispatch(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4391, new Class[] { float.class, boolean.class, float.class }, Payment.class);
        } else {
            // With an empty list nothing is picked; otherwise the branch depends on whether any
            // quickbank entry is usable.
            if (CollectionUtils.isEmpty(getBankList())) {
                return null;
            }
            if (areAllBindBanksInvalid(payMoney, isCombine, combinePayMoney)) {
                // Returns null only when the list holds no quickbank entry at all.
                for (Payment payment : getBankList()) {
                    if (TextUtils.equals(payment.getPayType(), ID_MEITUANPAY)) {
                        return payment;
                    }
                }
                return null;
            } else {
                // At least one quickbank entry is usable here, but this loop takes the first
                // usable entry of any pay type. Example: for [usable cardpay, usable quickbank] it
                // returns the cardpay entry.
                for (Payment payment : getBankList()) {
                    if (!payment.isInUnnormalState(payMoney, isCombine, combinePayMoney)) {
                        return payment;
                    }
                }
                return null;
            }
        }
    }
    
    public Payment getSelectedBindBank(float payMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney }, this, changeQuickRedirect, false, 4392, new Class[] { float.class }, Payment.class)) {
            return (Payment) PatchProxy.accessDispatch(new Object[] { payMoney }, this, changeQuickRedirect, false, 4392, new Class[] { float.class }, Payment.class);
        } else {
            return getSelectedBindBank(payMoney, false, 0f);
        }
    }

    /**
     * Static picker that accepts a null page and returns a bound card or null, never the cardpay
     * entry. Example: for [cardpay, abnormal quickbank] no bound card is usable, getFirstBankCard
     * yields the cardpay entry and the result is null. For [abnormal quickbank, cardpay] the
     * abnormal quickbank entry is returned.
     */
    public static Payment getSelectedBindCard(BankListPage bankListPage, float payMoney) {

        if (PatchProxy.isSupport(new Object[] { bankListPage, payMoney }, null, changeQuickRedirect, true, 4393, new Class[] { BankListPage.class, float.class }, Payment.class)) {
            return (Payment) PatchProxy.accessDispatch(new Object[] { bankListPage, payMoney }, null, changeQuickRedirect, true, 4393, new Class[] { BankListPage.class, float.class }, Payment.class);
        } else {
            if (bankListPage == null) {
                return null;
            } else {
                Payment payment;
                // Even when a quickbank entry is usable, getSelectedBindBank may land on a usable
                // cardpay entry listed earlier, which is then dropped below. Example: [usable
                // cardpay, usable quickbank] gives null.
                if (!bankListPage.areAllBindBanksInvalid(payMoney)){
                    payment = bankListPage.getSelectedBindBank(payMoney);
                } else {
                    payment = bankListPage.getFirstBankCard();
                }

                if (payment != null){
                    if(!CARD_PAY.equals(payment.getPayType())) {
                        return payment;
                    } else{
                        return null;
                    }
                } else{
                    return null;
                }
            }
        }
    }


    /**
     * Returns the first quickbank entry not in an abnormal state. Its loop uses the same tests as
     * areAllBindBanksInvalid, so for the same arguments it returns null exactly when that method
     * returns true.
     */
    public Payment getUsableBindBank(float payMoney, boolean isCombine, float combinePayMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4394, new Class[] { float.class, boolean.class, float.class }, Payment.class)) {
            return (Payment) PatchProxy.accessDispatch(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4394, new Class[] { float.class, boolean.class, float.class }, Payment.class);
        } else {
            if (CollectionUtils.isEmpty(getBankList())) {
                return null;
            }

            for (Payment payment : getBankList()) {
                if (!ID_MEITUANPAY.equals(payment.getPayType())) {
                    continue;
                }

                if (!payment.isInUnnormalState(payMoney, isCombine, combinePayMoney)) {
                    return payment;
                }
            }
            return null;
        }
    }
    
    /**
     * True for an empty list, and also when the list has no quickbank entry at all, such as a list
     * holding only the cardpay entry; false as soon as one quickbank entry is usable.
     */
    public boolean areAllBindBanksInvalid(float payMoney, boolean isCombine, float combinePayMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4395, new Class[] { float.class, boolean.class, float.class }, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4395, new Class[] { float.class, boolean.class, float.class }, Boolean.TYPE);
        } else {
            if (CollectionUtils.isEmpty(getBankList())) {
                return true;
            }
            for (Payment payment : getBankList()) {
                if (!ID_MEITUANPAY.equals(payment.getPayType())) {
                    continue;
                }

                if (!payment.isInUnnormalState(payMoney, isCombine, combinePayMoney)) {
                    return false;
                }
            }
            return true;
        }
    }
    
    public boolean areAllBindBanksInvalid(float payMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney }, this, changeQuickRedirect, false, 4396, new Class[] { float.class }, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { payMoney }, this, changeQuickRedirect, false, 4396, new Class[] { float.class }, Boolean.TYPE);
        } else {
            return areAllBindBanksInvalid(payMoney, false, 0f);
        }
    }
    
    /**
     * Same test as areAllBindBanksInvalid but over entries of every pay type, cardpay included.
     */
    public boolean areAllBanksInvalid(float payMoney, boolean isCombine, float combinePayMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4397, new Class[] { float.class, boolean.class, float.class }, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4397, new Class[] { float.class, boolean.class, float.class }, Boolean.TYPE);
        } else {
            if (CollectionUtils.isEmpty(getBankList())) {
                return true;
            }
            for (Payment payment : getBankList()) {
                if (!payment.isInUnnormalState(payMoney, isCombine, combinePayMoney)) {
                    return false;
                }
            }
            return true;
        }
    }
    
    public boolean areAllBanksInvalid(float payMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney }, this, changeQuickRedirect, false, 4398, new Class[] { float.class }, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { payMoney }, this, changeQuickRedirect, false, 4398, new Class[] { float.class }, Boolean.TYPE);
        } else {
            return areAllBanksInvalid(payMoney, false, 0f);
        }
    }
    
    /**
     * True when every entry reports hasOverAmount, and also for an empty list.
     */
    public boolean areAllBanksOverAmount(float payMoney, boolean isCombine, float combinePayMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4399, new Class[] { float.class, boolean.class, float.class }, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4399, new Class[] { float.class, boolean.class, float.class }, Boolean.TYPE);
        } else {
            if (CollectionUtils.isEmpty(getBankList())) {
                return true;
            }
            for (Payment payment : getBankList()) {
                if (!payment.hasOverAmount(payMoney, isCombine, combinePayMoney)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Reads the field directly and returns the raw first entry, whatever its pay type or state.
     */
    public Payment getFirstBankCard() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4400, new Class[0], Payment.class)) {
            return (Payment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4400, new Class[0], Payment.class);
        } else {
            if (CollectionUtils.isEmpty(bankList) || bankList.size() <= 0) {
                return null;
            } else {
                return bankList.get(0);
            }
        }
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public String getBindcardUnavaliableDesc() {
        return bindcardUnavaliableDesc;
    }

    public void setBindcardUnavaliableDesc(String bindcardUnavaliableDesc) {
        this.bindcardUnavaliableDesc = bindcardUnavaliableDesc;
    }
    
    /**
     * Result of getStatus: NULL for an empty list, ALL_INVALID, ALL_OVER_AMOUNT, or USEABLE in
     * every other case.
     */
    public enum BankStatus {
        USEABLE, NULL, ALL_OVER_AMOUNT, ALL_INVALID;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    
    public BankStatus getStatus(float payMoney, boolean isCombine, float combinePayMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4401, new Class[] { float.class, boolean.class, float.class }, BankStatus.class)) {
            return (BankStatus) PatchProxy.accessDispatch(new Object[] { payMoney, new Byte(isCombine ? (byte) 1 : (byte) 0), combinePayMoney }, this, changeQuickRedirect, false, 4401, new Class[] { float.class, boolean.class, float.class }, BankStatus.class);
        } else {
            List<Payment> bankList = getBankList();
            
            if (CollectionUtils.isEmpty(bankList)) {
                return BankStatus.NULL;
            }
            
            // Entries in any other status count toward neither total, so a single such entry makes
            // the result USEABLE.
            int unnormalErrorCount = 0;
            int unnormalOverAmountCount = 0;
            
            for (Payment payment : bankList) {
                Payment.PayStatus status = payment.getStatusConsideringPayMoney(payMoney, isCombine, combinePayMoney);
                if (status == Payment.PayStatus.UNNORMAL_ERROR) {
                    unnormalErrorCount++;
                } else if (status == Payment.PayStatus.UNNORMAL_OVER_AMOUNT) {
                    unnormalOverAmountCount++;
                }
            }
            
            // ALL_INVALID needs at least one error entry, with every other entry over the amount,
            // and it is tested first. Example: 1 error and 2 over-amount entries give ALL_INVALID,
            // while 3 over-amount entries leave the error count at 0 and fall through to
            // ALL_OVER_AMOUNT.
            if (unnormalErrorCount != 0 && (unnormalErrorCount + unnormalOverAmountCount == bankList.size())) {
                return BankStatus.ALL_INVALID;
            }
            
            if (unnormalOverAmountCount == bankList.size()) {
                return BankStatus.ALL_OVER_AMOUNT;
            }
            
            return BankStatus.USEABLE;
        }
    }
    
    public BankStatus getStatus(float payMoney) {

        if (PatchProxy.isSupport(new Object[] { payMoney }, this, changeQuickRedirect, false, 4402, new Class[] { float.class }, BankStatus.class)) {
            return (BankStatus) PatchProxy.accessDispatch(new Object[] { payMoney }, this, changeQuickRedirect, false, 4402, new Class[] { float.class }, BankStatus.class);
        } else {
            return getStatus(payMoney, false, 0f);
        }
    }
}
