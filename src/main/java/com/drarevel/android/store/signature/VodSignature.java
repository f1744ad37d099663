/*
 * Data holder pairing a signature string with its expiry time as a long.
 */
package com.drarevel.android.store.signature;

import com.meituan.robust.ChangeQuickRedirect;

public class VodSignature {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String signature;
    public long expireTime;
}
