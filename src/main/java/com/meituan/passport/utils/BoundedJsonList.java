/*
 * Keeps a LinkedList whose indexed insertions are capped at maxSize, and renders its elements as a
 * JSON array. Each method first offers its arguments to PatchProxy. When PatchProxy.isSupport
 * accepts them, the call goes to PatchProxy.accessDispatch and the normal body is skipped. The cap
 * is applied in add(int, E) by evicting the tail before inserting.
 */
package com.meituan.passport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BoundedJsonList<E> extends LinkedList<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Capacity checked by add(int, E) and set in the constructor.
     */
    public int maxSize;

    public BoundedJsonList(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8822732)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8822732);
        } else {
            this.maxSize = i;
        }
    }

    @Override
    public final void add(int i, E e) {
        Object[] objArr = {Integer.valueOf(i), e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4871083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4871083);
            return;
        }
        // Drop the last element once the capacity is reached.
        if (size() >= this.maxSize) {
            remove(size() - 1);
        }
        // Example with maxSize 3: [a, b, c] followed by add(0, d) removes c first, then yields [d,
        // a, b].
        super.add(i, e);
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16171354)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16171354);
        }
        Iterator<E> it = iterator();
        if (!it.hasNext()) {
            // An empty list renders as an empty string, not "[]".
            return "";
        }
        JSONArray jSONArray = new JSONArray();
        do {
            E next = it.next();
            // Null elements are skipped. An element whose string is not a JSON object is passed to
            // PassportHelper.throwIfDebug and, if that returns, is left out.
            if (next != null) {
                try {
                    jSONArray.put(new JSONObject(next.toString()));
                } catch (JSONException e) {
                    PassportHelper.throwIfDebug(e);
                }
            }
        } while (it.hasNext());
        return jSONArray.toString();
    }
}
