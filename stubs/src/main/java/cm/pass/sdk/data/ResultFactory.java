// Stand-in for the operator one-key login SDK's result builder (cm.pass.sdk.data), which no registry serves: the sign-in result handed back to the app as JSON.
package cm.pass.sdk.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultFactory {
    private ResultFactory() {
    }

    public static JSONObject createResult(String resultCode, String openId, String mobile, String accessToken, String desc, String authType) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", resultCode);
            result.put("openId", openId);
            result.put("mobile", mobile);
            result.put("token", accessToken);
            result.put("desc", desc);
            result.put("authType", authType);
        } catch (JSONException ignored) {
        }
        return result;
    }
}
