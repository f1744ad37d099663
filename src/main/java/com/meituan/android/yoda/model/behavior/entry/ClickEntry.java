/*
 * Holds one click record (two float coordinates, a tag string and an int id) and reuses instances
 * through a static pool. obtain pulls from the pool or constructs when the pool yields null,
 * recycle clears the fields and returns the instance, and clearCache calls the pool's recycle.
 * Each method is first offered to PatchProxy, and a claimed call skips the body below.
 */
package com.meituan.android.yoda.model.behavior.entry;

import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.model.behavior.collection.CachePool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击事件entry
 */
public class ClickEntry implements IFinalizer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance; built with 15, a smaller number than the touch and sample pools
     * are given.
     */
    public static CachePool<ClickEntry> sClickEntryPool = new CachePool<>(15);
    public float x;
    public float y;
    public String tagName;
    public int id;
    /**
     * Reused by toString and cleared on recycle, so a pooled entry keeps the same builder across
     * uses.
     */
    public StringBuilder mString;

    public ClickEntry(float x, float y, String tagName, int id) {
        Object[] args = {x, y, tagName, id};
        // If a patch handles this constructor, the fields below are left unset, mString included.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6893160)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6893160);
            return;
        }
        mString = new StringBuilder();
        this.x = x;
        this.y = y;
        this.tagName = tagName;
        this.id = id;
    }

    public static ClickEntry obtain(float x, float y, String tagName, int id) {
        Object[] args = {x, y, tagName, id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5229556)) {
            return (ClickEntry) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5229556);
        }
        // A null result leads to a fresh instance; otherwise x, y, tagName and id are all
        // overwritten, so the reused object carries no earlier click data.
        ClickEntry clickEntry = sClickEntryPool.acquire();
        if (clickEntry == null) {
            clickEntry = new ClickEntry(x, y, tagName, id);
        } else {
            clickEntry.x = x;
            clickEntry.y = y;
            clickEntry.tagName = tagName;
            clickEntry.id = id;
        }

        return clickEntry;
    }

    public static void clearCache() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10125786)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10125786);
            return;
        }
        sClickEntryPool.recycle();
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1160453)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1160453);
        }
        // Clearing first drops text from earlier calls. A null tagName is appended as "null", so
        // x=10.0, y=20.0, tagName null, id 0 gives "(10.0,20.0,null,0)".
        mString.delete(0, mString.length());
        return mString.append("(")
                .append(x).append(",")
                .append(y).append(",")
                .append(tagName).append(",")
                .append(id).append(")")
                .toString();
    }

    @Override
    public void recycle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16755599)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16755599);
            return;
        }
        this.x = 0.0f;
        this.y = 0.0f;
        // Dropping the tag reference lets the pooled entry stop holding that string.
        this.tagName = null;
        this.id = 0;
        mString.delete(0, mString.length());
        // After this the entry belongs to the pool, and a later obtain may return it, so the
        // caller must not keep using it.
        sClickEntryPool.add(this);
    }
}
