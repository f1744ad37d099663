/*
 * Extends SeatBitmapCache2 with two Vector lists of SeatGifResource entries: a primary list read
 * by getOrderBitmap and a secondary list read by getOrderedBitmap. A seat whose orderIndex is -1
 * is first given an index through the assign methods, using the matching list's size. The bitmap
 * at that index is then returned, or null when the index falls outside the list. When the
 * secondary list is empty, both index assignment and lookup for it fall back to the superclass.
 * Every method first asks PatchProxy whether a dispatch applies and, if so, uses that result
 * instead of running its own body.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

public final class SeatBitmapCache extends SeatBitmapCache2 {

    /**
     * Static hook read by every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Vector<SeatGifResource> primaryItems;

    public Vector<SeatGifResource> secondaryItems;

    public SeatBitmapCache(Context context) {
        super(context);
        // When a dispatch applies, the two lists are not created here, so they stay null unless
        // set elsewhere.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14980444)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14980444);
        } else {
            this.primaryItems = new Vector<>();
            this.secondaryItems = new Vector<>();
        }
    }

    @Override
    public final Bitmap getOrderBitmap(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 967591)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 967591);
        }
        Bitmap bitmap = null;
        // -1 marks a seat with no index yet; assignSeatIndex is asked to set one using the primary
        // list's size.
        if (movieSeat.orderIndex == -1) {
            assignSeatIndex(movieSeat);
        }
        if (this.primaryItems != null) {
            int size = this.primaryItems.size();
            // Bounds check: with size 3, orderIndex 0 to 2 returns that entry's bitmap, while 3 or
            // a still-unassigned -1 leaves the result null.
            if (size > 0 && movieSeat.orderIndex != -1 && movieSeat.orderIndex < size) {
                bitmap = this.primaryItems.get(movieSeat.getOrderIndex()).bitmap;
            }
        }
        return bitmap;
    }

    @Override
    public final Bitmap getOrderedBitmap(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 9383438)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 9383438);
        }
        Bitmap bitmap = null;
        if (movieSeat.orderIndex == -1) {
            assignRowIndex(movieSeat);
        }
        // An empty secondary list hands the whole lookup to the superclass, matching the fallback
        // in assignRowIndex.
        if (!ListUtils.isListEmpty(this.secondaryItems)) {
            int size = this.secondaryItems.size();
            if (size > 0 && movieSeat.orderIndex != -1 && movieSeat.orderIndex < size) {
                bitmap = this.secondaryItems.get(movieSeat.getOrderIndex()).bitmap;
            }
        } else {
            bitmap = super.getOrderedBitmap(movieSeat);
        }
        return bitmap;
    }

    public final SeatGifResource getPrimaryItem(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, 2142533)) {
            return (SeatGifResource) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, 2142533);
        } else if (this.primaryItems == null || this.primaryItems.size() <= i || i < 0) {
            return null;
        } else {
            return this.primaryItems.get(i);
        }
    }

    public final SeatGifResource getSecondaryItem(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, 5171119)) {
            return (SeatGifResource) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, 5171119);
        } else if (this.secondaryItems == null || this.secondaryItems.size() <= i || i < 0) {
            return null;
        } else {
            return this.secondaryItems.get(i);
        }
    }

    public final String getPrimaryLabel(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, 15938654)) {
            return (String) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, 15938654);
        } else if (this.primaryItems == null || this.primaryItems.size() <= i || i < 0) {
            return null;
        } else {
            return this.primaryItems.get(i).key;
        }
    }

    public final String getSecondaryLabel(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, 9681731)) {
            return (String) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, 9681731);
        } else if (this.secondaryItems == null || this.secondaryItems.size() <= i || i < 0) {
            return null;
        } else {
            return this.secondaryItems.get(i).key;
        }
    }

    @Override
    public final void assignSeatIndex(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 14218347)) {
            PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 14218347);
        } else {
            wrapSeatIndex(movieSeat, this.primaryItems.size());
        }
    }

    @Override
    public final void assignRowIndex(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 14757177)) {
            PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 14757177);
            return;
        }
        int count = this.secondaryItems.size();
        // With no secondary entries the superclass assigns the index, the same case in which
        // getOrderedBitmap defers to the superclass.
        if (count == 0) {
            super.assignRowIndex(movieSeat);
        } else {
            wrapRowIndex(movieSeat, count);
        }
    }

    @Override
    public final void clearImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6749755)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6749755);
            return;
        }
        // Both primaryItems and secondaryItems are emptied here.
        super.clearImages();
        if (this.primaryItems != null) {
            this.primaryItems.clear();
        }
        if (this.secondaryItems != null) {
            this.secondaryItems.clear();
        }
    }
}
