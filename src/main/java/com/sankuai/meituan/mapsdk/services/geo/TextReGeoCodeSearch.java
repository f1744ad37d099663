/*
 * Sends a reverse geocoding request built from location text and returns the server's result
 * string. execute does this by blocking, and executeAsync does it asynchronously through a
 * SearchCallback. Both paths first run call(), which copies the Query's location and scenario into
 * a parameter map and stores the Call returned by SearchManager.textReGeo in innerCall. execute
 * unwraps the BaseBean body or throws MTMapException. executeAsync sends the body's result to
 * onComplete, and a missing body or a transport failure to onError. cancel acts on whichever Call
 * innerCall holds at that moment.
 */
package com.sankuai.meituan.mapsdk.services.geo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.meituan.mapsdk.services.BaseSearch;
import com.sankuai.meituan.mapsdk.services.SearchCallback;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据位置文本进行逆地理编码搜索
 */
public class TextReGeoCodeSearch extends BaseSearch<String, TextReGeoCodeSearch.Query> {
    /**
     * Hook checked by every guarded method here; a guarded body runs only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Replaced on each execute or executeAsync, so it refers only to the latest request. It stays
     * null until one of them runs, which is why cancel checks it.
     */
    public Call<BaseBean<String>> innerCall;
    /**
     * Read when the response arrives, not when the request is sent. Setting it to null after
     * executeAsync drops that result without any notice.
     */
    public SearchCallback<String> callback;

    /**
     * query goes to the superclass, whose query field call() reads later. context is kept only to
     * pass to SearchManager.
     */
    public TextReGeoCodeSearch(Context context, Query query) {
        super(query);
        Object[] objArr = {context, query};
        ChangeQuickRedirect changeQuickRedirect = TextReGeoCodeSearch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4bcb91da479e21f2bb8e028338b0f3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4bcb91da479e21f2bb8e028338b0f3d");
            return;
        }
        this.context = context;
    }

    /**
     * 设置搜索回调接口
     */
    public void setCallback(SearchCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public String execute() throws MTMapException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TextReGeoCodeSearch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "414ba10548d405d88bfce1c7b302538a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "414ba10548d405d88bfce1c7b302538a");
        }
        // Each run builds a fresh Call through call(), which then executes synchronously on the
        // calling thread.
        call();
        Response<BaseBean<String>> response;

        try {
            response = innerCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }

        // Only a missing body counts as an error. A body whose getResult() is null makes this
        // method return null.
        if (null == response.body()) {
            throw new MTMapException("Response is null");
        }
        return response.body().getResult();
    }

    @Override
    public void executeAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TextReGeoCodeSearch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8910a89d8c269bcbd4f9e2f7ec1b726", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8910a89d8c269bcbd4f9e2f7ec1b726");
            return;
        }
        // The request is built whether or not a callback is set.
        call();
        // The callback is checked here and again inside each handler, because it can change before
        // the response arrives.
        if (callback != null) {
            innerCall.enqueue(new Callback<BaseBean<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                    Object[] objArr2 = {call, response};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ad88ad723bcb966e0a5892f344356d92", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ad88ad723bcb966e0a5892f344356d92");
                        return;
                    }
                    if (null != callback) {
                        // A null response or body is turned into an MTMapException, so the caller
                        // gets the same code and message form as for a transport failure.
                        if (null != response && null != response.body()) {
                            callback.onComplete(response.body().getResult());
                        } else {
                            MTMapException exception = new MTMapException("Response is null");
                            callback.onError(exception.getErrorCode(), exception.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<String>> call, Throwable t) {
                    Object[] objArr2 = {call, t};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9991427e4b7fa7c638ab02eebcc1c3f6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9991427e4b7fa7c638ab02eebcc1c3f6");
                        return;
                    }
                    if (null != callback) {
                        // t.getMessage() may be null, and then the exception carries a null
                        // message.
                        MTMapException mtmapException = new MTMapException(t.getMessage());
                        callback.onError(mtmapException.getErrorCode(), mtmapException.getErrorMsg());
                    }
                }
            });
        } else {
            // Without a callback nothing is enqueued. The exception is caught on the spot, so it
            // is only printed and executeAsync returns normally.
            try {
                throw new MTMapException("地理编码搜索回调不能存在");
            } catch (MTMapException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TextReGeoCodeSearch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47274ac1dafcd0f0fc5addb88131f809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47274ac1dafcd0f0fc5addb88131f809");
            return;
        }
        // Nothing happens when no request has been built yet or the current one is already
        // cancelled.
        if (innerCall != null && !innerCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    private void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TextReGeoCodeSearch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0b272788019519520aade866042c547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0b272788019519520aade866042c547");
            return;
        }
        // Both keys are always put, even when a query value is null, since HashMap accepts null
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("location", query.location);
        params.put("scenario", query.scenario);
        innerCall = SearchManager.textReGeo(context, params);
    }

    /**
     * The setters return this, so a query can be built in one chain, for example new
     * Query().setLocation(loc).setScenario(sc).
     */
    public static class Query extends BaseQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String location;
        public String scenario;

        public Query() {
        }

        public String getLocation() {
            return location;
        }

        public Query setLocation(String location) {
            this.location = location;
            return this;
        }

        public String getScenario() {
            return scenario;
        }

        public Query setScenario(String scenario) {
            this.scenario = scenario;
            return this;
        }
    }
}
