package com.sankuai.meituan.retrofit2;

/** A callback for a call whose answer the caller handles in full, on success and on failure. */
public abstract class WalletCallback<T> implements Callback<T> {
}
