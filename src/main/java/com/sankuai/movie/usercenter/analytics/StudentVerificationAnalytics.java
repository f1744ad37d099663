/*
 * Reads the launch scene from an intent, builds the parameter map, and sends view or click events
 * through Analyse, labelled with the cid and keyed by the bid. All four log methods go through
 * send and differ only in the action string, which is "view" for logView and "click" for the
 * others.
 */
package com.sankuai.movie.usercenter.analytics;

import android.content.Intent;

import com.drarevel.android.analyse.Analyse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports of the student verification pages: the scene the pages were opened from and the page
 * shown, sent as events of the page cid.
 */
public final class StudentVerificationAnalytics {
    public static final String EXTRA_SCENE = "student_verification_scene";

    private StudentVerificationAnalytics() {
    }

    public static int getScene(Intent intent) {
        // A missing intent or a missing extra gives scene 0.
        return intent == null ? 0 : intent.getIntExtra(EXTRA_SCENE, 0);
    }

    public static int getPageType(boolean onDetailPage) {
        return onDetailPage ? 1 : 0;
    }

    public static Map<String, Object> buildParams(int scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        return params;
    }

    public static void logView(String cid, String bid, Map<String, Object> params) {
        send("view", cid, bid, params);
    }

    public static void logClick(String cid, String bid, Map<String, Object> params) {
        send("click", cid, bid, params);
    }

    public static void logModuleClick(String cid, String bid, Map<String, Object> params) {
        send("click", cid, bid, params);
    }

    public static void reportClick(String cid, String bid, Map<String, Object> params) {
        send("click", cid, bid, params);
    }

    private static void send(String action, String cid, String bid, Map<String, Object> params) {
        // The params map is copied, and null gives an empty map, so later changes the caller makes
        // to its map do not reach the sent event.
        Analyse.sendMge(Analyse.obtainMge().setAction(action).setLabel(cid).setEventId(bid)
                .setExtras(params == null ? new HashMap<>() : new HashMap<>(params)));
    }
}
