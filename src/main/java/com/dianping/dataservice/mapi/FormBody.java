/*
 * Builds a form request body: the constructor turns its varargs into a name-to-value map and hands
 * it, with UTF-8 as the charset, to FormInputStream.
 */
package com.dianping.dataservice.mapi;

import com.dianping.nvnetwork.FormInputStream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class FormBody extends FormInputStream {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FormBody(String... params) {
        super(toMap(params), "UTF-8");
        Object[] objArr = new Object[]{params};
        ChangeQuickRedirect changeQuickRedirect = FormBody.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15546836)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15546836);
        }
    }

    // Params are read as name, value pairs
    private static HashMap<String, String> toMap(String... params) {
        Object[] objArr = new Object[]{params};
        ChangeQuickRedirect changeQuickRedirect = FormBody.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12433968)) {
            return (HashMap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12433968);
        }
        // Pairs are taken at indexes 0/1, 2/3 and so on, so five params give count 2 and the
        // fifth, which has no value, is dropped; a null array throws NullPointerException here.
        int count = params.length / 2;
        HashMap<String, String> map = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            int i2 = i * 2;
            // A repeated name keeps the value of its last pair.
            map.put(params[i2], params[i2 + 1]);
        }
        return map;
    }
}
