package com.meituan.msi.api.component.input;

import android.text.TextWatcher;

/**
 * Watches an MSI input's text; also told (afterTextChanged) when the input reaches its length limit.
 */
public interface InputTextWatcher extends TextWatcher {
}
