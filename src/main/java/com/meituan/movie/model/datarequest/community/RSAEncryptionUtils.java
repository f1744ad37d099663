/*
 * Encrypts UTF-8 text with an RSA public key, given as Base64 X.509 key bytes, using PKCS#1
 * padding, and returns the ciphertext as Base64. encryptByPublicKey loads the key, reads the
 * modulus bit length and sets up the cipher. It then passes the bytes to rsaSplitCodec, which cuts
 * them into blocks that fit the key and joins the output of each block. The key loaders return
 * null on any failure instead of throwing. Each method first hands the call to a PatchProxy
 * redirect when one reports support, and returns that result.
 */
package com.meituan.movie.model.datarequest.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncryptionUtils {
    public static final String CHARSET = "UTF-8";
    /**
     * PKCS#1 v1.5 padding uses at least 11 bytes of each RSA block, which is why rsaSplitCodec
     * makes encryption blocks 11 bytes smaller than the key.
     */
    public static final String MODE_RSA_ENCRYPTION = "RSA/None/PKCS1Padding";
    public static final String RSA_ALGORITHM = "RSA";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decodes Base64 into X.509 key bytes; a decoding, parsing or cast failure yields null, which
     * encryptByPublicKey turns into an IllegalArgumentException.
     */
    private static RSAPublicKey loadPublicKey(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12866462)) {
            return (RSAPublicKey) PatchProxy.accessDispatch(args, null, redirect, 12866462);
        }
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(key)));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Same as loadPublicKey but expects PKCS#8 private key bytes, and returns null on any failure.
     */
    private static RSAPrivateKey loadPrivateKey(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7660379)) {
            return (RSAPrivateKey) PatchProxy.accessDispatch(args, null, redirect, 7660379);
        }
        try {
            return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(key)));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Runs the cipher over data one block at a time, because one RSA operation can only take input
     * up to the key size. For a 1024-bit key, encryption blocks are 128 - 11 = 117 bytes, so 300
     * bytes go in as 117, 117 and 66 bytes and come out as three 128-byte blocks (384 bytes). Mode
     * 1 means encrypt and mode 2 means decrypt, matching the Cipher constants. Empty data yields
     * an empty array.
     */
    private static byte[] rsaSplitCodec(Cipher cipher, int mode, byte[] data, int keySize) throws Exception {
        int blockSize;
        Object[] args = {cipher, Integer.valueOf(mode), data, Integer.valueOf(keySize)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16143260)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, 16143260);
        }
        // block size in bytes; mode 2 is decryption
        if (mode == 2) {
            blockSize = keySize / 8;
        } else {
            blockSize = (keySize / 8) - 11;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int blockIndex = 0;
        // The offset is recomputed from the block count, and the last block takes whatever
        // remains, so no byte is skipped or read twice.
        for (int offset = 0; data.length > offset; offset = blockSize * blockIndex) {
            byte[] block;
            if (data.length - offset > blockSize) {
                // Each doFinal is a separate RSA operation and resets the cipher for the next
                // block.
                block = cipher.doFinal(data, offset, blockSize);
            } else {
                block = cipher.doFinal(data, offset, data.length - offset);
            }
            byteArrayOutputStream.write(block, 0, block.length);
            blockIndex++;
        }
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException ignored) {
        }
        return toByteArray;
    }

    /**
     * Turns data into UTF-8 bytes and encrypts them block by block with the public key. The joined
     * ciphertext is returned as Base64; an invalid key throws IllegalArgumentException, and cipher
     * failures propagate.
     */
    public static String encryptByPublicKey(String data, String key) throws Exception {
        Object[] args = {data, key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4846950)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 4846950);
        }
        byte[] bytes = data.getBytes("UTF-8");
        RSAPublicKey publicKey = loadPublicKey(key);
        if (publicKey == null) {
            throw new IllegalArgumentException("Invalid RSA public key");
        }
        // The modulus bit length, for example 1024, decides the block sizes in rsaSplitCodec.
        int bitLength = publicKey.getModulus().bitLength();
        Cipher instance = Cipher.getInstance(MODE_RSA_ENCRYPTION);
        // 1 is Cipher.ENCRYPT_MODE, and it must match the mode given to rsaSplitCodec so the
        // 11-byte padding margin is applied.
        instance.init(1, publicKey);
        return Base64Utils.encode(rsaSplitCodec(instance, 1, bytes, bitLength));
    }
}
