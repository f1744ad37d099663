package com.meituan.android.mrn.utils;

import android.util.SparseArray;

import com.meituan.android.mrn.container.SceneContainer;

/**
 * The MRN page containers that are open, by the tag of their React root view.
 */
public final class ContainerRegistry {

    private static final SparseArray<SceneContainer> containers = new SparseArray<>();

    private ContainerRegistry() {
    }

    public static synchronized void register(int rootViewTag, SceneContainer container) {
        containers.put(rootViewTag, container);
    }

    public static synchronized void unregister(int rootViewTag) {
        containers.remove(rootViewTag);
    }

    public static synchronized SceneContainer getContainer(int rootViewTag) {
        return containers.get(rootViewTag);
    }
}
