package com.meituan.android.mrn.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS engines alive in the process. No JS runtime ships in this build, so none is ever created
 * and the list stays empty.
 */
public class EngineHolder {
    private static final EngineHolder INSTANCE = new EngineHolder();

    private final List<MRNEngine> engines = new ArrayList<>();

    public static EngineHolder getInstance() {
        return INSTANCE;
    }

    public List<MRNEngine> getEngines() {
        return engines;
    }

    /** The live engine that runs the bundle, or null */
    public MRNEngine findManifest(MRNBundle bundle) {
        synchronized (engines) {
            for (MRNEngine engine : engines) {
                if (engine.bundle != null && engine.bundle.equals(bundle)) {
                    return engine;
                }
            }
            return null;
        }
    }

    /** The engine started last (the one the page in front runs on), or null when none is alive. */
    public MRNEngine getCurrent() {
        synchronized (engines) {
            return engines.isEmpty() ? null : engines.get(engines.size() - 1);
        }
    }
}
