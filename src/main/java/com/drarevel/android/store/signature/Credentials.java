/*
 * Data holder with no behaviour for a temporary secret id and key plus a session token.
 */
package com.drarevel.android.store.signature;

import com.meituan.robust.ChangeQuickRedirect;

public class Credentials {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tmpSecretId;
    public String tmpSecretKey;
    public String sessionToken;
}
