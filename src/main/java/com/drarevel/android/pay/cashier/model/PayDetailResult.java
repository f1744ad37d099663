/*
 * Result envelope with a Boolean payload; unboxing a missing data value throws
 * NullPointerException.
 */
package com.drarevel.android.pay.cashier.model;

public class PayDetailResult extends Result<Boolean> {
}
