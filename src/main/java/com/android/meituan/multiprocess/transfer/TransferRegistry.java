/*
 * Holds one instance of each transfer, keyed by its class name, and serves both as the place to
 * pick a transfer for a value and as the way to decode a value from the name written before it.
 * Writers record a transfer's class name and readValue uses that same name as the key, so the
 * names must match in both processes.
 */
package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 绑定参数类型和参数转换器
 */
public final class TransferRegistry {
    private static final Map<String, Transfer> transfers = new ConcurrentHashMap<String, Transfer>();

    static {
        transfers.put(PrimitiveTransfer.class.getName(), new PrimitiveTransfer());
        transfers.put(ListTransfer.class.getName(), new ListTransfer());
        transfers.put(MapTransfer.class.getName(), new MapTransfer());
        transfers.put(ParcelableTransfer.class.getName(), new ParcelableTransfer());
        transfers.put(ArrayTransfer.class.getName(), new ArrayTransfer());
        transfers.put(ClassTransfer.class.getName(), new ClassTransfer());
        transfers.put(NullTransfer.class.getName(), new NullTransfer());
        transfers.put(JsonTransfer.class.getName(), new JsonTransfer());
        transfers.put(MethodTransfer.class.getName(), new MethodTransfer());
        transfers.put(ThrowableTransfer.class.getName(), new ThrowableTransfer());
    }

    private static Transfer findTransfer(String name) {
        return transfers.get(name);
    }

    public static Transfer findTransferByClass(Class<?> cls) {
        return transfers.get(cls.getName());
    }

    /**
     * Returns the transfer for the specified value. Returns null if the
     * transfer was not found.
     */
    public static Transfer findTransferFor(Object object) {
        // Returns the first accepting transfer in the map's iteration order, which
        // ConcurrentHashMap does not define, so a value accepted by two transfers has no fixed
        // choice.
        for (Map.Entry<String, Transfer> entry : transfers.entrySet()) {
            if (entry != null && entry.getValue() != null && entry.getValue().accepts(object)) {
                return entry.getValue();
            }
        }
        return null;
    }

    static void writeValue(Object object, Parcel out) {
        Transfer tr = findTransferFor(object);
        // If nothing accepts the value, nothing is written; the callers here look up the transfer
        // themselves first and throw in that case.
        if (tr != null) {
            tr.writeToParcel(object, out);
        }
    }

    public static Object readValue(String name, Parcel in) {
        Transfer tr = findTransfer(name);
        // An unknown name yields null without reading anything, so any payload after it is left
        // unconsumed.
        if (tr != null) {
            return tr.readFromParcel(in);
        }
        return null;
    }
}
