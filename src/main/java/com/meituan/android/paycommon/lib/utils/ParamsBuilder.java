package com.meituan.android.paycommon.lib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values of an analytics event, in order, into the one text the event carries.
 */
public class ParamsBuilder {
    private final List<String> values = new ArrayList<>();

    public ParamsBuilder add(String value) {
        values.add(value);
        return this;
    }

    /**
     * The values added, separated by commas.
     */
    public String build() {
        return TextUtils.join(",", values);
    }
}
