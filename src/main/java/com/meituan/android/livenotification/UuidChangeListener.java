/*
 * Keeps the uuid and context that were current when the uuid lookup was registered. On each
 * callback it hands both to the manager, which starts or updates the client only if the new uuid
 * differs.
 */
package com.meituan.android.livenotification;

import android.content.Context;

import com.meituan.uuid.UUIDListener;

public final class UuidChangeListener implements UUIDListener {
    public final String originalUuid;
    public final Context originalContext;

    public UuidChangeListener(String originalUuid, Context originalContext) {
        this.originalUuid = originalUuid;
        this.originalContext = originalContext;
    }

    @Override
    public final void notify(Context context, String newUuid) {
        LiveNotificationManager.notifyUuidChangedPublic(originalUuid, originalContext, context, newUuid);
    }
}
