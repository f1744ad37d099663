/*
 * Builds Android intents and URIs for navigation and starts activities with them. buildIntent
 * fills an intent field by field from optional strings and converts extras through JsonUtils2.
 * buildUri and buildUriWithOptions parse a URL and add parameters through appendQueryParams. With
 * encoding on, the URL's own query is first split out by parseQuery and appended again, and
 * allParamsValid with isValidUriComponent decides whether values that already look percent-encoded
 * are decoded first. Each method first offers the call to PatchProxy with changeQuickRedirect and
 * its own id, and returns the dispatched result instead when isSupport accepts it.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every argument is optional: empty strings and a null uri or extras are skipped. With all of
     * them empty, the result is a view intent in the default category with no target, plus the
     * new-task flag when context is non-null and no activity of the caller's package resolves.
     */
    public static Intent buildIntent(final Context context, final Uri uri, final String action, final String category, final String component, final String packageName, final String type, final Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{context, uri, action, category, component, packageName, type, extras}, null, changeQuickRedirect, 6790722)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, uri, action, category, component, packageName, type, extras}, null, changeQuickRedirect, 6790722);
        }
        final Intent intent = new Intent("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        } else {
            // Without a caller category, the default category is added; activities must declare it
            // in their filters to match implicit starts.
            intent.addCategory("android.intent.category.DEFAULT");
        }

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // A component is paired with packageName when one is given, so it can name a class in
        // another app; otherwise it is bound to the calling context's package.
        if (!TextUtils.isEmpty(component)) {
            if (!TextUtils.isEmpty(packageName)) {
                intent.setComponent(new ComponentName(packageName, component));
            } else {
                intent.setComponent(new ComponentName(context, component));
            }
        }

        if (!TextUtils.isEmpty(type)) {
            intent.setType(type);
        }

        // setType and setData each clear the other field, so when both are present they are set
        // together here.
        if (uri != null) {
            if (!TextUtils.isEmpty(type)) {
                intent.setDataAndType(uri, type);
            } else {
                intent.setData(uri);
            }
        }

        if (extras != null) {
            final Bundle extrasBundle = JsonUtils2.toBundle(extras);
            intent.putExtras(extrasBundle);
        }
        // If the intent resolves to an activity of another package, or to none (empty name), the
        // new-task flag is added. This whole step is skipped when context is null.
        if (context != null) {
            final String packageName2 = context.getPackageName();
            final ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            final String activityName = (componentName != null) ? componentName.getPackageName() : "";
            final boolean isActivity = packageName2.equals(activityName);
            if (!isActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    /**
     * Same as buildUriWithOptions with encode off: the URL's query is kept as written and params
     * are appended after it, encoded by the builder.
     */
    public static Uri buildUri(final String url, final Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{url, params}, null, changeQuickRedirect, 5489521)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{url, params}, null, changeQuickRedirect, 5489521);
        } else {
            return buildUriWithOptions(url, params, false);
        }
    }

    /**
     * Returns null for a null or empty url. With encode on, existing escapes are not escaped
     * twice: a query pair q=a%20b is parsed out, found valid, decoded to "a b" and encoded again
     * by the builder. The check is made per map, so one raw value such as "a b" in a map stops
     * decoding for every entry of that map.
     */
    public static Uri buildUriWithOptions(final String url, final Map<String, Object> params, final boolean encode) {
        if (PatchProxy.isSupport(new Object[]{url, params, encode ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 10873691)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{url, params, encode ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 10873691);
        } else {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String sourceUrl = url;
            Map<String, Object> urlParams = null;
            if (encode) {
                // The text between the query separator and the anchor (or the end) is parsed into
                // urlParams and cut out; the separator and the part from the anchor on stay in
                // sourceUrl.
                final int querySeparatorIndex = sourceUrl.indexOf(63);
                if (querySeparatorIndex >= 0) {
                    int anchorIndex = sourceUrl.indexOf(35, querySeparatorIndex);
                    if (anchorIndex < 0) {
                        anchorIndex = sourceUrl.length();
                    }
                    final String query = sourceUrl.substring(querySeparatorIndex + 1, anchorIndex);
                    urlParams = parseQuery(query);
                    sourceUrl = sourceUrl.substring(0, querySeparatorIndex + 1) + sourceUrl.substring(anchorIndex);
                }
            }
            // The URL's own parameters go first and the caller's after them; a key in both is
            // appended twice, not replaced.
            final Uri.Builder builder = Uri.parse(sourceUrl).buildUpon();
            appendQueryParams(builder, urlParams, encode);
            appendQueryParams(builder, params, encode);
            return builder.build();
        }
    }

    /**
     * Null or empty maps leave the builder untouched, and empty keys and null values are skipped.
     * A List value becomes one pair per item, in list order.
     */
    private static void appendQueryParams(final Uri.Builder builder, final Map<String, Object> params, final boolean encode) {
        if (PatchProxy.isSupport(new Object[]{builder, params, encode ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 11868392)) {
            PatchProxy.accessDispatch(new Object[]{builder, params, encode ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 11868392);
            return;
        }
        if (params != null && params.size() > 0) {
            boolean needDecode = false;
            // needDecode is true only when encode is set and allParamsValid returns false, meaning
            // every key and value is made of allowed characters and complete escapes. Decoding
            // them first keeps appendQueryParameter, which encodes again, from double-escaping.
            if (encode && !allParamsValid(params)) {
                needDecode = true;
            }

            for (final Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    final Object value = entry.getValue();
                    if (value != null) {
                        if (needDecode) {
                            key = Uri.decode(key);
                        }
                        if (value instanceof List) {
                            for (final Object item : (List) value) {
                                String itemStr = String.valueOf(item);
                                if (needDecode) {
                                    itemStr = Uri.decode(itemStr);
                                }
                                builder.appendQueryParameter(key, itemStr);
                            }
                        } else {
                            String valueStr = String.valueOf(value);
                            if (needDecode) {
                                valueStr = Uri.decode(valueStr);
                            }
                            builder.appendQueryParameter(key, valueStr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parse query
     *
     * @param queryString queryString
     * @return queryParams
     */
    private static Map<String, Object> parseQuery(final String queryString) {
        if (PatchProxy.isSupport(new Object[]{queryString}, null, changeQuickRedirect, 10289569)) {
            //noinspection unchecked
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{queryString}, null, changeQuickRedirect, 10289569);
        } else {
            String[] pairs;

            final Map<String, Object> queryParams = new HashMap<>();
            if (TextUtils.isEmpty(queryString)) {
                return queryParams;
            }
            // Splits on & and at the first =, so "a=1&a=2&b&c=x=y" gives a -> ["1","2"] and c ->
            // "x=y", while b is dropped. Keys and values stay undecoded, and the HashMap does not
            // keep the order of distinct keys.
            pairs = queryString.split("&");

            for (final String pair : pairs) {
                final int separatorIndex = pair.indexOf('=');
                if (separatorIndex < 0) {
                    continue;
                }
                final String key = pair.substring(0, separatorIndex);
                final String value = pair.substring(separatorIndex + 1);

                final Object existingValue = queryParams.get(key);
                if (existingValue == null) {
                    queryParams.put(key, value);
                } else if (existingValue instanceof List) {
                    //noinspection unchecked
                    ((List) existingValue).add(value);
                } else {
                    final List<String> values = new ArrayList<String>();
                    values.add((String) existingValue);
                    values.add(value);
                    queryParams.put(key, values);
                }
            }

            return queryParams;
        }
    }

    /**
     * Returns true as soon as a non-empty key, or its value or list item, fails
     * isValidUriComponent. Returns false when everything passes or the map is null or empty.
     * Values go through String.valueOf, so a null list item is tested as "null".
     */
    private static boolean allParamsValid(final Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 12030375)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 12030375);
        } else {
            if (params != null && params.size() > 0) {
                for (final Map.Entry<String, Object> entry : params.entrySet()) {
                    final String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        if (!isValidUriComponent(key, true)) {
                            return true;
                        }
                        final Object value = entry.getValue();
                        if (value != null) {
                            if (value instanceof List) {
                                for (final Object item : (List) value) {
                                    if (!isValidUriComponent(String.valueOf(item), true)) {
                                        return true;
                                    }
                                }
                            } else {
                                if (!isValidUriComponent(String.valueOf(value), true)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Accepts null or empty text, and otherwise only letters, digits, the marks _-!.~'()* and %
     * followed by two hex digits. For example, "a%2Fb" passes, while "a b" and "50%" fail.
     */
    private static boolean isValidUriComponent(String component, final boolean fix) {
        if (PatchProxy.isSupport(new Object[]{component, (byte) 1}, null, changeQuickRedirect, 6694534)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{component, (byte) 1}, null, changeQuickRedirect, 6694534);
        } else {
            if (TextUtils.isEmpty(component)) {
                return true;
            }

            final char[] chars = component.toCharArray();
            boolean isExcepted = false;
            for (int i = 0; i < chars.length; i++) {
                final char c = chars[i];
                if ((c >= 'A' && c <= 'Z')
                        || (c >= 'a' && c <= 'z')
                        || (c >= '0' && c <= '9')
                        || "_-!.~'()*".indexOf(c) >= 0) {
                    continue;
                } else if (c == '%') {
                    // Fewer than two characters after the %, as in a trailing "%4", rejects the
                    // text.
                    if ((i + 2) >= chars.length) {
                        isExcepted = true;
                        break;
                    }
                    for (int j = i + 1; j <= i + 2; j++) {
                        final char cifteci = chars[j];
                        // 大写 A-F
                        // 小写 a-f
                        // 0-9
                        if ((cifteci >= 'A' && cifteci <= 'F')
                                || (cifteci >= 'a' && cifteci <= 'f')
                                || (cifteci >= '0' && cifteci <= '9')) {
                            continue;
                        } else {
                            isExcepted = true;
                            break;
                        }
                    }
                } else {
                    isExcepted = true;
                    break;
                }
            }

            return !isExcepted;
        }
    }

    /**
     * Does nothing if context or intent is null. Only an Activity context starts with requestCode
     * and activityOptions; any other context adds the new-task flag to the caller's intent and
     * starts it without them.
     */
    public static void startActivityForResult3(final Context context, final Intent intent, final int requestCode, final Bundle activityOptions) {
        if (PatchProxy.isSupport(new Object[]{context, intent, Integer.valueOf(requestCode), null}, null, changeQuickRedirect, 12825537)) {
            PatchProxy.accessDispatch(new Object[]{context, intent, Integer.valueOf(requestCode), null}, null, changeQuickRedirect, 12825537);
            return;
        }
        if (context != null && intent != null) {
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode, activityOptions);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * A non-Activity context needs the new-task flag to start an activity; the flag is added to
     * the caller's own intent object.
     */
    public static void startActivity(final Context context, final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, 12876022)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, 12876022);
            return;
        }
        if (context != null && intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
