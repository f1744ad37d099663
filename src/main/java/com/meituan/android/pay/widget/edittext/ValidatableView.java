package com.meituan.android.pay.widget.edittext;

/**
 * A form field that tells whether what it holds may be submitted.
 */
public interface ValidatableView {
    boolean isValid();
}
