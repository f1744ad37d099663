/*
 * Native encryption bridge: initialising the class loads mycryptopp then myshield, and both
 * methods run in native code.
 */
package com.drarevel.android.mysshow.shield;

import com.meituan.robust.ChangeQuickRedirect;

public class Shield {
    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        System.loadLibrary("mycryptopp");
        System.loadLibrary("myshield");
    }
    public static native String getEncryptString(String clearStr);
    public static native String getDecryptString(String encryptStr);
}
