/*
 * Gson-mapped bean that holds the single string read from the JSON key "cardno_file" and exposes
 * it through a plain getter and setter, with Java serialization support.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class DataAddress implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "cardno_file")
    private String cardNoMatchFile;

    public String getCardNoMatchFile() {
        return cardNoMatchFile;
    }

    public void setCardNoMatchFile(final String cardNoMatchFile) {
        this.cardNoMatchFile = cardNoMatchFile;
    }
}
