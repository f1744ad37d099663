// Stand-in for the third-party sign-in plugins (OAuth of other services), a sign-in service that is not rebuilt: the app carries none, so none is offered.
package com.meituan.passport.plugins;

import android.content.Intent;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;

import java.util.Collections;
import java.util.List;

/** The passport's plugins: the third-party sign-in one. */
public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final OAuthPlugin oauthPlugin = new OAuthPlugin();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public OAuthPlugin getOAuthPlugin() {
        return oauthPlugin;
    }

    public OAuthPlugin getOAuthHelper() {
        return oauthPlugin;
    }

    /** The third-party sign-ins offered, the screen that signs in with one, and what it hands back. */
    public static final class OAuthPlugin {
        public List<OAuthItem> getOAuthItems() {
            return Collections.emptyList();
        }

        /** The screen of that service's sign-in; null when the service is not offered. */
        public Intent buildIntent(String type) {
            return null;
        }

        /** The sign-in that the service's screen handed back; null when it handed back none. */
        public OAuthResult parseResult(Intent data) {
            return null;
        }
    }
}
