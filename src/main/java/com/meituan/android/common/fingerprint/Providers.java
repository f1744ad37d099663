/*
 * Holds three process-wide provider objects in static fields that other code sets and reads
 * through plain accessors. Each getter returns null until its setter has run, and each setter
 * overwrites the earlier value unconditionally, so the last caller wins. Nothing here is
 * synchronized or volatile, so a value set on one thread is not guaranteed to be visible on
 * another without ordering from outside.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.provider.MagicNumberProvider;
import com.meituan.android.common.fingerprint.provider.RSAPublicKeyProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 这个类只提供各 Provider 的 get/set 方法
 */
public class Providers {
    /**
     * Static hook handed to PatchProxy.isSupport by every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 对外提供生成指纹的信息
     */
    private static FingerprintInfoProvider fingerprintInfoProvider;

    /**
     * 对外提供魔数
     */
    private static MagicNumberProvider magicNumberProvider;

    /**
     * 对外提供 RSA 公钥
     */
    private static RSAPublicKeyProvider rsaPublicKeyProvider;

    /**
     * Does nothing beyond the patch check; all state is static, so instances carry no data.
     */
    public Providers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "048280cca04df51e2eaf1cc44e150ca5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "048280cca04df51e2eaf1cc44e150ca5", new Class[0], Void.TYPE);
        }
    }

    public static FingerprintInfoProvider getFingerprintInfoProvider() {
        // When isSupport approves, the dispatched result is cast and returned in place of the
        // field, so a patch can substitute any provider.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1d97f933b071e6a17f9b869e2f68f9ef", 4611686018427387904L, new Class[0], FingerprintInfoProvider.class)) {
            return (FingerprintInfoProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1d97f933b071e6a17f9b869e2f68f9ef", new Class[0], FingerprintInfoProvider.class);
        }
        return fingerprintInfoProvider;
    }

    /**
     * Accepts null, which clears the provider, so later getFingerprintInfoProvider calls return
     * null again.
     */
    public static void setFingerprintInfoProvider(FingerprintInfoProvider fingerprintInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "27cde390c95eb212fba90e68105568b4", 4611686018427387904L, new Class[]{FingerprintInfoProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fingerprintInfoProvider}, null, changeQuickRedirect, true, "27cde390c95eb212fba90e68105568b4", new Class[]{FingerprintInfoProvider.class}, Void.TYPE);
            // Returning here leaves the field untouched when a patch takes over the call.
            return;
        }
        Providers.fingerprintInfoProvider = fingerprintInfoProvider;
    }

    public static MagicNumberProvider getMagicNumberProvider() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "35b3060f89e069591afd8bacc78f91c8", 4611686018427387904L, new Class[0], MagicNumberProvider.class)) {
            return (MagicNumberProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "35b3060f89e069591afd8bacc78f91c8", new Class[0], MagicNumberProvider.class);
        }
        // Returns whatever setMagicNumberProvider last stored, or null if it never ran.
        return magicNumberProvider;
    }

    public static void setMagicNumberProvider(MagicNumberProvider magicNumberProvider) {
        if (PatchProxy.isSupport(new Object[]{magicNumberProvider}, null, changeQuickRedirect, true, "ae413c54f45b0feb30d087275f33bfe4", 4611686018427387904L, new Class[]{MagicNumberProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{magicNumberProvider}, null, changeQuickRedirect, true, "ae413c54f45b0feb30d087275f33bfe4", new Class[]{MagicNumberProvider.class}, Void.TYPE);
            return;
        }
        // Replaces any earlier provider with no check against overwriting one already in use.
        Providers.magicNumberProvider = magicNumberProvider;
    }

    /**
     * Same pattern as the other getters: the patched result if dispatched, otherwise the stored
     * field, which may be null.
     */
    public static RSAPublicKeyProvider getRsaPublicKeyProvider() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9e979ab1d51f65d09fe2445a4be5bea9", 4611686018427387904L, new Class[0], RSAPublicKeyProvider.class)) {
            return (RSAPublicKeyProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9e979ab1d51f65d09fe2445a4be5bea9", new Class[0], RSAPublicKeyProvider.class);
        }
        return rsaPublicKeyProvider;
    }

    public static void setRsaPublicKeyProvider(RSAPublicKeyProvider rsaPublicKeyProvider) {
        if (PatchProxy.isSupport(new Object[]{rsaPublicKeyProvider}, null, changeQuickRedirect, true, "13ae448353e57972bfc3e640c107c7be", 4611686018427387904L, new Class[]{RSAPublicKeyProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rsaPublicKeyProvider}, null, changeQuickRedirect, true, "13ae448353e57972bfc3e640c107c7be", new Class[]{RSAPublicKeyProvider.class}, Void.TYPE);
            return;
        }
        // Assigns through the class name because the parameter shadows the static field of the
        // same name; a bare assignment would only set the parameter.
        Providers.rsaPublicKeyProvider = rsaPublicKeyProvider;
    }
}
