/*
 * Lets a web page pick a city through the native city list and get the choice back as JSON. exec
 * registers a local receiver for PICK_CITY_EVENT and then opens CityListActivity. The receiver
 * turns the broadcast's id and name extras into a {"cityId", "cityName"} callback and unregisters
 * after the first matching event. onDestroy unregisters as well.
 */
package com.sankuai.movie.knb2.bridge;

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
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityListActivity;

public class SelectCityJsHandler extends BaseJsHandler {
  public static final String PICK_CITY_EVENT = "PICK_CITY_EVENT";
  public static final String PICK_CITY_EVENT_ALL = "PICK_CITY_EVENT_ALL";
  public static final String PICK_CITY_EVENT_CITY_ID = "PICK_CITY_EVENT_CITY_ID";
  public static final String PICK_CITY_EVENT_CITY_NAME = "PICK_CITY_EVENT_CITY_NAME";

  public BroadcastReceiver pickCityBR = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null || !TextUtils.equals(intent.getAction(), PICK_CITY_EVENT) || intent.getExtras() == null) {
        return;
      }
      // A missing id becomes 0, so a broadcast lacking these keys still produces a callback with
      // cityId 0.
      long cityId = intent.getLongExtra(PICK_CITY_EVENT_CITY_ID, 0L);
      String cityName = intent.getStringExtra(PICK_CITY_EVENT_CITY_NAME);
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("cityId", cityId);
      jsonObject.addProperty("cityName", cityName);
      jsCallback(jsonObject.toString());
      unRegister();
    }
  };

  @Override
  public void exec() {
    // Registered before the list opens so the pick broadcast is not missed.
    LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).registerReceiver(pickCityBR, new IntentFilter(PICK_CITY_EVENT));
    Activity activity = jsHost().getActivity();
    if (activity != null) {
      activity.startActivity(new Intent(activity, CityListActivity.class));
    } else {
      // Without an activity the list never opens, and the receiver stays registered until
      // onDestroy.
      DrarevelCodeLog.e(MovieApplication.getAppContext(), CodeLogScene.Movie.DEFAULT, "i版", "i版修改城市唤起 activity 为空");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unRegister();
  }

  private void unRegister() {
    LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).unregisterReceiver(pickCityBR);
  }
}
