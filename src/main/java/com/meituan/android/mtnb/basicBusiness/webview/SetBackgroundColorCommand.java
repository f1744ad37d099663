/*
 * Command run when the page asks to change the web view background. It parses a JSON body holding
 * a six-digit hex color and converts it to an Android color int. That int goes to the hosting
 * Activity if it implements OnWebviewChangedListener, otherwise to the bridge's listener. The
 * reply always has status 0 and the request is marked with status 10, so only the message tells
 * success from invalid input.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;

import java.util.regex.Pattern;

public class SetBackgroundColorCommand extends JsAbstractWebviewCodeCommand {

    /**
     * Six hex digits only: "FAFAFA" passes, while "#FAFAFA" or an eight-digit value with alpha
     * fails.
     */
    public String PATTERN_COLOR = "^[0-9a-fA-F]{6}$";

    @Override
    public Object onExecute(JsNativeCommandResult jsRequestData) {
        CommonResponse response = new CommonResponse();
        Gson gson = new Gson();
        BackgroundColor color = null;
        try {
            // A parse failure leaves color null, which the next check reports as an invalid value.
            color = gson.fromJson(message.getData(), BackgroundColor.class);
        } catch (Exception e) {
        }
        if (color == null || TextUtils.isEmpty(color.color) || !isColorValid(color.color)) {
            response.message = "invalid color value.";

        } else {
            response.message = "success";
            int realColor = -1;
            boolean parsed = false;
            try {
                // The '#' is added here because the pattern forbids it, so "FAFAFA" becomes
                // "#FAFAFA", an opaque color.
                realColor = Color.parseColor("#" + color.color);
                parsed = true;
            } catch (Exception e) {
                // do nothing
            }
            JsBridge jsBridge = getJsBridge();
            if (parsed && jsBridge != null) {
                Activity activity = jsBridge.getActivity();
                if (activity != null && activity instanceof OnWebviewChangedListener) {
                    ((OnWebviewChangedListener) activity).onBackgroundColorChange(realColor);
                } else {
                    OnWebviewChangedListener listener = jsBridge.getWebviewChangedListener();
                    if (listener != null) {
                        listener.onBackgroundColorChange(realColor);
                    }
                }
            }
        }
        // Set on both the success and the invalid path, so the response handler forwards this
        // reply either way.
        jsRequestData.setStatus(10);
        response.status = 0;
        return response;
    }


    private final boolean isColorValid(final String color) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(color)) {
            Pattern p = Pattern.compile(PATTERN_COLOR);
            if (p != null && p.matcher(color).matches()) {
                isValid = true;
            }

        }
        return isValid;
    }

    class BackgroundColor {
        //FAFAFA,透明度固定为不透明。
        public String color;
    }

}
