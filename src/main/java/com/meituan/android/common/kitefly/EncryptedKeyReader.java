/*
 * Reads the whole asset kitefly_des.key into a byte array; LogPickupProcessorHolmes passes these
 * bytes to RSA decryption to obtain its DES key.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.DataInputStream;

public class EncryptedKeyReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 必须要放在子线程运行
     *
     * @throws Exception
     */
    public static byte[] getEncryptKey(Context context) throws Exception {
        boolean isSupported = PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "0c64ead80e9287e594a6a7d2a5044d82", 4611686018427387904L);
        if (isSupported) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "0c64ead80e9287e594a6a7d2a5044d82");
        }
        DataInputStream dis = new DataInputStream(context.getAssets().open("kitefly_des.key"));
        // The buffer is sized from available(); readFully then either fills it completely or
        // throws EOFException.
        byte[] key = new byte[dis.available()];
        dis.readFully(key);
        dis.close();

        return key;

    }
}
