/*
 * Describes one caching rule read through Gson: which request URLs it covers and which file hash a
 * cached copy must carry. match decides coverage by first comparing the URL's file name with file,
 * then running the urlRegular pattern, which getPattern compiles lazily and keeps. isValid then
 * compares a cached entry's hash with the rule's hash. The Builder fills a single instance in
 * place, and addHeaders merges into the empty map the constructor creates. Several methods first
 * offer their call to PatchProxy.
 */
package com.dianping.titans.service;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbLog;
import com.sankuai.meituan.android.knb.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Keep
public final class ServiceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("file")
    public String file;
    @Expose
    @SerializedName("hash")
    public String hash;
    @Expose
    @SerializedName("mime")
    public String mime;
    /**
     * When true, match passes the URL through UrlUtils.removeQuery before both the file-name check
     * and the pattern check.
     */
    @Expose
    @SerializedName("noQuery")
    public boolean noQuery;
    private Pattern mPattern;
    @Expose
    @SerializedName("headers")
    public Map<String, String> headers;
    @Expose
    @SerializedName("url")
    public String urlRegular;
    @Expose
    public String scope;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The instance being built. Each setter writes into it directly and build hands back this
         * same object, so setter calls made after build still change the returned config.
         */
        private ServiceConfig config;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdf518aa3f60b34284ee5e38e45a92e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdf518aa3f60b34284ee5e38e45a92e1", new Class[0], Void.TYPE);
                return;
            }
            this.config = new ServiceConfig();
        }

        public final Builder setNoQuery(boolean z) {
            this.config.noQuery = z;
            return this;
        }

        public final Builder setFile(String str) {
            this.config.file = str;
            return this;
        }

        public final Builder addHeaders(Map<String, String> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "64b5067a97f0b4da72ec485edab9c8f0", 4611686018427387904L, new Class[]{Map.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "64b5067a97f0b4da72ec485edab9c8f0", new Class[]{Map.class}, Builder.class);
            }
            // A null map is ignored. Keys already present are overwritten by the new values, as
            // HashMap.putAll does.
            if (map != null) {
                this.config.headers.putAll(map);
            }
            return this;
        }

        public final ServiceConfig build() {
            return this.config;
        }
    }

    public final String getUrlRegular() {
        return this.urlRegular;
    }

    public final String getMime() {
        return this.mime;
    }

    public final Map<String, String> getHeaders() {
        // Returns the live map rather than a copy, so changes made by a caller alter this rule.
        return this.headers;
    }

    public final boolean isNoQuery() {
        return this.noQuery;
    }

    public ServiceConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c1c371337cacdeccf84843ad6b4d54b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c1c371337cacdeccf84843ad6b4d54b", new Class[0], Void.TYPE);
            return;
        }
        // Starts headers empty so that Builder.addHeaders can call putAll without checking for
        // null.
        this.headers = new HashMap<>();
    }

    private Pattern getPattern() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41ad6106f52e541c1fecb89817e9c461", 4611686018427387904L, new Class[0], Pattern.class)) {
            return (Pattern) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41ad6106f52e541c1fecb89817e9c461", new Class[0], Pattern.class);
        }
        // Compiles only once: after the first successful compile, later changes to urlRegular are
        // ignored. With an empty urlRegular nothing is compiled and null is returned, which match
        // treats as no match. An invalid expression throws PatternSyntaxException, which match
        // catches.
        if (this.mPattern == null && !TextUtils.isEmpty(this.urlRegular)) {
            this.mPattern = Pattern.compile(this.urlRegular);
        }
        return this.mPattern;
    }

    public final boolean isValid(CacheInfo cacheInfo) {
        if (PatchProxy.isSupport(new Object[]{cacheInfo}, this, changeQuickRedirect, false, "1ae82464737f37f62931c48f70a1908d", 4611686018427387904L, new Class[]{CacheInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cacheInfo}, this, changeQuickRedirect, false, "1ae82464737f37f62931c48f70a1908d", new Class[]{CacheInfo.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(this.hash)) {
            return true;
        } else {
            boolean equalsIgnoreCase;
            if (ServiceDebug.enabled) {
                StringBuilder append = new StringBuilder("cache valid: hash check ");
                if (this.hash.equalsIgnoreCase(cacheInfo.hash)) {
                    equalsIgnoreCase = true;
                } else {
                    equalsIgnoreCase = false;
                }
                append.append(equalsIgnoreCase).append("\n").append("info: ").append(cacheInfo.toString()).append("\n").append("rule: ").append(toString());
            }
            // The comparison ignores case, so "ABC1" and "abc1" agree. A null cacheInfo.hash gives
            // false, while a null cacheInfo throws here.
            return this.hash.equalsIgnoreCase(cacheInfo.hash);
        }
    }

    public final boolean match(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7d133fb6d31bf7059f154d58236282e8", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7d133fb6d31bf7059f154d58236282e8", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            String str2;
            if (this.noQuery) {
                str = UrlUtils.removeQuery(str);
            }
            // A matching file name returns true at once. A mismatch is not final and falls through
            // to the pattern check.
            if (!TextUtils.isEmpty(this.file)) {
                str2 = UrlUtils.getFileName(str);
                if (this.file.equalsIgnoreCase(str2)) {
                    return true;
                }
            }
            Pattern pattern = getPattern();
            if (pattern == null) {
                return false;
            }
            return pattern.matcher(str).find();
        } catch (Throwable th) {
            // Any failure, including an invalid regular expression, is logged and reported as no
            // match rather than thrown.
            KnbLog.logError();
            return false;
        }
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c80e2ffecf8124043bb6c4cec7dea81", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c80e2ffecf8124043bb6c4cec7dea81", new Class[0], String.class);
        }
        // Serialised through JsonUtils; isValid uses this text in its debug output.
        return JsonUtils.toJson(this);
    }
}
