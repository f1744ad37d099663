/*
 * Holds the label and address of a voice-code page, mapped by Gson from voicecodepage_text and
 * voicecodepage_url. The class has only plain accessors and is Serializable, so the pair can be
 * stored or passed as one object.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoiceCodeItems implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serialVersionUID : -4532791071544663098L
     */
    private static final long serialVersionUID = -4532791071544663098L;

    /**
     * The field name differs from the JSON key, so renaming the field is safe but changing the
     * annotation breaks parsing.
     */
    @SerializedName("voicecodepage_text")
    private String voiceCodePageText;

    @SerializedName("voicecodepage_url")
    private String voiceCodePageURL;

    public VoiceCodeItems() {
        // The patch check runs before any field is touched, and by default both fields remain
        // null.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1719b3cb3870a9909e9d427da4c4ea38", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1719b3cb3870a9909e9d427da4c4ea38", new Class[0], Void.TYPE);
        }
    }

    public String getVoiceCodePageText() {
        return voiceCodePageText;
    }

    public void setVoiceCodePageText(String voiceCodePageText) {
        this.voiceCodePageText = voiceCodePageText;
    }

    /**
     * Returns null when the JSON lacked voicecodepage_url.
     */
    public String getVoiceCodePageURL() {
        return voiceCodePageURL;
    }

    public void setVoiceCodePageURL(String voiceCodePageURL) {
        this.voiceCodePageURL = voiceCodePageURL;
    }
}
