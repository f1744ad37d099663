// Stand-in for the maker's request SDK (com.sankuai.model): a request read from its local store or fetched over HTTP (Apache HttpClient) and parsed from JSON with Gson.
package com.sankuai.model;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.dao.AbstractDaoSession;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class RequestBase<T> implements Request<T>, ResponseHandler<T> {
    /** Set once by the app before the first request. */
    public static ApiProvider defaultApiProvider;
    public static AccountProvider defaultAccountProvider;
    public static AbstractDaoSession defaultDaoSession;
    public static SharedPreferences defaultPreferences;
    public static HttpClient defaultHttpClient;
    public static Gson defaultGson = new Gson();

    protected ApiProvider apiProvider = defaultApiProvider;
    protected AccountProvider accountProvider = defaultAccountProvider;
    protected AbstractDaoSession daoSession = defaultDaoSession;
    protected SharedPreferences preferences = defaultPreferences;
    protected HttpClient httpClient = defaultHttpClient;
    protected Gson gson = defaultGson;
    protected JsonParser parser = new JsonParser();

    protected abstract T local() throws IOException;

    protected abstract void store(T data);

    protected abstract boolean isLocalValid();

    public abstract Uri getDataUri();

    protected String getUrl() {
        return null;
    }

    protected HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getUrl());
    }

    @Override
    public T execute(Origin origin) throws IOException {
        if (origin == Origin.LOCAL || (origin == Origin.UNSPECIFIED && isLocalValid())) {
            return local();
        }
        T data = net();
        onDataGot(data);
        store(data);
        return data;
    }

    /**
     * Sees data fetched from the network before it is stored.
     */
    protected void onDataGot(T data) {
    }

    protected T net() throws IOException {
        if (httpClient == null) {
            httpClient = defaultHttpClient = new DefaultHttpClient();
        }
        return httpClient.execute(getHttpUriRequest(), this);
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        return convert(new JsonParser().parse(body));
    }

    protected T convert(JsonElement element) throws IOException {
        if (element.isJsonObject()) {
            JsonObject root = element.getAsJsonObject();
            if (root.has(dataElementName())) {
                return convertDataElement(root.get(dataElementName()));
            }
            if (root.has("error")) {
                convertErrorElement(root.get("error"));
            }
        }
        throw new IOException("Fail to get data");
    }

    protected String dataElementName() {
        return "data";
    }

    protected String otherElementName() {
        return null;
    }

    protected void convertOtherElement(JsonElement element) {
    }

    protected T convertDataElement(JsonElement element) {
        return gson.fromJson(element, getType());
    }

    protected void convertErrorElement(JsonElement element) throws IOException {
        throw new IOException(element.toString());
    }

    protected Type getType() {
        Type type = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        while (!(type instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
