/*
 * Loads the network service once, from the application context. Each modifyPassword builds the
 * Retrofit service with "force_network" and a zero cache time. It then posts the current password
 * and the new one twice as a form, with the session's token2 from AccountService filling the path.
 */
package com.sankuai.movie.api;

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
 * Changes the signed-in user's password. The request goes to the user settings path keyed by the
 * session token; the answer carries the new token.
 */
public class BoxOfficeApi {
    public INetService netService;

    public BoxOfficeApi(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public final Observable<UserModifyVO> modifyPassword(String currentPassword, String password, String password2) {
        // The token is read at each call, so the request uses whichever session is current then.
        return this.netService.create(Service.class, "force_network", NetCacheTime.ZERO)
                .modifyPassword(AccountService.getInstance().getToken2(), currentPassword, password, password2);
    }

    /**
     * The token fills the {token} path segment; the three passwords go as form fields.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("https://open.usercenter.example/user/settings/{token}")
        Observable<UserModifyVO> modifyPassword(@Path("token") String token, @Field("currentpassword") String currentPassword, @Field("password") String password, @Field("password2") String password2);
    }
}
