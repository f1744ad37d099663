package com.sankuai.titans;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.android.network.CallFactoryProvider;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Titans' Retrofit for a base URL: the app's shared call factory (a plain one when none is
 * shared) and JSON by Gson, an org.json object written as the JSON it holds.
 */
public final class RetrofitProvider {

    private RetrofitProvider() {
    }

    public static Retrofit getRetrofit(String baseUrl) {
        RawCall.Factory callFactory = CallFactoryProvider.getCallFactory();
        if (callFactory == null) {
            callFactory = CallFactoryProvider.createCallFactory(null);
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(JSONObject.class, new JsonSerializer<JSONObject>() {
            @Override
            public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
                return JsonParser.parseString(src.toString());
            }
        }).create();
        return new Retrofit.Builder().baseUrl(baseUrl).callFactory(callFactory)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
