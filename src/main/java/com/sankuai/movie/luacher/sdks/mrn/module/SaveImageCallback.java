package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;

import com.sankuai.movie.permission.GrantResultCallback;

/**
 * Permission-result callback that remembers which image URL and Activity a save request was for,
 * and forwards the grant results it receives, unchanged, together with them to
 * MRNSaveImageModule.onStoragePermissionResult.
 */
public final class SaveImageCallback implements GrantResultCallback {
    public final MRNSaveImageModule saveImageModule;
    public final String imageUrl;
    public final Activity activity;

    public SaveImageCallback(MRNSaveImageModule mRNSaveImageModule, String str, Activity activity) {
        this.saveImageModule = mRNSaveImageModule;
        this.imageUrl = str;
        this.activity = activity;
    }

    @Override // com.sankuai.movie.permission.GrantResultCallback
    public final void onResult(boolean... zArr) {
        this.saveImageModule.onStoragePermissionResult(this.imageUrl, this.activity, zArr);
    }
}
