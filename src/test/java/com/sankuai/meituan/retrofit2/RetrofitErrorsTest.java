/*
 * Builds the app's Retrofit against a local ApiServer, reached through a host mapping that is
 * saved before Retrofit is built. It then checks three outcomes: a known path, an unknown path
 * read both as a body and as a whole Response, and a server that is already stopped.
 */
package com.sankuai.meituan.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.retrofit2.exception.HttpException;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.retrofit.RetrofitModule;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import rx.Observable;
import rx.observers.TestSubscriber;

// The app's Retrofit (RetrofitModule: OkHttp call factory, Gson converter, RxJava adapter) on the backend's
// refusals: an answer outside 2xx fails a body Observable with the status, and hands a whole-response
// Observable the error body; a backend that is gone fails the Observable with the connection's IOException.
@RunWith(RobolectricTestRunner.class)
public class RetrofitErrorsTest {

    /**
     * hot names a path the server has. The other two name the same unknown path, once as a body
     * and once wrapped in Response.
     */
    interface Api {
        @GET("mmdb/movie/v5/list/hot.json")
        Observable<JsonObject> hot();

        @GET("no/such/list.json")
        Observable<JsonObject> missing();

        @GET("no/such/list.json")
        Observable<Response<JsonObject>> missingResponse();
    }

    /**
     * Events are read right after subscribe with no wait, so each call must finish on the
     * subscribing thread.
     */
    private static <T> TestSubscriber<T> run(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void anUnknownPathFailsTheBodyWithItsStatusAndKeepsTheErrorBody() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The app's API host is rewritten to the local server and saved, so Retrofit built
            // after this sends its requests there.
            new ServerHostMapping().map("https://api.cinema.example", server.url()).save();
            Api api = new RetrofitModule().Retrofit(new OkHttpClient(), null).create(Api.class);
            TestSubscriber<JsonObject> hot = run(api.hot());
            hot.assertNoErrors();
            assertTrue(hot.getOnNextEvents().get(0).get("success").getAsBoolean());

            TestSubscriber<JsonObject> missing = run(api.missing());
            missing.assertNoValues();
            // The 404 comes as onError carrying an HttpException, with no onNext before it.
            assertEquals(404, ((HttpException) missing.getOnErrorEvents().get(0)).code());

            Response<JsonObject> response = run(api.missingResponse()).getOnNextEvents().get(0);
            // Wrapped in Response, the same 404 arrives as onNext, and its errorBody still holds
            // the server's "Not Found" text.
            assertEquals(404, response.code());
            assertTrue(response.errorBody().string().contains("Not Found"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBackendThatIsGoneFailsTheObservableWithTheIOException() throws Exception {
        // The server is started only to get a real URL to map. Stopping it leaves that address
        // with nothing listening, so the request fails at connect.
        ApiServer server = ApiServer.start();
        new ServerHostMapping().map("https://api.cinema.example", server.url()).save();
        server.stop();
        TestSubscriber<JsonObject> hot = run(new RetrofitModule().Retrofit(new OkHttpClient(), null).create(Api.class).hot());
        hot.assertNoValues();
        assertTrue(hot.getOnErrorEvents().get(0) instanceof IOException);
    }
}
