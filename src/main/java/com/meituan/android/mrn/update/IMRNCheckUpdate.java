package com.meituan.android.mrn.update;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * MRN's update check on the bundle server: the app and the city ask which bundles it serves.
 */
public interface IMRNCheckUpdate {
    @POST("appupdate/mrn/checkUpdateV2")
    Observable<MRNCheckUpdateResponse> checkUpdateV2(@Query("ci") long cityId, @Query("session") String session, @Body MRNCheckUpdateRequest request);
}
