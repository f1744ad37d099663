/*
 * Wraps the single text value that Gson reads from the JSON key sms_message, with a getter and
 * setter; the constructor is the only member routed through PatchProxy.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class SMSCodeResult implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    /**
     * Must stay unchanged so that previously serialized SMSCodeResult objects still load.
     */
    private static final long serialVersionUID = 3063208303554593947L;
    @SerializedName("sms_message")
    private String smsMessage;

    public SMSCodeResult() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "aa2ff51c099bcfa9a7c73e4a162423b7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa2ff51c099bcfa9a7c73e4a162423b7", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return  smsMessage
     */
    public String getSmsMessage() {
        // Null when the data had no sms_message key and the setter was never called.
        return smsMessage;
    }

    /**
     * @param smsMessage 要设置的 smsMessage
     */
    public void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }
}
