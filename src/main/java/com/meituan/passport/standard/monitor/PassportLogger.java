/*
 * Writes passport warnings to Logan as one comma-joined string prefixed "Passport-standard", with
 * the fixed code 57.
 */
package com.meituan.passport.standard.monitor;

import com.dianping.networklog.Logan;

public final class PassportLogger {

    public static final String[] logTags = new String[]{"Passport-standard"};

    public static void logWarning(String s, String s1, String s2) {
        Logan.w("Passport-standard" + ", " + s + ", " + s1 + ", " + s2, 57, logTags);
    }
}
