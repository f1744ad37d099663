/*
 * Unchecked exception type whose only member is the static changeQuickRedirect field.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;

public class TimeoutException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
}
