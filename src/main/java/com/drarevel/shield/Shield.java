package com.drarevel.shield;

import com.meituan.robust.ChangeQuickRedirect;

public class Shield {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Call the library to encrypt this string.
    public static native String getEncryptString(String data);

    // Call the library to decrypt this string.
    public static native String getDecryptString(String data);

    // Loads the native shield library when the class is initialized.
    static {
        // If the library is missing, UnsatisfiedLinkError aborts class initialization and neither
        // native method can be used.
        System.loadLibrary("shield");
    }
}
