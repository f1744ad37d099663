/*
 * Keeps per-user approve states for comments in a SharedPreferences file named "approveStore",
 * reached through the single instance that getInstance returns. Reads and writes both go through a
 * key built from the logged-in user's id, the type and the item id, so each account sees only its
 * own states. While nobody is logged in, setApproveState drops the value and getApproveState
 * answers 1. clearAll wipes every user's entries at once.
 */
package com.sankuai.movie.movie.moviedetail.ctrl;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.account.service.AccountService;

public final class CommentApproveStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SharedPreferences preferences;
    public AccountService accountService;

    public @interface ApproveType {
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the one store, with
     * its preferences and AccountService lookups, is created lazily and only once, even under
     * concurrent first calls.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CommentApproveStore INSTANCE = new CommentApproveStore();

        public static CommentApproveStore getInstance() {
            return INSTANCE;
        }
    }

    private CommentApproveStore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9937606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9937606);
            return;
        }
        this.preferences = PrefsHelper.getPreferences("approveStore");
        this.accountService = AccountService.getInstance();
    }

    public static final CommentApproveStore getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 26046)) {
            return (CommentApproveStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 26046);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Stores the state only for a logged-in user. apply() updates the in-memory preferences at
     * once and writes to disk in the background, so a getApproveState right after this call
     * already sees the new value.
     */
    public final void setApproveState(long id, int type, int state) {
        Object[] objArr = {new Long(id), new Integer(type), new Integer(state)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5712400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5712400);
        } else if (this.accountService.isLoggedIn()) {
            SharedPreferences sharedPreferences = this.preferences;
            sharedPreferences.edit().putInt(buildKey(id, (long) type), state).apply();
        }
    }

    /**
     * Returns 1 both when logged out and when nothing was stored for this user, type and id, so a
     * caller cannot tell an unset state from a stored 1.
     */
    public final int getApproveState(long id, int type) {
        Object[] objArr = {new Long(id), new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8837122)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8837122)).intValue();
        } else if (!this.accountService.isLoggedIn()) {
            return 1;
        } else {
            return this.preferences.getInt(buildKey(id, (long) type), 1);
        }
    }

    // Key is scoped to the current user: userId_type_id
    private String buildKey(long id, long type) {
        // Example: user id 42, type 2 and id 1001 give "42_2_1001"; the type is widened to long
        // but prints the same digits.
        Object[] objArr = {new Long(id), new Long(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8080257)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8080257);
        }
        return this.accountService.getUserId() + "_" + type + "_" + id;
    }

    public final void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5843335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5843335);
            return;
        }
        // Clears the whole file, not just the current user's keys, and does not check login.
        SharedPreferences sharedPreferences = this.preferences;
        sharedPreferences.edit().clear().apply();
    }
}
