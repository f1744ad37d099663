/*
 * Command that sets up the page's LL button from a JSON body in one of three modes. These are a
 * base64 PNG image scaled to at most 44dp per side, a back button when icon is "H5_Back", or plain
 * text with icon and disable values. The OnLLButtonListener receives an LLButtonNotifier whose
 * notifier() sends the handler id back to JavaScript. If there is no listener, delivery is skipped
 * but the reply still says success.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.android.mtnb.util.ViewUtils;

public class SetLLButtonCommand extends JsAbstractWebviewCodeCommand {

    public static final String TYPE_BASE64 = "base64";

    /**
     * 图标最大边长44dp，超出的图片等比缩放
     */
    private static final int ICON_WIDTH = 44;

    public SetLLButtonCommand() {
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsRequestData) {
        CommonResponse response = new CommonResponse();
        Gson gson = new Gson();
        LLButtonData data = null;
        try {
            data = gson.fromJson(message.getData(), LLButtonData.class);
        } catch (Exception e) {

        }
        // Unparseable JSON gives status 0 with an error message, and no listener is called.
        if (data == null) {
            response.status = 0;
            response.message = "the LLButton value is null.";
        } else {
            Activity activity = getJsBridge().getActivity();
            OnLLButtonListener listener = null;
            // A null Activity fails instanceof, so the bridge's listener is used instead.
            if (activity instanceof OnLLButtonListener) {
                listener = (OnLLButtonListener) activity;
            } else {
                JsBridge bridge = getJsBridge();
                if (bridge != null) {
                    listener = bridge.getLLButtonListener();
                }
            }

            LLButtonNotifier icon = new LLButtonNotifier(jsRequestData, getJsBridge());
            icon.setHandlerId(data.handlerId);
            // type is compared exactly and first, so a base64 type wins even when icon reads
            // "H5_Back".
            if (TextUtils.equals(TYPE_BASE64, data.type)) {
                Bitmap bitmap = null;
                try {
                    //去掉data URI前缀
                    data.icon = data.icon.replace("data:image/png;base64,", "");
                    // Only that PNG data URI prefix is removed; any other prefix leaves non-base64
                    // characters, and decoding fails into the catch below.
                    byte[] bitmapArray = Base64.decode(data.icon, Base64.DEFAULT);
                    // Any decoding failure leaves bitmap null, and the listener still receives
                    // that null.
                    bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                } catch (Exception e) {

                    //do nothing
                }
                if (listener != null) {
                    // With an Activity, the image is scaled using its application context; without
                    // one, the decoded bitmap is passed unscaled.
                    listener.onLLButton(activity != null ? setBitmap(bitmap, activity.getApplicationContext()) : bitmap, icon.setType(LLButtonNotifier.TYPE_BASE64));
                }
            } else if (TextUtils.equals("H5_Back", data.icon)) {
                if (listener != null) {
                    listener.onLLGoBack(icon.setType(LLButtonNotifier.TYPE_BACK));
                }
            } else {
                if (listener != null) {
                    // Text mode passes text, icon and disable unchanged to the listener.
                    listener.onLLButton(data.text, data.icon, data.disable, icon.setType(LLButtonNotifier.TYPE_TEXT));
                }
            }
            response.status = 0;
            response.message = "success";
        }
        return response;
    }

    /**
     * 设置图标，大小
     */
    public Bitmap setBitmap(Bitmap src, Context context) {
        Bitmap bitmap = null;
        if (src != null) {

            float width = src.getWidth();
            float height = src.getHeight();

            // Worked example with maxSize 132 px: a 264x100 image becomes 132x50, and a 100x300
            // image becomes 44x132.
            float maxSize = (float) ViewUtils.dp2px(context, ICON_WIDTH);

            if (width > maxSize) {
                height = height * maxSize / width;
                width = maxSize;
            }
            // Runs after the width check, so an image both too wide and too tall, say 400x800,
            // becomes 132x264 and then 66x132.
            if (height > maxSize) {
                width = width * maxSize / height;
                height = maxSize;
            }
            // Casting to int truncates fractional sizes; a null src returns null.
            bitmap = Bitmap.createScaledBitmap(src, (int) width, (int) height, true);

        }
        return bitmap;
    }

    private static class LLButtonResponse {
        public String handlerId;
    }

    public static class LLButtonNotifier {

        public static final int TYPE_BACK = 1;
        public static final int TYPE_TEXT = 2;
        public static final int TYPE_BASE64 = 0;

        /**
         * Stays TYPE_BACK until setType is called; onExecute sets it on every delivery path.
         */
        private int type = TYPE_BACK;
        private JsNativeCommandResult result;
        private JsNativeBridge jsNativeBridge;

        public LLButtonNotifier(JsNativeCommandResult result, JsNativeBridge jsNativeBridge) {
            this.result = result;
            this.jsNativeBridge = jsNativeBridge;
        }

        private String handlerId;


        public LLButtonNotifier setType(int type) {
            this.type = type;
            return this;
        }

        public LLButtonNotifier setHandlerId(String handlerId) {
            this.handlerId = handlerId;
            return this;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public int getType() {
            return type;
        }

        /**
         * Sends only the handler id as JSON, e.g. {"handlerId":"h1"}, through jsResponseCallback;
         * type and the stored result are not included.
         */
        public void notifier() {
            LLButtonResponse response = new LLButtonResponse();
            response.handlerId = getHandlerId();
            Gson gson = new Gson();
            String responseStr = gson.toJson(response);
            jsNativeBridge.jsResponseCallback(responseStr);
        }
    }


    class LLButtonData {
        // 文本
        public String text;
        // 图标，H5_Back表示返回按钮，type为base64时为图片数据
        public String icon;
        public int disable;
        //回调id
        public String handlerId;
        //icon的类型
        public String type;
    }


}
