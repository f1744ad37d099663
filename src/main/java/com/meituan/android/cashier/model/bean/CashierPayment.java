package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo.Icon;
import com.meituan.android.pay.model.bean.Label;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.utils.JsonBean;

import java.util.List;

/**
 * A pay way as the cashier lists it: the pay way with its icon (a picture for the usable and one
 * for the unusable state) and its labels.
 */
@JsonBean
public class CashierPayment extends Payment {
    private static final long serialVersionUID = 1L;

    @SerializedName("icon")
    private Icon icon;
    @SerializedName("labels")
    private List<Label> labels;

    public Icon getIcon() {
        return icon;
    }

    public List<Label> getLabels() {
        return labels;
    }
}
