package com.meituan.passport.plugins;

/** The encryption used while the host app registers none. */
public class DefaultEncryption extends EncryptionHook {
}
