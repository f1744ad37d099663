package com.drarevel.android.videoplayer;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a player component's listeners in the order they were added and tells each of them of a
 * change through notifyListener.
 */
public class ListenerBase<L> {

    public final List<L> listeners = new CopyOnWriteArrayList<>();

    public boolean addListener(L listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public boolean removeListener(L listener) {
        return listeners.remove(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public int indexOf(L listener) {
        return listeners.indexOf(listener);
    }

    @SuppressWarnings("unchecked")
    public L[] getListeners() {
        Object[] current = listeners.toArray();
        L[] result = (L[]) Array.newInstance(listenerType(), current.length);
        System.arraycopy(current, 0, result, 0, current.length);
        return result;
    }

    public void notifyListeners() {
        for (L listener : getListeners()) {
            notifyListener(listener);
        }
    }

    public void notifyListener(L listener) {
    }

    // the listener type that the subclass names as its type argument; Object for a raw subclass
    private Class<?> listenerType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
            if (argument instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        return Object.class;
    }
}
