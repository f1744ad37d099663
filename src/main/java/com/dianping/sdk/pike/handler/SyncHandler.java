/*
 * Callback handler for sync replies that labels results by the request that was sent. When the
 * request is a SyncSendNewBean, opType 0 is treated as the begin step and any other value as the
 * end step, for both the description text and the status code. Any other request type defers to
 * the base class.
 */
package com.dianping.sdk.pike.handler;

import com.dianping.sdk.pike.packet.SyncReplyNewBean;
import com.dianping.sdk.pike.packet.SyncSendNewBean;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.RawClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SyncHandler extends CallbackMessageHandler<SyncReplyNewBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncHandler(RawClient rawClient, ContextCallback callback) {
        // Uses the base constructor that takes only the reply type and callback, with no name or
        // code.
        super(rawClient, SyncReplyNewBean.class, callback);
        if (PatchProxy.isSupport(new Object[]{rawClient, callback}, this, changeQuickRedirect, 396626)) {
            PatchProxy.accessDispatch(new Object[]{rawClient, callback}, this, changeQuickRedirect, 396626);
            return;
        }
    }

    @Override
    public final String getDescription(ConnectionOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 12907313)) {
            return (String) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 12907313);
        }
        // Reads options.request, so options must be non-null here.
        if (options.request instanceof SyncSendNewBean) {
            return ((SyncSendNewBean) options.request).opType == 0 ? "begin sync new" : "end sync new";
        }
        return super.getDescription(options);
    }

    @Override
    public final int getStatusCode(ConnectionOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 9311446)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 9311446)).intValue();
        }
        if (options.request instanceof SyncSendNewBean) {
            // For example, opType 0 yields -80, and opType 1 or any other value yields -81.
            return ((SyncSendNewBean) options.request).opType == 0 ? -80 : -81;
        }
        return super.getStatusCode(options);
    }
}
