package com.sankuai.meituan.android.knb;

/**
 * Makes the web container for a host; type tells the kind of host (activity, fragment, view).
 */
public final class KNBWebCompactFactory {

    private KNBWebCompactFactory() {
    }

    public static KNBWebCompat getKNBCompact(int type) {
        return new KNBWebCompat(type);
    }
}
