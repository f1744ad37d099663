// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the registry that holds the app's providers.
package com.meituan.passport.j;

public final class q {
    private static final q INSTANCE = new q();

    public v network;
    public e_2 deviceId;
    public m credentials;
    public h_2 webLink;
    public g_2 imageLoader;
    public i_2 cityId;

    private q() {
    }

    public static q a() {
        return INSTANCE;
    }

    public void a(v provider) {
        network = provider;
    }

    public void a(e_2 provider) {
        deviceId = provider;
    }

    public void a(m provider) {
        credentials = provider;
    }

    public void a(h_2 provider) {
        webLink = provider;
    }

    public void a(g_2 provider) {
        imageLoader = provider;
    }

    public void a(i_2 provider) {
        cityId = provider;
    }
}
