/*
 * Lets a web page ask the user to pick a city and receive the choice as a JSON callback. exec
 * registers a local broadcast receiver for PICK_CITY_EVENT, then opens either a CityListDialog or
 * CityListActivity. A selection in the dialog is turned into that broadcast by
 * broadcastCitySelection. The receiver built in the constructor answers the page once with cityId
 * and cityName and then unregisters itself; onDestroy unregisters it as well.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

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
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist.CityListDialog;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityListActivity;

public class SelectCityJsHandler extends BaseJsHandler {
    /**
     * Action and extra keys shared by the sender and the receiver of the city-picked broadcast.
     */
    public static final String PICK_CITY_EVENT = "PICK_CITY_EVENT";
    public static final String PICK_CITY_EVENT_CITY_ID = "PICK_CITY_EVENT_CITY_ID";
    public static final String PICK_CITY_EVENT_CITY_NAME = "PICK_CITY_EVENT_CITY_NAME";
    public static final String PICK_CITY_EVENT_ALL = "PICK_CITY_EVENT_ALL";

    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectCityJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9347933)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9347933);
        } else {
            pickCityBR = new BroadcastReceiver() {
                @Override public final void onReceive(Context context, Intent intent) {
                    // Intents without extras are ignored, so the receiver keeps waiting for a
                    // usable event.
                    if (intent != null && TextUtils.equals(intent.getAction(), PICK_CITY_EVENT) && intent.getExtras() != null) {
                        // A missing id extra reads as 0 and a missing name as null.
                        long cityId = intent.getLongExtra(PICK_CITY_EVENT_CITY_ID, 0);
                        String cityName = intent.getStringExtra(PICK_CITY_EVENT_CITY_NAME);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("cityId", cityId);
                        jsonObject.addProperty("cityName", cityName);
                        jsCallback(jsonObject.toString());
                        // Unregistering after the first answer means the page gets one callback
                        // per registration.
                        unRegister();
                    }
                }
            };
        }
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10787927)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10787927);
            return;
        }
        // Registered before any UI opens, so the receiver is in place before the user can select a
        // city.
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).registerReceiver(pickCityBR, new IntentFilter(PICK_CITY_EVENT));
        Activity activity = jsHost().getActivity();
        if (activity != null) {
            // A missing type reads as 0; only -1 uses the in-place dialog, and every other value
            // starts CityListActivity.
            int type = jsBean().argsJson.optInt("type", 0);
            if (type == -1) {
                CityListDialog dialog = new CityListDialog(activity, -1L);
                // Each value from the dialog's select subject is rebroadcast, so the dialog path
                // reaches the page through the same receiver.
                dialog.getSelectSubject().subscribe(SelectCityJsHandler::broadcastCitySelection);
                dialog.show();
            } else {
                activity.startActivity(new Intent(activity, CityListActivity.class));
            }
        } else {
            // With no activity nothing opens, but the receiver stays registered until onDestroy.
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "i版", "i版修改城市唤起 activity 为空");
        }
    }

    /**
     * Sends the selected id and nm as the PICK_CITY_EVENT extras over LocalBroadcastManager, which
     * delivers only within this app's process.
     */
    private static void broadcastCitySelection(CityItemBean selected) {
        if (PatchProxy.isSupport(new Object[]{selected}, null, changeQuickRedirect, 5753813)) {
            PatchProxy.accessDispatch(new Object[]{selected}, null, changeQuickRedirect, 5753813);
            return;
        }
        final Intent intent = new Intent(PICK_CITY_EVENT);
        intent.putExtra(PICK_CITY_EVENT_CITY_ID, selected.id);
        intent.putExtra(PICK_CITY_EVENT_CITY_NAME, selected.nm);
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Created in the constructor unless PatchProxy takes over the constructor, in which case it
     * stays null.
     */
    public BroadcastReceiver pickCityBR;

    @Override public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6323160)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6323160);
        } else {
            super.onDestroy();
            unRegister();
        }
    }

    private void unRegister() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5206790)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5206790);
        } else {
            LocalBroadcastManager.getInstance(MovieApplication.getInstance()).unregisterReceiver(pickCityBR);
        }
    }

    /**
     * Entry point for SelectCityAction, which stands outside this class.
     */
    static void dispatchCitySelection(CityItemBean selected) {
        broadcastCitySelection(selected);
    }
}
