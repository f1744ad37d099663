package com.meituan.android.paycommon.lib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the entries a pay page shows, logged as one view event, separated by commas.
 */
public class ViewEventBuilder {
    private final List<String> entries = new ArrayList<>();

    public ViewEventBuilder append(String entry) {
        entries.add(entry);
        return this;
    }

    public String build() {
        return TextUtils.join(",", entries);
    }
}
