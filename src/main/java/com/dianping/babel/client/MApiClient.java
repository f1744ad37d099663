/*
 * Defines MApiClient, whose inner, non-static exception keeps the MApiMessage it was built from in
 * resp. Each constructor and method first offers the call to PatchProxy and runs its own body only
 * when no redirect takes it.
 */
package com.dianping.babel.client;

import com.dianping.dataservice.mapi.MApiMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("unused")
public final class MApiClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    class MapiException extends Exception {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MApiMessage resp;

        public MapiException(MApiMessage msg) {
            if (PatchProxy.isSupport(new Object[]{MApiClient.this, msg}, this, changeQuickRedirect, 7488743)) {
                PatchProxy.accessDispatch(new Object[]{MApiClient.this, msg}, this, changeQuickRedirect, 7488743);
            } else {
                this.resp = msg;
            }
        }
    }
}
