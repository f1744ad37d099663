/*
 * Contract for starting an OAuth flow from a fragment and building its launch Intent.
 */
package com.meituan.passport.interfaces;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface OAuthProvider {
    void startOAuth(Fragment fragment, String oauthType, int requestCode, int resultCode, Intent data);

    Intent createIntent(String oauthType);
}
