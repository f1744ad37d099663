/*
 * Loads an RSA public key from the app asset "kitefly_rsa_public.key", stored in X.509 encoding.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import java.io.DataInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyReader {
    public static PublicKey get(Context context) throws Exception {
        DataInputStream dis = new DataInputStream(context.getAssets().open("kitefly_rsa_public.key"));
        // available() is taken as the whole asset length, and readFully reads exactly that many
        // bytes.
        byte[] keyBytes = new byte[dis.available()];
        dis.readFully(keyBytes);
        dis.close();

        X509EncodedKeySpec spec =
                new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(spec);
    }
}
