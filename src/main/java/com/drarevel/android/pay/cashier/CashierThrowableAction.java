/*
 * Wraps CashierActivity as an RxJava Action1 that records each emitted Throwable through
 * CashierCodeLog rather than passing it to the activity.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.codelog.CashierCodeLog;
import com.drarevel.android.pay.cashier.codelog.CashierLogInfo;

import rx.functions.Action1;

public final class CashierThrowableAction implements Action1 {
    public final CashierActivity activity;

    private CashierThrowableAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierThrowableAction(cashierActivity);
    }

    @Override
    public final void call(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The entry combines the activity's describe() text, a category that
        // CashierLogInfo.errorCategory derives from the throwable, and the fixed label
        // "payDetail"; the activity's class is passed as the log source.
        CashierLogInfo logInfo = new CashierLogInfo(this.activity.describe(), CashierLogInfo.errorCategory(throwable), "payDetail");
        CashierCodeLog.e(this.activity.getClass(), logInfo, throwable);
    }
}
