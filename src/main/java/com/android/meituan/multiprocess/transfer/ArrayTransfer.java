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
        Object[] arr = (Object[]) object;

        out.writeString(arr.getClass().getComponentType().getName());
        out.writeInt(arr.length);

        Transfer transfer;
        for (Object val : arr) {
            if(val == null) {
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
            c = Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        int count = in.readInt();

        Object[] val = (Object[])Array.newInstance(c, count);
        for (int i = 0; i < count; ++i) {
            val[i] = TransferRegistry.readValue(in.readString(), in);
        }
        return val;
    }

}
