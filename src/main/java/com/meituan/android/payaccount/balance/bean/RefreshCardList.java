/*
 * Holds a reply that pairs a type string with a bank card list page parsed from banklist_page, the
 * same key and type that BalanceRoute uses for its card list. Besides accessors it has only
 * toString, which PatchProxy may take over.
 */
package com.meituan.android.payaccount.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class RefreshCardList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5529629812631761391L;

    /**
     * Nothing here checks the value, so any string or null from the server is stored as is.
     */
    private String type; // 如果type是直接跳银行卡列表，参数名type   type：type="list"
    @SerializedName("banklist_page")
    private MtPaymentListPage paymentListPage; // 服务端下行的银行卡列表

    /**
     * A PatchProxy redirect, when one applies, receives the construction call through
     * accessDispatch.
     */
    public RefreshCardList() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "6a0ce9dafcfb19f5174415ba856706f0", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a0ce9dafcfb19f5174415ba856706f0", new Class[0], void.class);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MtPaymentListPage getPaymentListPage() {
        return paymentListPage;
    }

    public void setPaymentListPage(MtPaymentListPage paymentListPage) {
        this.paymentListPage = paymentListPage;
    }

    @Override
    public String toString() {
        // The nested list page prints through its own toString; a missing list prints as null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88051471fb78deb6ee00d3e3a567dcf9", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88051471fb78deb6ee00d3e3a567dcf9", new Class[0], String.class) : "RefreshCardList{" +
                "type='" + type + '\'' +
                ", paymentListPage=" + paymentListPage +
                '}';
    }
}
