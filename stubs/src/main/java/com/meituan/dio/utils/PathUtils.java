// Stand-in for the maker's DIO file SDK (com.meituan.dio): the path joiner that MRN's bundle uses.
package com.meituan.dio.utils;

public final class PathUtils {

    private PathUtils() {
    }

    // One '/' between the parts, whatever slashes they bring
    public static String joinPath(String parent, String child) {
        if (child == null || child.isEmpty()) {
            return parent;
        }
        String p = String.valueOf(parent);
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        String c = child;
        while (c.startsWith("/")) {
            c = c.substring(1);
        }
        return p + "/" + c;
    }
}
