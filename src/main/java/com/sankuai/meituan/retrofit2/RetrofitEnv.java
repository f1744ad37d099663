package com.sankuai.meituan.retrofit2;

/**
 * Switches of the Retrofit layer. Mock mode, which keeps each request's error on its
 * RequestContext, is off unless turned on.
 */
public final class RetrofitEnv {
    private static volatile boolean mockEnabled;

    private RetrofitEnv() {
    }

    public static boolean isMockEnabled() {
        return mockEnabled;
    }

    public static void setMockEnabled(boolean enabled) {
        mockEnabled = enabled;
    }
}
