/*
 * Encrypts and decrypts byte arrays with DES under a key taken from a string, and converts between
 * bytes and uppercase hex text so ciphertext can travel as a string. A round trip runs fromHex,
 * decryptDes, encryptDes, then toHex. encryptDes signals failure by returning null, while
 * decryptDes throws.
 */
package com.sankuai.drama.offline;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesHexCipher {

    /**
     * 加密
     */
    public static byte[] encryptDes(byte[] src, String key) {
        // DESKeySpec uses the first 8 bytes of the key in the platform default encoding and throws
        // InvalidKeyException if there are fewer; any failure in this block is printed and ends in
        // a null result.
        try {
            // 1. 随机数产生
            SecureRandom sr = new SecureRandom();
            //2. 生成密钥规范类 传入密钥数据
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            //3. 通过“密钥工厂”得到“密钥对象”
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);

            // 4. Cipher对象完成加密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 5. 设置加密模式
            // ENCRYPT_MODE = 1; DECRYPT_MODE = 2;
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);

            // 6. 执行加密操作
            return cipher.doFinal(src);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解密 解密时如果抛出异常需要catch到时候的话catch到调用他的接口上
     */
    public static byte[] decryptDes(byte[] src, String key) throws Exception {
        // 1. 随机数产生
        SecureRandom sr = new SecureRandom();

        // 2. 生成密钥规范类 传入密钥数据
        DESKeySpec keySpec = new DESKeySpec(key.getBytes());

        // 3. 通过“密钥工厂”得到“密钥对象”
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        // Unlike encryptDes, failures from key setup or doFinal are not caught here and reach the
        // caller.
        SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);

        // 4. Cipher对象完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 5. 设置解密模式
        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);

        // 6. 执行解密
        return cipher.doFinal(src);
    }

    public static String toHex(byte[] input) {
        StringBuilder hexStr = new StringBuilder();
        for (byte b : input) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff"; values below 16 get a leading zero, e.g. 10 gives "a" then "0a", so
            // every byte takes two characters.
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hexStr.append('0').append(hex);
            } else {
                hexStr.append(hex);
            }
        }
        return hexStr.toString().toUpperCase();
    }

    /**
     * Takes hex digits as ASCII bytes rather than raw data, and rejects an odd length because each
     * output byte needs two digits.
     */
    public static byte[] fromHex(byte[] hex) {
        if (hex.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        byte[] output = new byte[hex.length / 2];
        int i = 0;
        while (i < hex.length) {
            // Each pair is decoded with the platform default charset and parsed base 16, so "FF"
            // gives 255, stored as byte -1; a non-hex character throws NumberFormatException.
            String h = new String(hex, i, 2);
            int n = Integer.parseInt(h, 16);
            output[i / 2] = (byte) n;
            i += 2;
        }
        return output;
    }
}
