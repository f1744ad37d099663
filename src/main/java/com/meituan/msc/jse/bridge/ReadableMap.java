/*
 * A caller reads a value by key through a typed getter, and can first test the key with hasKey,
 * isNull or getType (a ReadableType) to pick the getter; keys and entries can be walked, and
 * toHashMap gives all pairs as a HashMap.
 */
package com.meituan.msc.jse.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Read-only map of values passed between Java and the JS engine.
 */
public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    Dynamic getDynamic(String name);

    ReadableType getType(String name);

    String removeString(String name);

    Iterator<Map.Entry<String, Object>> getEntryIterator();

    ReadableMapKeySetIterator keySetIterator();

    int size();

    HashMap<String, Object> toHashMap();
}
