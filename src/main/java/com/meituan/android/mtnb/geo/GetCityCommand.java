/*
 * Answers a page's city query with the current and located city ids and names. onExecute sets the
 * command result's status to 10, builds an "ok" envelope and fills its data from getCity. getCity
 * reads from the bridge's activity if it implements OnGetCityListener, and otherwise from the city
 * listener registered on the bridge.
 */
package com.meituan.android.mtnb.geo;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetCityCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When no listener is available, the ids default to 0 and the names to null.
     */
    class City {
        public int cityId;
        public String cityName;
        public int locCityId;
        public String locCityName;

        City() {
        }
    }

    /**
     * The envelope returned; its data is never null, because getCity always returns an object.
     */
    class CityResponse {
        public City data;
        public String message;
        public int status;

        CityResponse() {
        }
    }

    public GetCityCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9a2cfb4ba62e9d841a118a7904adae48", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a2cfb4ba62e9d841a118a7904adae48", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "3e280c4bf1208dad326f03366767ca8c", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "3e280c4bf1208dad326f03366767ca8c", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Status is set first, so it is already 10 if getCity later throws.
        jsNativeCommandResult.setStatus(10);
        CityResponse cityResponse = new CityResponse();
        cityResponse.status = 0;
        cityResponse.message = "ok";
        cityResponse.data = getCity();
        return cityResponse;
    }

    private City getCity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f74e2655e3b2cd4af9fb4d0d977ba153", new Class[0], City.class)) {
            return (City) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f74e2655e3b2cd4af9fb4d0d977ba153", new Class[0], City.class);
        }
        City city = new City();
        // The bridge is null-checked before the activity lookup, and instanceof is false for a
        // null activity, so that case falls through to the listener branch.
        if (getJsBridge() != null && (getJsBridge().getActivity() instanceof OnGetCityListener)) {
            OnGetCityListener onGetCityListener = (OnGetCityListener) getJsBridge().getActivity();
            city.cityId = onGetCityListener.getCurCityId();
            city.locCityId = onGetCityListener.getLocCityId();
            city.cityName = onGetCityListener.getCurCityName();
            city.locCityName = onGetCityListener.getLocCityName();
        } else {
            // With no bridge or no listener, a City holding the defaults (ids 0, names null) is
            // returned rather than an error.
            JsBridge jsBridge = getJsBridge();
            if (jsBridge != null) {
                OnGetCityListener cityListener = jsBridge.getCityListener();
                if (cityListener != null) {
                    city.cityId = cityListener.getCurCityId();
                    city.locCityId = cityListener.getLocCityId();
                    city.cityName = cityListener.getCurCityName();
                    city.locCityName = cityListener.getLocCityName();
                }
            }
        }
        return city;
    }
}
