package com.meituan.android.mtnb.account;

/**
 * Tells the page who is signed in: the user id and the device's uuid.
 */
public interface OnGetUserInfoListener {

    String getMUserId();

    String getUuid();
}
