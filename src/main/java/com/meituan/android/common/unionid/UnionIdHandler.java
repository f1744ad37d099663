package com.meituan.android.common.unionid;

import android.content.Context;

/**
 * The union id of this device, one handler per process.
 */
public final class UnionIdHandler {
    private static volatile UnionIdHandler sInstance;
    private final Context context;

    private UnionIdHandler(Context context) {
        this.context = context;
    }

    public static UnionIdHandler getSingleInstance(Context context) {
        if (sInstance == null) {
            synchronized (UnionIdHandler.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    sInstance = new UnionIdHandler(app != null ? app : context);
                }
            }
        }
        return sInstance;
    }

    /** The union id kept on this device; empty when none was given yet. */
    public String getUnionIdFromLocal() {
        return UnionIdHelper.getUnionIdFromLocal(context);
    }
}
