package com.sankuai.movie.luacher.sdks;

import android.content.Context;

import com.meituan.uuid.UUIDListener;

public final class UuidCallback implements UUIDListener {
    public static final UuidCallback instance = new UuidCallback();

    @Override // com.meituan.uuid.UUIDListener
    public final void notify(Context context, String str) {
        UuidInit.handleUuid(context, str);
    }
}
