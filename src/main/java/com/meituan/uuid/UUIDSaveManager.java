package com.meituan.uuid;

import android.content.Context;

/**
 * Keeps a uuid in the places this app reads it back from: its preferences with the digest, and
 * the files on shared storage.
 */
final class UUIDSaveManager {

    private static final UUIDSaveManager INSTANCE = new UUIDSaveManager();

    private UUIDSaveManager() {
    }

    static UUIDSaveManager getInstance() {
        return INSTANCE;
    }

    void saveToCurrentApp(Context context, String uuid) {
        if (!UuidValidator.isValid(uuid)) {
            return;
        }
        UUIDIOHelper.saveUuidToSharedpref(context, uuid);
        UUIDIOHelper.saveUuidDigestTosharedpref(context, Md5Utils.md5(uuid));
        UUIDIOHelper.restoreUUIDInfoToSdcard(uuid);
    }
}
