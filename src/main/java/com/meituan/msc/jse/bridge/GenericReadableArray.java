/*
 * Exposes a Java List as the bridge's ReadableArray, answering typed reads by index with runtime
 * instanceof checks rather than a fixed element type. Each typed getter first calls
 * checkDataValid, which rejects out-of-range indexes and null elements with a RuntimeException,
 * and then casts or converts the element. Every method first asks PatchProxy whether a patch
 * handles the call; if it does, the patch's result is returned and the method's own body does not
 * run. The wrapped list is the only state, held by reference in the public data field.
 */
package com.meituan.msc.jse.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GenericReadableArray<T> implements ReadableArray {
    // Robust hot-patch hook; each method forwards to the patch when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is stored as given, not copied, so later changes made by the caller or through this
     * public field show up in every read. A null list makes size and the getters throw
     * NullPointerException.
     */
    public List<T> data;

    public GenericReadableArray(List<T> data) {
        Object[] args = {data};
        // When a patch takes the call, the field assignment below is skipped and data stays null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2956758)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2956758);
            return;
        }

        this.data = data;
    }

    @Override
    public int size() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4565254)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4565254);
        }

        return data.size();
    }

    @Override
    public boolean isNull(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2834556)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2834556);
        }

        // Unlike the getters, this method allows null elements and checks only the bounds, so an
        // index equal to size() throws.
        if (index < 0 || index >= data.size()) {
            throw new RuntimeException("index is out of bounds");
        }

        return data.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15633408)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15633408);
        }

        // Rejects out-of-range indexes and null elements before the type check runs.
        checkDataValid(index);

        T value = data.get(index);
        if (value == null) {
            throw new RuntimeException("value is null");
        }
        if (!(value instanceof Boolean)) {
            throw new RuntimeException("value is not boolean");
        }

        return (Boolean) value;
    }

    @Override
    public double getDouble(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14389306)) {
            return (Double) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14389306);
        }

        checkDataValid(index);

        T value = data.get(index);
        // Any Number subclass is accepted, so a Long or BigDecimal is converted by doubleValue,
        // which can lose precision for large values.
        if (!(value instanceof Number)) {
            throw new RuntimeException("value is not number");
        }

        return ((Number) value).doubleValue();
    }

    @Override
    public int getInt(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15457934)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15457934);
        }

        checkDataValid(index);

        T value = data.get(index);
        // intValue truncates toward zero and keeps only the low 32 bits of wider values: a stored
        // 3.9 gives 3, and a Long of 2^32 + 5 gives 5.
        if (!(value instanceof Number)) {
            throw new RuntimeException("value is not number");
        }

        return ((Number) value).intValue();
    }

    @Override
    public String getString(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4001508)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4001508);
        }

        checkDataValid(index);

        T value = data.get(index);
        if (!(value instanceof String)) {
            throw new RuntimeException("value is not string");
        }

        return (String) value;
    }

    @Override
    public ReadableArray getArray(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4872134)) {
            return (ReadableArray) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4872134);
        }

        checkDataValid(index);

        T value = data.get(index);
        // Only elements that already implement ReadableArray pass this check; a nested plain List
        // is rejected rather than wrapped.
        if (!(value instanceof ReadableArray)) {
            throw new RuntimeException("value is not array");
        }

        return (ReadableArray) value;
    }

    @Override
    public ReadableMap getMap(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11474324)) {
            return (ReadableMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11474324);
        }

        checkDataValid(index);

        T value = data.get(index);
        if (!(value instanceof ReadableMap)) {
            throw new RuntimeException("value is not map");
        }

        return (ReadableMap) value;
    }

    @Override
    public Dynamic getDynamic(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12072956)) {
            return (Dynamic) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12072956);
        }

        checkDataValid(index);

        T value = data.get(index);
        // Elements are never wrapped into a Dynamic here; only stored Dynamic instances are
        // returned.
        if (!(value instanceof Dynamic)) {
            throw new RuntimeException("value is not dynamic");
        }

        return (Dynamic) value;
    }

    @Override
    public ReadableType getType(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5740664)) {
            return (ReadableType) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5740664);
        }

        checkDataValid(index);

        T value = data.get(index);
        if (value == null) {
            return ReadableType.Null;
        }
        if (value instanceof Boolean) {
            return ReadableType.Boolean;
        }
        // Only Double, Float and Integer count as Number. A Long, Short or other Number falls
        // through to the final Null result, and so does a Dynamic, even though getDouble and
        // getDynamic would read them.
        if (value instanceof Double || value instanceof Float || value instanceof Integer) {
            return ReadableType.Number;
        }
        if (value instanceof String) {
            return ReadableType.String;
        }
        if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Null;
    }

    @Override
    public ArrayList<Object> toArrayList() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15002242)) {
            return (ArrayList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15002242);
        }

        // A null list yields a new empty list here instead of an exception.
        if (data == null) {
            return new ArrayList<>();
        }
        // This is a shallow copy: the new list is independent of this one, but nested arrays and
        // maps are shared between them.
        return new ArrayList<>(data);
    }

    /**
     * Shared precondition for the typed getters: the index must lie in [0, size()) and the element
     * must be non-null. For a list of size 3, index 3 or -1 fails with "index is out of bounds".
     */
    public void checkDataValid(int index) {
        Object[] args = {index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8095932)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8095932);
            return;
        }

        if (index < 0 || index >= data.size()) {
            throw new RuntimeException("index is out of bounds");
        }

        if (data.get(index) == null) {
            throw new RuntimeException("value is null");
        }
    }
}
