/*
 * Keeps recent search keywords in memory in one shared instance, with the newest at the head of
 * the list. addKeyword keeps the order, removes duplicates and caps the length. getPrevious reads
 * the entry just behind the newest, so it returns the search before the current one only after the
 * current keyword has been added.
 */
package com.sankuai.common.history;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public final class SearchHistory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinkedList<String> history;

    /**
     * The shared instance is created on the first getInstance call and starts with an empty list.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final SearchHistory INSTANCE = new SearchHistory();

        public static SearchHistory get() {
            return INSTANCE;
        }
    }

    private SearchHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14618550)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14618550);
            return;
        }
        this.history = new LinkedList<>();
    }

    public static SearchHistory getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 861085)) {
            return (SearchHistory) PatchProxy.accessDispatch(objArr, null, redirect, 861085);
        }
        return InstanceHolder.get();
    }

    // Keeps the five most recent entries, newest first, without duplicates.
    public final void addKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5018076)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5018076);
            return;
        }
        // Example: with [a, b, c, d, e], adding c removes it and puts it first, giving [c, a, b,
        // d, e] with nothing dropped. Adding f instead makes six entries, so e is removed.
        // Matching uses equals, so entries that differ in case stay separate.
        if (this.history.contains(str)) {
            this.history.remove(str);
        }
        this.history.addFirst(str);
        if (this.history.size() > 5) {
            this.history.removeLast();
        }
    }

    public final String getPrevious() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15628090)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 15628090);
        } else if (this.history.size() < 2) {
            return "";
        } else {
            return this.history.get(1);
        }
    }
}
