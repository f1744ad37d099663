/*
 * Sends a slider check to the server and turns the reply into one outcome for the fragment switch
 * listener, and offers a builder that packs sizes, times, counts and touch tracks into one JSON
 * string. createCall puts the stored behavior string into a "behavior" header and sends the
 * request with the stored action. On success it runs the inherited mtsiCheck before reading the
 * reply. Only if both steps succeed does the reply pick the outcome: a next verify method, a
 * response code, or an empty code; an error from either step goes to onError. Every constructor
 * and method first asks PatchProxy.isSupport and, when it answers true, hands its arguments to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.yoda.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public final class SliderVerifyCallback extends BaseCallback {
    /**
     * Static hook passed to every PatchProxy call in this class; the builder keeps its own
     * separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Also used as the tag given to the network request, so callbacks for this request carry this
     * class's simple name.
     */
    public static final String TAG = SliderVerifyCallback.class.getSimpleName();
    public String action;// action
    /**
     * Sent unchanged as the "behavior" request header; nothing here checks or parses it.
     */
    public String behavior;// 滑动轨迹

    public SliderVerifyCallback(FragmentActivity activity, IFragmentSwitchListener mFragmentSwitchListener, String behavior, String action) {
        super(activity);
        // The listener is stored in the inherited field that every reply path reads; if it is
        // null, those paths drop the outcome silently.
        if (!PatchProxy.isSupport(new Object[]{activity, mFragmentSwitchListener, behavior, action}, this, changeQuickRedirect, false, "013a3745c678b6548d4ef7679ff8fe42", 4611686018427387904L)) {
            this.mFragmentSwitchListener = mFragmentSwitchListener;
            this.behavior = behavior;
            this.action = action;
        } else {
            PatchProxy.accessDispatch(new Object[]{activity, mFragmentSwitchListener, behavior, action}, this, changeQuickRedirect, false, "013a3745c678b6548d4ef7679ff8fe42");
        }
    }

    /**
     * 获取用户操作轨迹信息
     */
    public static class BehaviorBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * env collects the setter values by key, and behavior is the outer map that build() fills
         * with env and trajectory.
         */
        public Map<String, Object> env, behavior;
        /**
         * Next free slot in trajectory; it rises only for non-empty fingers.
         */
        public int counter;
        /**
         * Stays null until setPoint gets a non-empty queue, and build() puts it into the output as
         * it is.
         */
        public HashMap<String, Object>[] trajectory;

        public BehaviorBuilder() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "691519f148ee2e74db9b25052d241dc7", 4611686018427387904L)) {
                this.env = new HashMap<>();
                this.behavior = new HashMap<>();
                counter = 0;
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "691519f148ee2e74db9b25052d241dc7");
            }

        }

        /**
         * Stores width and height as a two-item float array under "zone"; a second call replaces
         * the first, as with every setter here.
         */
        public BehaviorBuilder setZone(float w, float h) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(w), Float.valueOf(h)}, this, changeQuickRedirect, false, "768c5502b2769f45005681d767feb147", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Float.valueOf(w), Float.valueOf(h)}, this, changeQuickRedirect, false, "768c5502b2769f45005681d767feb147");
            }
            float[] r = {w, h};
            env.put("zone", r);
            return this;
        }

        public BehaviorBuilder setClient(float w, float h) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(w), Float.valueOf(h)}, this, changeQuickRedirect, false, "a281f9b4e7d065be0c5ca41195c1adcb", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Float.valueOf(w), Float.valueOf(h)}, this, changeQuickRedirect, false, "a281f9b4e7d065be0c5ca41195c1adcb");
            }
            float[] r = {w, h};
            env.put("client", r);
            return this;
        }

        /**
         * Stored under "Timestamp" with a capital T, unlike the other lower-case keys; start and
         * end are kept as given, with no order check.
         */
        public BehaviorBuilder setTimestamp(long start, long end) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(start), Long.valueOf(end)}, this, changeQuickRedirect, false, "744d31f6a74dc8b1c23f9daa69ad494b", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Long.valueOf(start), Long.valueOf(end)}, this, changeQuickRedirect, false, "744d31f6a74dc8b1c23f9daa69ad494b");
            }
            long[] r = {start, end};
            env.put("Timestamp", r);
            return this;
        }

        public BehaviorBuilder setCount(int cnt) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cnt)}, this, changeQuickRedirect, false, "440a73fcc9361e75e967387fae911ef0", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cnt)}, this, changeQuickRedirect, false, "440a73fcc9361e75e967387fae911ef0");
            }
            env.put("count", cnt);
            return this;
        }

        public BehaviorBuilder setTimeout(int timeout) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(timeout)}, this, changeQuickRedirect, false, "8fad7d41f58ef6f4a9dd0a4e735878ee", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(timeout)}, this, changeQuickRedirect, false, "8fad7d41f58ef6f4a9dd0a4e735878ee");
            }
            env.put("timeout", timeout);
            return this;
        }

        /**
         * Converts each finger's list of points into an entry with a "point" array and a fixed
         * "orientation" of "h".
         */
        public BehaviorBuilder setPoint(Queue<List<float[]>> fingers) {
            if (PatchProxy.isSupport(new Object[]{fingers}, this, changeQuickRedirect, false, "9ea38b471edc81f523e20cfb8105c591", 4611686018427387904L)) {
                return (BehaviorBuilder) PatchProxy.accessDispatch(new Object[]{fingers}, this, changeQuickRedirect, false, "9ea38b471edc81f523e20cfb8105c591");
            }
            // A null or empty queue leaves trajectory untouched, so it may stay null.
            if (fingers != null && fingers.size() != 0) {
                // One slot per finger; a finger with no points fills no slot, so with three
                // fingers of which one is empty, slots 0 and 1 are filled and slot 2 stays null.
                trajectory = new HashMap[fingers.size()];
                for (List<float[]> finger : fingers) {
                    int n = finger.size();
                    // Each point must hold at least four floats; only the first four are read.
                    if (n > 0) {
                        float[][] pos = new float[n][4];
                        for (int i = 0; i < n; i++) {
                            for (int j = 0; j < 4; j++) {
                                // Cuts each value to three decimals by truncating toward zero:
                                // 12.34567 gives 12345.67, then 12345, then 12.345; -1.2345 gives
                                // -1234.5, then -1234, then -1.234.
                                pos[i][j] = (int) (finger.get(i)[j] * 1000) / 1000.0f;
                            }
                        }
                        // counter is not reset in this method, so slots are filled from its
                        // current value.
                        trajectory[counter] = new HashMap<>();
                        HashMap<String, Object> t = trajectory[counter++];
                        t.put("point", pos);
                        t.put("orientation", "h");
                    }
                }
            }
            return this;
        }

        /**
         * Can be called after any subset of setters; missing keys are simply absent from env.
         */
        public String build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0db27f3cb0f8675fc29be4b94644d872", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0db27f3cb0f8675fc29be4b94644d872");
            }
            // Repeated calls put the same keys again, so each call reflects the builder's current
            // state.
            behavior.put("env", env);
            behavior.put("trajectory", trajectory);
            // JSONObject converts the nested maps and arrays into JSON objects and arrays for the
            // returned string.
            return new JSONObject(behavior).toString();
        }
    }

    @Override
    public final void createCall(String cat) {
        if (PatchProxy.isSupport(new Object[]{cat}, this, changeQuickRedirect, false, "902834433c86c102ee8cdfa49c7bbc91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cat}, this, changeQuickRedirect, false, "902834433c86c102ee8cdfa49c7bbc91");
            return;
        }
        // Only the behavior string goes into the headers; the action travels as a separate request
        // argument.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("behavior", this.behavior);
        // The reply is typed as YodaResult; its data map is read only inside the second listener
        // below.
        NetworkHelper.instance().requestForResponseCode(TAG, 71, action, cat, "0", headers, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String tag, YodaResult result) {
                // mtsi校验
                if (!PatchProxy.isSupport(new Object[]{tag, result}, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241", 4611686018427387904L)) {
                    // The first result is held by the inner listener and inspected only after this
                    // check succeeds; the check's own body, result2, is not read.
                    mtsiCheck(tag, new IRequestListener<ResponseBody>() {
                        @Override
                        public void onSuccess(String tag, ResponseBody result2) {
                            if (!PatchProxy.isSupport(new Object[]{tag, result2}, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3", 4611686018427387904L)) {
                                // 下个验证方式
                                Object nxtVerify;
                                // Sentinel for no next method; it equals Integer.MIN_VALUE + 1 and
                                // is also the fallback given to parseInt.
                                int nextVerifyMethodId = -2147483647;
                                // If the key is present but yields the sentinel, control falls
                                // through to the response_code check. For example, data
                                // {"nextVerifyMethodId": "4"} calls onFragmentSwitch(tag, 4, null)
                                // and stops.
                                if (result.data != null && (nxtVerify = result.data.get("nextVerifyMethodId")) != null) {
                                    nextVerifyMethodId = Utils.parseInt(nxtVerify.toString(), -2147483647);
                                    if (nextVerifyMethodId != -2147483647) {
                                        if (mFragmentSwitchListener != null) {
                                            mFragmentSwitchListener.onFragmentSwitch(tag, nextVerifyMethodId, null);
                                        }
                                        return;
                                    }
                                }
                                // response_code
                                Object responseCode = null;
                                // Reached only when no usable next method was found; for example,
                                // data {"response_code": "abc"} calls onYodaResponse(tag, "abc").
                                if (result.data != null && (responseCode = result.data.get("response_code")) != null) {
                                    if (mFragmentSwitchListener != null) {
                                        mFragmentSwitchListener.onYodaResponse(tag, responseCode.toString());
                                    }
                                    return;
                                }
                                // With null data or neither key present, success is still
                                // reported, with an empty response code.
                                if (mFragmentSwitchListener != null) {
                                    mFragmentSwitchListener.onYodaResponse(tag, "");
                                }
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{tag, result2}, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3");
                        }

                        @Override
                        public void onError(String tag, com.meituan.android.yoda.retrofit.Error error) {
                            // A failed check reports the error and skips the first result
                            // entirely, even though the first request succeeded.
                            if (!PatchProxy.isSupport(new Object[]{tag, error}, this, changeQuickRedirect, false, "77a6fe56e51451617f49e0c88513d30b", 4611686018427387904L)) {
                                if (mFragmentSwitchListener != null) {
                                    mFragmentSwitchListener.onError(tag, error);
                                }
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{tag, error}, this, changeQuickRedirect, false, "77a6fe56e51451617f49e0c88513d30b");
                        }
                    });
                } else {
                    PatchProxy.accessDispatch(new Object[]{tag, result}, this, changeQuickRedirect, false, "c9b8c49369a72185713ddc7116ad7241");
                }
            }

            @Override
            public void onError(String tag, com.meituan.android.yoda.retrofit.Error error) {
                // Errors from the first request go to the same listener method as check errors, so
                // the listener sees only the tag and the error, not which step failed.
                if (!PatchProxy.isSupport(new Object[]{tag, error}, this, changeQuickRedirect, false, "7f19f25540d908cd70726e4fabb92f6f", 4611686018427387904L)) {
                    if (mFragmentSwitchListener != null) {
                        mFragmentSwitchListener.onError(tag, error);
                    }
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{tag, error}, this, changeQuickRedirect, false, "7f19f25540d908cd70726e4fabb92f6f");
            }
        });
    }
}
