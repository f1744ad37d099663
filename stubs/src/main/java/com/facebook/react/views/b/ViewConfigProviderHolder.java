// Stand-in for the maker's React Native fork's holder of its views' config provider (not in the React Native release): setProvider(provider) sets the provider the views ask.
package com.facebook.react.views.b;

public final class ViewConfigProviderHolder {
    private static volatile ViewConfigProvider provider;

    private ViewConfigProviderHolder() {
    }

    public static void setProvider(ViewConfigProvider configProvider) {
        provider = configProvider;
    }
}
