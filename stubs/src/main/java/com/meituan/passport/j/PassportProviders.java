// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the registry that holds the app's providers.
package com.meituan.passport.j;

public final class PassportProviders {
    private static final PassportProviders INSTANCE = new PassportProviders();

    public NetworkProvider network;
    public FingerprintProvider deviceId;
    public ThirdPartyIdsProvider credentials;
    public WebLinkProvider webLink;
    public ImageProvider imageLoader;
    public CurrentCityProvider cityId;

    private PassportProviders() {
    }

    public static PassportProviders getInstance() {
        return INSTANCE;
    }

    public void register(NetworkProvider provider) {
        network = provider;
    }

    public void register(FingerprintProvider provider) {
        deviceId = provider;
    }

    public void register(ThirdPartyIdsProvider provider) {
        credentials = provider;
    }

    public void register(WebLinkProvider provider) {
        webLink = provider;
    }

    public void register(ImageProvider provider) {
        imageLoader = provider;
    }

    public void register(CurrentCityProvider provider) {
        cityId = provider;
    }
}
