package com.meituan.android.paybase.widgets.agreement;

/**
 * An agreement as a pay page shows it: the text before its name, its name, the page that shows
 * it, and whether the user ticks it.
 */
public class AgreementBean {
    private String name;
    private String agreementPrefix;
    private String url;
    private boolean canCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public void setAgreementPrefix(String agreementPrefix) {
        this.agreementPrefix = agreementPrefix;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }
}
