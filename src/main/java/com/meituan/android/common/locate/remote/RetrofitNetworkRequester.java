/*
 * Each requester wraps one Retrofit: the constructor makes the LogApi proxy once, and each send
 * method wraps its bytes as an octet-stream body, runs the call with execute() on the calling
 * thread, and passes the response to isSuccess. No state beyond the proxy is kept, so a requester
 * can be reused for every batch, and any network or JSON exception reaches the caller.
 */
package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

import org.json.JSONObject;

/**
 * Sends the locate SDK's gzipped log batches through its Retrofit: the locate log and the
 * Bluetooth info each to their endpoint. A batch is taken when the server answers
 * {"success": true}.
 */
public class RetrofitNetworkRequester {

    /**
     * Retrofit turns this interface into the api proxy in the constructor; both paths resolve
     * against the base URL of the Retrofit that was passed in.
     */
    interface LogApi {
        @Headers({"gzipped: 1"})
        @POST("locate/v2/sdk/error")
        Call<ResponseBody> sendAlog(@Body RequestBody body);

        @Headers({"gzipped: 1"})
        @POST("mk/v2/sdk/error")
        Call<ResponseBody> sendBleInfo(@Body RequestBody body);
    }

    private final LogApi api;

    public RetrofitNetworkRequester(Retrofit retrofit) {
        this.api = retrofit.create(LogApi.class);
    }

    public boolean sendAlogRecord(byte[] data) throws Exception {
        return isSuccess(api.sendAlog(RequestBodyBuilder.build(data, "application/octet-stream")).execute());
    }

    public boolean sendBLEInfoRecord(byte[] data) throws Exception {
        return isSuccess(api.sendBleInfo(RequestBodyBuilder.build(data, "application/octet-stream")).execute());
    }

    /**
     * A missing response or body counts as a failure; a body that is not a JSON object throws from
     * the JSONObject constructor, and a body without "success" yields false.
     */
    private static boolean isSuccess(Response<ResponseBody> response) throws Exception {
        if (response == null || response.body() == null) {
            return false;
        }
        return new JSONObject(response.body().string()).optBoolean("success", false);
    }
}
