/*
 * Holds one recommendation entry whose equals and hashCode use only type, position and title. The
 * code field is stored but ignored, so entries that differ only in code compare equal and act as
 * the same key in hash-based collections.
 */
package com.sankuai.movie.recommend.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public final class RecommendItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public int position;
    public String title;
    public int type;

    public RecommendItem(int code, int type, String title, int position) {
        Object[] args = {Integer.valueOf(code), Integer.valueOf(type), title, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the PatchProxy path is taken, the constructor returns before assigning anything,
        // which leaves the fields at 0 and null.
        if (PatchProxy.isSupport(args, this, redirect, 9636824)) {
            PatchProxy.accessDispatch(args, this, redirect, 9636824);
            return;
        }
        this.code = code;
        this.type = type;
        this.title = title;
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        Object[] args = {o};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean result = false;
        if (PatchProxy.isSupport(args, this, redirect, 14070510)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 14070510)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendItem)) {
            return false;
        }
        RecommendItem that = (RecommendItem) o;
        // Objects.equals treats two null titles as equal. For example, (code 1, type 2, "A",
        // position 0) equals (code 9, type 2, "A", position 0).
        if (this.type == that.type && this.position == that.position && Objects.equals(this.title, that.title)) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2113574)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 2113574)).intValue();
        }
        // Hashes exactly the three fields that equals compares, so equal items always get equal
        // hashes.
        return Objects.hash(new Object[]{Integer.valueOf(this.type), this.title, Integer.valueOf(this.position)});
    }
}
