/*
 * Executes the JS "open" command by parsing the message data into OpenData and returning it as the
 * command's value. Status starts at 11 and becomes 10 only once parsing yields an object. A failed
 * parse therefore keeps status 11 and returns the text "openData null". BasicWebviewModule parses
 * the same data separately to remember the animation for a later close.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OpenCommand extends JsAbstractNativeCommand{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class OpenData{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled by Gson from the "anime" key; with no setter in this class, parsing is what sets
         * it.
         */
        public String anime;
        public String url;

        public OpenData() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "b134999bb1ea11fb07d4b8566b9595b5", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b134999bb1ea11fb07d4b8566b9595b5", new Class[0], Void.TYPE);
            }
        }

        public void setUrl(String str) {
            this.url = str;
        }

        public String getAnimation() {
            return this.anime;
        }

        public String getUrl() {
            return this.url;
        }
    }

    public OpenCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f43779491424c249806b72dccfe54a5d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f43779491424c249806b72dccfe54a5d", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "6e493838710f2374fde121fe03714db1", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "6e493838710f2374fde121fe03714db1", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // Set before parsing so the failure exit reports 11;
        // AbstractSetTitleCommandResponseHandler ignores results carrying this status.
        jsNativeCommandResult.setStatus(11);
        OpenData openData = null;
        try {
            // Malformed JSON is caught and leaves openData null, and Gson also returns null for
            // null or empty data.
            openData = new Gson().fromJson(this.message.getData(), OpenData.class);
        } catch (Exception unused) {
        }
        if (openData == null) {
            // The command's value is then a String, not OpenData, so consumers cannot assume an
            // OpenData instance.
            return "openData null";
        }
        // Reached whenever parsing gives an object, even an empty one; e.g. data "{}" yields
        // OpenData with null anime and url and status 10.
        jsNativeCommandResult.setStatus(10);
        return openData;
    }
}
