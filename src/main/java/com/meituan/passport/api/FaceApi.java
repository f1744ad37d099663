/*
 * Declares the HTTP endpoints of the face-verification flows as a Retrofit-style interface. They
 * cover whether face collection or face login should be shown, opening face verification, applying
 * to open it, applying for a face login, and the face login itself. Every method posts a
 * form-encoded body and returns an RxJava Observable of its response type. uuid always travels as
 * a URL query parameter while the other values go in the form. FaceApiFactory names this interface
 * as its API class.
 */
package com.meituan.passport.api;

import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.response.FaceCollectResult;
import com.meituan.passport.pojo.response.FaceLoginApplyResult;
import com.meituan.passport.pojo.response.FaceOpenApplyResult;
import com.meituan.passport.pojo.response.FaceOpenResult;
import com.meituan.passport.pojo.response.FaceShowResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

public interface FaceApi {
    @FormUrlEncoded
    @POST("v1/faceCollect/isshow")
    Observable<FaceCollectResult> faceCollect(@Field("token") String token, @Field("collect_source") int collectSource, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("v1/login/verify/face/open")
    Observable<FaceOpenResult> faceOpen(@Field("token") String token, @Field("collect_source") int collectSource, @Field("request_code") String requestCode, @Field("response_code") String responseCode, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid);

    /**
     * Entries of params are sent as extra form fields next to the named request_code,
     * response_code and fingerprint fields.
     */
    @FormUrlEncoded
    @POST("v1/login/verify/face/openapply")
    Observable<FaceOpenApplyResult> faceOpenApply(@FieldMap Map<String, Object> params, @Field("request_code") String requestCode, @Field("response_code") String responseCode, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("v1/login/verify/face/loginapply")
    Observable<FaceLoginApplyResult> faceLoginApply(@Field("ticket") String ticket, @Field("request_code") String requestCode, @Field("response_code") String responseCode, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid, @Field("sim_mask_mobile") String simMaskMobile);

    @FormUrlEncoded
    @POST("v1/login/verify/face/isshow")
    Observable<FaceShowResult> showFaceLogin(@Field("cipher_userid") String cipherUserId, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid);

    /**
     * The login call takes all its form values except fingerprint from params and yields the User
     * object on success.
     */
    @FormUrlEncoded
    @POST("v1/login/verify/face/login")
    Observable<User> faceLogin(@FieldMap Map<String, Object> params, @Field("fingerprint") String fingerprint, @Query("uuid") String uuid);
}
