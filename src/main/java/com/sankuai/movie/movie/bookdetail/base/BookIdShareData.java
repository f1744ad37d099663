/*
 * Activity-scoped holder for a book id on ActivityDataBus. setBookId passes the patch check before
 * storing the value, and getBookId returns it directly.
 */
package com.sankuai.movie.movie.bookdetail.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.ActivityDataBus;

public class BookIdShareData extends ActivityDataBus.ActivityShareData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 until setBookId runs; this class does not override reset, so nothing here clears it.
     */
    private long bookId;

    public BookIdShareData() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "38e3dd16e9734d48f9ec99451668cb0b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38e3dd16e9734d48f9ec99451668cb0b", new Class[0], Void.TYPE);
        }
    }

    public final void setBookId(long bookId) {
        // The long is boxed so the patch check and dispatch can take it in an Object array.
        if (!PatchProxy.isSupport(new Object[]{new Long(bookId)}, this, changeQuickRedirect, false, "2958483524ad72ab209d4fa83826bab6", new Class[]{Long.TYPE}, Void.TYPE)) {
            this.bookId = bookId;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(bookId)}, this, changeQuickRedirect, false, "2958483524ad72ab209d4fa83826bab6", new Class[]{Long.TYPE}, Void.TYPE);
        }
    }

    public final long getBookId() {
        return this.bookId;
    }
}
