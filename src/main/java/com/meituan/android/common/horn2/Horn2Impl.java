/*
 * Implements IHorn by forwarding calls to the static methods of InnerHorn, so an instance keeps no
 * config state of its own apart from a one-shot flag. Each method but clearCache first offers its
 * boxed arguments to PatchProxy and skips the forwarding body when PatchProxy.isSupport accepts
 * them. The two-argument initContext also prints to standard output and, on its first call per
 * instance, builds a HornRefactorRevert with this instance, the Context and true, then calls its
 * listenRevert.
 */
package com.meituan.android.common.horn2;

import android.content.Context;

import com.meituan.android.common.horn.BlobCallback;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.HornConfigInfo;
import com.meituan.android.common.horn.HornConfigInfoCallback;
import com.meituan.android.common.horn.HornConfiguration;
import com.meituan.android.common.horn.IHorn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class Horn2Impl implements IHorn {
    /**
     * Handed to each PatchProxy.isSupport and accessDispatch call together with the method's
     * arguments boxed in an Object array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards the HornRefactorRevert listener: false until the first two-argument initContext wins
     * compareAndSet, then true for the rest of this instance's life.
     */
    public AtomicBoolean first;

    public Horn2Impl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11291320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11291320);
        } else {
            this.first = new AtomicBoolean();
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void initContext(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6157558)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6157558);
        } else {
            // The one-argument form only forwards the Context; it neither prints, nor sets first,
            // nor starts the revert listener.
            InnerHorn.initContext(context);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void initContext(Context context, HornConfiguration hornConfiguration) {
        Object[] objArr = {context, hornConfiguration};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13250384)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13250384);
            return;
        }
        // Printed on every call of this overload, not only the first.
        System.out.println("HORN_DEBUG: horn use new logic");
        // Forwarding happens on every call; only the listener setup below is limited to once.
        InnerHorn.initContext(context, hornConfiguration);
        // compareAndSet flips false to true atomically, so if two threads call at once only one of
        // them builds and starts the listener.
        if (this.first.compareAndSet(false, true)) {
            new HornRefactorRevert(this, context, true).listenRevert();
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void preload(String... strArr) {
        // The varargs array is wrapped as the single element of objArr, so PatchProxy sees one
        // argument rather than one per key.
        Object[] objArr = {strArr};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14966266)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14966266);
        } else {
            // preload("a", "b") arrives here as the array {"a", "b"} and is passed through
            // unchanged.
            InnerHorn.preload(strArr);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void preload(String str, Map map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10071808)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10071808);
        } else {
            // Single-key preload with an extra raw Map of parameters, forwarded as given.
            InnerHorn.preload(str, map);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void register(String str, HornCallback hornCallback) {
        Object[] objArr = {str, hornCallback};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12732903)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12732903);
        } else {
            // Registration goes to static InnerHorn, so registering through any Horn2Impl instance
            // reaches the same InnerHorn method.
            InnerHorn.register(str, hornCallback);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void registerBinaryFile(String str, BlobCallback blobCallback) {
        Object[] objArr = {str, blobCallback};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10913738)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10913738);
        } else {
            // Binary counterpart of register, taking a BlobCallback instead of a HornCallback.
            InnerHorn.registerBinaryFile(str, blobCallback);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void register(String str, HornCallback hornCallback, Map<String, Object> map) {
        Object[] objArr = {str, hornCallback, map};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16492923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16492923);
        } else {
            // Adds a typed parameter map to register; the map is forwarded as given.
            InnerHorn.register(str, hornCallback, map);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void registerBinaryFile(String str, BlobCallback blobCallback, Map<String, Object> map) {
        Object[] objArr = {str, blobCallback, map};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14307411)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14307411);
        } else {
            InnerHorn.registerBinaryFile(str, blobCallback, map);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void invalidateCache(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15843121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15843121);
        } else {
            InnerHorn.invalidateCache(str);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void debug(Context context, boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the PatchProxy argument
        // array; the same packing is used by the other debug overload, mock and setControlPeriod.
        Object[] objArr = {context, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7319219)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7319219);
        } else {
            InnerHorn.debug(context, z);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void debug(Context context, String str, boolean z) {
        Object[] objArr = {context, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13437956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13437956);
        } else {
            // Key-specific form of debug: the extra String is forwarded along with the flag.
            InnerHorn.debug(context, str, z);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void mock(Context context, boolean z) {
        Object[] objArr = {context, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8619714)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8619714);
        } else {
            // The flag reaches InnerHorn as the plain boolean; the Byte packing above only shapes
            // what PatchProxy sees.
            InnerHorn.mock(context, z);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void clearCache(Context context, String str) {
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void accessCache(String str, HornCallback hornCallback) {
        Object[] objArr = {str, hornCallback};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11579619)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11579619);
        } else {
            // Callback form of cache access; the result reaches hornCallback rather than a return
            // value.
            InnerHorn.accessCache(str, hornCallback);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public boolean isTypeRegistered(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11101991)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11101991)).booleanValue();
        }
        // When PatchProxy handles the call, its result is cast to Boolean and unboxed, so it has
        // to hand back a non-null Boolean.
        return InnerHorn.isTypeRegistered(str);
    }

    @Override // com.meituan.android.common.horn.IHorn
    public String accessCache(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        // Synchronous form returning the cached string; HighPriorityProcessHelper.cal calls this
        // form on its IHorn with the key horn_refactor and treats an empty result as absent.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9028169) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9028169) : InnerHorn.accessCache(str);
    }

    @Override // com.meituan.android.common.horn.IHorn
    public String accessBinaryFile(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        // Same dispatch shape as accessCache(String): PatchProxy's result is cast to String,
        // otherwise InnerHorn's string is returned.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7769799) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7769799) : InnerHorn.accessBinaryFile(str);
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void disablePoll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 827180)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 827180);
        } else {
            InnerHorn.disablePoll();
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void setControlPeriod(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5671008)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5671008);
        } else {
            InnerHorn.setControlPeriod(z);
        }
    }

    @Override // com.meituan.android.common.horn.IHorn
    public HornConfigInfo getConfigInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        // Returns InnerHorn's HornConfigInfo directly, or PatchProxy's result cast to
        // HornConfigInfo.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6441768) ? (HornConfigInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6441768) : InnerHorn.getConfigInfo(str);
    }

    @Override // com.meituan.android.common.horn.IHorn
    public void getConfigInfo(String str, HornConfigInfoCallback hornConfigInfoCallback) {
        Object[] objArr = {str, hornConfigInfoCallback};
        ChangeQuickRedirect changeQuickRedirect = Horn2Impl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3355413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3355413);
        } else {
            // Callback form of getConfigInfo; nothing is returned here.
            InnerHorn.getConfigInfo(str, hornConfigInfoCallback);
        }
    }
}
