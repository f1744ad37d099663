/*
 * Holds the downloaded copy-writer data: a version id, a list of disabled texts and a key-to-text
 * map, read one key at a time through getCopyWriterRes.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.model;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

@Keep
public class MovieCopyWriterBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int versionId;
    public ArrayList<String> disabledTexts;
    /**
     * May be null or empty after deserialization; getCopyWriterRes checks for both before any
     * lookup.
     */
    public Map<String, String> texts;

    public MovieCopyWriterBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad9f9cd8fce3f4054587ad40cc51e0c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad9f9cd8fce3f4054587ad40cc51e0c5", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns null when texts is empty by MapUtils.isEmpty, when the key is absent, or when the
     * key maps to null. With texts {"a":"x"}, key "a" gives "x" and key "b" gives null.
     */
    public String getCopyWriterRes(final String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "cb4b052af26193916787cf5fe201d03b", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "cb4b052af26193916787cf5fe201d03b", new Class[]{String.class}, String.class);
        }
        if (!MapUtils.isEmpty(texts) && texts.containsKey(key)) {
            return  texts.get(key);
        }
        return null;
    }
}
