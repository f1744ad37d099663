package com.meituan.android.common.horn2;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * The newer config service: the merged pull of the synced types' configs (a JSON body).
 */
public interface IHorn3Service {
    @POST
    Call<ResponseBody> mergePull(@Url String url, @Body RequestBody body);
}
