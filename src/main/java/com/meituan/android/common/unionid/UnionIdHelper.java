/*
 * Answers the local union id by delegating to OneIdHandler's stored one id; the helper keeps no
 * state of its own.
 */
package com.meituan.android.common.unionid;

import android.content.Context;

import com.meituan.android.common.unionid.oneid.OneIdHandler;

/**
 * The locally known union id.
 */
public final class UnionIdHelper {
    private UnionIdHelper() {
    }

    public static String getUnionIdFromLocal(Context context) {
        return OneIdHandler.getInstance(context).getLocalOneId();
    }
}
