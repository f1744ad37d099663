/*
 * Sends a new login name for the signed-in user as a form-encoded POST whose path carries the
 * session token. The network service is looked up once, in the constructor. Each call builds the
 * Api with a forced network fetch and zero cache time.
 */
package com.sankuai.movie.service;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mine.UserModifyVO;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.movie.account.service.AccountService;

import rx.Observable;

/**
 * Changes the signed-in user's login name. The request goes to the user settings path keyed by
 * the session token.
 */
public class UserNameService {
    public INetService netService;

    public UserNameService(Context context) {
        // The lookup uses the application context, so it does not depend on the lifetime of the
        // caller's context.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public final Observable<UserModifyVO> modifyUserName(String userName) {
        // The token is read at call time, not at construction, so a login made after the service
        // was built is used.
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO)
                .modifyUserName(AccountService.getInstance().getToken2(), userName);
    }

    public interface Api {
        /**
         * The token fills the {token} path segment and the name goes as the form field username.
         */
        @FormUrlEncoded
        @POST("https://open.usercenter.example/user/settings/{token}")
        Observable<UserModifyVO> modifyUserName(@Path("token") String token, @Field("username") String userName);
    }
}
