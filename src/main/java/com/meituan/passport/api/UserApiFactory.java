package com.meituan.passport.api;

/** Builds the account settings API on the passport's host of the environment. */
public class UserApiFactory extends AbsApiFactory<UserApi> {
    private static UserApiFactory instance;

    public static synchronized UserApiFactory getInstance() {
        if (instance == null) {
            instance = new UserApiFactory();
        }
        return instance;
    }

    @Override
    public Class<UserApi> getApiClass() {
        return UserApi.class;
    }

    @Override
    public String getBaseUrl(int envType) {
        return AccountApiFactory.getInstance().getBaseUrl(envType);
    }
}
