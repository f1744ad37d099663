/*
 * Connects two MSI API methods to the Yoda verification SDK; both delegate to doVerify. It
 * registers a network-environment hook built from the request, gets a YodaConfirm bound to the
 * caller's activity, applies optional UI settings read from the request's _mt JSON, and starts
 * confirmation with the request code. The SDK listener turns each outcome into an ApiCallback
 * call: success with both codes, a user error on cancel, or a system error carrying the business
 * code and message. UI settings are copied from Gson JsonObject fields into an org.json JSONObject
 * under renamed keys.
 */
package com.meituan.msi.yoda;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;
import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class YodaAPI implements IMsiApi {

    /**
     * Handled the same way as yodaVerify under a second API name.
     */
    @MsiApiMethod(name = "startFacialRecognitionVerify", request = YodaParam.class, response = YodaResponse.class, version = "1.1.0")
    public void startFacialRecognitionVerify(YodaParam p ,  final ApiCallback callback) {
        doVerify(p,callback);
    }

    @MsiApiMethod(name = "yodaVerify", request = YodaParam.class, response = YodaResponse.class, version = "1.1.0")
    public void yodaVerify(final YodaParam p, final ApiCallback callback) {
        doVerify(p,callback);
    }

    private void doVerify(final YodaParam p, final ApiCallback callback) {
        // The hook is registered before YodaConfirm is created, and it captures p, so p.env is
        // read each time getNetEnv runs rather than once here.
        initNetEnv(p);

        try {
            // The cast throws ClassCastException when the host activity is not a FragmentActivity;
            // that, and any other exception thrown while building or starting the flow, reaches
            // the catch below as systemError(20004).
            YodaConfirm yodaConfirm = YodaConfirm.getInstance((FragmentActivity) callback.getActivity(), new YodaResponseListener() {
                @Override
                public final void onYodaResponse(String requestCode, String responseCode) {
                    final YodaResponse yodaResponse = new YodaResponse();
                    yodaResponse.requestCode = requestCode;
                    yodaResponse.responseCode = responseCode;
                    callback.onSuccess(yodaResponse);
                }

                @Override
                public final void onCancel(String requestCode) {
                    // Cancel is reported as an error with code 101 and a user error, with no
                    // YodaResponse attached.
                    callback.onError(101, "用户取消验证", MsiErrors.userError(10001));
                }

                @Override
                public final void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    // The response body carries the request code plus the SDK's error code and
                    // message, so callers get the business details with the 500 error.
                    final YodaResponse response = new YodaResponse();
                    response.requestCode = requestCode;
                    response.businessErrorCode = error.code;
                    response.businessErrorMsg = error.message;
                    callback.onError(500, error.message, response, MsiErrors.systemError(20002));
                }
            });

            // If applyUIConfig throws, startConfirm is never reached and the catch reports the
            // failure.
            applyUIConfig(yodaConfirm, p);
            yodaConfirm.startConfirm(p.requestCode);
        } catch (Exception e) {
            callback.onError("", MsiErrors.systemError(20004));
        }
    }

    private void initNetEnv(final YodaParam p) {
        YodaPlugins.getInstance().registerNetEnvHook(new NetEnvHook() {
            @Override
            public final int getNetEnv() {
                // outside debug mode the environment from the request is ignored
                if (com.meituan.msi.Msi.isDebugMode()) {
                    // A null env becomes an empty string so the switch does not throw; empty or
                    // unrecognised values fall to the default of 1, and Beta and PPE share 4.
                    switch (p.env == null ? "" : p.env) {
                        case "Dev":
                            return 3;

                        case "Beta":
                        case "PPE":
                            return 4;

                        case "Test":
                            return 5;

                        case "Stage":
                            return 2;

                        default:
                            return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
    }


    /**
     * 设置UI配置参数
     */

    private void applyUIConfig(YodaConfirm confirm, YodaParam yodaParam) {
        if (yodaParam == null || yodaParam._mt == null) {
            return;
        }

        JSONObject uiConfigJson = buildUIConfig(yodaParam);
        int themeStyleId = getThemeStyleId(yodaParam);

        if (themeStyleId == 0 && uiConfigJson == null) {
            return;
        }

        YodaUIConfig uiConfig = YodaUIConfig.newInstance();

        if (themeStyleId != 0) {
            uiConfig.setTheme(themeStyleId);
        }

        if (uiConfigJson != null) {
            uiConfig.setUIConfig(uiConfigJson);

            // optString gives an empty string when naviBarTitle is absent, and that case is
            // skipped, so the toolbar title is set only when the request supplied one.
            String toolbarTitle = uiConfigJson.optString("naviBarTitle");
            if (!TextUtils.isEmpty(toolbarTitle)) {
                uiConfig.setToolbarTitle(toolbarTitle);
            }
            // -1 is getFaceShadeMode's result for an absent or unreadable value, and it leaves the
            // mask mode unset.
            int faceMaskMode = getFaceShadeMode(yodaParam._mt);
            if (faceMaskMode != -1) {
                uiConfig.setFaceMaskMode(faceMaskMode);
            }

            // Registration sits inside this block, so a theme is registered only along with the
            // JSON config; when _mt is present, buildUIConfig returns an object, possibly empty.
            confirm.registerBusinessUIConfig(uiConfig);
        }
    }

    /**
     * Resolves a style by name in the app's own package. getIdentifier returns 0 when no such
     * style exists, and 0 is also kept when the name is missing or empty, the context is null, or
     * reading the element throws.
     */
    private static int getThemeStyleId(YodaParam yodaParam) {
        int theme = 0;
        try {
            JsonElement element = yodaParam._mt.get("themeStyleName");
            Context context = com.meituan.msi.Msi.getAppContext();
            if (element != null && context != null) {
                final String themeStyleName = element.getAsString();
                Resources resources = context.getResources();
                if (!TextUtils.isEmpty(themeStyleName) && resources != null) {
                    theme = resources.getIdentifier(themeStyleName, "style", context.getPackageName());
                }
            }
        } catch (Exception e) {
            MsiLogger.log("Failed to getThemeStyleId : " + MsiLogger.describe(e));
        }
        return theme;
    }

    /**
     * 通过协议参数构建 yoda json 配置参数
     */
    private JSONObject buildUIConfig(YodaParam yodaParam) {

        if (yodaParam == null || yodaParam._mt == null) {
            return null;
        }

        // Keys absent from the request are not written, so the result may be empty. A
        // JSONException from put stops further copying but keeps the fields already written.
        final JSONObject uiConfigJson = new JSONObject();
        try {
            // auth page config

            JsonObject authPageConfig = yodaParam._mt.getAsJsonObject("authPageConfig");
            // getAsJsonObject throws ClassCastException when authPageConfig is present but not an
            // object; that is not a JSONException, so it reaches doVerify's catch.
            if (authPageConfig != null) {
                copyJsonField(authPageConfig, "navigationBarTitle", uiConfigJson, "naviBarTitle");
                copyJsonField(authPageConfig, "title", uiConfigJson, "title");
                copyJsonField(authPageConfig, "content", uiConfigJson, "content");
                copyJsonField(authPageConfig, "userAgreementUrlText", uiConfigJson, "userProtocolUrlText");
                copyJsonField(authPageConfig, "userAgreementUrl", uiConfigJson, "userProtocolUrl");
                copyJsonField(authPageConfig, "userAgreementBubbleText", uiConfigJson, "userProtocolBubbleText");
            }

            // theme config

            JsonObject themeConfig = yodaParam._mt.getAsJsonObject("themeConfig");
            if (themeConfig != null) {
                copyJsonField(themeConfig, "guideImgUrl", uiConfigJson, "imgUrl");
                copyJsonField(themeConfig, "globalButtonTextColor", uiConfigJson, "btnColor", "yodaButtonTextColor");
                // One source value fans out to several keys: a globalThemeColor of "#FF6600" is
                // written to btnBgColor, faceFaqActionTitleColor and yodaCommonThemeColor alike.
                copyJsonField(themeConfig, "globalThemeColor", uiConfigJson, "btnBgColor", "faceFaqActionTitleColor", "yodaCommonThemeColor");
            }
        } catch (JSONException e) {
            MsiLogger.log("Failed to parse Yoda UI Config : " + MsiLogger.describe(e));
        }

        return uiConfigJson;
    }

    /**
     * Copies one primitive value to every non-empty destination key and keeps its type: strings,
     * booleans, or a Gson Number. Objects, arrays and JSON null are skipped with a log.
     */
    private void copyJsonField(JsonObject source, String srcKey, JSONObject target, String... destKeys) throws JSONException {
        if (source == null || TextUtils.isEmpty(srcKey) || destKeys.length == 0) {
            return;
        }

        JsonElement element = source.get(srcKey);
        if (element == null) {
            return;
        }

        if (!element.isJsonPrimitive()) {
            MsiLogger.log("Support jsonPrimitive type only!");
            return;
        }

        JsonPrimitive jsonPrimitive = null;
        try {
            jsonPrimitive = element.getAsJsonPrimitive();
        } catch (IllegalStateException e) {
            MsiLogger.log("Failed to covert to jsonPrimitive : " + MsiLogger.describe(e));
        }

        if (jsonPrimitive == null) {
            return;
        }

        Object value = null;
        if (jsonPrimitive.isString()) {
            value = jsonPrimitive.getAsString();
        } else if (jsonPrimitive.isBoolean()) {
            value = jsonPrimitive.getAsBoolean();
        } else if (jsonPrimitive.isNumber()) {
            value = jsonPrimitive.getAsNumber();
        }

        if (value == null) {
            return;
        }

        for (String key : destKeys) {
            if (!TextUtils.isEmpty(key)) {
                target.put(key, value);
            }
        }
    }

    /**
     * Returns -1 when faceShadeMode is absent or not convertible. Gson parses a string "2" to 2,
     * while "abc" or an object throws and yields -1.
     */
    private int getFaceShadeMode(JsonObject _mt) {
        try {
            if (_mt.has("faceShadeMode")) {
                return _mt.get("faceShadeMode").getAsInt();
            } else {
                return -1;
            }
        } catch (Exception e) {
            MsiLogger.log("Failed to getFaceMode : " + MsiLogger.describe(e));
            return -1;
        }
    }
}
