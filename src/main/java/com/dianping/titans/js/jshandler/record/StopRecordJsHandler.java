/*
 * Handles the page's stop-recording call by replacing the shared RecordManager listener with an
 * anonymous one that answers this call. The reply is deferred: onStart on that listener sends
 * success, and onFail sends the error. Its onCompleted does nothing, so this handler produces no
 * stop event of its own.
 */
package com.dianping.titans.js.jshandler.record;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class StopRecordJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        ChangeQuickRedirect changeQuickRedirect = StopRecordJsHandler.changeQuickRedirect;
        // Same PatchProxy check as in every method here: when a replacement is installed, the body
        // is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ace6899c958a4380d5a0127236ef99c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ace6899c958a4380d5a0127236ef99c");
            return;
        }
        RecordManager.log("StopRecordJsHandler", null);
        // exec itself sends nothing to the page; the answer waits for RecordManager to call one of
        // these listener methods.
        RecordManager.getInstance().setListener(new RecordManager.RecordListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.dianping.titans.js.jshandler.record.RecordManager.RecordListener
            public final void onCompleted(File file, int interruptCode, int duration) {
            }

            @Override // com.dianping.titans.js.jshandler.record.RecordManager.RecordListener
            public final void onStart() {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "eb9602629e64520ad4b270380329bd37", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "eb9602629e64520ad4b270380329bd37");
                } else {
                    // Reports success for the stop call, reaching the enclosing handler through
                    // StopRecordJsHandler.this.
                    StopRecordJsHandler.this.jsCallback();
                }
            }

            @Override // com.dianping.titans.js.jshandler.record.RecordManager.RecordListener
            public final void onFail(String msg, int code) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{msg, code}, this, redirect, false, "cb2e35bf8e4649f67885065f3a9b024a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{msg, code}, this, redirect, false, "cb2e35bf8e4649f67885065f3a9b024a");
                    return;
                }
                // Passes RecordManager's code and message unchanged as the stop call's error.
                StopRecordJsHandler.this.jsCallbackError(code, msg);
            }
        });
    }
}
