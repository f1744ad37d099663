/*
 * Sends an image-selection verification request with a behavior payload, and tells the
 * fragment-switch listener either which verification method comes next, what response code came
 * back, or what error occurred. createCall chains two asynchronous steps: the verification
 * request, then mtsiCheck on the uuid it returns. Only after both succeed does it read the
 * result's data map. The nested BehaviorBuilder gathers environment and trajectory values into two
 * maps and serializes them together as one JSON string.
 */
package com.meituan.android.yoda.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.tool.Point;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewImgSelectionVerifyCallback extends BaseCallback {
    public static final String TAG = "NewImgSelectionVerifyCallback";
    /**
     * Sent unchanged as the "bv" request parameter.
     */
    public String behavior;
    public String action;
    /**
     * Receives every outcome; the success path calls it without a null check, so it must be set
     * before createCall runs.
     */
    public IFragmentSwitchListener mIFragmentSwitchListener;

    /**
     * Leaves behavior, action and the listener null, so they must be assigned before createCall is
     * used.
     */
    public NewImgSelectionVerifyCallback(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public NewImgSelectionVerifyCallback(FragmentActivity fragmentActivity, IFragmentSwitchListener iFragmentSwitchListener, String behavior, String action) {
        super(fragmentActivity);
        this.behavior = behavior;
        this.action = action;
        this.mIFragmentSwitchListener = iFragmentSwitchListener;
    }

    @Override
    public void createCall(String requestCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bv", behavior);
        // Kept in step with the numeric 130 passed to requestForResponseCode below.
        params.put("id", "130");
        params.put("request_code", requestCode);
        NetworkHelper.instance().requestForResponseCode(TAG, 130, action,
                requestCode, "0", params,
                new IRequestListener<YodaResult>() {
                    @Override
                    public void onSuccess(final String uuid, final YodaResult result) {
                        // The listener is only notified after this second check succeeds, and it
                        // gets the uuid from this check, not from the first request.
                        mtsiCheck(uuid, new IRequestListener<ResponseBody>() {
                            @Override
                            public void onSuccess(String s, ResponseBody body) {
                                if (result.data != null) {
                                    Object nextVerifyMethodId = result.data.get("nextVerifyMethodId");
                                    if (nextVerifyMethodId != null) {
                                        // The sentinel marks a missing or unparseable id: "3"
                                        // switches to method 3, while "abc" yields the sentinel
                                        // and falls through to the response_code handling.
                                        int verifyMethodId = Utils.parseInt(nextVerifyMethodId.toString(), -2147483647);
                                        if (verifyMethodId != -2147483647) {
                                            mIFragmentSwitchListener.onFragmentSwitch(s, verifyMethodId, null);
                                            // Returning here means a response code is never
                                            // reported when a next method is given.
                                            return;
                                        }
                                    }
                                    // A missing response_code, or missing data, is reported as an
                                    // empty string rather than skipped.
                                    Object responseCodeObj = result.data.get("response_code");
                                    if (responseCodeObj != null) {
                                        mIFragmentSwitchListener.onYodaResponse(s, responseCodeObj.toString());
                                    } else {
                                        mIFragmentSwitchListener.onYodaResponse(s, "");
                                    }
                                } else {
                                    mIFragmentSwitchListener.onYodaResponse(s, "");
                                }
                            }

                            @Override
                            public void onError(String uuid, Error error) {
                                if (mIFragmentSwitchListener != null) {
                                    mIFragmentSwitchListener.onError(uuid, error);
                                }
                            }

                        });
                    }

                    @Override
                    public void onError(String uuid, Error error) {
                        mIFragmentSwitchListener.onError(uuid, error);
                    }
                });
    }

    public static class BehaviorBuilder {
        public Map<String, Object> env;
        public Map<String, Object> trajectory;
        public Map<String, Object> behavior;
        public Gson gson;

        public BehaviorBuilder() {
            env = new HashMap<>();
            trajectory = new HashMap<>();
            behavior = new HashMap<>();
            gson = new Gson();
        }

        /**
         * Stored as [[x1,y1],[x2,y2]], which Gson writes as nested JSON arrays.
         */
        public BehaviorBuilder setZone(float x1, float y1, float x2, float y2) {
            float[][] zone = new float[][]{
                    {x1, y1},
                    {x2, y2}
            };
            env.put("zone", zone);
            return this;
        }

        /**
         * The two arrays are stored by reference, so changing them before build alters the JSON
         * output.
         */
        public BehaviorBuilder setClient(int[] client1, int[] client2) {
            int[][] client = new int[][]{
                    client1, client2
            };
            env.put("client", client);
            return this;
        }

        public BehaviorBuilder setTimestamp(long t1, long t2, long t3) {
            long[] timestamp = new long[]{
                    t1, t2, t3
            };
            // The key is written with a capital T, unlike the other keys in the payload.
            env.put("Timestamp", timestamp);
            return this;
        }

        public BehaviorBuilder setCount(int count) {
            env.put("count", count);
            return this;
        }

        public BehaviorBuilder setVector(String vector) {
            Map<String, String> vec = new HashMap<>();
            vec.put("orientation", vector);
            env.put("vector", vec);
            return this;
        }


        /**
         * Each point becomes its toArray form in list order; an empty list gives an empty JSON
         * array.
         */
        public BehaviorBuilder setPoint1(List<Point> points) {
            List<Object> point1 = new ArrayList<>();
            for (Point point : points) {
                point1.add(point.toArray());
            }
            trajectory.put("point1", point1);
            return this;
        }

        public BehaviorBuilder setPoint2(List<Point> points) {
            List<Object> point2 = new ArrayList<>();
            for (Point point : points) {
                point2.add(point.toArray());
            }
            trajectory.put("point2", point2);
            return this;
        }

        /**
         * env and trajectory are put in by reference, so setters called after build still affect
         * the next build, and calling build again simply overwrites the same two keys.
         */
        public String build() {
            behavior.put("env", env);
            behavior.put("trajectory", trajectory);
            return gson.toJson(behavior);
        }
    }
}
