package com.meituan.android.common.horn;

/**
 * Told a registered config key's value: whether it is enabled (or fetched), and its text.
 */
public interface HornCallback {
    void onChanged(boolean enable, String result);
}
