/*
 * Callback through which a price text format string is passed to implementers.
 */
package com.drarevel.android.base.price;

public interface PriceFormatListener {
    void setPriceTextFormat(String str);
}
