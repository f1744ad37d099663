/*
 * Sends a nine-grid verification request carrying a behavior string and turns the reply into a
 * switch to another verification step, a response code, or an error for the fragment switch
 * listener. createCall posts the request through NetworkHelper; on success it runs mtsiCheck from
 * BaseCallback and only then reads nextVerifyMethodId and response_code from the result data. The
 * nested BehaviorBuilder assembles a behavior string: setters fill an env map and append entries
 * to a trajectory array, and build serializes both into one JSON object.
 */
package com.meituan.android.yoda.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.util.Utils;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NineDiagramVerifyCallback extends BaseCallback {
    public static final String TAG = "NineDiagramVerifyCallback";

    /**
     * Both fields are read only when createCall builds the request, so changing them afterwards
     * affects the next call.
     */
    public String behavior;
    public String action;

    public NineDiagramVerifyCallback(FragmentActivity activity, IFragmentSwitchListener fragmentSwitchListener, String behavior, String action) {
        super(activity);
        mFragmentSwitchListener = fragmentSwitchListener;
        this.behavior = behavior;
        this.action = action;
    }

    @Override
    public final void createCall(String requestCode) {
        // The value 103 is sent both as the "id" parameter and as the numeric argument to
        // requestForResponseCode; requestCode is also echoed back to each listener.
        HashMap<String, String> params = new HashMap<>();
        params.put("behavior", behavior);
        params.put("id", "103");
        params.put("request_code", requestCode);
        NetworkHelper.instance().requestForResponseCode("NineDiagramVerifyCallback", 103, action, requestCode, "0", params,
                new IRequestListener<YodaResult>() {

                    @Override
                    public void onSuccess(String requestCode, YodaResult result) {
                        // The server result is not acted on until mtsiCheck succeeds; if it fails,
                        // the listener gets that error and result is never read.
                        mtsiCheck(requestCode, new IRequestListener<ResponseBody>() {
                            @Override
                            public void onSuccess(String requestCode, ResponseBody value) {
                                if (result.data != null) {
                                    // A usable nextVerifyMethodId takes priority over
                                    // response_code, and an empty response code is reported when
                                    // data is null or yields neither.
                                    Object tmpNextVerifyMethod = result.data.get("nextVerifyMethodId");
                                    if (tmpNextVerifyMethod != null) {
                                        // -2147483647 is passed as the parse fallback and then
                                        // tested, so "7" switches to method 7 while "abc" falls
                                        // through to response_code; an id that really equals
                                        // -2147483647 is treated as absent too.
                                        int nextVerifyMethod = Utils.parseInt(tmpNextVerifyMethod.toString(), -2147483647);
                                        if (nextVerifyMethod != -2147483647) {
                                            mFragmentSwitchListener.onFragmentSwitch(requestCode, nextVerifyMethod, null);
                                            return;
                                        }
                                    }
                                    Object tmpResponseCode = result.data.get("response_code");
                                    if (tmpResponseCode != null) {
                                        mFragmentSwitchListener.onYodaResponse(requestCode, tmpResponseCode.toString());
                                        return;
                                    }
                                }
                                mFragmentSwitchListener.onYodaResponse(requestCode, "");
                            }

                            @Override
                            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {

                                if (mFragmentSwitchListener != null) {
                                    mFragmentSwitchListener.onError(requestCode, error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                        // A failure of the first request goes straight to the listener without
                        // running mtsiCheck.
                        mFragmentSwitchListener.onError(requestCode, error);
                    }
                }
        );
    }

    /**
     * 九宫格行为数据打包构建者
     * <p>
     * 该行为数据由env和trajectory两部分组成
     * env是一个键值结构
     * trajectory是一个数组
     * <p>
     */
    public static class BehaviorBuilder {
        public int counter;
        public Map<String, Object> behavior;
        public Map<String, Object> env;
        // 轨迹数组，每次点击或方向各记录为一项
        public JSONArray trajectory;
        // 当前点击记录，复制后放入trajectory
        public Map<String, Object> points;


        /**
         * env and trajectory keep growing across calls, so one builder collects a whole session,
         * and build returns everything added so far.
         */
        public BehaviorBuilder() {
            env = new HashMap<>();
            trajectory = new JSONArray();
            points = new HashMap<>();
            behavior = new HashMap<>();
            counter = 0;
        }

        // zone: [x, y]
        public BehaviorBuilder setZone(float x, float y) {
            // Each setter stores a new array under its key, so calling it twice replaces the
            // earlier value instead of adding to it.
            final float[] zone = new float[2];
            zone[0] = x;
            zone[1] = y;
            env.put("zone", zone);
            return this;
        }

        // client: [x, y]
        public BehaviorBuilder setClient(float x, float y) {
            final float[] client = new float[2];
            client[0] = x;
            client[1] = y;
            env.put("client", client);
            return this;
        }

        // dialogZone: [x, y]
        public BehaviorBuilder setDialogZone(float x, float y) {
            final float[] dialogZone = new float[2];
            dialogZone[0] = x;
            dialogZone[1] = y;
            env.put("dialogZone", dialogZone);
            return this;
        }

        // dialogClient: [x, y]
        public BehaviorBuilder setDialogClient(float x, float y) {
            final float[] dialogClient = new float[2];
            dialogClient[0] = x;
            dialogClient[1] = y;
            env.put("dialogClient", dialogClient);
            return this;
        }

        // Timestamp: [start, over]
        public BehaviorBuilder setTimestamp(long start, long over) {
            final long[] Timestamp = new long[2];
            Timestamp[0] = start;
            Timestamp[1] = over;
            env.put("Timestamp", Timestamp);
            return this;
        }

        // count: 点击次数
        public BehaviorBuilder setCount(int count) {
            env.put("count", count);
            return this;
        }

        // timeout
        public BehaviorBuilder setTimeout(int timeout) {
            env.put("timeout", timeout);
            return this;
        }

        /**
         * 添加点击参数
         */
        public BehaviorBuilder setPoint(float[][] point) {
            // points is reused: the "point" entry is overwritten on each call and a new JSONObject
            // built from the map is appended, so two taps give two trajectory entries.
            points.put("point", point);
            trajectory.put(new JSONObject(points));
            return this;
        }

        public BehaviorBuilder setVector(String point) {
            try {
                // Orientation entries hold only this key and sit in call order among the point
                // entries; if put throws, the entry is skipped and the builder still returns
                // itself.
                trajectory.put(new JSONObject().put("orientation", point));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 封装所有参数并转成string
         */
        public String build() {
            // Each build puts env and trajectory into behavior again, replacing the previous ones,
            // before the map is turned into a JSON string.
            behavior.put("env", env);
            behavior.put("trajectory", trajectory);
            final JSONObject object = new JSONObject(behavior);
            return object.toString();
        }
    }
}
