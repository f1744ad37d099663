/*
 * Decides whether a request gets a "mapi-lfp" header and builds that header's value. buildHeaders
 * checks the enabled flag, then calls matchesPathRule. matchesPathRule looks up the URL path in
 * the rules map and tests the listed query parameters with isZeroString. On a match,
 * buildFingerprintValue fetches the location fingerprint and trims it through truncateBody. It
 * then wraps the result in a GzipStringBody, reads that body's stream back with readStreamBytes
 * and Base64-encodes the bytes. Each step catches its own failures and prints the stack trace
 * instead of throwing.
 */
package com.dianping.dataservice.mapi.config;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.dataservice.mapi.GzipStringBody;
import com.dianping.dataservice.mapi.impl.MApiConvertUtils;
import com.dianping.net.http.Header;
import com.dianping.http.header.impl.BasicHeader;
import com.dianping.nvnetwork.Request;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 位置指纹采集辅助类
 */
public final class LocalFingerprintHelper {

    /**
     * Shared by every method below: when PatchProxy reports that it supports a call's argument
     * array, the call is dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取指纹信息头
     * @param request 请求对象
     * @param enabled 是否开启指纹采集
     * @param rules 采集规则
     * @param truncateMode 截断模式
     * @param maxBodyBytes 最大body长度
     * @param maxArrayLen 最大数组长度
     * @return 指纹头
     */
    public static List<Header> buildHeaders(
        Request request, boolean enabled, HashMap<String, String[]> rules,
        int truncateMode, int maxBodyBytes, int maxArrayLen) {

        Object[] args = new Object[]{
            request,
            enabled ? (byte) 1 : (byte) 0,
            rules,
            Integer.valueOf(truncateMode),
            Integer.valueOf(maxBodyBytes),
            Integer.valueOf(maxArrayLen)
        };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14905115)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14905115);
        }
        // Returns null, not an empty list, when collection is off, the path does not match or
        // anything below throws, so callers must handle null.
        if (enabled) {
            try {
                if (matchesPathRule(request.url(), rules)) {
                    // Produces a single header named mapi-lfp; its value is null when
                    // buildFingerprintValue caught a failure.
                    return Collections.singletonList(
                        new BasicHeader("mapi-lfp", buildFingerprintValue(truncateMode, maxBodyBytes, maxArrayLen)));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return null;
    }

    private static String buildFingerprintValue(
        int truncateMode, int maxBodyBytes, int maxArrayLen) {

        Object[] args = new Object[]{
            Integer.valueOf(truncateMode),
            Integer.valueOf(maxBodyBytes),
            Integer.valueOf(maxArrayLen)
        };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13711774)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13711774);
        }
        try {
            // The raw fingerprint string is trimmed by truncateBody before it is wrapped, so the
            // size limits apply to the text and not to the compressed bytes.
            GzipStringBody body = new GzipStringBody(
                truncateBody(LocationUtils.getLocationFingerprint(-1), truncateMode, maxBodyBytes, maxArrayLen)
            );
            byte[] compressedData = readStreamBytes(MApiConvertUtils.toInputStream(body));
            // Flag 2 is Base64.NO_WRAP, so the encoded value has no line breaks and fits on one
            // header line.
            byte[] encodeRes = Base64.encode(compressedData, 2);
            return new String(encodeRes);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Reached only after a failure; buildHeaders passes this null on as the header value.
        return null;
    }

    private static String truncateBody(
        String body, int truncateMode, int maxBodyBytes, int maxArrayLen) {

        Object[] args = new Object[]{
            body,
            Integer.valueOf(truncateMode),
            Integer.valueOf(maxBodyBytes),
            Integer.valueOf(maxArrayLen)
        };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9576903)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9576903);
        }
        // A missing fingerprint becomes an empty JSON object rather than null.
        if (body == null)
            return "{}";
        // Mode 0 compares the string's character count with maxBodyBytes and replaces the whole
        // body with "{}" when it is over the limit; for example, a 5000-character body with a
        // limit of 4096 becomes "{}".
        if (truncateMode == 0)
            return body.length() > maxBodyBytes ? "{}" : body;
        // Mode 1 keeps the body but shortens each top-level array to its first maxArrayLen
        // elements, leaving nested arrays and non-array values alone. With maxArrayLen 2,
        // {"wifi":[a,b,c],"t":1} becomes {"wifi":[a,b],"t":1}.
        if (truncateMode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object obj = jsonObject.get(key);
                    if (obj instanceof JSONArray) {
                        JSONArray array = (JSONArray) obj;
                        if (array.length() > maxArrayLen) {
                            JSONArray newArray = new JSONArray();
                            for (int i = 0; i < maxArrayLen; i++) {
                                Object tmp = array.get(i);
                                if (tmp != null)
                                    newArray.put(tmp);
                            }
                            // Replaces the value under an existing key, so the set of keys being
                            // iterated stays the same.
                            jsonObject.put(key, newArray);
                        }
                    }
                }
                return jsonObject.toString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Text that does not parse as a JSON object falls back to the untouched body.
                return body;
            }
        }
        // Any mode other than 0 and 1 passes the body through unchanged.
        return body;
    }

    private static byte[] readStreamBytes(InputStream stream) throws Exception {
        Object[] args = new Object[]{stream};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8276342)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8276342);
        }
        // Copies the stream in 4096-byte chunks until read returns -1.
        byte[] buffer = new byte[4096];
        byte[] resultBuffer;

        // Declaring the passed-in stream as a resource closes it when reading finishes or fails.
        // Exceptions still propagate to buildFingerprintValue, which catches them.
        try (InputStream input = stream; ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            int fetchRes;
            while ((fetchRes = input.read(buffer, 0, 4096)) != -1) {
                outputStream.write(buffer, 0, fetchRes);
            }
            resultBuffer = outputStream.toByteArray();
        }
        return resultBuffer;
    }

    private static boolean matchesPathRule(String urlStr, HashMap<String, String[]> rules) {
        Object[] args = new Object[]{urlStr, rules};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11249906)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11249906)).booleanValue();
        }
        try {
            // The rule key must equal the URL's path exactly; the host and the query play no part
            // in the lookup.
            Uri uri = Uri.parse(urlStr);
            String path = uri.getPath();
            if (rules.containsKey(path)) {
                String[] strings = rules.get(path);
                // A path listed with a null or empty parameter array matches every request to that
                // path.
                if (strings == null || strings.length == 0)
                    return true;
                // Matches as soon as one listed parameter is absent, empty, non-numeric or zero.
                // With rules {"/a": ["lat"]}, "/a?lat=0" and "/a" match, but "/a?lat=31.2" does
                // not.
                for (String item : strings) {
                    if (isZeroString(uri.getQueryParameter(item)))
                        return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    private static boolean isZeroString(String zeroStr) {
        Object[] args = new Object[]{zeroStr};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5011737)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5011737)).booleanValue();
        }
        // Null and empty strings count as zero.
        if (!TextUtils.isEmpty(zeroStr)) {
            double n;
            try {
                n = Double.parseDouble(zeroStr);
            } catch (Exception exception) {
                // Text that is not a number also counts as zero.
                return true;
            }
            // Compares against zero with a tolerance of 1e-6, so "0.0000001" counts as zero while
            // "0.001" does not.
            return Math.abs(n - 0.0D) < 1E-6D;
        }
        return true;
    }
}
