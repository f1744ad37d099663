/*
 * Decides whether KNB should wrap a URL by checking its host against a fixed set of domains.
 * needWrapUrl strips the query, parses the rest as a URI and matches the host against a regular
 * expression that is compiled on first use and then kept in hostPattern.
 */
package com.sankuai.movie.knb;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;

import java.net.URI;
import java.util.regex.Pattern;

public final class MovieHostMatcher implements NeedWrapUrlListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Pattern hostPattern;

    @Override
    public final boolean needWrapUrl(String url) {
        String base = url;
        Object[] args = new Object[]{base};
        ChangeQuickRedirect changeQuickRedirect = MovieHostMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14013034)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14013034);
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Drop the query string before parsing the host.
        int indexOf = base.indexOf('?');
        // The check is > 0, so a '?' at index 0 is kept and left to URI parsing.
        if (indexOf > 0) {
            base = base.substring(0, indexOf);
        }
        URI uri;
        try {
            uri = new URI(base);
        } catch (Throwable e) {
            return false;
        }
        // A relative path parses but has no host, so it returns false below.
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Pattern compileHostPattern = compileHostPattern();
        if (compileHostPattern == null) {
            return false;
        }
        // matches() needs the whole host to fit, so a host such as m.eastcorp.example matches
        // through the optional subdomain part of the first alternative.
        return compileHostPattern.matcher(host).matches();
    }

    private Pattern compileHostPattern() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieHostMatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15643860)) {
            return (Pattern) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15643860);
        }
        if (this.hostPattern == null) {
            this.hostPattern = Pattern.compile("^(.*\\.)?((northcorp|eastcorp|cinemaapp|reviewsite|ratingsite)\\.example)|(travelsite\\.example)(\\.)?$");
        }
        return this.hostPattern;
    }
}
