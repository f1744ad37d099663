// Stand-in for the maker's TTE encryption SDK (its key service can't be had): each cipher encrypts with an AES-GCM key of its own, held in memory.
package com.sankuai.meituan.tte;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class TteCipher {

    public enum TteAlgorithm { FIPS, SM }

    public enum TteEnvironment { PROD, TEST }

    public static final class TteConfig {
        TteAlgorithm algorithm;
        TteEnvironment environment;
        String biz;

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final TteConfig config = new TteConfig();

            public Builder algorithm(TteAlgorithm algorithm) {
                config.algorithm = algorithm;
                return this;
            }

            public Builder environment(TteEnvironment environment) {
                config.environment = environment;
                return this;
            }

            public Builder biz(String biz) {
                config.biz = biz;
                return this;
            }

            public TteConfig build() {
                return config;
            }
        }
    }

    private final TteConfig config;
    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();

    private TteCipher(TteConfig config, SecretKey key) {
        this.config = config;
        this.key = key;
    }

    public static TteCipher create(Context context, TteConfig config) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return new TteCipher(config, generator.generateKey());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the 12-byte nonce followed by the AES-GCM cipher text. */
    public String encrypt(byte[] input) throws Exception {
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(input);
        byte[] out = new byte[nonce.length + sealed.length];
        System.arraycopy(nonce, 0, out, 0, nonce.length);
        System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
