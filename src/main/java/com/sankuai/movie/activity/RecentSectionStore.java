package com.sankuai.movie.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sections ("area,district") last picked in each city, newest first, kept apart for the
 * groupon list.
 */
public class RecentSectionStore {
    private static final int MAX = 2;
    private static RecentSectionStore instance;
    private final SharedPreferences preferences;

    private RecentSectionStore(Context context) {
        preferences = context.getSharedPreferences("recent_section", Context.MODE_PRIVATE);
    }

    public static synchronized RecentSectionStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentSectionStore(context.getApplicationContext());
        }
        return instance;
    }

    private static String key(int index, String city, boolean groupon) {
        return city + (groupon ? "_groupon_" : "_") + index;
    }

    /** The index-th newest pick of the city, or null. */
    public String getRecent(int index, String city, boolean groupon) {
        return preferences.getString(key(index, city, groupon), null);
    }

    /** Puts the pick first; an older copy of it and the oldest beyond MAX drop out. */
    public void addRecent(String section, String city, boolean groupon) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key(0, city, groupon), section);
        int to = 1;
        for (int from = 0; from < MAX && to < MAX; from++) {
            String older = getRecent(from, city, groupon);
            if (older != null && !older.equals(section)) {
                editor.putString(key(to++, city, groupon), older);
            }
        }
        editor.apply();
    }
}
