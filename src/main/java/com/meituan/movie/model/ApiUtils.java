/*
 * Builds the token headers and the clientType parameter that requests carry, and hashes URLs into
 * cache keys. getHeaderPairs makes the header pairs and addHeaders puts them on an Apache
 * HttpUriRequest; the POST and DELETE helpers chain the two.
 */
package com.meituan.movie.model;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shared pieces of the model layer's HTTP requests: the user's token headers, the client
 * parameters every API call carries, and the cache key of a URL.
 */
public class ApiUtils {
    public static final String CLIENT_TYPE = "android";

    /**
     * A null or empty token gives an empty list, so no header is added rather than a blank token
     * header.
     */
    public static List<Pair<String, String>> getHeaderPairs(String token) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (!TextUtils.isEmpty(token)) {
            pairs.add(new Pair<>("token", token));
        }
        return pairs;
    }

    public static List<Pair<String, String>> getHeaderPairs(String token, Object body) {
        return getHeaderPairs(token);
    }

    public static List<Pair<String, String>> getHeaderPairs(String token, Object body, String method) {
        return getHeaderPairs(token);
    }

    public static List<Pair<String, String>> getVerificationHeaderPair(String token, String method) {
        return getHeaderPairs(token);
    }

    /**
     * Adds each pair in list order with addHeader, which appends, so a header already on the
     * request stays beside the new one; the same request comes back for chaining.
     */
    public static <R extends HttpUriRequest> R addHeaders(R request, List<Pair<String, String>> pairs) {
        for (Pair<String, String> pair : pairs) {
            request.addHeader(pair.first, pair.second);
        }
        return request;
    }

    public static <R extends HttpUriRequest> R addHeadersForPost(R request, String token, List<? extends NameValuePair> params) {
        return addHeaders(request, getHeaderPairs(token, params, "POST"));
    }

    public static <R extends HttpUriRequest> R addHeadersForDelete(R request, String token, List<? extends NameValuePair> params) {
        return addHeaders(request, getHeaderPairs(token, params, "DELETE"));
    }

    public static List<BasicNameValuePair> createDrarevelParams() {
        return addDrarevelParams(new ArrayList<BasicNameValuePair>());
    }

    public static Uri.Builder addDrarevelParams(Uri.Builder builder) {
        return builder.appendQueryParameter("clientType", CLIENT_TYPE);
    }

    /**
     * Adds to whatever list type is passed and returns it typed the same, so calls chain; calling
     * it twice on one list adds clientType twice.
     */
    public static <L extends List<? super BasicNameValuePair>> L addDrarevelParams(L params) {
        params.add(new BasicNameValuePair("clientType", CLIENT_TYPE));
        return params;
    }

    /**
     * The key under which a URL's response is stored: the hex MD5 of the URL.
     */
    public static String makeKey(String url) {
        try {
            // String.valueOf turns a null url into the text "null", so null hashes like that word
            // instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff lifts the signed byte to 0..255 and %02x pads it, so -1 gives "ff" and
                // 5 gives "05"; the 16-byte digest always yields 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the url itself becomes the key, unhashed.
            return String.valueOf(url);
        }
    }
}
