/*
 * Answers a page's city query from the app's web environment with the chosen city's id and name
 * and the located city's id and name. It fails when no environment is set.
 */
package com.dianping.titans.js.jshandler;

import com.sankuai.meituan.android.knb.KNBWebManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a web page with the chosen city and the located city, read from the app's web
 * environment.
 */
public class GetCityInfoJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        KNBWebManager.IEnvironment environment = KNBWebManager.getEnvironment();
        if (environment == null) {
            jsCallbackErrorMsg("no environment");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("cityId", environment.getCityId());
            result.put("cityName", environment.getCityName());
            result.put("locCityId", environment.getLocateCityId());
            result.put("locCityName", environment.getLocateCityName());
        } catch (JSONException e) {
            jsCallbackErrorMsg(e.getMessage());
            return;
        }
        // The result has no status yet, so jsCallback marks it as a success before sending it.
        jsCallback(result);
    }
}
