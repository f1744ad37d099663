/*
 * Turns a prompt request from a page into a PromptMessage and marks the command result with status
 * 10, the same value ConfirmCommand uses.
 */
package com.meituan.android.mtnb.system;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PromptCommand extends JsAbstractWebviewCodeCommand {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PromptCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8a0074f28b4d4eebffb9a12dffae266f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a0074f28b4d4eebffb9a12dffae266f", new Class[0], Void.TYPE);
        }
    }

    /**
     * Gson reads the inherited message's data into PromptMessage fields by name; unknown keys are
     * ignored and absent ones stay null. Any parse exception is swallowed, so a null PromptMessage
     * is returned while status 10 is still set.
     */
    @Override
    public Object onExecute(JsNativeCommandResult commandResult) {
        if (PatchProxy.isSupport(new Object[]{commandResult}, this, changeQuickRedirect, false, "44185c33a740c0e3eeb9564b7f8a333d", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{commandResult}, this, changeQuickRedirect, false, "44185c33a740c0e3eeb9564b7f8a333d", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        PromptMessage promptMessage = null;
        try {
            promptMessage = new Gson().fromJson(message.getData(), PromptMessage.class);
        } catch (Exception e) {
        }
        commandResult.setStatus(10);
        return promptMessage;
    }
}
