package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One way to pay a bar code with (balance, a bank card, ...), as the bar code page lists them.
 * The selected one is what the code pays with; a disabled one can't be chosen.
 */
@JsonBean
public class PayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private Icon icon;
    @SerializedName("card_info")
    private CardInfo cardInfo;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("enable")
    private boolean enable;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    /** The pay way's icon, enabled and disabled. */
    @JsonBean
    public static class Icon implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("enable")
        private String enable;
        @SerializedName("disable")
        private String disable;

        public String getEnable() {
            return enable;
        }

        public String getDisable() {
            return disable;
        }
    }

    /** The bank card of a card pay way: its id for the pay request and the tail shown after the name. */
    @JsonBean
    public static class CardInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("bank_card")
        private String bankCard;
        @SerializedName("name_ext")
        private String nameExt;

        public String getBankCard() {
            return bankCard;
        }

        public String getNameExt() {
            return nameExt;
        }
    }
}
