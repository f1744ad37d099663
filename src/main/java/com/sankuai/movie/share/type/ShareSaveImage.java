/*
 * Share option that saves a bitmap given through setBitmap to storage instead of sending it
 * anywhere. doShare shows a snackbar when no bitmap is set; otherwise saveBitmap has
 * PermissionHelper run the save under the write-storage permission. The save uses a name from
 * generateFileName, and an empty returned path counts as failure. The save branch ends in a
 * success or failure snackbar.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.BitmapUtilsKtKt;
import com.sankuai.movie.permission.PermissionHelper;

public final class ShareSaveImage extends ShareBase implements BitmapShareType {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set through setBitmap before doShare; null makes doShare show the no-picture text.
     */
    public Bitmap bitmap;

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void doShare(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = ShareSaveImage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16095244)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16095244);
        } else if (this.bitmap == null) {
            SnackbarUtils.showText(activity, activity.getString(R.string.share_no_pic_fail));
        } else {
            // The bitmap is passed as an argument, so the runnable keeps this one even if
            // setBitmap is called again before the permission is granted.
            saveBitmap(activity, this.bitmap);
        }
    }

    private void saveBitmap(final Activity activity, final Bitmap bitmap) {
        Object[] objArr = {activity, bitmap};
        ChangeQuickRedirect changeQuickRedirect = ShareSaveImage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12110243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12110243);
            return;
        }
        // Saving needs the storage permission; the runnable runs once it is granted
        PermissionHelper.runWithPermission(activity, new Runnable() {
            @Override
            public final void run() {
                // A null or empty path from saveBitmap counts as failure; any non-empty path
                // counts as success.
                if (TextUtils.isEmpty(BitmapUtilsKtKt.saveBitmap(bitmap, ShareSaveImage.this.generateFileName()))) {
                    SnackbarUtils.showText(activity, activity.getString(R.string.image_sava_fail));
                    return;
                }
                SnackbarUtils.showText(activity, activity.getString(R.string.share_save_success));
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public final String generateFileName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareSaveImage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11392679)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11392679);
        }
        // Example: at millisecond 12345 the name is filmshare12345.jpg; two saves in the same
        // millisecond get the same name.
        return "filmshare" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public final int getIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareSaveImage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5711424)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5711424)).intValue();
        }
        return R.drawable.ic_save_image;
    }

    @Override
    public final int getTitleRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareSaveImage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9359094)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9359094)).intValue();
        }
        return R.string.share_type_save_image;
    }

    @Override
    public final int getShareType() {
        return 128;
    }
}
