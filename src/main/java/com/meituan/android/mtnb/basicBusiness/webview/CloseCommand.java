/*
 * Executes the JS "close" command. It parses the message data into CloseData, and when no
 * animation was sent, it fills in the reverse of the animation the page was opened with.
 * openAnimation must be set through setOpenAnimation before onExecute runs; BasicWebviewModule
 * does this when it returns the command. CloseCommandResponseHandler reads the result's data as
 * CloseData and passes its animation to onClose.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloseCommand extends JsAbstractNativeCommand{
    public static ChangeQuickRedirect changeQuickRedirect;
    public String openAnimation;

    public static class CloseData{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Gson fills this from the "anime" key of the message JSON, and an absent key leaves it
         * null.
         */
        public String anime;

        public CloseData() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "cdd32a14672804a2a799bd683e580714", new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdd32a14672804a2a799bd683e580714", new Class[0], void.class);
            }
        }

        public void setAnimation(String str) {
            this.anime = str;
        }

        public String getAnimation() {
            return this.anime;
        }
    }

    public CloseCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "b3d96cc65d1817e9b99e5929750688c2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3d96cc65d1817e9b99e5929750688c2", new Class[0], Void.TYPE);
        }
    }

    public void setOpenAnimation(String str) {
        this.openAnimation = str;
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "40007ec29ba25306068cf497f14ede0b", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "40007ec29ba25306068cf497f14ede0b", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        CloseData closeData = null;
        try {
            // Malformed JSON is caught and leaves closeData null; Gson also returns null for null
            // or empty data, so no animation is filled in then.
            closeData = new Gson().fromJson(this.message.getData(), CloseData.class);
        } catch (Exception unused) {
        }
        // Without an explicit animation, reverse the one the page was opened with
        if (closeData != null && TextUtils.isEmpty(closeData.getAnimation())) {
            // e.g. opened with "slideUp" and closed with "{}" gives anime "slideDown"; an explicit
            // anime such as "fadeOut" is kept as sent.
            closeData.setAnimation(getOppositeAnimation(this.openAnimation));
        }
        // Status 10 is set on every path, so a close with unparsable data still reports 10 while
        // returning null.
        jsNativeCommandResult.setStatus(10);
        return closeData;
    }

    /**
     * Matches case-insensitively and treats each swipe name like its slide twin. Null, empty and
     * unrecognized values all give slideRight; e.g. "SwipeUp" gives "slideDown" and "zoomIn" gives
     * "slideRight".
     */
    private String getOppositeAnimation(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "832a09012b434b7c20520d06bd678b3c", new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "832a09012b434b7c20520d06bd678b3c", new Class[]{String.class}, String.class);
        }
        String str2 = "slideRight";
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        // This early return yields the same value as falling through, because str2 already holds
        // slideRight.
        if (str.equalsIgnoreCase("swipeLeft") || str.equalsIgnoreCase("slideLeft")) {
            return "slideRight";
        }
        if (str.equalsIgnoreCase("swipeRight") || str.equalsIgnoreCase("slideRight")) {
            str2 = "slideLeft";
        } else if (str.equalsIgnoreCase("swipeUp") || str.equalsIgnoreCase("slideUp")) {
            str2 = "slideDown";
        } else if (str.equalsIgnoreCase("swipeDown") || str.equalsIgnoreCase("slideDown")) {
            str2 = "slideUp";
        } else if (str.equalsIgnoreCase("fadeIn")) {
            str2 = "fadeOut";
        } else if (str.equalsIgnoreCase("fadeOut")) {
            str2 = "fadeIn";
        }
        return str2;
    }
}
