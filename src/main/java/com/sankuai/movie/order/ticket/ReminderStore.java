/*
 * Persists a set of ticket order keys in a private SharedPreferences file under the key
 * movie_ticket_orderids. addOrderId adds one key, saveOrderIds merges a set, and writeOrderIds
 * either merges or replaces. All three read the stored set, change a copy and write it back
 * through applyEditor. getOrderIds returns the stored set itself, so a caller that changes it must
 * copy it first.
 */
package com.sankuai.movie.order.ticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public final class ReminderStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SharedPreferences prefs;

    public ReminderStore(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3648947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3648947);
            return;
        }
        // The file name and key are fixed strings, and any code reading these ids must use the
        // same ones.
        this.prefs = context.getApplicationContext().getSharedPreferences("movie_ticket_remind_dialog_preferce", Context.MODE_PRIVATE);
    }

    /**
     * Saves edits. On API 17 and above, apply updates memory at once and writes to disk in the
     * background; below that, commit writes synchronously on the calling thread.
     */
    private static void applyEditor(SharedPreferences.Editor editor) {
        Object[] objArr = {editor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10600084)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10600084);
        } else if (Build.VERSION.SDK_INT >= 17) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public final void addOrderId(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8729074)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8729074);
            return;
        }
        // The stored set is copied because the set getStringSet returns must not be modified; an
        // absent key yields an empty set.
        HashSet hashSet = new HashSet(this.prefs.getStringSet("movie_ticket_orderids", new HashSet()));
        // A key already present leaves the set unchanged, but the set is still written back.
        hashSet.add(str);
        applyEditor(this.prefs.edit().putStringSet("movie_ticket_orderids", hashSet));
    }

    public final Set<String> getOrderIds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15635407)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15635407);
        }
        // Gives an empty set when nothing has been stored yet.
        return this.prefs.getStringSet("movie_ticket_orderids", new HashSet());
    }

    public final void saveOrderIds(Set<String> set) {
        Object[] objArr = {set};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7847264)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7847264);
            return;
        }
        // Always merges, so this call never drops stored ids.
        writeOrderIds(set, true);
    }

    // merges into the stored ids when append is set, otherwise replaces them
    public final void writeOrderIds(Set<String> set, boolean z) {
        Object[] objArr = {set, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10864409)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10864409);
            return;
        }
        HashSet hashSet = new HashSet(this.prefs.getStringSet("movie_ticket_orderids", new HashSet()));
        if (z) {
            hashSet.addAll(set);
        } else {
            // Replace mode empties the copy first, so only the given ids remain. Stored {a,b} with
            // {b,c} gives {b,c} here and {a,b,c} when merging.
            hashSet.clear();
            hashSet.addAll(set);
        }
        applyEditor(this.prefs.edit().putStringSet("movie_ticket_orderids", hashSet));
    }
}
