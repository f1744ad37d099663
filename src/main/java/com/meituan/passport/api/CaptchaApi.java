/*
 * Two GET endpoints return a captcha Bitmap for a uuid query: captcha is the primary call and
 * captchaBackup the fallback.
 */
package com.meituan.passport.api;

import android.graphics.Bitmap;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

@Deprecated
public interface CaptchaApi {

    @GET("appcaptcha")
    Observable<Bitmap> captcha(@Query("uuid") String uuid);

    @GET("/account/appcaptcha")
    Observable<Bitmap> captchaBackup(@Query("uuid") String uuid);
}
