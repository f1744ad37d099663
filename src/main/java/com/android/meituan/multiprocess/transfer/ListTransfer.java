/*
 * Writes a List as its size followed by, for each element in index order, the registry name of
 * that element's transfer and then its payload, and reads the same layout back. The receiver
 * always gets a LinkedList, whatever List type was sent.
 */
package com.android.meituan.multiprocess.transfer;

import com.android.meituan.multiprocess.Logger2;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.util.LinkedList;
import java.util.List;

public class ListTransfer implements Transfer {

    @Override
    public final boolean accepts(Object object) {
        return object instanceof List;
    }


    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        List list = (List)object;
        out.writeInt(list.size());
        for (int i = 0;i < list.size();++i) {
            Object val = list.get(i);
            // Null elements need no special case, because NullTransfer is the only registered
            // transfer whose accepts takes null.
            Transfer transfer = TransferRegistry.findTransferFor(val);
            if (transfer != null) {
                out.writeString(transfer.getClass().getName());
                TransferRegistry.writeValue(val, out);
            } else {
                Logger2.log("writeToParcel, transfer(%s) not found" + val.getClass().getName());
                throw new IllegalArgumentException(TypeTransferExecption.getDescription(val.getClass().getName()));
            }
        }
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        List list = new LinkedList();
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
            list.add(TransferRegistry.readValue(in.readString(), in));
        }

        return list;
    }

}
