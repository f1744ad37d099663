package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The pay server's answer to the route request: which cashier the trade is paid in ("flashpay",
 * "traditionpay" or the wallet's) and the data each cashier opens with.
 */
@JsonBean
public class RouteInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cashier_type")
    private String cashierType;

    @SerializedName("cashier_info")
    private CashierInfo cashierInfo;

    public String getCashierType() {
        return cashierType;
    }

    public CashierInfo getCashierInfo() {
        return cashierInfo;
    }

    /**
     * The opening data of each cashier; the standard and the wallet cashier get theirs as it was
     * answered.
     */
    @JsonBean
    public static class CashierInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("flash_pay")
        private FlashPay flashPay;

        @SerializedName("tradition_pay")
        private HashMap<String, Object> traditionPay;

        @SerializedName("wallet_pay")
        private HashMap<String, Object> walletPay;

        public FlashPay getFlashPay() {
            return flashPay;
        }

        public HashMap<String, Object> getTraditionPay() {
            return traditionPay;
        }

        public HashMap<String, Object> getWalletPay() {
            return walletPay;
        }
    }
}
