/*
 * Handles null values by writing a fixed placeholder string and, on read, consuming that string so
 * the values after it stay aligned, then returning null.
 */
package com.android.meituan.multiprocess.transfer;

/**
 * null参数的struct转换器
 */
public class NullTransfer implements Transfer {

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        out.writeString("null");
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        in.readString();
        return null;
    }

    @Override
    public final boolean accepts(Object object) {
        return object == null;
    }
}
