package com.meituan.android.paybase.net;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * The pay base's requests to the pay server: the photo of a bank card that the card camera read,
 * with the host's upload parameter.
 */
public interface PayBaseSerivce {

    @FormUrlEncoded
    @POST("/api/bankcard/uploadpic")
    Call<Object> uploadCardPic(@FieldMap Map<String, String> photo, @Field("upload_param") String uploadParam);
}
