/*
 * Loads the list of test environments and the URL list for one environment over HTTP, caching the
 * last successful body in shared static maps and passing it to a listener. Each fetch builds a new
 * Retrofit client through RetrofitFactory, creates the service proxy and hands RetrofitRequest a
 * CallCreator plus a callback. The callback classes write envList or envUrlList and then notify
 * the listener. Nearly every method and constructor first asks PatchProxy whether a patch handles
 * it and, if one does, dispatches to it and returns without running its own body.
 */
package com.sankuai.meituan.switchtestenv;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

public final class DevOnekeySwitchTestEnvRetrofit {
    // Last successful responses, cached for later reads
    public static Map envList;
    /**
     * Body of the latest successful URL-list response, whichever envId it was for; a later
     * response for another id replaces it.
     */
    public static Map envUrlList;
    /**
     * Hook passed to PatchProxy.isSupport by this class's static methods so an installed patch can
     * take over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Requests the environment list; the result reaches the caller only through
     * listener.onEnvListLoaded, and a failed request reports nothing because
     * EnvListCallback.onFailure is empty.
     */
    public static void fetchEnvList(final EnvListListener listener) {
        // If a patch handles this method, it runs in place of the body below.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "bca36efe10926cb615523a2e6039781b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "bca36efe10926cb615523a2e6039781b");
            return;
        }
        Retrofit retrofit;
        try {
            retrofit = RetrofitFactory.create("http://oneclick.test.example");
        } catch (NullPointerException e) {
            // Rethrows with only the message, so the original exception's stack trace is not
            // attached.
            throw new NullPointerException(e.getMessage());
        }

