/*
 * Routes lifecycle events from the owner to VideoTopicEditText: the lifecycle library calls
 * callMethods for each event, and only ON_DESTROY is acted on, by invoking removeListener on the
 * wrapped edit text.
 */
package com.drarevel.android.vpublish;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoTopicEditText_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VideoTopicEditText topicEditText;

    public VideoTopicEditText_LifecycleAdapter(VideoTopicEditText editText) {
        Object[] objArr = {editText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14206714)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14206714);
            return;
        }
        this.topicEditText = editText;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean z, MethodCallsLogger logger) {
        Object[] objArr = {owner, event, Byte.valueOf(z ? (byte) 1 : 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 796243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 796243);
            return;
        }
        boolean hasLogger = logger != null;
        // Acts only in the pass where z is false and only for ON_DESTROY; every other event or
        // pass reaches nothing on the view.
        if (!z && event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present the call runs only when the logger approves it under that name
            // and type, which keeps removeListener from running twice for the same event; with no
            // logger it always runs.
            if (!hasLogger || logger.approveCall("removeListener", 1)) {
                this.topicEditText.removeListener();
            }
        }
    }
}
