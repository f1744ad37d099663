/*
 * Runs AES, RSA and TTE operations for the cipher API, with results delivered through
 * CryptoCallback rather than returned. Each public method wraps a private worker in a catch of
 * Throwable, so any failure becomes onError with code 500 and processError. Encryption results
 * come back as Base64 text, and decrypted bytes are turned into UTF-8 text. TteCipher instances
 * are created once per algorithm, environment and namespace and kept in cryptoCache for later
 * calls.
 */
package com.meituan.msi.api.cipher;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.msi.Msi;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.EnvUtils;
import com.sankuai.meituan.tte.TteCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    /**
     * Shared by all callers and threads, keyed as ALGORITHM_ENV_biz. The map is concurrent so
     * lookups and puts from different threads do not corrupt it.
     */
    public static final Map<String, TteCipher> cryptoCache = new ConcurrentHashMap<>();

    /**
     * Receives either a result string or an error code, message and IError. Every method here
     * reports through it rather than by return value or exception.
     */
    public interface CryptoCallback {

        void onSuccess(String value);

        void onError(int errorCode, String errorMsg, final IError err);
    }


    /**
     * Decodes the Base64 input and decrypts it with AES.
     */
    public static void decryptAesFromBase64(final String keyBase64,
                                            final String key,
                                            final String iv,
                                            final String transformation,
                                            final CryptoCallback callback) {
        try {
            // The first parameter holds the Base64 ciphertext, not a key. A malformed string makes
            // decode throw, which the catch turns into processError.
            byte[] input = Base64.decode(keyBase64, Base64.NO_WRAP);
            doAesCipher(input, key, iv, transformation, Cipher.DECRYPT_MODE, callback);
        } catch (Throwable e) {
            callback.onError(500, e.getMessage(), MsiErrors.of(CipherApi.processError));
        }
    }


    public static void encryptAes(final byte[] input,
                                  final String key,
                                  final String iv,
                                  final String transformation,
                                  final CryptoCallback callback) {
        try {
            doAesCipher(input, key, iv, transformation, Cipher.ENCRYPT_MODE, callback);
        } catch (Throwable e) {
            callback.onError(500, e.getMessage(), MsiErrors.of(CipherApi.processError));
        }
    }

    /**
     * Decodes the Base64 input and decrypts it with the RSA public key.
     */
    public static void decryptRsaFromBase64(final String content,
                                            final String key,
                                            final String transformation,
                                            final CryptoCallback callback) {
        try {
            byte[] input = Base64.decode(content, Base64.NO_WRAP);
            doRsaCipher(input, key, transformation, Cipher.DECRYPT_MODE, callback);
        } catch (Throwable e) {
            callback.onError(500, e.getMessage(), MsiErrors.of(CipherApi.processError));
        }
    }


    public static void encryptRsa(final byte[] input,
                                  final String key,
                                  final String transformation,
                                  final CryptoCallback callback) {
        try {
            doRsaCipher(input, key, transformation, Cipher.ENCRYPT_MODE, callback);
        } catch (Throwable e) {
            callback.onError(500, e.getMessage(), MsiErrors.of(CipherApi.processError));
        }
    }

    public static void encryptTte(final byte[] input,
                                  final int mode, final String namespace,
                                  final CryptoCallback callback) {
        try {
            doTteCipher(input, mode, namespace, callback);
        } catch (Throwable e) {
            callback.onError(500, e.getMessage(), MsiErrors.of(CipherApi.processError));
        }
    }

    // Uses the first 16 UTF-8 bytes of the phrase, zero-padded
    private static byte[] toKeyBytes(String phrase) {
        // Example: "abc" gives a, b, c followed by 13 zero bytes. A 20-character ASCII phrase
        // keeps only its first 16 bytes. The result is always 16 bytes, so AES runs with a 128-bit
        // key whatever the phrase length.
        byte[] seed = null;
        try {
            seed = phrase.getBytes(StandardCharsets.UTF_8);
            byte[] raw = new byte[16];
            System.arraycopy(seed, 0, raw, 0, Math.min(seed.length, 16));
            return raw;
        } catch (Exception ex) {
            MsiLogger.log("create Secret key error");
            return null;
        }
    }

    private static RSAPublicKey parseRsaPublicKey(final String keyBytes) throws Exception {
        // The key text must be Base64 of an X.509 SubjectPublicKeyInfo structure. The cast
        // requires it to be an RSA key.
        byte[] der = Base64.decode(keyBytes, Base64.NO_WRAP);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(der);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey kp = kf.generatePublic(spec);
        return (RSAPublicKey) kp;
    }


    /**
     * Splits the input into blocks, runs doFinal on each, and joins the outputs. With a 2048-bit
     * modulus, encryption uses 245-byte chunks, so 500 bytes become calls on 245, 245 and 10 bytes
     * giving 768 bytes out. Decryption uses 256-byte chunks.
     */
    private static byte[] doBlockCipher(Cipher cipher, final int mode, final byte[] input, final int bitLength) throws Exception {
        // PKCS1 padding takes 11 bytes of every block when encrypting
        int size_block_bytes = mode == Cipher.DECRYPT_MODE ? bitLength / Byte.SIZE : bitLength / Byte.SIZE - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int cnt = 0;
        while (input.length > offset) {
            byte[] buff;
            if (input.length - offset > size_block_bytes) {
                buff = cipher.doFinal(input, offset, size_block_bytes);
            } else {
                buff = cipher.doFinal(input, offset, input.length - offset);
            }
            out.write(buff, 0, buff.length);
            // The offset is recomputed from the block count, giving 0, 245, 490 in the example
            // above.
            offset = (++cnt) * size_block_bytes;
        }
        byte[] output = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
        }
        return output;
    }

    private static void doAesCipher(final byte[] input,
                                    final String key,
                                    final String iv,
                                    final String transformation,
                                    final int mode,
                                    final CryptoCallback callback) throws Exception {
        byte[] _key = toKeyBytes(key);
        Cipher cipher = Cipher.getInstance(transformation);
        // ECB takes no IV, so iv is ignored there. Any other transformation derives a 16-byte IV
        // from iv in the same way as the key.
        if (TextUtils.equals(transformation, "AES/ECB/PKCS5Padding")) {
            cipher.init(mode, new SecretKeySpec(_key, "AES"));
        } else {
            byte[] _iv = toKeyBytes(iv);
            cipher.init(mode, new SecretKeySpec(_key, "AES"), new IvParameterSpec(_iv));

        }
        byte[] output = cipher.doFinal(input);
        // Only ciphertext is Base64-encoded. Decrypted bytes are read as UTF-8 text, so non-text
        // plaintext does not round-trip.
        if (mode == Cipher.ENCRYPT_MODE) {
            output = Base64.encode(output, Base64.NO_WRAP);
        }
        callback.onSuccess(new String(output, StandardCharsets.UTF_8));
    }

    private static void doRsaCipher(final byte[] input,
                                    final String key,
                                    final String transformation,
                                    final int mode,
                                    final CryptoCallback callback) throws Exception {
        RSAPublicKey keyPair = parseRsaPublicKey(key);
        // The modulus length sets the block size for doBlockCipher, so keys of different sizes are
        // handled without a fixed chunk size.
        int modulus_bits = keyPair.getModulus().bitLength();
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, keyPair);
        byte[] output = doBlockCipher(cipher, mode, input, modulus_bits);
        if (mode == Cipher.ENCRYPT_MODE) {
            callback.onSuccess(Base64.encodeToString(output, Base64.NO_WRAP));
        } else {
            callback.onSuccess(new String(output, StandardCharsets.UTF_8));
        }
    }


    private static void doTteCipher(final byte[] input, final int mode, String namespace,
                                    final CryptoCallback callback) throws Exception {

        // The limit is 2,097,152 bytes. Input of exactly that size passes, and one byte more is
        // rejected before any cipher is created.
        if (input.length > 2 * 1024 * 1024) { //2M
            callback.onError(400, "TTE加密数据超过2M限制", MsiErrors.of(CipherApi.dataTooLargeError));
            return;
        }

        TteCipher.TteAlgorithm algorithm;
        if (mode == 3) {
            algorithm = TteCipher.TteAlgorithm.FIPS;
        } else if (mode == 4) {
            algorithm = TteCipher.TteAlgorithm.SM;
        } else {
            callback.onError(400, "TTE当前不支持这种加密类型: ", MsiErrors.of(29999));
            return;
        }

        String env = EnvUtils.getEnv();
        // Only an environment equal to "prod", ignoring case, selects PROD. Any other value,
        // including null, selects TEST.
        TteCipher.TteEnvironment tteEnv = "prod".equalsIgnoreCase(env) ? TteCipher.TteEnvironment.PROD
                : TteCipher.TteEnvironment.TEST;
        // An empty or null biz shares the "msi-default" namespace, so such callers reuse one
        // cached cipher.
        if (TextUtils.isEmpty(namespace)) {
            namespace = "msi-default";
        }
        TteCipher cipher = getTteInstance(algorithm, tteEnv, namespace);
        String output = cipher.encrypt(input);
        callback.onSuccess(output);
    }

    private static TteCipher getTteInstance(final TteCipher.TteAlgorithm algorithm,
                                            final TteCipher.TteEnvironment env,
                                            final String biz) {
        // Example: FIPS in production with the default namespace gives the key
        // "FIPS_PROD_msi-default". The same three inputs always map to the same cached instance.
        String key = algorithm.name() + "_" + env.name() + "_" + biz;
        TteCipher cipher = cryptoCache.get(key);
        // On a miss the cipher is built with the application context and stored. Later calls with
        // the same key skip creation.
        if (cipher == null) {
            TteCipher.TteConfig config = TteCipher.TteConfig.builder()
                    .algorithm(algorithm)
                    .environment(env)
                    .biz(biz).build();
            cipher = TteCipher.create(Msi.getAppContext(), config);
            cryptoCache.put(key, cipher);
        }
        return cipher;
    }
}
