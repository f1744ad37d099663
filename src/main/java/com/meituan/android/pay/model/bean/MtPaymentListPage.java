package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The pay server's list of the user's pay ways for a deposit, a withdrawal or a prepay: the bound
 * cards and the balance, one of them marked as chosen.
 */
@JsonBean
public class MtPaymentListPage implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("banklist")
    private List<Payment> bankList;
    @SerializedName("selected_pay_type")
    private String selectedPayType;

    public List<Payment> getBankList() {
        return bankList;
    }

    /** The chosen pay way: the one of the chosen type, else the first usable one, else null. */
    public Payment getSelectedBindBankOrBalance() {
        if (bankList == null) {
            return null;
        }
        for (Payment payment : bankList) {
            if (payment != null && selectedPayType != null && selectedPayType.equals(payment.getPayType())) {
                return payment;
            }
        }
        for (Payment payment : bankList) {
            if (payment != null && payment.getStatus() != Payment.STATUS_ERROR) {
                return payment;
            }
        }
        return null;
    }
}
