/*
 * AsyncTask that runs the listener's cropImage on a background thread, then calls onCropFinished
 * on the main thread once that returns. The listener is the only state and may be null, in which
 * case both calls are skipped. Parameters and result are unused, and doInBackground always returns
 * null.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PortraitCropTask extends AsyncTask<Object, Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    interface CropStateListener {
        /**
         * 裁剪开始
         */
        void cropImage();

        /**
         * 裁剪结束
         */
        void onCropFinished();
    }

    public CropStateListener cropper;

    public PortraitCropTask(CropStateListener cropper) {
        Object[] args = new Object[]{cropper};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11336742)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11336742);
            return;
        }
        this.cropper = cropper;
    }

    @Override
    public final Object doInBackground(Object... params) {
        Object[] args = new Object[]{params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14324282)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14324282);
        }
        if (cropper != null) {
            // This runs on AsyncTask's worker thread, so cropImage must not touch views directly.
            cropper.cropImage();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Object[] args = new Object[]{result};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10026356)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10026356);
            return;
        }
        // onPostExecute runs only for a task that was not cancelled; the onCancelled override
        // below does not notify the listener, so a cancelled crop never reaches onCropFinished.
        super.onPostExecute(result);
        if (cropper != null) {
            cropper.onCropFinished();
        }
    }

    @Override
    public final void onCancelled() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13943243)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13943243);
            return;
        }
        super.onCancelled();
    }
}
