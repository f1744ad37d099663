/*
 * Static enable and log flags, plus a Config holder with an enable switch and a string blacklist.
 */
package com.meituan.android.livenotification.util;

import java.util.List;

public final class HornUtil {
    public static boolean enabled;
    public static boolean logEnabled;

    static class Config {
        public boolean enable;
        public List<String> blackList;

        public Config() {}
    }
}
