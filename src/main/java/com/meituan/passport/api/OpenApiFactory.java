package com.meituan.passport.api;

/** Builds the account service's open API on the passport's host of the environment. */
public class OpenApiFactory extends AbsApiFactory<OpenApi> {
    private static OpenApiFactory instance;

    public static synchronized OpenApiFactory getInstance() {
        if (instance == null) {
            instance = new OpenApiFactory();
        }
        return instance;
    }

    @Override
    public Class<OpenApi> getApiClass() {
        return OpenApi.class;
    }

    @Override
    public String getBaseUrl(int envType) {
        return AccountApiFactory.getInstance().getBaseUrl(envType);
    }
}
