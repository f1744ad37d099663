/*
 * Serializable pair of an int key and an arbitrary Object value, stored by the constructor and
 * read through getKey and getValue; both fields remain public and writable.
 */
package com.sankuai.movie.community.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class KeyValuePair implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int key;
    public Object value;

    public KeyValuePair(int i, Object obj) {
        // The int is boxed to travel in PatchProxy's Object array; a patched call returns early,
        // leaving key 0 and value null.
        Object[] objArr = {Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect = KeyValuePair.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4672794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4672794);
            return;
        }
        this.key = i;
        this.value = obj;
    }

    public final int getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }
}
