package com.meituan.android.common.fingerprint.info;

/**
 * The items of the device fingerprint.
 */
public class FingerprintInfo {

    /**
     * One collected item: its key ("A1" ... "A57", the keys of {@link Perf#permission_map}) and
     * the value read for it (null when the read gave nothing).
     */
    public static class FingerItem<T> {
        public final String key;
        public final T data;

        public FingerItem(String key, T data) {
            this.key = key;
            this.data = data;
        }
    }
}
