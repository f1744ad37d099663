/*
 * Implemented by throwables whose getLog() text CashierCodeLog logs in place of a stack abstract.
 */
package com.drarevel.android.pay.cashier.codelog;

public interface LogSource {
    String getLog();
}
