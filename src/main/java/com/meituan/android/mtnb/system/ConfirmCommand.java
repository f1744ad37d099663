/*
 * Turns a confirm request from a page into a ConfirmMessage and marks the command result with
 * status 10, the status that ConfirmResponseHandler requires before it shows a dialog.
 */
package com.meituan.android.mtnb.system;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfirmCommand extends JsAbstractWebviewCodeCommand {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ConfirmCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8b3bed39fcff5b30f94b1580b12d8f74", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b3bed39fcff5b30f94b1580b12d8f74", new Class[0], Void.TYPE);
        }
    }

    /**
     * Parses the inherited message's data with Gson. Malformed JSON throws, the exception is
     * swallowed and null is returned.
     */
    @Override
    public Object onExecute(JsNativeCommandResult commandResult) {
        if (PatchProxy.isSupport(new Object[]{commandResult}, this, changeQuickRedirect, false, "b2b4665b38586683f4dd147df8a42e3f", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{commandResult}, this, changeQuickRedirect, false, "b2b4665b38586683f4dd147df8a42e3f", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        ConfirmMessage confirmMessage = null;
        try {
            confirmMessage = new Gson().fromJson(message.getData(), ConfirmMessage.class);
        } catch (Exception e) {
        }
        // Set whether or not parsing succeeded, so a null ConfirmMessage still travels on with
        // status 10.
        commandResult.setStatus(10);
        return confirmMessage;
    }
}
