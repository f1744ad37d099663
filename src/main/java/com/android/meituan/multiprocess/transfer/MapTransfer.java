/*
 * Writes a Map as its entry count followed by each entry's key and then its value, each preceded
 * by the registry name of the transfer that encodes it, and rebuilds a HashMap from that layout.
 * Entries go out in the sender map's iteration order. The read loop must take key before value for
 * every entry, since each payload is decoded by the name written just before it.
 */
package com.android.meituan.multiprocess.transfer;

import com.android.meituan.multiprocess.Logger2;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map参数的struct转换器
 */
public class MapTransfer implements Transfer {

    @Override
    public final boolean accepts(Object object) {
        return object instanceof Map;
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        Map map = (Map)object;
        out.writeInt(map.size());

        Iterator iterator = map.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();

            //写入key
            Object key = entry.getKey();

            // A null key or value is accepted by NullTransfer, so it is written as a placeholder
            // and read back as null.
            Transfer keyTransfer = TransferRegistry.findTransferFor(key);
            if (keyTransfer == null) {
                Logger2.log("writeToParcel, keyTransfer(%s) not found" + (key != null ? key.getClass().getName() : null));
                throw new IllegalArgumentException(TypeTransferExecption.getDescription(key.getClass().getName()));
            }

            out.writeString(keyTransfer.getClass().getName());
            TransferRegistry.writeValue(key, out);

            //写入value
            Object value = entry.getValue();
            Transfer valueTransfer = TransferRegistry.findTransferFor(value);
            if (valueTransfer == null) {
                Logger2.log("writeToParcel, valueTransfer(%s) not found" + (value != null ? value.getClass().getName() : null));
                throw new IllegalArgumentException(TypeTransferExecption.getDescription(value.getClass().getName()));
            }
            out.writeString(valueTransfer.getClass().getName());
            TransferRegistry.writeValue(value, out);
        }

    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        Map map = new HashMap();

        int count = in.readInt();

        for (int i = 0; i < count; ++i) {
            Object key = TransferRegistry.readValue(in.readString(), in);
            Object value = TransferRegistry.readValue(in.readString(), in);

            // If two keys decode to equal objects, put keeps the later value and the map ends up
            // with fewer than count entries.
            map.put(key, value);
        }

        return map;
    }
}
