/*
 * Declares the HTTP calls for adding and removing favorites. Each method returns a Call that sends
 * nothing until the caller executes or enqueues it.
 */
package com.sankuai.android.favorite.rx.retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

public interface BaseApiRetrofitService {
    /**
     * Form-encoded: the user id fills the path, the token and ci go in the query string, and type
     * and ids go in the form body.
     */
    @FormUrlEncoded
    @POST("group/v1/user/{userid}/addCollections")
    Call<Object> addFavorite(@Path("userid") long userId, @Query("token") String token, @Query("ci") long ci, @Field("type") String type, @Field("ids") String ids);

    /**
     * Sends the whole map as the request body instead of separate fields, so its keys must be
     * whatever the endpoint expects.
     */
    @POST("collection/addCollectionsModel")
    Call<Object> addFavoriteNew(@Body Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/v1/user/{userid}/delCollections")
    Call<Object> deleteFavorite(@Path("userid") long userId, @Query("token") String token, @Field("deleteIds") String deleteIds);
}
