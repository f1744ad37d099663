/*
 * Value object that names a web resource by name, optional version and type, where type 1 means
 * CSS and any other value means JS. toString rebuilds the file name that ResourcePool uses as its
 * cache key.
 */
package com.sankuai.common.webview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResourceIdentify {
    public static ChangeQuickRedirect changeQuickRedirect;
    @ResourceType
    public int type;

    public @interface ResourceType {
    }

    public String version;
    public String name;

    public ResourceIdentify(String name, String version, int type) {
        Object[] objArr = {name, version, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9115524)) {
            this.name = name;
            this.version = version;
            this.type = type;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9115524);
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1122423)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1122423);
        }
        // Example: name "foo", version "1.2" and type 2 give "foo-1.2.js"; an empty version drops
        // the dash and gives "foo.js".
        StringBuilder sb = new StringBuilder(this.name);
        if (!TextUtils.isEmpty(this.version)) {
            sb.append('-');
            sb.append(this.version);
        }
        if (this.type == 1) {
            sb.append(".css");
        } else {
            sb.append(".js");
        }
        return sb.toString();
    }

    /**
     * Follows the same type test as toString, so its result always matches the end of toString().
     */
    public final String getExtension() {
        return this.type == 1 ? ".css" : ".js";
    }
}
