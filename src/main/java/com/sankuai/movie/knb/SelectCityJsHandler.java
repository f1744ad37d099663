/*
 * Lets a web page ask the user to pick a city. exec registers a local broadcast receiver for the
 * pick-city action, then opens CityListActivity from the host activity. When a matching broadcast
 * arrives, the receiver sends the chosen city id and name back to the page as a JSON string and
 * unregisters itself. onDestroy also unregisters, in case no city was picked.
 */
package com.sankuai.movie.knb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.JsonObject;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityListActivity;

public class SelectCityJsHandler extends BaseJsHandler {
    /**
     * The action the receiver is registered for and checks again in onReceive. Both places use the
     * literal string, not this constant.
     */
    public static final String PICK_CITY_EVENT = "PICK_CITY_EVENT";
    public static final String PICK_CITY_EVENT_ALL = "PICK_CITY_EVENT_ALL";
    /**
     * These are the extra keys the receiver reads: a long id and a string name.
     */
    public static final String PICK_CITY_EVENT_CITY_ID = "PICK_CITY_EVENT_CITY_ID";
    public static final String PICK_CITY_EVENT_CITY_NAME = "PICK_CITY_EVENT_CITY_NAME";
    public static ChangeQuickRedirect changeQuickRedirect;
    public BroadcastReceiver pickCityBR;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4a12a37004c6081a2ca185000f1a14a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4a12a37004c6081a2ca185000f1a14a");
            return;
        }
        // The receiver is registered before the city list opens, so the pick broadcast cannot
        // arrive before a receiver exists.
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).registerReceiver(this.pickCityBR, new IntentFilter("PICK_CITY_EVENT"));
        Activity activity = jsHost().getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, CityListActivity.class));
        } else {
            // With no host activity, nothing opens and only an error is logged, but the receiver
            // stays registered until onDestroy.
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "i版", "i版修改城市唤起 activity 为空");
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "468f96eefc7f3f2fe7c36ff4755fd240", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "468f96eefc7f3f2fe7c36ff4755fd240");
            return;
        }
        super.onDestroy();
        // Removes the receiver if the page closes before a city was picked.
        unRegister();
    }

    public SelectCityJsHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a85792b924630ccb6ea7b97f5549b80b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a85792b924630ccb6ea7b97f5549b80b");
        } else {
            // The receiver is built in the constructor so the field is set before exec registers
            // it or unRegister removes it.
            this.pickCityBR = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    Object[] objArr2 = {context, intent};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2bfd1f8bb61fc3f32eb1ea7854793c58", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2bfd1f8bb61fc3f32eb1ea7854793c58");
                    } else if (intent != null && TextUtils.equals(intent.getAction(), "PICK_CITY_EVENT") && intent.getExtras() != null) {
                        // A missing id reads as 0. A missing name reads as null, which Gson's
                        // addProperty stores as JSON null.
                        long longExtra = intent.getLongExtra("PICK_CITY_EVENT_CITY_ID", 0L);
                        String stringExtra = intent.getStringExtra("PICK_CITY_EVENT_CITY_NAME");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("cityId", Long.valueOf(longExtra));
                        jsonObject.addProperty("cityName", stringExtra);
                        // For id 10 and name Shanghai, the page receives
                        // {"cityId":10,"cityName":"Shanghai"}, with the id as a JSON number rather
                        // than a string.
                        SelectCityJsHandler.this.jsCallback(jsonObject.toString());
                        // Unregistering right after the callback limits each exec to one reply.
                        SelectCityJsHandler.this.unRegister();
                    }
                }
            };
        }
    }

    private void unRegister() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4f4597b45a9234c575c09ecb26f0b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4f4597b45a9234c575c09ecb26f0b85");
        } else {
            LocalBroadcastManager.getInstance(MovieApplication.getInstance()).unregisterReceiver(this.pickCityBR);
        }
    }
}
