/*
 * Passes exceptions and errors through Java serialization, which Throwable supports, using the
 * Parcel's writeSerializable and readSerializable; the receiver gets a newly deserialized object,
 * not the sender's instance.
 */
package com.android.meituan.multiprocess.transfer;

/**
 * Throwable参数转换器
 */
public class ThrowableTransfer implements Transfer {

    @Override
    public final boolean accepts(Object object) {
        if(object instanceof Throwable) {
            return true;
        }

        return false;
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        out.writeSerializable((Throwable) object);
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        return in.readSerializable();
    }

}
