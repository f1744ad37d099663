package com.meituan.android.edfu.cvlog.netservice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SignatureInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] args = new Object[]{chain};
        ChangeQuickRedirect changeQuickRedirect = SignatureInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10771729)) {
            return (RawResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10771729);
        }
        Request request = chain.request();
        String nonce = generateNonce(16);
        String timestamp = "" + System.currentTimeMillis();
        return chain.proceed(request.newBuilder().addHeader("appId", "").addHeader("Authorization", sign(nonce, timestamp)).addHeader("timestamp", timestamp).addHeader("nonce", nonce).build());
    }

    // Concatenates the sorted key/value pairs, digests them and returns the hex form.
    private String sign(String nonce, String timestamp) throws UnsupportedEncodingException {
        ChangeQuickRedirect changeQuickRedirect = SignatureInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{nonce, timestamp}, this, changeQuickRedirect, 3892843)) {
            return (String) PatchProxy.accessDispatch(new Object[]{nonce, timestamp}, this, changeQuickRedirect, 3892843);
        }
        Map hashMap = new HashMap();
        hashMap.put("appId", "");
        hashMap.put("timestamp", "" + timestamp);
        hashMap.put("nonce", nonce);
        String[] keys = (String[]) hashMap.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : keys) {
            stringBuilder.append(key);
            stringBuilder.append((String) hashMap.get(key));
        }
        stringBuilder.append("");
        return new String(HexEncoder.encodeHex(MessageDigestUtils.digest2(stringBuilder.toString().getBytes("UTF-8"))));
    }

    // Always builds 16 decimal digits, whatever length is passed.
    private String generateNonce(int length) {
        ChangeQuickRedirect changeQuickRedirect = SignatureInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(16)}, this, changeQuickRedirect, 5610437)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(16)}, this, changeQuickRedirect, 5610437);
        }
        String nonce = "";
        for (int index = 0; index < 16; index++) {
            nonce = nonce + String.valueOf(RANDOM.nextInt(10));
        }
        return nonce;
    }
}
