/*
 * Builds an event that carries the typed keyword and hands it to LiveApi.enqueue, together with a
 * call from SearchService and a Reader. The Reader copies fields out of the answer's data into
 * that same event. Each request makes a fresh event, so two searches in flight never share one.
 */
package com.belvevex.live.core.search;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.model.SearchFinishEvent;
import com.belvevex.live.core.model.SearchPromptEvent;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

/**
 * The search pages' requester of keyword prompts and results; each request posts its event on the
 * live bus when it ends.
 */
public class RecommendRequester {

    /**
     * Both endpoints are GET calls that pass the keyword as a query parameter. They return raw
     * JSON objects, and the readers below take those apart.
     */
    interface SearchService {
        @GET("live/search/prompt.json")
        Call<JsonObject> prompt(@Query("keyword") String keyword);

        /**
         * Besides the keyword, this call sends the signed-in user's id as viewerId and the
         * zero-based page number.
         */
        @GET("live/search/users.json")
        Call<JsonObject> users(@Query("keyword") String keyword, @Query("viewerId") long viewerId, @Query("page") int page);
    }

    /**
     * A single Gson instance serves both readers; Gson holds no state between calls.
     */
    private static final Gson GSON = new Gson();

    /** The keywords prompted for what was typed. */
    public void requestKeywords(String keyword) {
        SearchPromptEvent event = new SearchPromptEvent();
        // The keyword is set before enqueueing, outside read, so the event carries it whatever the
        // reader fills in.
        event.keyword = keyword;
        LiveApi.enqueue(LiveApi.create(SearchService.class).prompt(keyword), event,
                new LiveApi.Reader<SearchPromptEvent>() {
                    @Override
                    public void read(JsonElement data, SearchPromptEvent e) {
                        // The anonymous TypeToken subclass keeps the ArrayList<String> type at
                        // runtime. If the answer has no "keywords" key, get returns null and
                        // keywords stays null.
                        e.keywords = GSON.fromJson(data.getAsJsonObject().get("keywords"), new TypeToken<ArrayList<String>>() { }.getType());
                    }
                });
    }

    /** Page {@code page} (from 0) of the users found for the keyword, marked followed by the signed-in user. */
    public void requestSearch(String keyword, int page) {
        SearchFinishEvent event = new SearchFinishEvent();
        event.keyword = keyword;
        LiveApi.enqueue(LiveApi.create(SearchService.class).users(keyword, UserInfoHolder.getUserId(), page), event,
                new LiveApi.Reader<SearchFinishEvent>() {
                    @Override
                    public void read(JsonElement data, SearchFinishEvent e) {
                        JsonObject answer = data.getAsJsonObject();
                        // The page and pageCount keys must be present, because getAsInt is called
                        // on whatever get returns.
                        e.page = answer.get("page").getAsInt();
                        e.pageCount = answer.get("pageCount").getAsInt();
                        // The "list" key is read into AnchorInfo objects. A missing key leaves
                        // results null.
                        e.results = GSON.fromJson(answer.get("list"), new TypeToken<ArrayList<AnchorInfo>>() { }.getType());
                    }
                });
    }
}
