/*
 * Exposes a React Native method that decrypts a hex code, keeps the part before its first
 * underscore and re-encrypts it with a timestamp five minutes ahead. The promise is settled once
 * on every path: it is rejected on empty input, on any exception or on empty output, and is
 * resolved with the new hex otherwise.
 */
package com.sankuai.drama.offline;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import java.util.Objects;

@ReactModule(name = "GWNativeUtils")
public class DramaTicketMrnModule extends ReactContextBaseJavaModule {
    public static final String TAG = "";
    public static final String PASSWORD = "";

    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    public static final Long TIME_GAP = 1000 * 60 * 5L;

    public DramaTicketMrnModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    // 解密十六进制编码的码，替换为带新时间戳的码后重新加密返回
    @ReactMethod
    public void createNewCodeV2(String code, Promise promise) {
        try {
            if (TextUtils.isEmpty(code)) {
                promise.reject(new Throwable(TAG));
                return;
            }
            // requireNonNull turns the null that encryptDes returns on failure into a
            // NullPointerException, which the catch below turns into a rejection.
            byte[] result = Objects.requireNonNull(DesHexCipher.encryptDes(
                    createCode(new String(DesHexCipher.decryptDes(DesHexCipher.fromHex(code.getBytes()), PASSWORD))).getBytes(),
                    PASSWORD));

            String res = DesHexCipher.toHex(result);
            if (TextUtils.isEmpty(res)) {
                //不应该返回null
                promise.reject(new Throwable(TAG));
            } else {
                promise.resolve(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(new Throwable(TAG));//不应该出现异常
        }
    }

    private String createCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // A decrypted "123_456" keeps "123" and appends now plus 300000 ms. Text without an
        // underscore gives an empty string, which is still encrypted and returned.
        int index = code.indexOf('_');
        if (index == -1) {
            return ""; //格式校验失败
        } else {
            String id = code.substring(0, index);
            return id + "" + (System.currentTimeMillis() + TIME_GAP);
        }
    }

    @Override
    public String getName() {
        return "";
    }
}
