/*
 * Holds query parameters in a HashMap. parseQuery replaces the map with the pairs found in a URL
 * or query string, putParam adds or overwrites one pair, and appendQuery writes the map back onto
 * a URL. Keys and values are stored and written as given, with no encoding or decoding. Each
 * method first lets PatchProxy run a replacement through changeQuickRedirect.
 */
package com.sankuai.movie.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class QueryParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -2419331782437199701L;
    public HashMap<String, String> params;

    public QueryParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14268052)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14268052);
            return;
        }
        this.params = new HashMap<>();
    }

    public final void parseQuery(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10092322)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10092322);
            return;
        }
        this.params.clear();
        if (str.contains("?")) {
            // Keeps only the text between the first '?' and any second one: for "p?a=1" this is
            // "a=1".
            str = str.split("\\?", -1)[1];
        }
        String[] strArr = {str};
        if (str.contains("&")) {
            strArr = str.split("&");
        }
        for (String str2 : strArr) {
            if (str2.contains("=")) {
                // split drops trailing empty strings, so "k=" yields one part and maps k to "",
                // and "a=b=c" maps a to b. A repeated key keeps its last value.
                String[] split = str2.split("=");
                if (split.length == 1) {
                    this.params.put(split[0], "");
                } else {
                    this.params.put(split[0], split[1]);
                }
            } else {
                // Each pair without '=' overwrites the same errorParam key, so only the last such
                // pair remains.
                this.params.put("errorParam", str2);
            }
        }
    }

    public final void putParam(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15222103)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15222103);
        } else {
            this.params.put(str, str2);
        }
    }

    public final String appendQuery(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16669196)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16669196);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            String str2 = entry.getKey();
            String str3 = entry.getValue();
            sb.append(str2);
            sb.append('=');
            sb.append(str3);
            sb.append('&');
        }
        // This trims the trailing '&'. With an empty map it becomes substring(0, -1), which
        // throws, so at least one pair must be present. Pair order follows HashMap iteration.
        String substring = sb.toString().substring(0, sb.length() - 1);
        // Example: with {a=1}, "h/p" becomes "h/p?a=1" and "h/p?x=2" becomes "h/p?x=2&a=1".
        if (str.contains("?")) {
            return str + "&" + substring;
        }
        return str + "?" + substring;
    }
}
