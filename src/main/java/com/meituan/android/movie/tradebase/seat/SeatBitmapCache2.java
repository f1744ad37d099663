/*
 * Chooses the bitmap to draw for a seat from lists of image variants, one list per seat state, and
 * keeps a seat's choice stable by storing the chosen index on the seat. Available, sold, locked
 * and selected lookups share the seat's randomIndex: an index already stored and in range is
 * reused, otherwise a random one is drawn and saved. Order and ordered lookups instead hand out
 * indices in turn from two cursors into the seat's orderIndex. Couple-seat bitmaps are read from
 * string-keyed maps by type. Each method defers to PatchProxy when a patch is registered.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.graphics.Bitmap;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

public class SeatBitmapCache2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Next index to hand out: seatCursor for orderImages (wrapSeatIndex), orderCursor for
   * orderedImages (wrapRowIndex); both start at 0 and wrap back when they reach the list size.
   */
  public int seatCursor, orderCursor;

  /**
   * Image variants per seat state; an empty list makes its getter return null.
   */
  public Vector<Bitmap> orderImages, soldImages, lockedImages, availableImages, orderedImages, selectedImages;
  public Context context;
  /**
   * Maps from a type string to a bitmap; getBitmapByType reads only the primary and secondary
   * maps.
   */
  public HashMap<String, Bitmap> primaryBitmapMap, secondaryBitmapMap, tertiaryBitmapMap;
  public Random random;

  public SeatBitmapCache2(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11899952)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11899952);
    } else {
      random = new Random();
      this.seatCursor = 0;
      this.orderCursor = 0;
      this.context = context;
      this.soldImages = new Vector();
      this.orderImages = new Vector();
      this.availableImages = new Vector();
      this.orderedImages = new Vector();
      this.lockedImages = new Vector();
      this.selectedImages = new Vector();
      this.primaryBitmapMap = new HashMap();
      this.secondaryBitmapMap = new HashMap();
      this.tertiaryBitmapMap = new HashMap();
    }
  }

  public final Bitmap getAvailableBitmap(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 12243584)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 12243584);
    } else {
      Bitmap bitmap = null;
      if (this.availableImages != null) {
        int size = this.availableImages.size();
        if (size > 0) {
          // -1 means no index stored yet. A stored index at or beyond the size is also redrawn:
          // with 3 images and randomIndex 5, a new index from 0 to 2 replaces it.
          if (bean.randomIndex != -1 && bean.randomIndex < size) {
            bitmap = this.availableImages.get(bean.randomIndex);
          } else {
            int index = this.random.nextInt(size);
            // The saved index gives the seat the same image on later draws, and the sold, locked
            // and selected getters reuse it when it fits their lists.
            bean.setRandomIndex(index);
            bitmap = this.availableImages.get(index);
          }
        }
      }

      return bitmap;
    }
  }

  public Bitmap getOrderedBitmap(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 15484257)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 15484257);
    } else {
      Bitmap bitmap = null;
      // -1 means not yet assigned, so the next orderCursor slot is taken. With an empty
      // orderedImages no index is assigned and null is returned.
      if (bean.orderIndex == -1) {
        this.assignRowIndex(bean);
      }

      // The index is range-checked again because orderIndex may have been set by getOrderBitmap
      // against orderImages, a list of another size.
      if (this.orderedImages != null && this.orderedImages.size() > 0 && bean.orderIndex != -1 && bean.orderIndex < this.orderedImages.size()) {
        bitmap = this.orderedImages.get(bean.orderIndex);
      }

      return bitmap;
    }
  }

  public final Bitmap getSoldBitmap(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 15733916)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 15733916);
    } else {
      Bitmap bitmap = null;
      if (this.soldImages != null) {
        int size = this.soldImages.size();
        int index = bean.randomIndex;
        if (size > 0) {
          try {
            // Only indices from 0 to size - 1 are reused; anything else, -1 included, is redrawn.
            if (index >= 0 && index < size) {
              bitmap = this.soldImages.get(index);
            } else {
              index = this.random.nextInt(size);
              bean.setRandomIndex(index);
              bitmap = this.soldImages.get(index);
            }
          } catch (Exception e) {
            // Any exception while picking is logged with the stored index and the list size, and
            // null is returned.
            DrarevelCodeLog.e(this.context, CodeLogScene.Movie.SEAT, "选座页 bean.randomIndex=" + bean.randomIndex + "==soldImageList.size()=" + this.soldImages.size(), e);
          }
        }
      }

      return bitmap;
    }
  }

  public final Bitmap getLockedBitmap(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 7936741)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 7936741);
    } else {
      Bitmap bitmap = null;
      if (this.lockedImages != null) {
        int size = this.lockedImages.size();
        if (size > 0) {
          if (bean.randomIndex >= 0 && bean.randomIndex < size) {
            bitmap = this.lockedImages.get(bean.randomIndex);
          } else {
            int index = this.random.nextInt(size);
            bean.setRandomIndex(index);
            bitmap = this.lockedImages.get(index);
          }
        }
      }

      return bitmap;
    }
  }

  public final Bitmap getSelectedBitmap(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 2469821)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 2469821);
    } else {
      Bitmap bitmap = null;
      if (this.selectedImages != null) {
        int size = this.selectedImages.size();
        if (size > 0) {
          if (bean.randomIndex >= 0 && bean.randomIndex < size) {
            bitmap = this.selectedImages.get(bean.randomIndex);
          } else {
            int index = this.random.nextInt(size);
            bean.setRandomIndex(index);
            bitmap = this.selectedImages.get(index);
          }
        }
      }

      return bitmap;
    }
  }

  public Bitmap getOrderBitmap(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 13857295)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 13857295);
    } else {
      Bitmap bitmap = null;
      if (bean.orderIndex == -1) {
        // orderImages indices come from seatCursor; getOrderedBitmap writes the same orderIndex
        // field, so whichever runs first on a seat fixes its index for both.
        this.assignSeatIndex(bean);
      }

      if (this.orderImages != null) {
        int size = this.orderImages.size();
        if (size > 0) {
          if (bean.orderIndex != -1 && bean.orderIndex < size) {
            bitmap = this.orderImages.get(bean.getOrderIndex());
          }
        }
      }

      return bitmap;
    }
  }

  /**
   * Gives the seat the next orderImages slot; an empty list leaves orderIndex at -1.
   */
  public void assignSeatIndex(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 10428821)) {
      PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 10428821);
    } else {
      this.wrapSeatIndex(bean, this.orderImages.size());
    }
  }

  /**
   * Gives the seat the next orderedImages slot; an empty list leaves orderIndex at -1.
   */
  public void assignRowIndex(MovieSeat bean) {
    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 9011775)) {
      PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 9011775);
    } else {
      this.wrapRowIndex(bean, this.orderedImages.size());
    }
  }

  /**
   * With a list size of 0 or less nothing happens. Otherwise the seat gets the cursor's value,
   * reduced into range, and the cursor then moves up by one.
   */
  public final void wrapRowIndex(MovieSeat bean, int leftTopPointIndex) {
    if (PatchProxy.isSupport(new Object[]{bean, leftTopPointIndex}, this, changeQuickRedirect, 2426731)) {
      PatchProxy.accessDispatch(new Object[]{bean, leftTopPointIndex}, this, changeQuickRedirect, 2426731);
    } else if (leftTopPointIndex > 0) {
      int cursor;
      // The size is subtracted until the cursor is below it: with size 4 and cursor 4 the seat
      // gets 0 and the cursor becomes 1; if the size drops to 2 with the cursor at 5, it goes 5,
      // 3, 1 and the seat gets 1.
      while ((cursor = this.orderCursor) + 1 > leftTopPointIndex) {
        this.orderCursor = cursor - leftTopPointIndex;
      }

      bean.setOrderIndex(cursor);
      ++this.orderCursor;
    }

  }

  /**
   * Same steps as wrapRowIndex, but it moves seatCursor, so the two lists advance their cursors
   * separately.
   */
  public final void wrapSeatIndex(MovieSeat bean, int leftTopPointIndex) {
    if (PatchProxy.isSupport(new Object[]{bean, leftTopPointIndex}, this, changeQuickRedirect, 13506779)) {
      PatchProxy.accessDispatch(new Object[]{bean, leftTopPointIndex}, this, changeQuickRedirect, 13506779);
    } else if (leftTopPointIndex > 0) {
      int cursor;
      while ((cursor = this.seatCursor) + 1 > leftTopPointIndex) {
        this.seatCursor = cursor - leftTopPointIndex;
      }

      bean.setOrderIndex(cursor);
      ++this.seatCursor;
    }

  }

  /**
   * Clears the sold and order lists and all three maps. The available, locked, selected and
   * ordered lists, both cursors and the indices stored on seats are kept, so later lookups on a
   * cleared list return null.
   */
  public void clearImages() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16023672)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16023672);
    } else {
      if (this.soldImages != null) {
        this.soldImages.clear();
      }

      if (this.orderImages != null) {
        this.orderImages.clear();
      }

      if (this.primaryBitmapMap != null) {
        this.primaryBitmapMap.clear();
      }

      if (this.secondaryBitmapMap != null) {
        this.secondaryBitmapMap.clear();
      }

      if (this.tertiaryBitmapMap != null) {
        this.tertiaryBitmapMap.clear();
      }

    }
  }

  /**
   * coupleSeatKey must not be null. The switch on hashCode is confirmed by equals: "L" reads
   * secondaryBitmapMap and "N" reads primaryBitmapMap. Any other key, or a type missing from the
   * map, gives null.
   */
  public final Bitmap getBitmapByType(String coupleSeatKey, String type) {
    if (PatchProxy.isSupport(new Object[]{coupleSeatKey, type}, this, changeQuickRedirect, 2368241)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{coupleSeatKey, type}, this, changeQuickRedirect, 2368241);
    } else {
      Bitmap bitmap;
      switch(coupleSeatKey.hashCode()) {
        case 76:
          if (coupleSeatKey.equals("L")) {
            bitmap = this.secondaryBitmapMap.get(type);
            return bitmap;
          }
          // A hash match whose equals fails leaves the switch and returns null.
          break;
        case 78:
          if (coupleSeatKey.equals("N")) {
            bitmap = this.primaryBitmapMap.get(type);
            return bitmap;
          }
      }

      return null;
    }
  }
}
