/*
 * Maps lifecycle events onto an AskAndAnswerEditorController. ON_DESTROY calls the controller's
 * onDestroy, which cancels the stored submission, and every other event is ignored.
 */
package com.drarevel.android.business.movie.block.askAndAnswerEditor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskAndAnswerEditorController_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The controller whose onDestroy is called, set once by the constructor.
     */
    public AskAndAnswerEditorController controller;

    public AskAndAnswerEditorController_LifecycleAdapter(AskAndAnswerEditorController askAndAnswerEditorController) {
        if (PatchProxy.isSupportConstructor(new Object[]{askAndAnswerEditorController}, this, changeQuickRedirect, false, "9c419753689fce02d15e76f663a80449", new Class[]{AskAndAnswerEditorController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{askAndAnswerEditorController}, this, changeQuickRedirect, false, "9c419753689fce02d15e76f663a80449", new Class[]{AskAndAnswerEditorController.class}, Void.TYPE);
        } else {
            this.controller = askAndAnswerEditorController;
        }
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // The runtime calls a generated adapter twice for each event, the second time with onAny set;
        // this adapter handles each event once.
        if (onAny) {
            return;
        }
        // The redirect check runs before the event is filtered, so a redirect receives every event
        // that is not onAny, not just ON_DESTROY.
        if (PatchProxy.isSupport(new Object[]{source, event}, this, changeQuickRedirect, false, "cfd878b580cb624c81e0169d7e2c6936", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, event}, this, changeQuickRedirect, false, "cfd878b580cb624c81e0169d7e2c6936", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.controller.onDestroy();
        }
    }
}
