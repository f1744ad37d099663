/*
 * Sends a slider-verification request and builds the behavior text it carries. SliderVerifyCaller
 * stores a behavior string and an action. createCall puts the behavior into a business-data map
 * and checks whether touch exploration is on. It then passes these, with the token, to
 * NetworkHelper, which replies through yodaRequestCallback. BehaviorBuilder gathers environment
 * values and swipe trajectories through chained setters, and build() turns them into JSON text of
 * the same type as behavior. Every constructor and method first asks the Robust PatchProxy whether
 * a patch replaces it, and if so returns the patch's result instead.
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
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public final class SliderVerifyCaller extends BaseCaller {
    /**
     * Robust patch hook: when this is set and PatchProxy reports support for a method, that
     * method's call goes to the patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = SliderVerifyCaller.class.getSimpleName();
    /**
     * JSON text sent as the single entry of the business data, such as the string
     * BehaviorBuilder.build() returns.
     */
    public String behavior;
    public String action;

    public SliderVerifyCaller(final FragmentActivity fragmentActivity, IRequestListener<YodaResult> requestListener, String behavior, String action) {
        super(fragmentActivity, requestListener);
        // If a patch handles construction, the early return skips the assignments below, so
        // behavior and action stay null.
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, requestListener, behavior, action}, this, changeQuickRedirect, false, "ec00d1db1f7550cca306ad8e90b3ac1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, requestListener, behavior, action}, this, changeQuickRedirect, false, "ec00d1db1f7550cca306ad8e90b3ac1f");
            return;
        }
        this.behavior = behavior;
        this.action = action;
    }

    /**
     * 创建一个请求
     *
     * @param mbToken
     */
    @Override
    public final void createCall(String mbToken) {
        if (PatchProxy.isSupport(new Object[]{mbToken}, this, changeQuickRedirect, false, "ab4ff7bc515bd780a59d08b2f6d35b21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mbToken}, this, changeQuickRedirect, false, "ab4ff7bc515bd780a59d08b2f6d35b21");
            return;
        }
        // The business data holds only the behavior string; a null behavior is stored as a null
        // value, which HashMap permits.
        HashMap<String, String> bizData = new HashMap<>();
        bizData.put("behavior", behavior);
        boolean isAccessibilityMode = false;
        Activity activity = getActivity();
        // Without an attached activity no system service can be read, so accessibility mode stays
        // false.
        if (activity != null) {
            AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Accessibility mode means touch exploration is on, as with a screen reader; a missing
            // manager counts as off.
            isAccessibilityMode = am != null && am.isTouchExplorationEnabled();
        }
        //发起请求
        NetworkHelper.instance().requestVerify(TAG, 71, action, mbToken, "0", isAccessibilityMode, bizData, yodaRequestCallback);
    }

    /**
     * Collects environment values in env and per-swipe point lists in trajectory; build() nests
     * both in behavior. Each setter returns this so calls can be chained.
     */
    public static class BehaviorBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, Object> env;
        public Map<String, Object> behavior;
        public HashMap<String, Object>[] trajectory;
        /**
         * Next free slot in trajectory, advanced only for non-empty swipes.
         */
        public int counter;

        public BehaviorBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba591fa576f1e7527d99c2a9e3ea2528", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba591fa576f1e7527d99c2a9e3ea2528");
                return;
            }
            this.env = new HashMap<>();
            this.behavior = new HashMap<>();
            this.counter = 0;
        }

        public BehaviorBuilder setZone(float width, float height) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, "ad073523c3d745889a180abe3071b58f", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, "ad073523c3d745889a180abe3071b58f");
            }
            float[] zone = {width, height};
            // Calling again replaces the earlier pair under the same key; the other env setters
            // behave the same way for their keys.
            env.put("zone", zone);
            return this;
        }

        public BehaviorBuilder setClient(float width, float height) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, "12c028c857c1eac676fa478ce5a9d5b0", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, "12c028c857c1eac676fa478ce5a9d5b0");
            }
            float[] client = {width, height};
            env.put("client", client);
            return this;
        }

        public BehaviorBuilder setTimestamp(long begin, long end) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(begin), Long.valueOf(end)}, this, changeQuickRedirect, false, "a57fe533fb8191f84d7a8754556eabf6", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Long.valueOf(begin), Long.valueOf(end)}, this, changeQuickRedirect, false, "a57fe533fb8191f84d7a8754556eabf6");
            }
            long[] timestamp = {begin, end};
            // This key is capitalized, unlike the other env keys.
            env.put("Timestamp", timestamp);
            return this;
        }

        public BehaviorBuilder setCount(int count) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, "8aed88e37b2201406aec35db86a58de7", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, "8aed88e37b2201406aec35db86a58de7");
            }
            env.put("count", count);
            return this;
        }

        public BehaviorBuilder setTimeout(int timeout) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(timeout)}, this, changeQuickRedirect, false, "57962805f5b37054a15f0776c6404f80", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(timeout)}, this, changeQuickRedirect, false, "57962805f5b37054a15f0776c6404f80");
            }
            env.put("timeout", timeout);
            return this;
        }

        public BehaviorBuilder setPoint(Queue<List<float[]>> trajectory) {
            if (PatchProxy.isSupport(new Object[]{trajectory}, this, changeQuickRedirect, false, "6e5917546aa37fb27ee41dce78c9e81d", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{trajectory}, this, changeQuickRedirect, false, "6e5917546aa37fb27ee41dce78c9e81d");
            }
            // Null or empty input leaves trajectory as it was, which is null on a fresh builder.
            if (trajectory == null || trajectory.size() == 0) {
                return this;
            }
            // The array is sized by the number of swipes, so empty swipes that are skipped leave
            // null slots at the end.
            this.trajectory = new HashMap[trajectory.size()];
            float[][] point;
            for (List<float[]> oneSwipe : trajectory) {
                int len = oneSwipe.size();
                if (len > 0) {
                    // Each sample must have at least four floats, and only the first four are
                    // copied.
                    point = new float[len][4];
                    for (int i = 0; i < len; i++) {
                        for (int j = 0; j < 4; j++) {
                            // Multiplying by 1000 and casting to int truncates toward zero at
                            // three decimals. For example, 12.34567 becomes 12345 and then 12.345,
                            // and -1.2349 becomes -1234 and then -1.234.
                            point[i][j] = (int) (oneSwipe.get(i)[j] * 1000) / 1000f;//精简位数
                        }
                    }
                    this.trajectory[this.counter] = new HashMap<>();
                    this.trajectory[this.counter].put("point", point);
                    // Every stored swipe gets the fixed orientation value "h".
                    this.trajectory[this.counter].put("orientation", "h");
                    this.counter++;
                }
            }
            return this;
        }

        public String build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3418de46ae3aaa4510c43fdadc024bbb", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3418de46ae3aaa4510c43fdadc024bbb");
            }
            // Each call re-puts the current env and trajectory, so the builder can be changed and
            // built again.
            this.behavior.put("env", this.env);
            this.behavior.put("trajectory", this.trajectory);
            // org.json serializes the nested maps into the returned JSON string.
            return new JSONObject(this.behavior).toString();
        }
    }
}
