/*
 * Collects the environment info as a BridgeMessage by requesting it from the MessageBus singleton,
 * and completes the task with whatever value the bus delivers. Both the Diva parameter task and
 * the Diva environment task read this result.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.MTValueCallback;
import com.meituan.mtwebkit.internal.env.BridgeMessage;
import com.meituan.mtwebkit.internal.env.MessageBus;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.task.TaskCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 收集env info
 */
public class MTWebViewEnvInfoTask extends BaseTask<BridgeMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void executeAsync(final TaskCallback<BridgeMessage> callback) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 11770238)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 11770238);
            return;
        }
        // The task finishes only when the bus invokes this callback. The value, null included, is
        // passed on as a success, and no failure is reported from here.
        MessageBus.getInstance().requestEnvInfo(new MTValueCallback<BridgeMessage>() {
            @Override
            public void onReceiveValue(BridgeMessage value) {
                callback.onSuccess(value);
            }
        });
    }
}
