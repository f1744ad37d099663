/*
 * Strips configured privacy parameters out of outgoing requests and web URLs, then re-sends a
 * whitelisted, device-completed subset as one RSA-encrypted value named myriskcode. Both intercept
 * and stripPrivacyParams first collect matches for each enabled config entry's aliases into
 * privacyToRemoved, storing each value under both the canonical name and the alias.
 * encryptPrivacyParams then narrows that map to the matching URL config's parameters,
 * sanitizeDeviceParams fills or drops device and location fields, and rsaEncrypt serializes and
 * encrypts the result. Ciphertexts are shared across calls through the static rsaCache.
 */
package com.sankuai.movie.privacy;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.dianping.nvnetwork.FormInputStream;
import com.google.gson.Gson;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.locate.MYLocationHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import rx.Observable;

/**
 * 移除请求中的隐私参数，并按接口配置加密后通过 myriskcode 传递
 */
public final class PrivacyInterceptor implements RxInterceptor {
    /**
     * Maps a plaintext JSON payload to its Base64 ciphertext and keeps at most five entries;
     * PKCS#1 padding is randomized, so a hit returns the earlier ciphertext rather than a fresh
     * one.
     */
    public static final LruCache<String, String> rsaCache = new LruCache<>(5);

    /**
     * Forwards the request unchanged when there is no usable config, no privacy value is found, or
     * any step throws; otherwise forwards a rebuilt request with the matched headers and query
     * parameters removed, plus myriskcode when encryption yields a value.
     */
    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        PrivacyConfig.PrivacyConfigBean config = PrivacyConfig.getConfig();
        if (config == null || PrivacyConfig.isInvalidConfig()) {
            return chain.proceed(chain.getRequest());
        }
        Request request = chain.getRequest();
        try {
            Uri uri = Uri.parse(request.url());
            LinkedHashMap<String, String> privacyToRemoved = new LinkedHashMap<>();
            // Edits go to copies so the catch path can still send the original request.
            HashMap<String, String> headers = new LinkedHashMap<>(request.headers());
            HashMap<String, String> query = parseQueryParams(uri);
            //请求体
            InputStream in = request.input();
            HashMap<String, String> body = null;
            // Only form bodies are inspected; any other body type is forwarded without checking
            // for privacy fields.
            if (in instanceof FormInputStream) {
                body = ((FormInputStream) in).getForm();
            }

            //隐私字段
            for (PrivacyConfig.PrivacyParams privacyConfig : config.params) {
                if (!privacyConfig.enabled || privacyConfig.alias == null) {
                    continue;
                }
                // putIfAbsent keeps the first value seen, so for one name headers win over query,
                // query over body, and earlier config entries over later ones. Example: nm lat
                // with alias latitude and query latitude=31.2 yields {lat=31.2, latitude=31.2} and
                // drops latitude from the query.
                for (String alias : privacyConfig.alias) {
                    String headVal = headers.get(alias);
                    if (headVal != null) {
                        privacyToRemoved.putIfAbsent(privacyConfig.nm, headVal);
                        privacyToRemoved.putIfAbsent(alias, headVal);
                        headers.remove(alias);
                    }
                    String queryVal = query.get(alias);
                    if (queryVal != null) {
                        privacyToRemoved.putIfAbsent(privacyConfig.nm, queryVal);
                        privacyToRemoved.putIfAbsent(alias, queryVal);
                        query.remove(alias);
                    }
                    String bodyVal = body == null ? null : body.get(alias);
                    if (bodyVal != null) {
                        privacyToRemoved.putIfAbsent(privacyConfig.nm, bodyVal);
                        privacyToRemoved.putIfAbsent(alias, bodyVal);
                        body.remove(alias);
                    }
                }
            }
            if (privacyToRemoved.isEmpty()) {
                return chain.proceed(request);
            }
            //处理加密参数
            String hostAndPath = getHostAndPath(uri);
            logIfDebug(hostAndPath + " __reqTraceID:" + query.get("__reqTraceID") + "  :移除隐私参数: " + privacyToRemoved);
            // API requests use apiUrlConfigs; this call may prune and refill privacyToRemoved in
            // place.
            String riskCode = encryptPrivacyParams(config, hostAndPath, privacyToRemoved, config.apiUrlConfigs);
            if (riskCode != null) {
                headers.put("myriskcode", riskCode);
            }
            // Uri.Builder cannot remove a single parameter, so the query is cleared and rebuilt
            // from the edited map, which keeps the original parameter order.
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return chain.proceed(request.newBuilder().headers(headers).url(builder.build().toString()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the original request goes out as it came in.
        return chain.proceed(request);
    }

    /**
     * Web-URL counterpart of intercept: only query parameters are scanned, webUrlConfigs select
     * the whitelist, and myriskcode is appended as a query parameter unless the URL already
     * carries one. The input string comes back unchanged when no privacy parameter matches.
     */
    public static String stripPrivacyParams(String url) {
        PrivacyConfig.PrivacyConfigBean config = PrivacyConfig.getConfig();
        if (config == null || PrivacyConfig.isInvalidConfig()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        LinkedHashMap<String, String> query = parseQueryParams(uri);
        LinkedHashMap<String, String> privacyToRemoved = new LinkedHashMap<>();
        for (PrivacyConfig.PrivacyParams privacyConfig : config.params) {
            if (!privacyConfig.enabled || privacyConfig.alias == null) {
                continue;
            }
            for (String alias : privacyConfig.alias) {
                String queryVal = query.get(alias);
                if (queryVal != null) {
                    privacyToRemoved.putIfAbsent(privacyConfig.nm, queryVal);
                    privacyToRemoved.putIfAbsent(alias, queryVal);
                    query.remove(alias);
                }
            }
        }
        if (privacyToRemoved.isEmpty()) {
            return url;
        }
        String hostAndPath = getHostAndPath(uri);
        logIfDebug(hostAndPath + ":移除隐私参数: " + privacyToRemoved);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        String riskCode = encryptPrivacyParams(config, hostAndPath, privacyToRemoved, config.webUrlConfigs);
        if (riskCode != null) {
            query.putIfAbsent("myriskcode", riskCode);
        }
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Builds the key for URL config lookup, e.g. host api.example.com with path /v1/show gives
     * api.example.com/v1/show; a null path leaves just the host.
     */
    private static String getHostAndPath(Uri uri) {
        String host = uri.getHost();
        String rawPath = uri.getPath();
        if (rawPath != null) {
            host = host + rawPath;
        }
        return host;
    }

    /**
     * Returns null, so no myriskcode is added, when no URL config matches, its parameter list is
     * empty, nothing survives sanitizing, or encryption fails.
     */
    private static String encryptPrivacyParams(PrivacyConfig.PrivacyConfigBean config, String hostAndPath, HashMap<String, String> privacyToRemoved, Map<String, PrivacyConfig.UrlConfig> urlConfigs) {
        if (config == null || privacyToRemoved.isEmpty()) {
            return null;
        }
        PrivacyConfig.UrlConfig urlConfig = PrivacyConfig.findUrlConfig(urlConfigs, hostAndPath);
        if (urlConfig == null || urlConfig.params == null || urlConfig.params.isEmpty()) {
            return null;
        }
        // 删除掉白名单外的参数
        privacyToRemoved.entrySet().removeIf(new UrlParamFilter(urlConfig));
        // 放入接口配置的参数
        for (String param : urlConfig.params) {
            // Whitelisted names the request lacked get a null placeholder so sanitizeDeviceParams
            // can fill them from the device; a whitelist entry androidid with no request value
            // becomes androidid=null and is then filled or dropped.
            privacyToRemoved.putIfAbsent(param, null);
        }
        sanitizeDeviceParams(privacyToRemoved);
        if (privacyToRemoved.isEmpty()) {
            return null;
        }
        // Gson omits null values by default, so lat or lng entries that sanitizing left null do
        // not appear in the JSON.
        String content = new Gson().toJson(privacyToRemoved);
        String encrypted = rsaEncrypt(content, config.rsaPublicKey);
        logIfDebug(hostAndPath + ":加密前隐私参数: " + content + " 加密后参数：" + encrypted);
        return encrypted;
    }

    /**
     * Reached from encryptPrivacyParams, params is non-null because that method returns early
     * otherwise.
     */
    private static boolean isParamOutsideWhitelist(PrivacyConfig.UrlConfig config, Map.Entry<String, String> param) {
        return !config.params.contains(param.getKey());
    }

    public static boolean shouldRemoveParam(PrivacyConfig.UrlConfig config, Map.Entry<String, String> param) {
        return isParamOutsideWhitelist(config, param);
    }

    /**
     * Mutates the map during key iteration: put only replaces values of existing keys, which is
     * not a structural change, and removal goes through the iterator, so iteration stays valid.
     * Keys match case-insensitively. After the switch, any key whose value is still empty is
     * dropped; lat and lng bypass that check through continue.
     */
    private static void sanitizeDeviceParams(Map<String, String> query) {
        Iterator<String> keyIterator = query.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            String value = query.get(key);
            switch (key.toLowerCase()) {
                // IMEI and IMSI are always removed, even when the request supplied them.
                case "imei", "imsi" -> {
                    keyIterator.remove();
                    continue;
                }
                // For an empty value the system Android ID is tried first, then DeviceInfo2.imei;
                // if both are empty the check after the switch removes the entry.
                case "androidid" -> {
                    //补全AndroidID
                    if (TextUtils.isEmpty(value)) {
                        String androidId = SystemPrivacyProxy.INSTANCE.getAndroidId();
                        if (!TextUtils.isEmpty(androidId)) {
                            query.put(key, androidId);
                            continue;
                        }
                    }
                    // Reached when no Android ID is available; DeviceInfo2.imei is the
                    // fallback.
                    if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(DeviceInfo2.imei)) {
                        query.put(key, DeviceInfo2.imei);
                        continue;
                    }
                }
                // An empty OAID is filled from DeviceInfo2.imei, or removed after the switch when
                // that is empty too.
                case "oaid" -> {
                    if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(DeviceInfo2.imei)) {
                        query.put(key, DeviceInfo2.imei);
                        continue;
                    }
                }
                case "lat" -> {
                    // Zero counts as missing. A non-zero current latitude is used directly; a zero
                    // one leads to a second location read whose value is stored even if still
                    // zero. Example: value 0 with a location latitude of 31.2 gives lat=31.2.
                    if (TextUtils.isEmpty(value) || "0.0".equals(value) || "0".equals(value)) {
                        double lat = MYLocationHelper.getInstance().getLocation().getLatitude();
                        if (Double.compare(lat, 0.0) == 0) {
                            MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
                            if (location != null) {
                                query.put(key, String.valueOf(location.getLatitude()));
                            }
                        } else {
                            query.put(key, String.valueOf(lat));
                        }
                    }
                    // Skips the empty-value removal, so lat stays in the map even when no location
                    // was written.
                    continue;
                }
                case "lng" -> {
                    // Same rules as lat, applied to longitude.
                    if (TextUtils.isEmpty(value) || "0.0".equals(value) || "0".equals(value)) {
                        double lng = MYLocationHelper.getInstance().getLocation().getLongitude();
                        if (Double.compare(lng, 0.0) == 0) {
                            MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
                            if (location != null) {
                                query.put(key, String.valueOf(location.getLongitude()));
                            }
                        } else {
                            query.put(key, String.valueOf(lng));
                        }
                    }
                    continue;
                }
            }
            if (TextUtils.isEmpty(query.get(key))) {
                //若找不到，则移除
                keyIterator.remove();
            }
        }
    }

    /**
     * For a repeated name getQueryParameter returns only the first value, so later duplicates are
     * lost once the query is rebuilt from this map; names keep URL order.
     */
    private static LinkedHashMap<String, String> parseQueryParams(Uri uri) {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            result.put(name, uri.getQueryParameter(name));
        }
        return result;
    }

    /**
     * Encrypts with the Base64 X.509 public key from the config using RSA PKCS#1 v1.5; the
     * plaintext must fit within the key size minus 11 bytes, otherwise doFinal throws and null is
     * returned. A cache hit skips key parsing entirely.
     */
    private static String rsaEncrypt(String data, String publicKeyBase64) {
        try {
            String cache = rsaCache.get(data);
            if (cache != null) {
                return cache;
            }
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            String result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            if (result != null) {
                rsaCache.put(data, result);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void logIfDebug(String message) {
        if (message == null) {
            return;
        }
        MovieUtils.isUnPublishedVersion();
    }

}
