package com.belvevex.live.core.bean;

import android.text.TextUtils;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of a recharge: the diamonds held after it, or the server's error code and message.
 */
public class RechargeEvent extends RequestEvent {

    private long balance;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
