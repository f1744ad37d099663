/*
 * Gets the device location for a JavaScript request with an optional timeout: onExecute parses the
 * timeout, checks that a bridge and activity exist, arms a Timer for a positive timeout and hands
 * a Listener to the subclass's doGetLocation. The location result and the timer firing race to
 * reply through toNotify, each inside a lock on the command instance. A result cancels and clears
 * timer; the timeout sets flag so later results are dropped.
 */
package com.meituan.android.mtnb.geo;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractGetLocationCommand extends JsAbstractWebviewCodeCommand {
    /**
     * Non-null only while a timeout is pending; checkTimeOut arms it, and both the result callback
     * and sendTimeOutMsg cancel and clear it.
     */
    private Timer timer;
    // set once the timeout response has been sent; later location results are dropped
    private boolean flag = false;

    // {"timeout":5000}
    public static class GetLocationData {
        /**
         * Milliseconds, given straight to Timer.schedule; zero, negative or a missing key arms no
         * timer.
         */
        private int timeout;

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getTimeout() {
            return timeout;
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        JsNativeBridge jsNativeBridge = getJsBridge();
        getLocationData = null;
        try {
            Gson gson = new Gson();
            getLocationData = gson.fromJson(message.getData(), GetLocationData.class);
        } catch (Exception e) {

        }
        // Status 11 is set first so every early return below carries it; it is replaced with 12
        // only once the location request has been handed off.
        jsNativeCommandResult.setStatus(11);
        if (getLocationData == null) {
            return "getLocationData null";
        }
        if (jsNativeBridge == null) {
            return "jsBridge null";
        }
        Activity activity = jsNativeBridge.getActivity();
        if (activity == null) {
            return "activity null";
        }
        // With a timeout of 5000 the timer fires after five seconds unless a result has cleared it
        // first.
        if (getLocationData.getTimeout() > 0) {
            checkTimeOut(getLocationData.getTimeout());
        }
        doGetLocation(new Listener() {
            @Override
            public void onGetLocationResult(boolean success, double latitude, double longitude, double radius,
                    String message) {
                // Locking the outer instance keeps this callback and sendTimeOutMsg from
                // interleaving, so a result arriving after the timeout reply is dropped, and a
                // timeout firing after a result finds timer null and returns.
                synchronized (AbstractGetLocationCommand.this) {
                    if (flag) {
                        return;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // A new result is built because the one passed to onExecute was already
                    // returned; its status is 10 whether or not the location was found, with the
                    // outcome in GetLocationResponse.status.
                    JsNativeCommandResult jsNativeCommandResult = new JsNativeCommandResult();
                    GetLocationResponse getLocationResponse = new GetLocationResponse();
                    jsNativeCommandResult.setStatus(10);
                    // Success sends status 0 with latitude, longitude and radius in data; failure
                    // sends status 1 with the listener's message and no data.
                    if (success) {
                        getLocationResponse.setStatus(0);
                        ResponseData responseData = new ResponseData();
                        responseData.setLatitude(latitude);
                        responseData.setLongitude(longitude);
                        responseData.setRadius(radius);
                        getLocationResponse.setData(responseData);
                    } else {
                        getLocationResponse.setStatus(1);
                        getLocationResponse.setMessage(message);
                    }
                    toNotify(jsNativeCommandResult, getLocationResponse);
                }
            }
        }, activity);
        jsNativeCommandResult.setStatus(12);
        return "getLocation..";
    }

    private GetLocationData getLocationData;

    public static class GetLocationResponse {
        public int status;
        public String message;
        public ResponseData data;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return this.status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }

        public void setData(ResponseData data) {
            this.data = data;
        }

        public ResponseData getData() {
            return this.data;
        }
    }

    public static class ResponseData {

        public double latitude;

        public double longitude;

        public double radius;

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public double getRadius() {
            return radius;
        }
    }

    public static interface Listener {
        public void onGetLocationResult(boolean success, double latitude, double longitude, double radius,
                String message);
    }

    /**
     * Subclasses start the location lookup and call listener.onGetLocationResult to deliver the
     * outcome; the Activity from the bridge is passed as the context.
     */
    public abstract void doGetLocation(Listener listener, Context context);

    private void checkTimeOut(int timeout) {
        // A timer that is already armed is kept, so a second call while one is pending does not
        // reschedule it.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendTimeOutMsg();
            }
        }, timeout);
    }

    private void sendTimeOutMsg() {
        synchronized (this) {
            // Null means a location result already cancelled and cleared the timer, so no timeout
            // reply is sent.
            if (timer == null) {
                return;
            }
            flag = true;
            GetLocationResponse getLocationResponse = new GetLocationResponse();
            JsNativeCommandResult jsNativeCommandResult = new JsNativeCommandResult();
            getLocationResponse.setStatus(1);
            getLocationResponse.setMessage("timeout");
            jsNativeCommandResult.setStatus(10);
            toNotify(jsNativeCommandResult, getLocationResponse);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
