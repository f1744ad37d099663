/*
 * Extends SceneContainer with event dispatch and access to the MRNSceneCompatDelegate, and turns
 * refresh and applyParams into no-op defaults so hosts override them only when needed.
 */
package com.meituan.android.mrn.container;

import com.facebook.react.bridge.ReadableArray;

import java.util.HashMap;
import java.util.Set;

/**
 * 容器的 host 接口
 */
public interface ContainerHost extends SceneContainer {

    boolean dispatchEvent(Set<SceneContainer> checked, String eventName,
                          ReadableArray readableArray);

    MRNSceneCompatDelegate getDelegate();

    @Override
    default void refresh() {
    }

    @Override
    default void applyParams(HashMap<String, Object> params) {
    }

}
