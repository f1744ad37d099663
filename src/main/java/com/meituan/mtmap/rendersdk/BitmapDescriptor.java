/*
 * Wraps a bitmap with a string id, the bitmap's width and height captured at construction, and a
 * rotated flag, so it can be compared, hashed and passed through a Parcel. Each non-trivial method
 * first asks PatchProxy whether to dispatch the call elsewhere and, if so, returns that result
 * instead of running its own body. Writing and reading a Parcel must use the same field order:
 * bitmap, id, width, height, then the rotated flag as an int.
 */
package com.meituan.mtmap.rendersdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BitmapDescriptor implements Parcelable {

    // Robust hot-patch redirect; when a patch supports a method, the call is dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;

    public String mId;
    public Bitmap mBitmap;
    public int mWidth;
    public int mHeight;

    /**
     * Rebuilds descriptors through the Parcel constructor, so it reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public BitmapDescriptor createFromParcel(Parcel in) {
            Object[] args = {in};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "977af10b7f0a90343986189741b23311",
                    4611686018427387904L)) {
                return (BitmapDescriptor) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                        "977af10b7f0a90343986189741b23311");
            }
            return new BitmapDescriptor(in);
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            return new BitmapDescriptor[size];
        }
    };

    public boolean hasRotated = false;

    public BitmapDescriptor(String id,Bitmap bitmap) {
        Object[] args = {id, bitmap};
        // When the call is dispatched, none of the fields below are set, so they keep their
        // defaults: null, 0 and false.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "33ca535a5eeef5ea742013ec15ff4815",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "33ca535a5eeef5ea742013ec15ff4815");
            return;
        }
        mId = id;
        mBitmap = bitmap;
        // The bitmap must be non-null here, or getWidth throws; the getters return these stored
        // sizes and never ask the bitmap again.
        mWidth = mBitmap.getWidth();
        mHeight = mBitmap.getHeight();
    }

    public BitmapDescriptor(Parcel in) {
        Object[] args = {in};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c6f9a7b5f05c617a9d5f19baf9a657bd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c6f9a7b5f05c617a9d5f19baf9a657bd");
            return;
        }
        // This order must stay in step with writeToParcel, or each later field would be read from
        // the wrong slot.
        mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mId = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
        // Any stored value other than 1 reads back as false.
        hasRotated = in.readInt() == 1;
    }

    public String getId(){ return mId; }

    public int getWidth(){ return mWidth; }

    public int getHeight(){ return mHeight; }

    public boolean isHasRotated() {
        return hasRotated;
    }

    public void setHasRotated(boolean hasRotated) {
        this.hasRotated = hasRotated;
    }

    @Override
    public boolean equals(Object obj) {
        Object[] args = {obj};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2dd18449619ad9b52ae701a45e718630",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "2dd18449619ad9b52ae701a45e718630");
        }
        if (this == obj) {
            return true;
        }
        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // descriptor.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BitmapDescriptor desc = (BitmapDescriptor) obj;
        // Only the bitmap and id decide equality; width, height and hasRotated are ignored. Both
        // fields must be non-null on this object, or the call throws.
        if (!mBitmap.equals(desc.mBitmap)) {
            return false;
        }
        return mId.equals(desc.mId);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int hashCode() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "84fe7470b04f6224109065313e99de43",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "84fe7470b04f6224109065313e99de43");
        }
        // Uses the same two fields as equals, so equal descriptors hash alike; for example, a
        // bitmap hash of 5 and an id hash of 7 give 31 * 5 + 7 = 162.
        int result = mBitmap.hashCode();
        result = 31 * result + mId.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 to report no special contents in the parcelled form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, flags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ac203c4239ac70525a93d67b974bc71d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ac203c4239ac70525a93d67b974bc71d");
            return;
        }
        dest.writeParcelable(mBitmap, flags);
        dest.writeString(mId);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        // The flag is stored as 1 for true and 0 for false, matching how the Parcel constructor
        // reads it back.
        dest.writeInt(hasRotated?1:0);
    }
}
