package com.meituan.android.aurora;

import android.app.Application;

/**
 * A piece of launch work that the aurora scheduler runs, named by its id.
 */
public abstract class AuroraTask {
    private final String id;

    public AuroraTask(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract void execute(Application application);
}
