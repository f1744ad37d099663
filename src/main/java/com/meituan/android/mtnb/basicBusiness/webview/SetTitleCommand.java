/*
 * Reads a page's title request into a SetTitleData holding the title and handler ID, and returns
 * it as the command's data. Unlike the other commands here, it extends JsAbstractNativeCommand and
 * makes no callback itself. The result status is 10 when parsing gave an object and 11 otherwise.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置标题
 * {
 * "title":"天气预报",
 * "handlerId":"001"
 * }
 */
public class SetTitleCommand extends JsAbstractNativeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SetTitleCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8a592253759b2012b30ba4c6f6fb0f25", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a592253759b2012b30ba4c6f6fb0f25", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "3f36191c6d8c0dfcf3122cfcfac933e3", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "3f36191c6d8c0dfcf3122cfcfac933e3", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        SetTitleData setTitleData = null;
        try {
            Gson gson = new Gson();
            // A null or empty payload yields null from Gson, and malformed JSON throws; both cases
            // end as null with status 11.
            setTitleData = gson.fromJson(message.getData(), SetTitleData.class);
        } catch (Exception e) {
            setTitleData = null;
        }
        result.setStatus(11);
        if (setTitleData != null) {
            result.setStatus(10);
            // The handler ID comes from the payload's own "handlerId", so a payload without one
            // leaves the result with a null ID.
            result.setHandlerId(setTitleData.getHandlerId());
        }
        return setTitleData;
    }

    /**
     * Gson fills the two public fields by name, and either one is null when it is missing from the
     * payload.
     */
    public static class SetTitleData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String handlerId;

        public SetTitleData() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2353dbbc0882c0be097aed7108f0597b", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2353dbbc0882c0be097aed7108f0597b", new Class[0], Void.TYPE);
            }
        }

        public String getTitle() {
            return title;
        }

        public String getHandlerId() {
            return handlerId;
        }
    }
}
