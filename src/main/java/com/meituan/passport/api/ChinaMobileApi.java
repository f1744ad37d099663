// Stand-in for the operator (China Mobile) one-tap sign-in service, a sign-in service that is not rebuilt: no caller in the app asks it for anything, so it declares no call.
package com.meituan.passport.api;

/** The service interface that ChinaMobileApiFactory builds. */
public interface ChinaMobileApi {
}
