package com.meituan.passport;

import android.app.Activity;

/**
 * Opens password retrieval for a user name, from a sign-in screen (see
 * AbsLoginActivity.getPasswordRetriever).
 */
public interface PasswordRetriever {
    void retrievePassword(Activity activity, String username);
}
