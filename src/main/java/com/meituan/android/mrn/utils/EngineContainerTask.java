/*
 * Runnable that holds an engine and a scene container, both fixed at construction, and hands them
 * to EngineHelper.runWithEngineAndContainer when run.
 */
package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.container.SceneContainer;
import com.meituan.android.mrn.engine.MRNEngine;

public final class EngineContainerTask implements Runnable {
    public final MRNEngine engine;
    public final SceneContainer container;

    public EngineContainerTask(MRNEngine engine, SceneContainer container) {
        this.engine = engine;
        this.container = container;
    }

    @Override
    public final void run() {
        EngineHelper.runWithEngineAndContainer(engine, container);
    }
}
