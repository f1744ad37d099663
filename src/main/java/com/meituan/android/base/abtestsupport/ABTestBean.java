package com.meituan.android.base.abtestsupport;

import java.io.Serializable;

/**
 * One A/B test that the developer screen lists: its key and the values it can be set to.
 */
public class ABTestBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String[] values;

    public ABTestBean(String key, String[] values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public String[] getValues() {
        return values;
    }
}
