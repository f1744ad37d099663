/*
 * Sends the image-selection verification request and builds the behavior JSON it can carry. The
 * caller takes a behavior string and an action in its constructor. createCall puts the behavior
 * under "bv" with the request code, adds the touch exploration state, and hands everything to
 * NetworkHelper.requestVerify, whose reply goes to the yodaRequestCallback inherited from
 * BaseCaller. BehaviorBuilder is separate: it collects environment values and two point
 * trajectories in maps, and build() serializes them with Gson. Every method first asks PatchProxy
 * whether changeQuickRedirect redirects it and, if so, returns the dispatched result without
 * running its own body.
 */
package com.meituan.android.yoda.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewImgSelectionVerifyCaller extends BaseCaller {

    public static final String TAG = "NewImgSelectionVerifyCaller";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These two fields are set only when the constructor body runs; if PatchProxy takes over the
     * constructor, setting them is left to the dispatched code.
     */
    public String action;
    public String behavior;

    public NewImgSelectionVerifyCaller(FragmentActivity activity, IRequestListener<YodaResult> callback, String behavior, String action) {
        super(activity, callback);

        // super(activity, callback) runs before this check, as Java requires, so the BaseCaller
        // state exists even when the dispatch path returns early.
        if (PatchProxy.isSupport(new Object[]{activity, callback, behavior, action}, this, changeQuickRedirect, false, "bdc380122fb645e5c38fdbca045fb153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback, behavior, action}, this, changeQuickRedirect, false, "bdc380122fb645e5c38fdbca045fb153");
            return;
        }

        this.action = action;
        this.behavior = behavior;
    }

    @Override
    public void createCall(String reqCode) {

        if (PatchProxy.isSupport(new Object[]{reqCode}, this, changeQuickRedirect, false, "1f0a2a24eab25646f14b1aa963b46e8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode}, this, changeQuickRedirect, false, "1f0a2a24eab25646f14b1aa963b46e8d");
            return;
        }

        // All parameters are strings: the behavior JSON under "bv", the fixed id "130", which is
        // the same number passed as the second argument of requestVerify, and the request code.
        HashMap<String, String> paramsRequest = new HashMap<>();
        paramsRequest.put("bv", behavior);
        paramsRequest.put("id", "130");
        paramsRequest.put("request_code", reqCode);

        // touch exploration state is read on the calling thread and passed along with the request
        boolean isAccessibilityEnabled = false;
        // With no activity, or no AccessibilityManager from getSystemService, the flag stays false
        // and the request is still sent.
        Activity activity = getActivity();
        if (activity != null) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager != null) {
                isAccessibilityEnabled = accessibilityManager.isTouchExplorationEnabled();
            }
        }


        // The outcome reaches yodaRequestCallback rather than being returned from this method.
        NetworkHelper.instance().requestVerify(TAG, 130,
                action, reqCode, "0", isAccessibilityEnabled, paramsRequest, yodaRequestCallback);
    }


    /**
     * Each setter writes or overwrites one key and returns this, so calls can be chained in any
     * order. A second build() reflects setter calls made after the first one, because behavior
     * keeps holding the same env and trajectory maps.
     */
    public static class BehaviorBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, Object> behavior;
        public Map<String, Object> env;
        public Map<String, Object> trajectory;
        public Gson gson;


        public BehaviorBuilder() {

            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "bf316260c8f985fff15714e82d3ac3ce", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "bf316260c8f985fff15714e82d3ac3ce");
                return;
            }

            env = new HashMap<>();
            trajectory = new HashMap<>();
            behavior = new HashMap<>();
            gson = new Gson();
        }

        //for env
        public BehaviorBuilder setZone(float centreX, float centreY, float width, float height) {

            if (PatchProxy.isSupport(new Object[]{centreX, centreY, width, height}, this, changeQuickRedirect, false, "de4ce328fa750645ce0f313f08beaeaf", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{centreX, centreY, width, height}, this, changeQuickRedirect, false, "de4ce328fa750645ce0f313f08beaeaf");
            }

            // Centre comes first, then size. For example, setZone(100, 200, 50, 60) serializes as
            // "zone":[[100.0,200.0],[50.0,60.0]].
            float[][] zoneArr = new float[2][2];
            zoneArr[0] = new float[]{centreX, centreY};
            zoneArr[1] = new float[]{width, height};
            env.put("zone", zoneArr);
            return this;
        }

        //for env
        public BehaviorBuilder setClient(int[] offset, int[] offset2) {

            if (PatchProxy.isSupport(new Object[]{offset, offset2}, this, changeQuickRedirect, false, "1d4d2c3ea551b231d05c0116a1065bdb", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{offset, offset2}, this, changeQuickRedirect, false, "1d4d2c3ea551b231d05c0116a1065bdb");
            }

            // Both arrays are stored by reference and replace the placeholder rows made by new
            // int[2][2]. Changing offset or offset2 before build() therefore changes what is
            // serialized, and their lengths are never checked.
            int[][] clientArr = new int[2][2];
            clientArr[0] = offset;
            clientArr[1] = offset2;
            env.put("client", clientArr);
            return this;
        }


        //for env
        public BehaviorBuilder setTimestamp(long timestamp, long timestamp2, long timestamp3) {

            if (PatchProxy.isSupport(new Object[]{timestamp, timestamp2, timestamp3}, this, changeQuickRedirect, false, "01566f05e30c532b48a63242ae7c676e", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{timestamp, timestamp2, timestamp3}, this, changeQuickRedirect, false, "01566f05e30c532b48a63242ae7c676e");
            }

            // The three longs keep argument order, so setTimestamp(5, 7, 9) gives [5,7,9]. The key
            // is "Timestamp" with a capital T, unlike the other keys, and it appears exactly as
            // written in the JSON.
            long[] timestampArr = new long[3];
            timestampArr[0] = timestamp;
            timestampArr[1] = timestamp2;
            timestampArr[2] = timestamp3;
            env.put("Timestamp", timestampArr);
            return this;
        }

        public BehaviorBuilder setCount(int count) {

            if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "4d21d101d10a1165745718d589f97955", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "4d21d101d10a1165745718d589f97955");
            }

            env.put("count", count);
            return this;
        }

        //for env
        public BehaviorBuilder setVector(String vector) {

            if (PatchProxy.isSupport(new Object[]{vector}, this, changeQuickRedirect, false, "8b4c64dcf49f44a215954924aa05eda3", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{vector}, this, changeQuickRedirect, false, "8b4c64dcf49f44a215954924aa05eda3");
            }

            // The string is wrapped in its own map, which gives "vector":{"orientation":...}
            // rather than a bare string value.
            Map<String, Object> map = new HashMap<>();
            map.put("orientation", vector);
            env.put("vector", map);
            return this;
        }


        //for trajectory
        public BehaviorBuilder setPoint1(List<Point> coordinates) {

            if (PatchProxy.isSupport(new Object[]{coordinates}, this, changeQuickRedirect, false, "7bed88daeb091a3147173403fb3407a4", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{coordinates}, this, changeQuickRedirect, false, "7bed88daeb091a3147173403fb3407a4");
            }

            // Each Point becomes whatever its toArray() returns, kept in list order. An empty list
            // yields an empty JSON array, and a null list throws NullPointerException at the loop.
            List<Object> list = new ArrayList<>();
            for (Point coordinate : coordinates) {
                list.add(coordinate.toArray());
            }
            trajectory.put("point1", list);
            return this;
        }


        //for trajectory
        public BehaviorBuilder setPoint2(List<Point> coordinates) {

            if (PatchProxy.isSupport(new Object[]{coordinates}, this, changeQuickRedirect, false, "21178b2389c5169292fc2566f14394aa", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{coordinates}, this, changeQuickRedirect, false, "21178b2389c5169292fc2566f14394aa");
            }

            // This is the same conversion as setPoint1 but stored under "point2". The two
            // trajectories are independent keys, so either can be set without the other.
            List<Object> list = new ArrayList<>();
            for (Point coordinate : coordinates) {
                list.add(coordinate.toArray());
            }
            trajectory.put("point2", list);
            return this;
        }


        public String build() {

            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b5729e432af4d017f5d6feed486c6b7a", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b5729e432af4d017f5d6feed486c6b7a");
            }

            // Only keys that some setter has written appear; unset keys are absent rather than
            // null. For example, a builder given only setCount(3) produces env holding just
            // "count":3 and an empty trajectory object.
            behavior.put("env", env);
            behavior.put("trajectory", trajectory);
            return gson.toJson(behavior);
        }
    }

}
