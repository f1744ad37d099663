package com.meituan.android.mtnb.basicBusiness.core.service;

import com.meituan.android.mtnb.basicBusiness.core.CheckAuthenticationCommand;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * Asks the bridge's authority service whether a page's signed request may use the bridge.
 */
public interface CheckAuthorityService {

    @GET
    Call<CheckAuthenticationCommand.Result> getCheckAuthority(@QueryMap Map<String, String> params);
}
