package com.drarevel.android.pay.cashier.handler;

/**
 * Handle payment result for specific payment channel
 */
public interface PayHandler {
    /**
     * Handling scheme in payment URL
     *
     * @param url payment URL
     * @return true: URL processed; false: URL is skipped
     */
    boolean handleUrl(String url);

    /**
     * Payment cancelled
     */
    void cancel();

    /**
     * Payment failed
     *
     * @param message error message
     */
    void fail(String message);
}
