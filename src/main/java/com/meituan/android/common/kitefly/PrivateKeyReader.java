/*
 * Loads an RSA private key from a PKCS#8 file read whole into memory: get reads a fixed path on
 * shared external storage, and get1 reads "private.key" relative to the working directory.
 */
package com.meituan.android.common.kitefly;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class PrivateKeyReader {
    public static PrivateKey get() throws Exception {
        File file = new File("/storage/emulated/0/BaiduNetdisk/private.key");
        DataInputStream dis = new DataInputStream(new FileInputStream(file));
        // The buffer is sized from the file length, and readFully throws if the stream ends before
        // it is full.
        byte[] keyBytes = new byte[(int) file.length()];
        dis.readFully(keyBytes);
        dis.close();

        PKCS8EncodedKeySpec spec =
                new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePrivate(spec);
    }

    public static PrivateKey get1() throws Exception {
        File file = new File("private.key");
        DataInputStream dis = new DataInputStream(new FileInputStream(file));
        byte[] keyBytes = new byte[(int) file.length()];
        dis.readFully(keyBytes);
        dis.close();

        PKCS8EncodedKeySpec spec =
                new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePrivate(spec);
    }

    public static void main(String[] args) {
        try {
            // Prints the encoded key length; any exception, such as a missing file, is swallowed
            // and nothing is printed.
            System.out.println(get1().getEncoded().length);
        } catch (Exception e) {

        }
    }
}
