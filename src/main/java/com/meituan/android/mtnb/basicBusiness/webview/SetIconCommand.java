/*
 * Parses a JSON array of icon descriptions from the JavaScript payload into an IconList and
 * returns it as the command's result, with status 10 when parsing succeeds and 11 when it fails.
 * SetIconListener declares a callback that receives such a list.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;

import java.util.List;

public class SetIconCommand extends JsAbstractNativeCommand {

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        IconList iconList = null;
        try {
            JsonParser jsonParser = new JsonParser();
            // getAsJsonArray throws if the payload is not an array, and that exception, like any
            // parse error, is swallowed so iconList stays null and status becomes 11.
            JsonArray jsonArray = jsonParser.parse(message.getData()).getAsJsonArray();
            // The bare array is wrapped under the key "data" so Gson can map it onto
            // IconList.data; for example [{"text":"a"}] becomes {"data":[{"text":"a"}]}.
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("data", jsonArray);
            iconList = new Gson().fromJson(jsonObject, IconList.class);
        } catch (Exception exception) {
        }
        jsNativeCommandResult.setStatus(iconList != null ? 10
                                                         : 11);
        // Returns null on failure, together with status 11.
        return iconList;
    }

    public static interface SetIconListener {
        public void onSetIcon(IconList iconList);
    }

    //icon
    //{"url":"xxx: 'http 协议连接'", "text":"xxx", "type":"xxx", "handlerId":"xx-x-xx"}

    public static class IconList {
        public List<IconItem> data;

        public List<IconItem> getData() {
            return data;
        }
    }

    /**
     * One icon entry; Gson fills each field from the matching key of an array element, leaving
     * missing keys null.
     */
    public static class IconItem {
        public String type;
        public String text;
        public String url;
        public String handlerId;
        public String position;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
