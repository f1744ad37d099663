/*
 * Declares the "basic"/"webview" JS bridge module with eleven page-control commands, and links its
 * open and close commands. getCommand lets the base class pick the command for a message. For an
 * open message, it parses the message data and stores the animation in the openAnimation field. It
 * hands that stored value to every close command it returns, so CloseCommand can reverse it. The
 * field is shared by every message passing through one module instance, so the most recent parsed
 * open wins.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicWebviewModule extends JsAbstractModule{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last animation taken from an open message; null until one is parsed, and set to null when
     * open data parses but has no anime key.
     */
    public String openAnimation;

    public BasicWebviewModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "e78cc1b7587e2829f0ed9a73ff009c0b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e78cc1b7587e2829f0ed9a73ff009c0b", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onInit() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5c4fc2438b2939e31116a80b07dc768", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5c4fc2438b2939e31116a80b07dc768", new Class[0], Void.TYPE);
        } else {
            // Each string is the command name a JS message uses, paired with the class that
            // handles it.
            addCommand("close", CloseCommand.class);
            addCommand("open", OpenCommand.class);
            addCommand("setTitle", SetTitleCommand.class);
            addCommand("setHtmlTitle", SetHtmlTitleCommad.class);
            addCommand("setIcon", SetIconCommand.class);
            addCommand("setNavigationBarHidden", SetNavigationBarCommand.class);
            addCommand("setBackgroundColor", SetBackgroundColorCommand.class);
            addCommand("setScrollEnabled", SetScrollEnableCommand.class);
            addCommand("setBouncesEnabled", SetBouncesCommand.class);
            addCommand("setStatusBarStyle", SetStatusBarStyleCommand.class);
            addCommand("setLLButton", SetLLButtonCommand.class);
        }
    }

    @Override
    public JsNativeCommand getCommand(JsMessage jsMessage) {
        if (PatchProxy.isSupport(new Object[]{jsMessage}, this, changeQuickRedirect, false, "ddfafc9b670e720c38262987c44d3d7b", new Class[]{JsMessage.class}, JsNativeCommand.class)) {
            return (JsNativeCommand) PatchProxy.accessDispatch(new Object[]{jsMessage}, this, changeQuickRedirect, false, "ddfafc9b670e720c38262987c44d3d7b", new Class[]{JsMessage.class}, JsNativeCommand.class);
        }
        JsNativeCommand command = super.getCommand(jsMessage);
        // Remember the animation used to open, so a later close can reverse it
        if (command instanceof OpenCommand) {
            try {
                // Any parse failure is swallowed and keeps the previous openAnimation, including a
                // null OpenData whose getAnimation call throws; e.g. open data "{}" stores null
                // instead.
                this.openAnimation = new Gson().fromJson(jsMessage.getData(), OpenCommand.OpenData.class).getAnimation();
            } catch (Exception unused) {
            }
        }
        // Runs for every close, even with no prior open; then null is passed, and CloseCommand
        // falls back to slideRight if the close data names no animation.
        if (command instanceof CloseCommand) {
            ((CloseCommand) command).setOpenAnimation(this.openAnimation);
        }
        // Any other command, or a null from the base class, is returned unchanged, since
        // instanceof is false for null.
        return command;
    }

    @Override
    public String getCurrentName() {
        return "webview";
    }

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }
}
