/*
 * Returns the very map it is given, unchanged; null passes through.
 */
package com.sankuai.meituan.mapsdk.params;

import java.util.Map;

public final class ParamsUtil {
    public static Map<String, Object> toParams(Map<String, Object> original) {
        return original;
    }
}
