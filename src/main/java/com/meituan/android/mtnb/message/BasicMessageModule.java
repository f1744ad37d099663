/*
 * Declares the basic message module. Its onInit registers the subscribe, unsubscribe and publish
 * commands, and the module identifies itself as name "message" under business "basic" at version
 * 0.0.1.
 */
package com.meituan.android.mtnb.message;

import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicMessageModule  extends JsAbstractModule {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead of the code that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasicMessageModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "816f8492a812afcd12c52c299ec0e65b", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "816f8492a812afcd12c52c299ec0e65b", new Class[0], void.class);
        }
    }

    @Override
    public void onInit() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3bf29e102e0dbb3b61a3f092d8649fa",
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b3bf29e102e0dbb3b61a3f092d8649fa", new Class[0], void.class);
            return;
        }
        // Each addCommand pairs a JS command name with the class that executes it.
        addCommand("subscribe", SubscribeCommand.class);
        addCommand("unsubscribe", UnSubscribeMessageCommand.class);
        addCommand("publish", PublishCommand.class);
    }

    @Override
    public String getCurrentName() {
        return "message";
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
