package com.meituan.android.common.mtguard.wtscore.plugin.encryption;

/**
 * The guard's data encryption; the adapter passes the direction as the ordinal of {@link MODE}.
 */
public class WTCrypt {

    public enum MODE {
        ENC,
        DEC
    }
}
