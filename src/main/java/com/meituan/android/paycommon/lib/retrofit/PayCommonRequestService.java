package com.meituan.android.paycommon.lib.retrofit;

import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassSign;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The pay pages' WeChat no-password-pay requests to the pay server, form-encoded.
 */
public interface PayCommonRequestService {

    /** The user's WeChat no-password pay and the page's texts. */
    @FormUrlEncoded
    @POST("/api/wxnopass/setting")
    Call<WxNopassSetting> enterConfigWechatNoPass(@Field("device_token") String deviceToken, @Field("token") String token);

    /** The WeChat page that signs the contract which opens it. */
    @FormUrlEncoded
    @POST("/api/wxnopass/signurl")
    Call<WxNoPassSign> getOpenWechatNoPassUrl(@Field("device_token") String deviceToken);

    /** Whether it is open now, once the user is back from signing. */
    @FormUrlEncoded
    @POST("/api/wxnopass/query")
    Call<WechatPayWithoutPswResult> queryWechatNoPass(@Field("type") String type, @Field("token") String token, @Field("business_type") String businessType);

    /** Turns it off. */
    @FormUrlEncoded
    @POST("/api/wxnopass/close")
    Call<WechatPayWithoutPswResult> disableWechatNoPass(@Field("token") String token);
}
