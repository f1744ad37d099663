package com.sankuai.meituan.router.config;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * One route rule, read from JSON: an activity opened by class name (src) or by link (srcUri) is
 * sent to target instead.
 */
public class RouteConfig {
    public Config_Activity activity;
    public boolean isFromOnline;
    /** Extra parameters of the rule, reported with the route event. */
    public Map<String, String> params;

    public static class Config_Activity {
        public String src;
        public String srcUri;
        public String target;
        public String targetUri;
    }

    /**
     * The link that replaces the given one when it matches srcUri (same scheme, host and path),
     * else null. The given link's query and the extras in query carry over to the target.
     */
    public Uri transformURIIfNeed(Uri uri, Map<String, String> query, boolean keepSource) {
        if (activity == null || uri == null || TextUtils.isEmpty(activity.srcUri)) {
            return null;
        }
        Uri src = Uri.parse(activity.srcUri);
        if (!TextUtils.equals(src.getScheme(), uri.getScheme()) || !TextUtils.equals(src.getHost(), uri.getHost())
                || !TextUtils.equals(src.getPath(), uri.getPath())) {
            return null;
        }
        if (TextUtils.isEmpty(activity.target)) {
            return keepSource ? uri : null;
        }
        Uri merged = mergeUri(activity.target, uri, Uri.parse(activity.target));
        if (query != null && merged != null) {
            Uri.Builder builder = merged.buildUpon();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (merged.getQueryParameter(entry.getKey()) == null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            merged = builder.build();
        }
        return merged;
    }

    /**
     * targetConfig with the query of source added (targetConfig's own parameters win).
     */
    public static Uri mergeUri(String target, Uri source, Uri targetConfig) {
        if (targetConfig == null) {
            return TextUtils.isEmpty(target) ? source : Uri.parse(target);
        }
        if (source == null) {
            return targetConfig;
        }
        Uri.Builder builder = targetConfig.buildUpon();
        for (String name : source.getQueryParameterNames()) {
            if (targetConfig.getQueryParameter(name) == null) {
                builder.appendQueryParameter(name, source.getQueryParameter(name));
            }
        }
        return builder.build();
    }
}