        // With no client nothing is enqueued and the listener is never called.
        if (retrofit != null) {
            final DevOnekeySwitchTestEnvService service = retrofit.create(DevOnekeySwitchTestEnvService.class);
            // The CallCreator builds the Call only when RetrofitRequest invokes createCall, not
            // here.
            RetrofitRequest.enqueue(new RetrofitRequest.CallCreator<Map>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Call<Map> createCall() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e160264ac14c24fe290d32a7aeb671a", 4611686018427387904L)) {
                        return (Call) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e160264ac14c24fe290d32a7aeb671a");
                    }
                    return service.getDevOnekeySwitchTestEnvList();
                }
            }, new EnvListCallback(listener));
        }
    }

    /**
     * Same flow as fetchEnvList, but envId is sent as the envId query parameter and kept in
     * EnvUrlListCallback so the listener learns which environment a result or failure belongs to.
     */
    public static void fetchEnvUrlList(final int envId, final EnvUrlListener listener) {
        if (PatchProxy.isSupport(new Object[]{envId, listener}, null, changeQuickRedirect, true, "e8c7074ba9c780c1258cf5d0fdf7dda5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{envId, listener}, null, changeQuickRedirect, true, "e8c7074ba9c780c1258cf5d0fdf7dda5");
            return;
        }
        Retrofit retrofit;
        try {
            retrofit = RetrofitFactory.create("http://oneclick.test.example");
        } catch (NullPointerException e) {
            throw new NullPointerException(e.getMessage());
        }

        if (retrofit != null) {
            final DevOnekeySwitchTestEnvService service = retrofit.create(DevOnekeySwitchTestEnvService.class);
            RetrofitRequest.enqueue(new RetrofitRequest.CallCreator<Map>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Call<Map> createCall() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d3d00aadd8ec214aef589ad5d59235e", 4611686018427387904L)) {
                        return (Call) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d3d00aadd8ec214aef589ad5d59235e");
                    }
                    // For envId 3 this requests api/env/get?envId=3 relative to the base URL.
                    return service.getDevOnekeySwitchTestEnvUrlList(envId);
                }
            }, new EnvUrlListCallback(listener, envId));
        }
    }

    /**
     * Builds a client per request; nothing is cached between calls.
     */
    static final class RetrofitFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Retrofit create(String value) throws NullPointerException {
            if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, "c2ee19df2fbcd5776a2b2db2af67ada8", 4611686018427387904L)) {
                return (Retrofit) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, "c2ee19df2fbcd5776a2b2db2af67ada8");
            }
            // Gson conversion turns the JSON body into a raw Map, which is the type every service
            // method returns.
            return new Retrofit.Builder()
                    .baseUrl(value)
                    .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                    .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }
    }

    /**
     * Relative paths resolve against the base URL given to RetrofitFactory.create.
     */
    interface DevOnekeySwitchTestEnvService {

        @com.sankuai.meituan.retrofit2.http.GET("api/env/list")
        Call<Map> getDevOnekeySwitchTestEnvList();

        @com.sankuai.meituan.retrofit2.http.GET("api/env/get")
        Call<Map> getDevOnekeySwitchTestEnvUrlList(@Query("envId") int id);
    }

    interface EnvListListener {
        void onEnvListLoaded(Map map);
    }

    /**
     * onLoadFailed comes only from a transport failure; an unsuccessful HTTP status or an empty
     * body triggers neither method.
     */
    interface EnvUrlListener {
        void onEnvUrlsLoaded(Map map, int envId);
        void onLoadFailed(int envId);
    }

    /**
     * Relays URL-list results to an EnvUrlListener, tagging each with the envId it was created
     * for.
     */
    static final class EnvUrlListCallback implements Callback<Map> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public EnvUrlListener listener;
        public int envId;

        public EnvUrlListCallback(EnvUrlListener listener, int envId) {
            if (PatchProxy.isSupport(new Object[]{listener, envId}, this, changeQuickRedirect, false, "a067df31288820458a7ee316b55e7d38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener, envId}, this, changeQuickRedirect, false, "a067df31288820458a7ee316b55e7d38");
                return;
            }
            this.listener = listener;
            this.envId = envId;
        }

        @Override
        public final void onResponse(Call<Map> call, Response<Map> response) {
            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "542edda6503155501165fe4147875d0b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "542edda6503155501165fe4147875d0b");
                return;
            }
            // All three checks must pass; otherwise the response is dropped and envUrlList keeps
            // its previous value.
            if (response != null && response.isSuccessful() && response.body() != null) {
                // The cache is written before notifying, so the listener can read envUrlList
                // already updated.
                envUrlList = response.body();
                if (listener != null) {
                    listener.onEnvUrlsLoaded(envUrlList, envId);
                }
            }
        }

        @Override
        public final void onFailure(Call<Map> call, Throwable t) {
            if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "8c28f93c3de05a7bf07ca8a137dd16a3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "8c28f93c3de05a7bf07ca8a137dd16a3");
                return;
            }
            // A null listener makes the failure silent.
            if (listener != null)
                listener.onLoadFailed(envId);
        }
    }

    /**
     * Relays environment-list results to an EnvListListener and caches the body in envList.
     */
    static final class EnvListCallback implements Callback<Map> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public EnvListListener listener;

        public EnvListCallback(EnvListListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "5a049300de51239e5dcbd41c0e1bd11a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "5a049300de51239e5dcbd41c0e1bd11a");
                return;
            }
            this.listener = listener;
        }

        @Override
        public final void onResponse(Call<Map> call, Response<Map> response) {
            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "92232b70d0d2170a6324d201f2a98a6d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "92232b70d0d2170a6324d201f2a98a6d");
                return;
            }
            // A non-successful status or null body leaves envList unchanged and skips the
            // listener.
            if (response != null && response.isSuccessful() && response.body() != null) {
                envList = response.body();
                if (listener != null) {
                    listener.onEnvListLoaded(envList);
                }
            }
        }

        /**
         * Failures are ignored here, and EnvListListener has no method to receive them.
         */
        @Override
        public final void onFailure(Call<Map> call, Throwable t) {
        }
    }
}
