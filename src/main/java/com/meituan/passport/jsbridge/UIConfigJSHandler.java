/*
 * Answers the page's call with a JSON object that holds the theme colour and the button text
 * colour read from the host's context. With no host or no context it answers error -999, and a
 * JSON failure answers -1 with its message.
 */
package com.meituan.passport.jsbridge;

import android.content.Context;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.utils.YodaThemeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * meituan.getUIConfig: hands a web page the sign-in screens' colours (theme and button text), so
 * that the page looks like them.
 */
public class UIConfigJSHandler extends BaseJsHandler {

    @Override
    public String getSignature() {
        return "heqWMQ2v+za4lB25jG8a9E5PMZDT4R7chj5PpLby3egyd8Hs54mveo832aEwUqd4ukBQVDSC4pT7/91jHbvW5A==";
    }

    @Override
    public void exec() {
        if (jsHost() == null || jsHost().getContext() == null) {
            jsCallbackError(-999, "unKnown");
            return;
        }
        Context context = jsHost().getContext();
        JSONObject result = new JSONObject();
        try {
            result.put("themeColor", YodaThemeUtils.getCommonThemeColor(context));
            result.put("buttonTextColor", YodaThemeUtils.getButtonTextColor(context));
        } catch (JSONException e) {
            jsCallbackError(-1, e.getMessage());
            return;
        }
        // Reached only when both colours were put in the object.
        jsCallback(result);
    }
}
