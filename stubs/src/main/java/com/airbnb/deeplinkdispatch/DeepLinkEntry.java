// Stand-in for the deep-link dispatch library (com.airbnb.deeplinkdispatch; the version the app was built with is not served): one deep link, a URI template with {placeholders} and the class or static method that opens it.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeepLinkEntry {
    public enum Type {
        CLASS,
        METHOD
    }

    public final String uriTemplate;
    public final Type type;
    public final Class<?> activityClass;
    public final String method;

    public DeepLinkEntry(String uriTemplate, Type type, Class<?> activityClass, String method) {
        this.uriTemplate = uriTemplate;
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
    }

    /** The placeholder values when uri fits the template (same scheme, host and path segments; the template's query names must be present), else null. */
    public Map<String, String> match(Uri uri) {
        Uri template = Uri.parse(uriTemplate.replace("{", "%7B").replace("}", "%7D"));
        if (!eq(template.getScheme(), uri.getScheme()) || !eq(template.getHost(), uri.getHost())) {
            return null;
        }
        List<String> want = template.getPathSegments();
        List<String> got = uri.getPathSegments();
        if (want.size() != got.size()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.size(); i++) {
            String w = want.get(i);
            if (w.startsWith("{") && w.endsWith("}")) {
                params.put(w.substring(1, w.length() - 1), got.get(i));
            } else if (!w.equals(got.get(i))) {
                return null;
            }
        }
        String query = template.getQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("{") && part.endsWith("}")) {
                    String name = part.substring(1, part.length() - 1);
                    String value = uri.getQueryParameter(name);
                    if (value == null) {
                        return null;
                    }
                    params.put(name, value);
                }
            }
        }
        return params;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
