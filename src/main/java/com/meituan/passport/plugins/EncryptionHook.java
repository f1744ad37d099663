package com.meituan.passport.plugins;

/** The host app's encryption of what passport sends; nothing in passport reads it. */
public abstract class EncryptionHook {
}
