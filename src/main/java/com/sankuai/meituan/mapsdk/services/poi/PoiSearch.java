/*
 * Builds a POI search request from a Query's fields and runs it either synchronously or
 * asynchronously. Each of execute and executeAsync first runs call(), which turns the query into a
 * string parameter map and asks SearchManager for a fresh request object stored in innerCall.
 * execute() then waits on that request and unwraps the result from the response's BaseBean, while
 * executeAsync() enqueues it only when a callback has been set. cancel() acts on whichever request
 * innerCall holds last, so it reaches only the most recent execution. The constructor keeps the
 * application context, which call() passes to SearchManager.
 */
package com.sankuai.meituan.mapsdk.services.poi;

import android.content.Context;
import android.text.TextUtils;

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
 * POI搜索
 */
public class PoiSearch extends BaseSearch<PoiResult, PoiSearch.Query> {
    /**
     * Static hook read by every PatchProxy check in this class; when PatchProxy reports a
     * replacement for a method, the call is dispatched to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context taken from the constructor argument, so the search does not
     * keep the caller's own context, such as an Activity, alive; a null argument fails with
     * NullPointerException.
     */
    public Context context;

    public SearchCallback<PoiResult> callback;

    /**
     * Request built by the latest call(); it is null until the first execute or executeAsync and
     * is replaced on every one after that.
     */
    public Call<BaseBean<PoiResult>> innerCall;

    public PoiSearch(Context context, Query query) {
        super(query);
        // The query reaches the base class through super before this check, so it is stored even
        // when a replacement constructor runs instead of the body.
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, false, "271de1a0e5ba9870b5e0d8342ee6b926", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, false, "271de1a0e5ba9870b5e0d8342ee6b926");
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * 设置回调函数
     */
    public PoiSearch setCallback(SearchCallback<PoiResult> callback) {
        this.callback = callback;
        // Returns this so the setter can be chained, e.g. search.setCallback(cb).executeAsync().
        return this;
    }

