package com.meituan.msi.addapter.share;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of a password share: the password that was made.
 */
@MsiSupport
public class MTShareResponse {
    public String password;
}
