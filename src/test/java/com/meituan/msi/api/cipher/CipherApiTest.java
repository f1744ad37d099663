/*
 * Round-trips text through the cipher API that MSI loads by key, and checks its error answers.
 * Type 0 encrypts and decrypts under a text key, while type 3 with a biz name encrypts through a
 * cipher that CryptoUtils caches under a key built from that name. The cache is static, so it is
 * cleared after each test. A wrong key answers 500, and an unknown decrypt type answers a message
 * that holds the type number.
 */
package com.meituan.msi.api.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CipherApiTest {

    @After
    public void forgetTteCiphers() {
        // The static cache would otherwise carry the biz cipher created here into the next test.
        CryptoUtils.cryptoCache.clear();
    }

    private static CipherApi load() {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "CipherApi");
        assertEquals(1, apis.size());
        return (CipherApi) apis.get(0);
    }

    private static String result(MsiPage page) {
        // The page data is the failure message, so a failed call shows the API's own error text.
        assertEquals(String.valueOf(page.data), 0, page.code);
        return ((CipherResponse) page.data).result;
    }

    @Test
    public void aesTextComesBackFromItsCipherTextAndTteEncryptsUnderTheBizNamespace() {
        CipherApi api = load();
        EncryptParam enc = new EncryptParam();
        enc.encryptType = 0;
        enc.encryptStr = "seat A12, row 7";
        enc.encryptKey = "movie-key";
        MsiPage encrypted = new MsiPage();
        api.encrypt(enc, encrypted);
        String cipherText = result(encrypted);
        // The test checks only that the cipher text differs from the input, not its exact value.
        assertNotEquals(enc.encryptStr, cipherText);

        DecryptParam dec = new DecryptParam();
        dec.decryptType = 0;
        // The decrypt call takes the cipher text just produced, under the same key and type 0.
        dec.decryptStr = cipherText;
        dec.decryptKey = "movie-key";
        MsiPage decrypted = new MsiPage();
        api.decrypt(dec, decrypted);
        assertEquals("seat A12, row 7", result(decrypted));

        enc.encryptType = 3;
        enc.biz = "movie";
        MsiPage tte = new MsiPage();
        api.encrypt(enc, tte);
        // Type 3 output is checked only for being longer than the input; it is not decrypted here.
        assertTrue(result(tte).length() > enc.encryptStr.length());
        // The cache key joins a fixed prefix with the biz name movie.
        assertTrue(CryptoUtils.cryptoCache.containsKey("FIPS_PROD_movie"));

        // Under another key the cipher text doesn't decrypt: the page gets the failure, no text.
        dec.decryptKey = "other-key";
        MsiPage wrongKey = new MsiPage();
        api.decrypt(dec, wrongKey);
        // Code 500 is the failure, and no plain text reaches the page.
        assertEquals(500, wrongKey.code);
        dec.decryptKey = "movie-key";

        dec.decryptType = 9;
        MsiPage unknown = new MsiPage();
        api.decrypt(dec, unknown);
        // For an unsupported type the page data is a message string holding the type number, not a
        // CipherResponse.
        assertEquals("不支持的decryptType : 9", unknown.data);
    }
}
