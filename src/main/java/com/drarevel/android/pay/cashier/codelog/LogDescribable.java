/*
 * Lets an implementing object supply a text description of itself.
 */
package com.drarevel.android.pay.cashier.codelog;

public interface LogDescribable {
    String describe();
}
