/*
 * Serializable data holder that Gson fills from JSON, mapping each field to the wire key in its
 * SerializedName annotation, so a field can be renamed freely but changing an annotation changes
 * which JSON key is read. The constructor and getDiscount first ask PatchProxy whether a patch
 * handles the call; when one does, its dispatch runs in place of the body (and supplies
 * getDiscount's result). getDiscount runs the stored discount list through
 * CollectionUtils.removeNullElements and then returns that same list object, not a copy.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class OrderDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that previously serialized OrderDetail instances still deserialize; changing it
     * makes Java serialization reject them.
     */
    private static final long serialVersionUID = -6273036893433962839L;
    @SerializedName("page_title")
    private String title;
    @SerializedName("subject")
    private String subject;
    @SerializedName("total_amount")
    private OrderItem totalAmount;
    @SerializedName("needpay_amount")
    private OrderItem needpayAmount;
    @SerializedName("discount")
    private List<OrderItem> discount;
    @SerializedName("pay_type")
    private OrderItem payType;
    @SerializedName("button_txt")
    private String btnText;

    public OrderDetail() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8cb1add6757b591202004961a7efbe4e", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cb1add6757b591202004961a7efbe4e", new Class[0], void.class);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public OrderItem getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(OrderItem totalAmount) {
        this.totalAmount = totalAmount;
    }

    public OrderItem getNeedpayAmount() {
        return needpayAmount;
    }

    public void setNeedpayAmount(OrderItem needpayAmount) {
        this.needpayAmount = needpayAmount;
    }

    public List<OrderItem> getDiscount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50de21629961538c3c918e21fb20aa24", new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50de21629961538c3c918e21fb20aa24", new Class[0], List.class);
        }
        // Runs on every read, so the cleanup is repeated each time rather than once at
        // deserialization; callers receive the stored list itself, so changes they make to it
        // change this object.
        CollectionUtils.removeNullElements(this.discount);
        return this.discount;
    }

    public void setDiscount(List<OrderItem> discount) {
        this.discount = discount;
    }

    public OrderItem getPayType() {
        return payType;
    }

    public void setPayType(OrderItem payType) {
        this.payType = payType;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
