/*
 * Turns an alert request into data for the response stage without showing anything itself.
 * onExecute parses the message JSON into an AlertMessage and returns it, with status 10 set on the
 * result. AlertResponseHandler reads that data back as an AlertMessage and shows the alert through
 * a listener.
 */
package com.meituan.android.mtnb.system;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AlertCommand
 */
public class AlertCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认构造函数
     */
    public AlertCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "15274754ab0fc4f2269a4b7d551a86c4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15274754ab0fc4f2269a4b7d551a86c4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "7beb35ebfdfb711612c40ec5c4af6e41", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "7beb35ebfdfb711612c40ec5c4af6e41", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        AlertMessage alertMessage = null;
        try {
            alertMessage = gson.fromJson(message.getData(), AlertMessage.class);
        } catch (Exception e) {
        }
        // The status is set even when parsing failed, so the handler still runs and receives null
        // as the message.
        result.setStatus(10);
        return alertMessage;
    }
}
