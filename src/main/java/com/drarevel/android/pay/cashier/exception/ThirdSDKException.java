/*
 * An unchecked exception for a failure in a payment channel's external SDK, tagged with the pay
 * channel number. The three constructors take no message, a message, or a message plus cause. Each
 * calls super first, then assigns payChannel unless a PatchProxy dispatch returns early, in which
 * case payChannel stays 0. getLog builds a LogSource line from the channel and, when one is
 * present, a stack trace abstract of the cause.
 */
package com.drarevel.android.pay.cashier.exception;

import com.drarevel.android.pay.cashier.codelog.CashierCodeLog;
import com.drarevel.android.pay.cashier.codelog.LogSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThirdSDKException extends RuntimeException implements LogSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int payChannel;

    /**
     * There is no super call with arguments, so message and cause are both null and getLog reports
     * only the channel.
     */
    public ThirdSDKException(int payChannel) {

        Object[] params = {payChannel};
        ChangeQuickRedirect redirectTarget = ThirdSDKException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 9470476)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 9470476);
            return;
        }
        this.payChannel = payChannel;
    }

    public ThirdSDKException(String message, int payChannel) {
        super(message);

        Object[] params = {message, payChannel};
        ChangeQuickRedirect redirectTarget = ThirdSDKException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 5254311)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 5254311);
            return;
        }
        this.payChannel = payChannel;
    }

    public ThirdSDKException(String message, Throwable cause, int payChannel) {
        super(message, cause);

        Object[] params = {message, cause, payChannel};
        ChangeQuickRedirect redirectTarget = ThirdSDKException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 1077153)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 1077153);
            return;
        }
        this.payChannel = payChannel;
    }

    @Override
    public String getLog() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirectTarget = ThirdSDKException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 10683565)) {
            return (String) PatchProxy.accessDispatch(params, this, redirectTarget, 10683565);
        }
        // For example, channel 13 with no cause yields "payChannel=13". With a cause, the abstract
        // from CashierCodeLog.getStackTraceAbstract is appended after ", ". The exception's own
        // message is never included.
        String log = "payChannel=" + payChannel;
        if (getCause() != null) {
            log += ", " + CashierCodeLog.getStackTraceAbstract(getCause());
        }
        return log;
    }
}
