/*
 * Declares the login, logout, session check and user info calls that are exposed under the API
 * names given in each annotation, together with any request or response type, and marks every call
 * as extendable. Most methods return void and take a callback, while the two Sync variants return
 * their response type and still take a callback.
 */
package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * 登录接口定义
 */
public interface IMsiMtLogin extends IMsiApi {

    @MsiApiMethod(name = "mtLogin", response = MtLoginResponse.class, isExtendable = true)
    void msiMtLogin(MsiApiCallback callback);

    @MsiApiMethod(name = "mtLogout", request = MtLogoutParam.class, isExtendable = true)
    void msiMtLogout(MtLogoutParam mtLogoutParam, MsiApiCallback callback);

    @MsiApiMethod(name = "mtCheckSession", isExtendable = true)
    void mtCheckSession(MsiApiCallback callback);

    @MsiApiMethod(name = "mtCheckSessionSync", response = MtCheckSessionResponse.class, isExtendable = true)
    MtCheckSessionResponse checkSessionSync(MsiApiCallback callback);


    @MsiApiMethod(name = "mtGetUserInfo", response = MtUserInfoResponse.class, isExtendable = true)
    void getMTUserInfo(MsiApiCallback callback);

    @MsiApiMethod(name = "mtGetUserInfoSync", response = MtUserInfoResponse.class, isExtendable = true)
    MtUserInfoResponse getMTUserInfoSync(MsiApiCallback callback);


    /**
     * Declares the same response type as mtLogin, under a second API name.
     */
    @MsiApiMethod(name = "login", response = MtLoginResponse.class, isExtendable = true)
    void msiLogin(MsiApiCallback callback);

    @MsiApiMethod(name = "getUserInfo", response = MtUserInfoResponse.class, isExtendable = true)
    void getUserInfo(MsiApiCallback callback);
}
