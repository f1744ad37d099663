// Stand-in for the maker's React Native fork's holder of its views' config provider (not in the React Native release; shrunk name `c_2`): a(provider) sets the provider the views ask.
package com.facebook.react.views.b;

public final class c_2 {
    private static volatile b_2 provider;

    private c_2() {
    }

    public static void a(b_2 configProvider) {
        provider = configProvider;
    }
}
