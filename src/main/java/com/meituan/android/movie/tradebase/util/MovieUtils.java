package com.meituan.android.movie.tradebase.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the pay page's price detail.
 */
public final class MovieUtils {

    private MovieUtils() {
    }

    /**
     * One "name  amount" line for each price item, in the map's order; none for a null map.
     */
    public static List<String> convert(Map<String, String> priceInfo) {
        List<String> lines = new ArrayList<>();
        if (priceInfo != null) {
            for (Map.Entry<String, String> entry : priceInfo.entrySet()) {
                lines.add(entry.getKey() + "  " + entry.getValue());
            }
        }
        return lines;
    }
}
