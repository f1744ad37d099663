/*
 * Holds one string per Context in a process-wide SparseArray, plus a settable JsonProvider.
 * initTexts must run before putText has any effect, since puts are dropped while the array is
 * null, and getText answers an empty string until then. Every method but setJsonSource first asks
 * PatchProxy whether a redirect exists and, if so, hands the call to accessDispatch and skips its
 * own body. Two contexts with equal hash codes share one slot, so the later put overwrites the
 * earlier text.
 */
package com.sankuai.android.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.callback.JsonProvider;

public final class ShareTextCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Texts keyed by the hash code of the context they belong to.
    public static SparseArray<String> texts;
    public static JsonProvider jsonSource;

    /**
     * Creates the array only once; repeat calls leave stored texts intact.
     */
    public static void initTexts() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 275490)) {
            PatchProxy.accessDispatch(args, null, redirect, 275490);
        } else if (texts == null) {
            texts = new SparseArray<>();
        }
    }

    public static void putText(Context context, String content) {
        Object[] args = {context, content};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 959055)) {
            PatchProxy.accessDispatch(args, null, redirect, 959055);
            return;
        }
        // Keying by an int means the cache keeps no reference to the Context itself.
        putText(context.hashCode(), content);
    }

    private static void putText(int id, String content) {
        Object[] args = {id, content};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13068149)) {
            PatchProxy.accessDispatch(args, null, redirect, 13068149);
        } else if (texts != null) {
            texts.put(id, content);
        }
    }

    public static void putTextRes(Context context, int id) {
        Object[] args = {context, id};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4774041)) {
            PatchProxy.accessDispatch(args, null, redirect, 4774041);
        } else {
            // Resolves the string resource through the same context that becomes the key, then
            // stores it like any other text.
            putText(context, context.getString(id));
        }
    }

    public static String getText(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2594628)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2594628);
        } else if (texts == null) {
            return "";
        } else {
            // A missing key and a stored null or empty string all yield an empty string, so
            // callers get no null from this path.
            String text = texts.get(context.hashCode(), "");
            return TextUtils.isEmpty(text) ? "" : text;
        }
    }

    public static void clearText(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5207082)) {
            PatchProxy.accessDispatch(args, null, redirect, 5207082);
        } else if (texts != null) {
            // Discards only the text stored for this context; other contexts keep theirs.
            texts.remove(context.hashCode());
        }
    }

    public static void setJsonSource(JsonProvider jsonProvider) {
        // Replaces any earlier provider; passing null clears it.
        jsonSource = jsonProvider;
    }
}
