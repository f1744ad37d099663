/*
 * Turns each call into an Observable for a fixed celebrity-assist endpoint. Each public method
 * asks api() for a new Api proxy and forwards its arguments unchanged as query or path values,
 * adding no logic of its own. Every request is built with the "force_network" mode and a zero
 * cache time. Paged methods leave offset and limit to the caller, and nothing here tracks which
 * page comes next.
 */
package com.sankuai.movie.repository;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.AssistAssembleCelebrityInfo;
import com.drarevel.rest.model.actor.AssistCelebrityList;
import com.drarevel.rest.model.actor.AssistCelebrityRankWrap;
import com.drarevel.rest.model.actor.AssistIdolsList;
import com.drarevel.rest.model.actor.AssistInfoListZip;
import com.drarevel.rest.model.actor.AssistInfoWrap;
import com.drarevel.rest.model.actor.AssistTermWrap;
import com.drarevel.rest.model.idols.StarsAssistVo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Celebrity assists: the terms of the rankings, the celebrities ranked in a term, the assists
 * themselves and a celebrity's assembly page, fetched through the app's INetService.
 */
public class AssistRepository {
    /**
     * Looked up through ServiceLoaderFacade with the application context rather than the passed
     * one. It is public and not final, so it can be replaced after construction.
     */
    public INetService netService;

    public AssistRepository(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /**
     * Creates a new Api implementation on every call instead of keeping one. INetService builds it
     * from the annotations in Api.
     */
    private Api api() {
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<AssistTermWrap> getAssistTermList(int listType) {
        return api().getAssistTermList(listType);
    }

    /**
     * Returns the paged rank of one term. For example, term 3, listType 1, offset 20 and limit 10
     * request rank.json?term=3&listType=1&offset=20&limit=10.
     */
    public Observable<AssistCelebrityRankWrap> getAssistCelebrities(int term, int listType, int offset, int limit) {
        return api().getAssistCelebrities(term, listType, offset, limit);
    }

    /**
     * This overload takes only listType, requests celebrities.json rather than rank.json, and
     * returns a different model.
     */
    public Observable<AssistCelebrityList> getAssistCelebrities(int listType) {
        return api().getAssistCelebrities(listType);
    }

    public Observable<AssistCelebrityList> searchAssistCelebrities(String keyword) {
        return api().searchAssistCelebrities(keyword);
    }

    public Observable<AssistIdolsList> getIdols() {
        return api().getIdols();
    }

    public Observable<AssistInfoListZip> getAssistInfoLists() {
        return api().getAssistInfoLists();
    }

    public Observable<AssistInfoWrap> getAssistList(int offset, int limit) {
        return api().getAssistList(offset, limit);
    }

    /**
     * celebrityId fills the path, so id 42 requests mmdb/celebrity/42/assists.json with type,
     * offset and limit as query values.
     */
    public Observable<StarsAssistVo> getStarAssistList(long celebrityId, int type, int offset, int limit) {
        return api().getStarAssistList(celebrityId, type, offset, limit);
    }

    public Observable<AssistAssembleCelebrityInfo> loadAssistCelebrityInfo(long celebrityId) {
        return api().loadAssistCelebrityInfo(celebrityId);
    }

    /**
     * Package-private and implemented only through INetService.create. Each method's annotation
     * fixes its relative path.
     */
    interface Api {
        @GET("mmdb/celebrity/assist/terms.json")
        Observable<AssistTermWrap> getAssistTermList(@Query("listType") int listType);

        @GET("mmdb/celebrity/assist/rank.json")
        Observable<AssistCelebrityRankWrap> getAssistCelebrities(@Query("term") int term, @Query("listType") int listType, @Query("offset") int offset, @Query("limit") int limit);

        @GET("mmdb/celebrity/assist/celebrities.json")
        Observable<AssistCelebrityList> getAssistCelebrities(@Query("listType") int listType);

        @GET("mmdb/celebrity/assist/search.json")
        Observable<AssistCelebrityList> searchAssistCelebrities(@Query("keyword") String keyword);

        @GET("mmdb/celebrity/assist/idols.json")
        Observable<AssistIdolsList> getIdols();

        @GET("mmdb/celebrity/assist/lists.json")
        Observable<AssistInfoListZip> getAssistInfoLists();

        @GET("mmdb/celebrity/assist/list.json")
        Observable<AssistInfoWrap> getAssistList(@Query("offset") int offset, @Query("limit") int limit);

        @GET("mmdb/celebrity/{celebrityId}/assists.json")
        Observable<StarsAssistVo> getStarAssistList(@Path("celebrityId") long celebrityId, @Query("type") int type, @Query("offset") int offset, @Query("limit") int limit);

        @GET("mmdb/celebrity/{celebrityId}/assist/assemble.json")
        Observable<AssistAssembleCelebrityInfo> loadAssistCelebrityInfo(@Path("celebrityId") long celebrityId);
    }
}
