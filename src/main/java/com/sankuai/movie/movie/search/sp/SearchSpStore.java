package com.sankuai.movie.movie.search.sp;

import android.content.SharedPreferences;

import com.sankuai.movie.PrefsHelper;

/**
 * Stored settings of the search box; kept in the "dataStore" file that the search history uses.
 */
public final class SearchSpStore {
    private static final String KEY_SKIP_AD = "search_skip_ad";
    private static volatile SearchSpStore instance;

    private final SharedPreferences preferences;

    private SearchSpStore() {
        this.preferences = PrefsHelper.getPreferences("dataStore");
    }

    public static SearchSpStore getInstance() {
        if (instance == null) {
            synchronized (SearchSpStore.class) {
                if (instance == null) {
                    instance = new SearchSpStore();
                }
            }
        }
        return instance;
    }

    /**
     * Whether the search box leaves out the ad hint and shows only the other hints; false until
     * set.
     */
    public boolean shouldSkipAd() {
        return preferences.getBoolean(KEY_SKIP_AD, false);
    }
}
