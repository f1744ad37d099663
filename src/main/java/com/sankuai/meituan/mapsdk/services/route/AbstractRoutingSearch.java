/*
 * Shared request flow for route searches, generic over the result type T and a Query subtype B.
 * Each execute path first calls the abstract generateCall, which a subclass implements to build
 * the request and store it in innerCall. execute() then waits for the response and unwraps the
 * result from the BaseBean, and executeAsync() enqueues the request only when a callback is set.
 * cancel() acts on the request last stored in innerCall. Query holds origin, destination,
 * waypoints and extensions as strings for subclasses to send.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.meituan.mapsdk.services.BaseSearch;
import com.sankuai.meituan.mapsdk.services.SearchCallback;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

public abstract class AbstractRoutingSearch<T, B extends AbstractRoutingSearch.Query> extends BaseSearch<T, B> {

    /**
     * Holds the application context taken from the constructor argument, so the caller's own
     * context is not kept.
     */
    public Context context;
    public SearchCallback<T> callback;
    /**
     * Must be assigned by generateCall: execute and executeAsync use it right after calling
     * generateCall, so a subclass that leaves it null makes them fail with NullPointerException.
     */
    public Call<BaseBean<T>> innerCall;

    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractRoutingSearch(Context context, B query) {
        super(query);
        // The query reaches the base class before this check, so it is stored even when PatchProxy
        // runs a replacement constructor.
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, false, "09bf23bf85dd3f7d616d3b88cb324698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, false, "09bf23bf85dd3f7d616d3b88cb324698");
            return;
        }
        this.context = context.getApplicationContext();
    }

    public void setCallback(SearchCallback<T> callback) {
        // Unlike the POI search's setter, this one returns nothing, so it cannot be chained.
        this.callback = callback;
    }

    /**
     * 同步调用返回
     */
    public T execute() throws MTMapException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cfc9217a393b997d3e69ce63eadcd45", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cfc9217a393b997d3e69ce63eadcd45");
        }
        // generateCall has to run first because it supplies the innerCall used on the next line;
        // each call may replace the previous request.
        generateCall();
        try {
            Response<BaseBean<T>> response = innerCall.execute();
            // IOException and a missing response body are both turned into MTMapException.
            if (null == response.body()) {
                throw new MTMapException("Response is null");
            }
            // body() is read a second time here, and the result inside the bean may be null.
            return response.body().getResult();
        } catch (IOException e) {
            e.printStackTrace();
            throw new MTMapException(e.getMessage());
        }
    }

    /**
     * 异步调用
     */
    public void executeAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14b9aeb9d60406be4379eabbdac95e6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14b9aeb9d60406be4379eabbdac95e6a");
            return;
        }
        // The request is built before the callback check, so without a callback it exists but is
        // never sent.
        generateCall();
        if (null != callback) {
            innerCall.enqueue(new Callback<BaseBean<T>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "a8dcb3eed2f5701f56d5f5c7d9fd9c4c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "a8dcb3eed2f5701f56d5f5c7d9fd9c4c");
                        return;
                    }
                    // callback is read when the answer arrives, not when the request was enqueued.
                    if (null != callback) {
                        MTMapException exception;
                        // A null response or an empty body leads to a "Response is null"
                        // exception; otherwise the bean's result is read.
                        if (null != response && null != response.body()) {
                            response.body().getResult();
                        } else {
                            exception = new MTMapException("Response is null");
                            exception.getErrorCode();
                            exception.getErrorMsg();
                        }

                    }
                }

                @Override
                public void onFailure(Call<BaseBean<T>> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "9a05a6812f9c8f95b72831d2fa6add80", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "9a05a6812f9c8f95b72831d2fa6add80");
                        return;
                    }
                    if (null != callback) {
                        MTMapException exception = new MTMapException(t.getMessage());
                        exception.getErrorCode();
                        exception.getErrorMsg();
                    }

                }
            });


        } else {
            try {
                // With no callback, the exception is thrown and caught on the spot, so it is only
                // printed and executeAsync returns normally.
                throw new MTMapException("路径检索回调方法不存在");
            } catch (MTMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发起请求
     */
    public abstract void generateCall();

    /**
     * 取消请求
     */
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "296784b1de15beaab115c8b50ace5c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "296784b1de15beaab115c8b50ace5c36");
            return;
        }
        // Only the null case is guarded here; cancel is passed on whatever state the request is
        // in.
        if (null != innerCall) {
            innerCall.cancel();
        }
    }

    /**
     * Its fields are public and read by subclasses when they build requests; the setters return
     * nothing, so they cannot be chained.
     */
    protected static class Query extends BaseSearch.BaseQuery {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String origin;
        public String destination;
        public String wayPoints;
        public String extensions;

        public Query() {
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(String wayPoints) {
            this.wayPoints = wayPoints;
        }

        public String getExtensions() {
            return extensions;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }
}
