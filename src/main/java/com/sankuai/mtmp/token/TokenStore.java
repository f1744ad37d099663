// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.token;

import android.content.Context;
import android.content.SharedPreferences;

public final class TokenStore {
    private static SharedPreferences preferences;

    private TokenStore() {
    }

    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("mtmp_token", Context.MODE_PRIVATE);
        }
    }

    public static void saveToken(String token) {
        if (preferences != null) {
            preferences.edit().putString("token", token).apply();
        }
    }

    public static String getToken() {
        return preferences != null ? preferences.getString("token", null) : null;
    }
}
