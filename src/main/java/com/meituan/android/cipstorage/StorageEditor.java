package com.meituan.android.cipstorage;

/**
 * The old editor of a storage centre; its writes go straight through the centre's setters.
 */
public class StorageEditor implements CIPStorageCenter.Editor {
    public final CIPStorageCenter center;

    public StorageEditor(CIPStorageCenter center) {
        this.center = center;
    }
}
