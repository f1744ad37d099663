/*
 * Hosts the celebrity-products RN bundle and keeps its want-see state in step with the native side
 * in both directions. Requests from the page arrive as local broadcasts with action
 * com.movie.mrn.wantSee.request. The receiver built in the constructor parses the JSON in the data
 * extra into Arguments and writes the status to LocalWishProvider. In the other direction,
 * onCreate observes the event bus's movie wish stream with the activity as owner and publishes
 * each change as a com.movie.mrn.wantSee.response message. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.sankuai.movie.movie.mrn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dianping.titans.js.JsHandlerFactory;
import com.google.gson.Gson;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MRNActorWorkersActivity extends MRNMovieActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Gson gson;
    public BroadcastReceiver wantSeeReceiver;

    /**
     * Gson target for the broadcast's data JSON: the keys movieId and wantSee map onto these
     * fields, and a key missing from the JSON leaves the constructor default of 0.
     */
    public static class Arguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        /**
         * 1 means want-see; any other value, including the default 0, is stored as false.
         */
        public int wantSee;

        public Arguments() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4828949)) {
                PatchProxy.accessDispatch(args, this, redirect, 4828949);
                return;
            }
            this.wantSee = 0;
            this.movieId = 0;
        }
    }

    public MRNActorWorkersActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4332455)) {
            PatchProxy.accessDispatch(args, this, redirect, 4332455);
            return;
        }
        this.gson = new Gson();
        // Stores the want-see state sent from the RN page in the local wish store
        this.wantSeeReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Senders must put the JSON string under the data extra; if the intent has no
                // extras at all, getExtras() returns null and this line throws.
                String string = intent.getExtras().getString("data");
                // For example, {"movieId":123,"wantSee":1} yields movieId 123 and wantSee 1.
                Arguments arguments = MRNActorWorkersActivity.this.gson.fromJson(string, Arguments.class);
                // Only the status is written here; wish counts are not touched by requests from
                // the page.
                ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(arguments.movieId, arguments.wantSee == 1);
            }
        };
    }

    @Override // com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity
    public final boolean isCelebrityPage() {
        // Returns true without consulting PatchProxy, unlike the other overrides.
        return true;
    }

    @Override // com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity
    public final String getBundleName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 5042154) ? (String) PatchProxy.accessDispatch(args, this, redirect, 5042154) : "rn_movie_celebrity-products";
    }

    @Override // com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity
    public final String getMrnComponentName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The component name must exist in the bundle returned by getBundleName.
        return PatchProxy.isSupport(args, this, redirect, 13562381) ? (String) PatchProxy.accessDispatch(args, this, redirect, 13562381) : "celebrity-products";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14264603)) {
            PatchProxy.accessDispatch(args, this, redirect, 14264603);
            return;
        }
        // The activity is set up by the parent class before the receiver and the observer are
        // attached.
        super.onCreate(bundle);
        // LocalBroadcastManager delivers only broadcasts sent through it within this process, so
        // the page's bridge must send with it using exactly this action string.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wantSeeReceiver, new IntentFilter("com.movie.mrn.wantSee.request"));
        // Forwards want-see changes to the RN page
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                MovieWishModel movieWishModel = (MovieWishModel) obj;
                // Null events are ignored.
                if (movieWishModel != null) {
                    boolean isWish = movieWishModel.isWish;
                    long movieId = movieWishModel.movieId;
                    try {
                        JSONObject message = new JSONObject();
                        JSONObject result = new JSONObject();
                        result.put("movieId", movieId);
                        // The boolean is sent as 1 or 0, the same encoding the request side reads
                        // from Arguments.wantSee.
                        result.put("wantSee", isWish ? 1 : 0);
                        message.put("action", "com.movie.mrn.wantSee.response");
                        message.put("result", result);
                        // The published shape is
                        // {"action":"com.movie.mrn.wantSee.response","result":{"movieId":id,"wantSee":0
                        // or 1}}.
                        JsHandlerFactory.publish(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5306562)) {
            PatchProxy.accessDispatch(args, this, redirect, 5306562);
            return;
        }
        super.onDestroy();
        // Mirrors the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wantSeeReceiver);
    }
}
