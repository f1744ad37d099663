/*
 * Maps lifecycle events onto an AskAndAnswerEditorBlock. ON_START calls the block's onStart, which
 * reloads the draft, and every other event is ignored.
 */
package com.drarevel.android.business.movie.block.askAndAnswerEditor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskAndAnswerEditorBlock_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The block whose onStart is called, set once by the constructor.
     */
    public AskAndAnswerEditorBlock block;

    public AskAndAnswerEditorBlock_LifecycleAdapter(AskAndAnswerEditorBlock askAndAnswerEditorBlock) {
        if (PatchProxy.isSupportConstructor(new Object[]{askAndAnswerEditorBlock}, this, changeQuickRedirect, false, "111b891d96edc8a1dbe49036226cf057", new Class[]{AskAndAnswerEditorBlock.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{askAndAnswerEditorBlock}, this, changeQuickRedirect, false, "111b891d96edc8a1dbe49036226cf057", new Class[]{AskAndAnswerEditorBlock.class}, Void.TYPE);
        } else {
            this.block = askAndAnswerEditorBlock;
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
        // that is not onAny, not just ON_START.
        if (PatchProxy.isSupport(new Object[]{source, event}, this, changeQuickRedirect, false, "bbe36903cdc234512aaa2687ac5ea8c4", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, event}, this, changeQuickRedirect, false, "bbe36903cdc234512aaa2687ac5ea8c4", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
        } else if (event == Lifecycle.Event.ON_START) {
            this.block.onStart();
        }
    }
}
