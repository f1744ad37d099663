/*
 * Converts Java collections to JSON arrays and back, handing each element to whatever adapter
 * AdapterFactory returns for it. Writing picks that adapter from each element's runtime class.
 * Both read paths pick it once, from the first type argument of the requested type, so reading
 * needs a parameterized type such as List<Integer>. Both read paths build the target through
 * createCollection, which maps common collection interfaces to concrete classes. Every method
 * first checks PatchProxy and, when it reports support for that method, forwards the call there
 * instead of running the body.
 */
package com.meituan.android.turbo.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.AdapterFactory;
import com.meituan.android.turbo.TypeUtils;
import com.meituan.android.turbo.exceptions.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A JSON adapter to convert {@code Collection} into JSON and vice versa.
 */
public final class CollectionAdapter extends BaseJsonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the class keeps no per-call state in instance fields, so one object serves
     * every conversion.
     */
    public final static BaseJsonAdapter INSTANCE = new CollectionAdapter();

    @SuppressWarnings("unchecked")
    @Override
    public final <T> void write(T src, JsonWriter writer) throws IOException, JsonParseException {
        // When PatchProxy reports support for this method id, the arguments go to accessDispatch
        // and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{src, writer}, this, changeQuickRedirect, 3787587)) {
            PatchProxy.accessDispatch(new Object[]{src, writer}, this, changeQuickRedirect, 3787587);
        } else {
            // A null collection becomes a JSON null, not an empty array.
            if (src == null) {
                writer.nullValue();
                return;
            }
            final Collection<T> collection = (Collection<T>) src;
            writer.beginArray();
            for (T child : collection) {
                // Null elements are written as JSON null in place, so the array keeps the
                // collection's length and iteration order.
                if (child == null) {
                    writer.nullValue();
                    continue;
                }
                // Looked up per element from its runtime class, so a List<Object> holding 1 and
                // "a" writes each with its own adapter.
                BaseJsonAdapter adapter = AdapterFactory.getAdapter(child.getClass());
                adapter.write(child, writer);
            }
            writer.endArray();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonReader reader) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, reader}, this, changeQuickRedirect, 7145538)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, reader}, this, changeQuickRedirect, 7145538);
        } else {
            // The null token is consumed so the reader moves past it, and the result is a null
            // collection.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            final Class<?> collectionClass = TypeUtils.getRawType(type);
            // Only the first type argument is used: for List<Integer> the element type is Integer,
            // and every array item is read with the adapter for Integer.
            final Type elementType = TypeUtils.getTypeArguments(type)[0];
            final BaseJsonAdapter adapter = AdapterFactory.getAdapter(elementType);

            // Set targets drop duplicates: [1, 1, 2] read as Set<Integer> yields a HashSet holding
            // 1 and 2, in no fixed order.
            final Collection<T> collection = createCollection(collectionClass);
            reader.beginArray();
            while (reader.hasNext()) {
                T element = adapter.read(elementType, reader);
                collection.add(element);
            }
            reader.endArray();

            return (T) collection;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T read(Type type, JsonElement jsonElement) throws IOException, JsonParseException {
        if (PatchProxy.isSupport(new Object[]{type, jsonElement}, this, changeQuickRedirect, 5667646)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, jsonElement}, this, changeQuickRedirect, 5667646);
        } else {
            // Same steps as the stream reader, but over an already parsed tree; getAsJsonArray
            // throws IllegalStateException when the element is not an array.
            if (jsonElement.isJsonNull()) {
                return null;
            }
            final Class<?> collectionClass = TypeUtils.getRawType(type);
            final Type elementType = TypeUtils.getTypeArguments(type)[0];
            final BaseJsonAdapter adapter = AdapterFactory.getAdapter(elementType);

            final Collection<T> collection = createCollection(collectionClass);
            final JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i += 1) {
                collection.add(adapter.<T>read(elementType, jsonArray.get(i)));
            }

            return (T) collection;
        }
    }

    private Collection createCollection(Class clazz) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, 12602187)) {
            return (Collection) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, 12602187);
        } else {
            final Collection<?> collection;

            // Identity checks on the raw class map interfaces to concrete types: Collection and
            // List give ArrayList, Set gives HashSet, Queue gives ArrayDeque, SortedSet gives
            // TreeSet. ArrayDeque rejects null elements, and TreeSet needs mutually comparable
            // elements, so add can throw for those inputs.
            if (clazz == List.class || clazz == ArrayList.class || clazz == Collection.class) {
                collection = new ArrayList<>();
            } else if (clazz == Set.class || clazz == HashSet.class) {
                collection = new HashSet<>();
            } else if (clazz == LinkedList.class) {
                collection = new LinkedList<>();
            } else if (clazz == LinkedHashSet.class) {
                collection = new LinkedHashSet<>();
            } else if (clazz == Queue.class) {
                collection = new ArrayDeque<>();
            } else if (clazz == SortedSet.class) {
                collection = new TreeSet<>();
            } else if (clazz.isInterface()) {
                throw new JsonParseException("Can't create instance for: " + clazz.getSimpleName());
            } else {
                // Remaining concrete classes need an accessible no-argument constructor; any
                // failure from newInstance is wrapped in JsonParseException.
                try {
                    return (Collection) clazz.newInstance();
                } catch (Exception e) {
                    throw new JsonParseException(e);
                }
            }

            return collection;
        }
    }
}
