package com.meituan.passport.plugins;

import android.content.Intent;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;

import java.util.List;

/**
 * The third-party sign-ins a sign-in page offers; the default offers those of the OAuth plugin
 * ({@link PluginManager}), shown expanded, without linking a third-party account to a signed-in one.
 */
public class OAuthHook {
    public List<OAuthItem> getOAuthItems() {
        return PluginManager.getInstance().getOAuthPlugin().getOAuthItems();
    }

    public boolean isCollapsed() {
        return false;
    }

    public boolean isConnectEnabled() {
        return false;
    }

    public Intent getLoginIntent(String type) {
        return PluginManager.getInstance().getOAuthPlugin().buildIntent(type);
    }

    public OAuthResult parseResult(Intent data) {
        return PluginManager.getInstance().getOAuthPlugin().parseResult(data);
    }
}
