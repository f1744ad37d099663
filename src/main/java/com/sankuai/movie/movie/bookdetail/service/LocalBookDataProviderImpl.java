/*
 * Keeps per-user wish and chased flags and counts for books in one private SharedPreferences file
 * on the device. Each key is a type prefix, then the book id, then the user id read from the login
 * session at call time, so switching accounts switches which entries are seen. Status setters and
 * count setters write separate keys, and wishCount and chasedCount combine them by returning the
 * stored count plus the user's own flag. init must run first because the reads and writes use sp,
 * which is null until then.
 */
package com.sankuai.movie.movie.bookdetail.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Map;

public class LocalBookDataProviderImpl implements ILocalBookDataProvider {
    public static final String BOOK_LOCAL_DATA_SP = "book_local_data_sp";
    public static final String BOOK_TYPE_CHASED_COUNT = "book_type_chased_count";
    public static final String BOOK_TYPE_CHASED_STATUS = "book_type_chased_status";
    public static final String BOOK_TYPE_WISH_COUNT = "book_type_wish_count";
    public static final String BOOK_TYPE_WISH_STATUS = "book_type_wish_status";
    /**
     * Application context from init, passed to getUserId on each read or write.
     */
    public Context context;
    public SharedPreferences sp;

    @Override
    public void init(Context app) {
        this.context = app.getApplicationContext();
        // The file name literal equals BOOK_LOCAL_DATA_SP; MODE_PRIVATE limits access to this app.
        this.sp = app.getSharedPreferences("book_local_data_sp", Context.MODE_PRIVATE);
    }

    /**
     * Resolves the login session service on every call, so keys follow whoever is logged in at
     * that moment.
     */
    private long getUserId(Context context) {
        return ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
    }

    @Override
    public boolean isWish(long bookId) {
        // Example: bookId 42 and user 7 read key book_type_wish_status427; a missing key means not
        // wished.
        return this.sp.getBoolean(BOOK_TYPE_WISH_STATUS + bookId + getUserId(this.context), false);
    }

    @Override
    public boolean incrementWishCount(long bookId) {
        return false;
    }

    @Override
    public boolean decrementWishCount(long bookId) {
        return false;
    }

    @Override
    public boolean insertOrReplaceWishStatus(long bookId, boolean status) {
        try {
            SharedPreferences.Editor edit = this.sp.edit();
            // apply writes asynchronously, so true means the edit was queued, not that it reached
            // disk; an exception such as sp being null yields false.
            edit.putBoolean(BOOK_TYPE_WISH_STATUS + bookId + getUserId(this.context), status).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean insertOrReplaceWishStatus(Map<Long, Boolean> map) {
        // The editor is taken before the try, so a failure here propagates instead of returning
        // false; every entry then goes into this one editor.
        SharedPreferences.Editor edit = this.sp.edit();
        try {
            for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
                edit.putBoolean(BOOK_TYPE_WISH_STATUS + entry.getKey() + getUserId(this.context), entry.getValue().booleanValue());
            }
            // One apply for the whole map; if an entry throws, for example a null Boolean being
            // unboxed, apply is skipped and none of the map is written.
            edit.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int wishCount(long bookId) {
        // Adds one when the current user has wished for the book.
        if (isWish(bookId)) {
            // Example: stored count 10 with isWish true gives 11; with isWish false the same
            // stored 10 is returned unchanged.
            return this.sp.getInt(BOOK_TYPE_WISH_COUNT + bookId + getUserId(this.context), 0) + 1;
        }
        return this.sp.getInt(BOOK_TYPE_WISH_COUNT + bookId + getUserId(this.context), 0);
    }

    @Override
    public boolean insertOrReplaceWishCount(long bookId, int count) {
        try {
            SharedPreferences.Editor edit = this.sp.edit();
            // Overwrites the base count only; wishCount adds one on top when the wish flag is set,
            // so storing 10 with the flag set reads back as 11.
            edit.putInt(BOOK_TYPE_WISH_COUNT + bookId + getUserId(this.context), count).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean insertOrReplaceWishCount(Map<Long, Integer> map) {
        // Same batching as the Boolean map variant: one editor, one apply, and nothing written if
        // an entry such as a null Integer throws.
        SharedPreferences.Editor edit = this.sp.edit();
        try {
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                edit.putInt(BOOK_TYPE_WISH_COUNT + entry.getKey() + getUserId(this.context), entry.getValue().intValue());
            }
            edit.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isChased(long bookId) {
        // Mirrors isWish with the chased prefix; book 42 and user 7 read
        // book_type_chased_status427, false when absent.
        return this.sp.getBoolean(BOOK_TYPE_CHASED_STATUS + bookId + getUserId(this.context), false);
    }

    @Override
    public boolean incrementChasedCount(long bookId) {
        return false;
    }

    @Override
    public boolean decrementChasedCount(long bookId) {
        return false;
    }

    @Override
    public boolean insertOrReplaceChasedStatus(long bookId, boolean status) {
        try {
            SharedPreferences.Editor edit = this.sp.edit();
            edit.putBoolean(BOOK_TYPE_CHASED_STATUS + bookId + getUserId(this.context), status).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean insertOrReplaceChasedStatus(Map<Long, Boolean> map) {
        // Batch form of the chased status setter; entries are applied together only if the loop
        // finishes without throwing.
        SharedPreferences.Editor edit = this.sp.edit();
        try {
            for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
                edit.putBoolean(BOOK_TYPE_CHASED_STATUS + entry.getKey() + getUserId(this.context), entry.getValue().booleanValue());
            }
            edit.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int chasedCount(long bookId) {
        // Adds one when the current user has chased the book.
        if (isChased(bookId)) {
            // Example: stored 3 with the chased flag set returns 4; count and status live under
            // different prefixes, so either can change without the other.
            return this.sp.getInt(BOOK_TYPE_CHASED_COUNT + bookId + getUserId(this.context), 0) + 1;
        }
        return this.sp.getInt(BOOK_TYPE_CHASED_COUNT + bookId + getUserId(this.context), 0);
    }

    @Override
    public boolean insertOrReplaceChasedCount(long bookId, int count) {
        try {
            SharedPreferences.Editor edit = this.sp.edit();
            // Writes only the base chased count; the chased flag is left untouched.
            edit.putInt(BOOK_TYPE_CHASED_COUNT + bookId + getUserId(this.context), count).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean insertOrReplaceChasedCount(Map<Long, Integer> map) {
        // Editor obtained outside the try, as in the other map setters; entries are applied
        // together once the loop completes.
        SharedPreferences.Editor edit = this.sp.edit();
        try {
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                edit.putInt(BOOK_TYPE_CHASED_COUNT + entry.getKey() + getUserId(this.context), entry.getValue().intValue());
            }
            edit.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
