/*
 * Serializes any Java array, primitive or object, into an Android Parcel and rebuilds it on read.
 * The layout is the component type name, the length, then for each element the class name of its
 * chosen transfer followed by that transfer's payload. readFromParcel can then hand each element
 * to TransferRegistry.readValue without knowing its type in advance.
 */
package com.android.meituan.multiprocess.transfer;

import com.android.meituan.multiprocess.Logger2;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.lang.reflect.Array;

/**
 * 数组参数转换器
 */
public class ArrayTransfer implements Transfer{

    @Override
    public final boolean accepts(Object object) {
        if(object == null) {
            return false;
        }

        return object.getClass().isArray();
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        int length = Array.getLength(object);

        out.writeString(object.getClass().getComponentType().getName());
        out.writeInt(length);

        Transfer transfer;
        for (int i = 0; i < length; ++i) {
            // Array.get boxes primitive elements, so an int[] element arrives as an Integer and is
            // matched by the registry like any other object.
            Object val = Array.get(object, i);
            if(val == null) {
                // A null element is looked up by class name, and NullTransfer writes a placeholder
                // that its read side consumes again.
                transfer = TransferRegistry.findTransferByClass(NullTransfer.class);
            } else {
                transfer = TransferRegistry.findTransferFor(val);
            }
            if (transfer != null) {
                out.writeString(transfer.getClass().getName());
                transfer.writeToParcel(val, out);
            } else {
                Logger2.log("writeToParcel, transfer(%s) not found" + val.getClass().getName());
                throw new IllegalArgumentException(TypeTransferExecption.getDescription(val.getClass().getName()));
            }
        }
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        Class c = null;
        try {
            // Class.forName cannot resolve primitive names such as int, so classForName maps those
            // first; a missing class is rethrown unchecked.
            c = classForName(in.readString());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        int count = in.readInt();

        // The component type decides the runtime array class, so an int[] is read back as an
        // int[], and Array.set unboxes each decoded value; int[]{3,4} travels as int, 2, then per
        // element the PrimitiveTransfer name, tag 1 and the value.
        Object val = Array.newInstance(c, count);
        for (int i = 0; i < count; ++i) {
            Array.set(val, i, TransferRegistry.readValue(in.readString(), in));
        }
        return val;
    }

    private static Class<?> classForName(String name) throws ClassNotFoundException {
        switch (name) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(name);
        }
    }

}
