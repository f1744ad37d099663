package com.meituan.passport.api;

/**
 * The operator (China Mobile) one-tap sign-in service that ChinaMobileApiFactory builds. A plain
 * stand-in of a sign-in service: no caller in the app asks it for anything, so it declares no call.
 */
public interface ChinaMobileApi {
}
