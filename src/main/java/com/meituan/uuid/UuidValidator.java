package com.meituan.uuid;

import android.text.TextUtils;

/**
 * Whether a stored uuid is usable: not empty, and made of letters and digits only (a uuid read
 * back from a damaged file or a failed write is not).
 */
final class UuidValidator {

    private UuidValidator() {
    }

    static boolean isValid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        for (int i = 0; i < uuid.length(); i++) {
            if (!Character.isLetterOrDigit(uuid.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
