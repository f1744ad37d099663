package com.meituan.android.edfu.cvlog.netservice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static MessageDigest getDigest(String algorithm) {
        ChangeQuickRedirect changeQuickRedirect = MessageDigestUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{algorithm}, null, changeQuickRedirect, 7279230)) {
            return (MessageDigest) PatchProxy.accessDispatch(new Object[]{algorithm}, null, changeQuickRedirect, 7279230);
        }
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getDefaultDigest() {
        ChangeQuickRedirect changeQuickRedirect = MessageDigestUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7496173)) {
            return (MessageDigest) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7496173);
        }
        return getDigest("");
    }

    public static byte[] digest2(byte[] data) {
        ChangeQuickRedirect changeQuickRedirect = MessageDigestUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 2213109)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 2213109);
        }
        return getDefaultDigest().digest(data);
    }
}
