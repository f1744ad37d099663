/*
 * Subscribes to the "performance" SharkPush command and turns each delivery or error into a
 * one-record config_monitor log, which it hands to the caller's PushCallback. obtainInstance
 * returns a lazily created singleton. open registers a listener that parses the push body as JSON,
 * reads its "from" field and builds the record. A received push reports status 0 with value "1"
 * and the sender. An error reports status -1, value "0" and from "N/A". The callback fires only
 * when the command matches and a callback was supplied.
 */
package com.meituan.android.common.babel.push;

import android.content.Context;

import com.dianping.sharkpush.SharkPush;
import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushComp {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String COMMAND = "performance";

    public static PushComp obtainInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9488, new Class[0], PushComp.class)) {
            return (PushComp) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9488,
                                                        new Class[0], PushComp.class);
        } else {
            // Holder-class idiom: PushCompHolder loads on first access, so the instance is created
            // once and lazily without explicit locking.
            return PushCompHolder.component;
        }
    }

    private static class PushCompHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PushComp component = new PushComp();
    }

    public void open(final Context context, final PushCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, 9489,
                                 new Class[]{Context.class, PushCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, 9489,
                                      new Class[]{Context.class, PushCallback.class}, void.class);
            return;
        }
        try {
            // open keeps no record of earlier calls, so each call registers another listener bound
            // to its own callback.
            SharkPush.register(COMMAND, new SharkPush.PushListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(String cmd, byte[] bytes) {
                    if (PatchProxy.isSupport(new Object[]{cmd, bytes}, this, changeQuickRedirect, false, 9486,
                                             new Class[]{String.class, byte[].class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{cmd, bytes}, this, changeQuickRedirect, false, 9486,
                                                  new Class[]{String.class, byte[].class}, void.class);
                        return;
                    }
                    // Arrival time is taken before parsing and becomes the record's ts.
                    long pushArrivedTs = System.currentTimeMillis();
                    Logw.d("BABEL_DEBUG", "shark push receive message from command:" + cmd);
                    Logw.d("BABEL_DEBUG", "cmd:" + cmd + ", bytes:" + (new String(bytes)));
                    try {

                        // new String(bytes) decodes with the platform default charset.
                        String str = new String(bytes);
                        JSONObject object = new JSONObject(str);
                        // getString throws when "from" is missing or the body is not a JSON
                        // object. The catch below then swallows the error, so that push produces
                        // no callback.
                        String from = object.getString("from");
                        Logw.d("BABEL_DEBUG", from + "::success::receivePush::" + pushArrivedTs);
                        List<Log> logList = new ArrayList<>();
                        Map<String, Object> optional = new HashMap<>();
                        optional.put("source", "push");
                        optional.put("etag", "");
                        optional.put("docId", "");
                        optional.put("key", "receive_push");
                        optional.put("value", "1");
                        optional.put("from", from);
                        logList.add(new Log.Builder().type("config_monitor").ts(pushArrivedTs).optional(optional).build());
                        // The callback's config argument receives the sender from "from", not a
                        // configuration body.
                        if (COMMAND.equals(cmd) && callback != null) {
                            callback.pushArrives(0, from, logList);
                        }

                    } catch (Throwable e) {
                        // Parse and build errors are printed only when BabelReporter.isDebug is
                        // set.
                        if (BabelReporter.isDebug) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String cmd, int errorCode, String errorMsg) {
                    if (PatchProxy.isSupport(new Object[]{cmd, new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 9487, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{cmd, new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 9487, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    // The error path also records its own timestamp and builds a failure record,
                    // so failures are reported through the same callback as deliveries.
                    long pushArrivedTs = System.currentTimeMillis();
                    Logw.d("BABEL_DEBUG", "shark push command:" + cmd + " throws error code:" + errorCode + "  errorMsg:" + errorMsg);
                    Logw.d("BABEL_DEBUG", "::error::receivePush::" + pushArrivedTs);
                    try {
                        List<Log> logList = new ArrayList<>();
                        Map<String, Object> optional = new HashMap<>();
                        optional.put("source", "push");
                        optional.put("etag", "");
                        optional.put("docId", "");
                        optional.put("key", "receive_push");
                        optional.put("value", "0");
                        optional.put("from", "N/A");
                        logList.add(new Log.Builder().type("config_monitor").ts(pushArrivedTs).optional(optional).build());
                        if (COMMAND.equals(cmd) && callback != null) {
                            // Status -1 and an empty config string tell the callback that no push
                            // content arrived.
                            callback.pushArrives(-1, "", logList);
                        }

                    } catch (Throwable e) {
                        if (BabelReporter.isDebug) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Registration failures are printed and swallowed, so open returns normally even when
            // no listener was registered.
            e.printStackTrace();
        }
    }

    public interface PushCallback {

        /**
         * As called from open, statusCode is 0 for a received push and -1 for a SharkPush error,
         * and logList holds one record ready to report.
         */
        void pushArrives(int statusCode, String config, List<Log> logList);
    }

}
