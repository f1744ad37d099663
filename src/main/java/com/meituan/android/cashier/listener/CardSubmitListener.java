package com.meituan.android.cashier.listener;

/**
 * Marks a cashier fragment that takes the card pages' submitted params as their target fragment.
 */
public interface CardSubmitListener {
}
