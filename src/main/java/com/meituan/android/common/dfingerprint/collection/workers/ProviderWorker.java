/*
 * Wraps a DFPInfoProvider and forwards each of its eight string queries to it, so collection code
 * can hold a provider object that is never null itself. If the constructor gets null, worker stays
 * null and every query returns the marker string "ret_null" instead of throwing. Otherwise each
 * result comes straight from the wrapped provider, including any null it returns. Every method
 * first offers the call to PatchProxy and returns that result when the redirect applies.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProviderWorker implements DFPInfoProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor within this class; it is public, so outside code can still
     * replace it or set it to null later.
     */
    public DFPInfoProvider worker = null;

    public ProviderWorker(final DFPInfoProvider dfpInfoProvider) {

        // When the constructor is redirected, worker keeps its null default, so later queries
        // answer "ret_null" unless the queries are redirected too.
        if (PatchProxy.isSupport(new Object[]{dfpInfoProvider}, this, changeQuickRedirect, false, "dfe15d40c35b21a2749c795ea349df3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dfpInfoProvider}, this, changeQuickRedirect, false, "dfe15d40c35b21a2749c795ea349df3c");
            return;
        }

        if (dfpInfoProvider != null) {
            this.worker = dfpInfoProvider;
        }
    }

    @Override
    public String getMagicNumber() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "165ca301d17312ec52c6fb566a5e8d24", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "165ca301d17312ec52c6fb566a5e8d24");
        }

        // Example: new ProviderWorker(null).getMagicNumber() returns "ret_null"; with a provider
        // whose getMagicNumber returns "abc", the result is "abc".
        return worker == null ? "ret_null" : worker.getMagicNumber();
    }

    @Override
    public String getPushToken() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd476ea13dc7b5c49f1af7442ca125b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd476ea13dc7b5c49f1af7442ca125b3");
        }

        return worker == null ? "ret_null" : worker.getPushToken();
    }

    @Override
    public String getChannel() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89da101853bce9c871bce16575bbb7d9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89da101853bce9c871bce16575bbb7d9");
        }

        return worker == null ? "ret_null" : worker.getChannel();
    }

    @Override
    public String getUUID() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b982ad3f20abb9699f2d72523ee7ca1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b982ad3f20abb9699f2d72523ee7ca1");
        }

        return worker == null ? "ret_null" : worker.getUUID();
    }

    @Override
    public String source() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da7ed027122df286d18df58f71e98362", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da7ed027122df286d18df58f71e98362");
        }

        return worker == null ? "ret_null" : worker.source();
    }

    @Override
    public String business() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6623eacb73567869c924c59f3dd78026", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6623eacb73567869c924c59f3dd78026");
        }

        return worker == null ? "ret_null" : worker.business();
    }

    @Override
    public String dpid() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5135abeba9992cf041abca261eb4454", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5135abeba9992cf041abca261eb4454");
        }

        return worker == null ? "ret_null" : worker.dpid();
    }

    @Override
    public String optional() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "228a015ef96be39d5491aecae0bb2015", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "228a015ef96be39d5491aecae0bb2015");
        }

        // Uses the same fallback as the other queries, so a caller cannot tell a missing provider
        // from one that itself returns the text "ret_null".
        return worker == null ? "ret_null" : worker.optional();
    }

}