    /**
     * 同步调用返回
     */
    public PoiResult execute() throws MTMapException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f05cf816699a4309ca36dddd5d7823c2", 4611686018427387904L)) {
            return (PoiResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f05cf816699a4309ca36dddd5d7823c2");
        }
        // A new request is built on every call, so execute can be repeated after query fields
        // change and the earlier innerCall is dropped.
        call();
        try {
            // Synchronous request: the calling thread waits here for the response.
            Response<BaseBean<PoiResult>> response = innerCall.execute();

            // IOException and a null body are both turned into MTMapException.
            BaseBean<PoiResult> body = response.body();
            if (null == body) {
                throw new MTMapException("Response is null");
            }
            // The result inside the bean is returned as is and may itself be null; unlike the
            // async path, the bean's source is not copied onto it here.
            return body.getResult();

        } catch (IOException e) {
            e.printStackTrace();
            // The stack trace is printed first, and only the message is carried into the new
            // exception; the IOException is not attached as its cause.
            throw new MTMapException(e.getMessage());
        }

    }

    /**
     * 异步调用
     */
    public void executeAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "319fceaab17b5638af81e9e5ca827330", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "319fceaab17b5638af81e9e5ca827330");
            return;
        }
        // The request is built even when no callback is set, but in that case it is never
        // enqueued.
        call();
        if (null != callback) {
            // Hands the request to the client to run without blocking this thread; the outcome
            // arrives later in onResponse or onFailure.
            innerCall.enqueue(new Callback<BaseBean<PoiResult>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<PoiResult>> call, Response<BaseBean<PoiResult>> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "9cf2eb4c3f85410cfe2787465eab944c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "9cf2eb4c3f85410cfe2787465eab944c");
                        return;
                    }
                    // callback is read again when the answer arrives, so its value at that moment
                    // counts, not the one checked before enqueueing.
                    if (null != callback) {
                        MTMapException exception;
                        PoiResult result;
                        BaseBean<PoiResult> baseBean;
                        // A null response or a response without a body takes the else branch and
                        // builds a "Response is null" exception.
                        if (null != response && null != response.body()) {
                            baseBean = response.body();
                            result = baseBean.getResult();
                            if (result != null) {
                                // The result gets the source value carried by its wrapping bean;
                                // this step is skipped when the bean holds no result.
                                result.setSource(baseBean.getSource());
                            }
                        } else {
                            exception = new MTMapException("Response is null");
                            exception.getErrorCode();
                            exception.getErrorMsg();
                        }

                    }
                }

                @Override
                public void onFailure(Call<BaseBean<PoiResult>> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "5cf50500ae4d1e6591e88e821aaad432", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "5cf50500ae4d1e6591e88e821aaad432");
                        return;
                    }
                    if (null != callback) {
                        // The failure cause is printed, and its message is wrapped in a new
                        // MTMapException.
                        t.printStackTrace();
                        MTMapException exception = new MTMapException(t.getMessage());
                        exception.getErrorCode();
                        exception.getErrorMsg();
                    }

                }
            });


        } else {
            try {
                // With no callback, the exception is thrown and caught at once, so only its stack
                // trace is printed and executeAsync returns normally.
                throw new MTMapException("poi搜索回调方法不存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 取消请求
     */
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9109a2910d20154b18e0c0f48e054017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9109a2910d20154b18e0c0f48e054017");
            return;
        }
        // Nothing happens before the first execute, when innerCall is null, or when the request is
        // already cancelled.
        if (null != innerCall && !innerCall.isCanceled()) {
            innerCall.cancel();
        }
    }

    /**
     * 发起请求
     */
    private void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea910499d31d30f3b6e2850e89a2e98b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea910499d31d30f3b6e2850e89a2e98b");
            return;
        }
        // Keys are put even when the matching query field is null, so the map can hold null
        // values.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keyword", query.keyword);
        paramsMap.put("location", query.location);
        paramsMap.put("city", query.city);
        paramsMap.put("region", query.region);
        paramsMap.put("scenario", query.scenario);
        // Zero means unset: a radius of 0 becomes a null value, while a radius of 500 becomes
        // "500".
        paramsMap.put("radius", query.radius == 0 ? null : String.valueOf(query.radius));
        paramsMap.put("orderby", query.orderby);
        // citylimit is always sent, as "true" or "false", because a boolean has no unset state.
        paramsMap.put("citylimit", String.valueOf(query.citylimit));
        // pageSize and page follow the same zero rule as radius, so page 0 and an untouched page
        // give the same null value.
        paramsMap.put("pagesize", query.pageSize == 0 ? null : String.valueOf(query.pageSize));
        paramsMap.put("page", query.page == 0 ? null : String.valueOf(query.page));
        // advancedfilter takes priority: when it is non-empty, the deprecated filterName and
        // filterValue pair is ignored entirely.
        if (!TextUtils.isEmpty(query.advancedfilter)) {
            paramsMap.put("advancedfilter", query.advancedfilter);
        } else {
            if (!TextUtils.isEmpty(query.filterName) && !TextUtils.isEmpty(query.filterValue)) {
                // Both parts must be non-empty; name "type" and value "food" give the filter
                // "type=food", and if either part is empty no filter is sent.
                paramsMap.put("filter", query.filterName + "=" + query.filterValue);
            }
        }

        // The key comes from the base query and is added only when non-empty, so an empty key
        // leaves no "key" entry in the map.
        String mapKey = query.getMapKey();
        if (!TextUtils.isEmpty(mapKey)) {
            paramsMap.put("key", mapKey);
        }

        // Only from this line on does innerCall refer to the new request; until then it still
        // holds the previous one.
        innerCall = SearchManager.poiSearch(context, paramsMap);

    }

    /**
     * POI查询Query
     */
    public static class Query extends BaseSearch.BaseQuery {
        /**
         * call() reads these public fields directly, so a change made through a field or through a
         * chainable setter takes effect on the next execute or executeAsync.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public String keyword;
        public String location;
        public String city;
        public String region;
        public String scenario;
        public int radius;
        public String orderby;
        public boolean citylimit;
        public int pageSize;
        public int page;
        /**
         * Sent in place of the deprecated filter pair whenever it is non-empty.
         */
        public String advancedfilter;
        @Deprecated
        public String filterName;
        @Deprecated
        public String filterValue;


        public boolean isCitylimit() {
            return citylimit;
        }

        public Query setCitylimit(boolean citylimit) {
            this.citylimit = citylimit;
            return this;
        }

        public String getKeyword() {
            return this.keyword;
        }

        public Query setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public String getLocation() {
            return this.location;
        }

        public Query setLocation(String location) {
            this.location = location;
            return this;
        }

        public String getCity() {
            return this.city;
        }

        public Query setCity(String city) {
            this.city = city;
            return this;
        }

        public String getRegion() {
            return this.region;
        }

        public Query setRegion(String region) {
            this.region = region;
            return this;
        }

        public String getScenario() {
            return this.scenario;
        }

        public Query setScenario(String scenario) {
            this.scenario = scenario;
            return this;
        }


        public int getRadius() {
            return this.radius;
        }

        public Query setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public String getOrderby() {
            return this.orderby;
        }

        public Query setOrderby(String orderby) {
            this.orderby = orderby;
            return this;
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public Query setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public int getPage() {
            return this.page;
        }

        public Query setPage(int page) {
            this.page = page;
            return this;
        }

        public Query setAdvancedfilter(String advancedfilter) {
            this.advancedfilter = advancedfilter;
            return this;
        }

        /**
         * 设置搜索过滤字段（不建议使用，使用setAdvancedfilter代替）
         *
         * @param filterName  过滤字段名
         * @param filterValue 过滤字段值
         */
        @Deprecated
        public Query setFilter(String filterName, String filterValue) {
            // Both values are stored as given; call() sends them only when advancedfilter is empty
            // and both of them are non-empty.
            this.filterName = filterName;
            this.filterValue = filterValue;
            return this;
        }

        /**
         * 获取过滤字段（不建议使用）
         *
         * @return 过滤字段
         */
        @Deprecated
        public String[] getFilter() {
            // Returns a new two-element array with the name first and the value second; either
            // entry can be null.
            return new String[]{filterName, filterValue};
        }

    }


}
