package com.meituan.uuid;

/**
 * Told when the cached uuid is replaced.
 */
public interface UUIDChangedListener {
    void notifyChanged(String oldUuid, String newUuid);
}
