/*
 * Keeps a movie's want-to-see flag in sync between JS and the native event bus, in both
 * directions. registerWishSyncListener observes the bus's movie-wish stream with the current
 * activity as owner. It republishes each change to JS as a JSON message whose action is
 * MSG_MRN_WANT_SEE_PUBLISH. sendWishSyncEvent2Native goes the other way: it parses a JS map into
 * Arguments with Gson and posts it to the stream as a MovieWishModel.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.dianping.titans.js.JsHandlerFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.drarevel.android.mrn.utils.JsonUtils2;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class MRNMovieWishSyncModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action value set on every wish message published to JS.
     */
    public static final String MSG_MRN_WANT_SEE_PUBLISH = "com.movie.mrn.wantSee.response";
    public Gson gson;

    /**
     * Gson target for the map sent by sendWishSyncEvent2Native. Gson builds it through this no-arg
     * constructor, so keys missing from the map leave wantSee false and movieId 0. For example,
     * {"movieId": 42} yields movieId 42 with wantSee false.
     */
    public static class Arguments {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean wantSee;
        public long movieId;

        public Arguments() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15413285)){
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15413285);
                return;
            }
            this.wantSee = false;
            this.movieId = 0;
        }
    }

    public MRNMovieWishSyncModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8628746)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8628746);
            return;
        }
        this.gson = new Gson();
    }

    @ReactMethod
    public void registerWishSyncListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10514956)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10514956);
            return;
        }
        Activity activity = getCurrentActivity();
        // Only an AppCompatActivity is used as the observer's owner, so any other activity, or no
        // activity, gets no listener and no error.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        // React methods run off the UI thread, so the registration is posted onto it.
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                // Each call adds another observer, so calling this twice publishes every change
                // twice for that activity.
                BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe((AppCompatActivity) activity, new Observer(){

                    private void publishWishResult(MovieWishModel model) {
                        int wantSee;
                        if (model == null) {
                            return;
                        }
                        long movieId2 = model.movieId;
                        boolean isWish2 = model.isWish;
                        try {
                            // For movieId 123 marked as wished, the message is {"action":
                            // "com.movie.mrn.wantSee.response", "result": {"movieId": 123,
                            // "wantSee": 1}}. The flag is sent as 1 or 0, not as a boolean.
                            JSONObject chart = new JSONObject();
                            JSONObject result = new JSONObject();
                            result.put("movieId", movieId2);
                            if (isWish2) {
                                wantSee = 1;
                            } else {
                                wantSee = 0;
                            }
                            result.put("wantSee", wantSee);
                            chart.put("action", MRNMovieWishSyncModule.MSG_MRN_WANT_SEE_PUBLISH);
                            chart.put("result", (Object)result);
                            JsHandlerFactory.publish(chart);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onChanged(Object movieWishModel) {
                        publishWishResult((MovieWishModel) movieWishModel);
                    }
                });
            }
        });
    }

    @ReactMethod
    public void sendWishSyncEvent2Native(ReadableMap params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15124605)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15124605);
            return;
        }
        String json;
        Arguments mArguments;
        try {
            // The map goes through JSON text so Gson can fill Arguments by field name. A
            // JSONException from the conversion ends the call with nothing posted.
            json = JsonUtils2.toJSONObject(params).toString();
            mArguments = this.gson.fromJson(json, Arguments.class);
            if (mArguments == null) {
                return;
            }
        } catch (JSONException e) {
            return;
        }
        // The bus carries MovieWishModel, so the parsed fields are copied across, with wantSee
        // becoming isWish.
        MovieWishModel model = new MovieWishModel();
        model.movieId = mArguments.movieId;
        model.isWish = mArguments.wantSee;
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(model);
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15298484)?(String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15298484):"MRNMovieWishSyncModule";
    }
}
