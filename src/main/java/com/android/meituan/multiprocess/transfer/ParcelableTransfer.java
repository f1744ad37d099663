/*
 * Delegates Parcelable values to the Parcel's own writeParcelable and readParcelable, which record
 * the concrete class and on read resolve it through the class loader that loaded this transfer.
 */
package com.android.meituan.multiprocess.transfer;

import android.os.Parcelable;

/**
 * Parcelable参数struct转换器
 */
public class ParcelableTransfer implements Transfer {

    @Override
    public final boolean accepts(Object object) {
        return object instanceof Parcelable;
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        out.writeParcelable((Parcelable)object, 0);
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        return in.readParcelable(getClass().getClassLoader());
    }

}
