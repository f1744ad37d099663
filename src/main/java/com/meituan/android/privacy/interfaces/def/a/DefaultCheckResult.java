package com.meituan.android.privacy.interfaces.def.a;

import com.meituan.android.privacy.interfaces.ConfigProvider;

/**
 * A config entry or url check result: the default provider's entry (key, title, code, value), or
 * UrlPrivacyManager's verdict on a url (its code, the url it gives back, the masks of the
 * parameters it strips, the rule's message and cost, the time the check took).
 */
public final class DefaultCheckResult implements ConfigProvider.ConfigValue2 {
    public String key;
    public String title;
    public int code;
    public long value;
    public String url;
    public String resultUrl;
    public String message;
    public long cost;
    public long paramMask;
    public long elapsedTime;

    /** A url checked by no rules: given back unchanged. */
    public static DefaultCheckResult forUrl(String url) {
        DefaultCheckResult d = new DefaultCheckResult();
        d.url = url;
        d.resultUrl = url;
        return d;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getLabel() {
        return this.title;
    }
}
