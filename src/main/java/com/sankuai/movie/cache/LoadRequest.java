/*
 * Describes one load: the url to fetch, the key that names it in both caches, a forceRefresh flag
 * and a priority. Instances come from RequestBuilder, which fills in defaults and rejects an empty
 * url.
 */
package com.sankuai.movie.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean forceRefresh;
    public String key;
    public int priority;
    public String url;

    private LoadRequest(String url, String key, boolean forceRefresh, int priority) {
        if (PatchProxy.isSupport(new Object[]{url, key, Byte.valueOf(forceRefresh ? (byte) 1 : (byte) 0), Integer.valueOf(priority)}, this, changeQuickRedirect, 9493395)) {
            PatchProxy.accessDispatch(new Object[]{url, key, Byte.valueOf(forceRefresh ? (byte) 1 : (byte) 0), Integer.valueOf(priority)}, this, changeQuickRedirect, 9493395);
            return;
        }
        this.url = url;
        this.forceRefresh = forceRefresh;
        this.key = key;
        this.priority = priority;
    }

    public static final class RequestBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean forceRefresh;
        public String key;
        public int priority;
        public String url;

        public RequestBuilder(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 8216282)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 8216282);
                return;
            }
            this.url = url;
        }

        public final RequestBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * build writes its defaults back into the builder, so a second build after changing url
         * still uses the first key.
         */
        public final LoadRequest build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4826507)) {
                return (LoadRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4826507);
            } else if (!TextUtils.isEmpty(this.url)) {
                if (TextUtils.isEmpty(this.key)) {
                    // The default key is the url's String hashCode as decimal text, e.g. url "a"
                    // gives key "97"; two urls with the same hash share one cache entry.
                    this.key = String.valueOf(this.url.hashCode());
                }
                // Zero counts as unset, so priority 0 always becomes 5 while negative values are
                // kept.
                if (this.priority == 0) {
                    this.priority = 5;
                }
                return new LoadRequest(this.url, this.key, this.forceRefresh, this.priority);
            } else {
                throw new IllegalStateException("url不能为空");
            }
        }
    }
}
