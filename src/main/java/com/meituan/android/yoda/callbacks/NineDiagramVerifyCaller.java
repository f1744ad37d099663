/*
 * Sends the nine-diagram verification request and builds the behavior JSON it can carry.
 * createCall puts the constructor's behavior string under "behavior" with the request code, reads
 * the touch exploration state and calls NetworkHelper.requestVerify, which reports to the
 * inherited yodaRequestCallback. BehaviorBuilder keeps env as a map whose setters overwrite single
 * keys. Its trajectory is a JSONArray that setPoint and setVector append to in call order, and
 * build() wraps both in one org.json object. Every method first lets PatchProxy take over through
 * changeQuickRedirect and skips its own body when it does.
 */
package com.meituan.android.yoda.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NineDiagramVerifyCaller extends BaseCaller {
    public static final String TAG = "NineDiagramVerifyCaller";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String action;
    public String behavior;

    public NineDiagramVerifyCaller(FragmentActivity activity, IRequestListener<YodaResult> callback, String behavior, String action) {
        super(activity, callback);

        // The superclass constructor has already run here, so only action and behavior depend on
        // this body executing.
        if (PatchProxy.isSupport(new Object[]{activity, callback, behavior, action}, this, changeQuickRedirect, false, "09906ab8d83dd26951f52f24f4d71abe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback, behavior, action}, this, changeQuickRedirect, false, "09906ab8d83dd26951f52f24f4d71abe");
            return;
        }

        this.action = action;
        this.behavior = behavior;
    }

    @Override
    public final void createCall(String reqCode) {

        if (PatchProxy.isSupport(new Object[]{reqCode}, this, changeQuickRedirect, false, "2a593ecd0b59b0ec14c01b50912f2957", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode}, this, changeQuickRedirect, false, "2a593ecd0b59b0ec14c01b50912f2957");
            return;
        }

        // Unlike the image-selection caller, the behavior string goes under the key "behavior".
        // The id string "103" matches the numeric 103 passed to requestVerify.
        HashMap<String, String> paramsRequest = new HashMap<>();
        paramsRequest.put("behavior", behavior);
        paramsRequest.put("id", "103");
        paramsRequest.put("request_code", reqCode);

        // touch exploration state is read on the calling thread and passed along with the request
        boolean isAccessibilityEnabled = false;
        // The flag is false whenever there is no activity or no AccessibilityManager, and the
        // request is sent either way.
        Activity activity = getActivity();
        if (activity != null) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager != null) {
                isAccessibilityEnabled = accessibilityManager.isTouchExplorationEnabled();
            }
        }

        // The server reply is delivered to yodaRequestCallback, not returned from this method.
        NetworkHelper.instance().requestVerify(TAG, 103, action, reqCode,
                "0", isAccessibilityEnabled, paramsRequest, yodaRequestCallback);
    }


    /**
     * This builder builds its JSON with org.json instead of Gson. The trajectory here is an
     * ordered list of entries, not a map of named point lists.
     */
    public static class BehaviorBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Map<String, Object> behavior;
        public Map<String, Object> env;
        public JSONArray trajectory;
        /**
         * One map is shared by every setPoint call, so its "point" entry always holds the most
         * recent coordinates.
         */
        public Map<String, Object> points;

        public int counter;


        public BehaviorBuilder() {

            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "85e2c6c57fc68c2722aea4574d3a09af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "85e2c6c57fc68c2722aea4574d3a09af");
                return;
            }

            env = new HashMap<>();
            trajectory = new JSONArray();
            points = new HashMap<>();
            behavior = new HashMap<>();
            counter = 0;
        }

        //for env
        public BehaviorBuilder setZone(float centreX, float centreY) {

            if (PatchProxy.isSupport(new Object[]{centreX, centreY}, this, changeQuickRedirect, false, "64b376242e1d9ac289d1dec3a0e6ae6b", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{centreX, centreY}, this, changeQuickRedirect, false, "64b376242e1d9ac289d1dec3a0e6ae6b");
            }

            // For example, setZone(120, 340) stores the two-element array {120, 340} under "zone".
            // This key is separate from "dialogZone", so both can be present in env.
            float[] float2 = new float[2];
            float2[0] = centreX;
            float2[1] = centreY;
            env.put("zone", float2);
            return this;
        }

        //for env
        public BehaviorBuilder setClient(float x, float y) {

            if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "a9751e239fe9f87341ca23c633ebd368", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "a9751e239fe9f87341ca23c633ebd368");
            }

            // The x, y pair is stored as a new two-element array. A later call replaces it rather
            // than adding to it.
            float[] offset = new float[2];
            offset[0] = x;
            offset[1] = y;
            env.put("client", offset);
            return this;
        }

        public BehaviorBuilder setDialogZone(float centreX, float centreY) {

            if (PatchProxy.isSupport(new Object[]{centreX, centreY}, this, changeQuickRedirect, false, "cad4b370ec5faaa4c6a83f3b3497a180", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{centreX, centreY}, this, changeQuickRedirect, false, "cad4b370ec5faaa4c6a83f3b3497a180");
            }

            // The array is kept under its own key, so setting the dialog values never overwrites
            // "zone" or "client".
            float[] float2 = new float[2];
            float2[0] = centreX;
            float2[1] = centreY;
            env.put("dialogZone", float2);
            return this;
        }


        public BehaviorBuilder setDialogClient(float x, float y) {

            if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "b4fa4c9deb573f1a56178e76fe8c3610", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "b4fa4c9deb573f1a56178e76fe8c3610");
            }

            float[] offset = new float[2];
            offset[0] = x;
            offset[1] = y;
            env.put("dialogClient", offset);
            return this;
        }

        public BehaviorBuilder setTimestamp(long timestamp, long timestamp2) {

            if (PatchProxy.isSupport(new Object[]{timestamp, timestamp2}, this, changeQuickRedirect, false, "616e4b17e5d5291de4414f5af631e135", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{timestamp, timestamp2}, this, changeQuickRedirect, false, "616e4b17e5d5291de4414f5af631e135");
            }

            // The two longs are stored in argument order under "Timestamp", capitalized as
            // written, and a repeat call replaces them.
            long[] timestampArr = new long[2];
            timestampArr[0] = timestamp;
            timestampArr[1] = timestamp2;
            env.put("Timestamp", timestampArr);
            return this;
        }

        public BehaviorBuilder setCount(int count) {

            if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "f76a6afce30a3322645ded22710b2025", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "f76a6afce30a3322645ded22710b2025");
            }

            env.put("count", count);
            return this;
        }


        public BehaviorBuilder setTimeout(int timeout) {

            if (PatchProxy.isSupport(new Object[]{timeout}, this, changeQuickRedirect, false, "9668cdb14bb93531ac6c2da04537dd64", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{timeout}, this, changeQuickRedirect, false, "9668cdb14bb93531ac6c2da04537dd64");
            }

            // The value is stored as given, with no range check, so zero or a negative timeout is
            // passed through unchanged.
            env.put("timeout", timeout);
            return this;
        }


        /**
         * for trajectory
         */
        public BehaviorBuilder setPoint(float coordinates[][]) {

            if (PatchProxy.isSupport(new Object[]{coordinates}, this, changeQuickRedirect, false, "e38192273cfb3c7207fb3c439dbda9d6", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{coordinates}, this, changeQuickRedirect, false, "e38192273cfb3c7207fb3c439dbda9d6");
            }

            // Each call overwrites "point" in the shared map and then appends a JSONObject built
            // from that map at this moment. Three calls therefore add three trajectory entries,
            // each carrying the coordinates given in its own call. The array itself is stored by
            // reference, not copied.
            points.put("point", coordinates);

            trajectory.put(new JSONObject(points));
            return this;
        }

        /**
         * for trajectory
         */
        public BehaviorBuilder setVector(String vector) {

            if (PatchProxy.isSupport(new Object[]{vector}, this, changeQuickRedirect, false, "c637e120f3d65c203606babb60957f53", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{vector}, this, changeQuickRedirect, false, "c637e120f3d65c203606babb60957f53");
            }

            // The orientation is appended as its own element, so points and vectors interleave in
            // call order. For example, calling setPoint, setVector and then setPoint yields three
            // entries. If put throws JSONException, the trace is printed, nothing is appended, and
            // the builder is still returned.
            try {
                JSONObject vectorObj = new JSONObject().put("orientation", vector);
                trajectory.put(vectorObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }


        public String build() {

            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "747812d1d5b9ae3677c09299bd810569", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "747812d1d5b9ae3677c09299bd810569");
            }

            // env and trajectory are re-put on each call, and the JSONObject reads behavior at
            // this moment. Entries appended to the same trajectory array after one build()
            // therefore appear in the next.
            behavior.put("env", env);
            behavior.put("trajectory", trajectory);

            return new JSONObject(behavior).toString();
        }

    }
}
