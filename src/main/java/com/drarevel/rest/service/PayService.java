/*
 * Declares one form-encoded POST that sends a token and three client fields, returning an
 * Observable of WalletPayBean.
 */
package com.drarevel.rest.service;

import com.meituan.movie.model.datarequest.mine.bean.WalletPayBean;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * Description 钱包的Service
 *
 */
public interface PayService {

    /**
     * Unlike the other services, which give relative paths, the annotation holds a full URL, so
     * this call names its host outright.
     */
    @FormUrlEncoded
    @POST("https://pay.example/api/my/wallet/entrance")
    Observable<WalletPayBean> getWalletPayInfo(@Field("token") String token, @Field("nb_app") String nbApp, @Field("bl_version") String blVersion, @Field("version_name") String versionName);
}
