// Stand-in for the third-party sign-in manager (OAuth of other services), a sign-in service that is not rebuilt: the app carries none, so no authorization is ever pending.
package com.meituan.passport.oauthlogin;

import android.content.Intent;

/**
 * Completes the third-party authorization that a sign-in started, with the result that the other
 * service's screen handed back. The app carries no third-party sign-in, so no authorization is
 * ever started and a result finds none pending to complete.
 */
public final class OAuthManager {
    private static final OAuthManager INSTANCE = new OAuthManager();

    private OAuthManager() {
    }

    public static OAuthManager instance() {
        return INSTANCE;
    }

    public static OAuthManager getInstance() {
        return INSTANCE;
    }

    /** The other service's screen granted the authorization: none is pending. */
    public void handleSuccess(Intent data) {
    }

    /** The other service's screen was left without granting it: none is pending. */
    public void handleCancel(Intent data) {
    }

    /** The other service's screen failed: none is pending. */
    public void handleError(Intent data) {
    }
}
