/*
 * Helpers for share-card images: scaleBitmap resizes a bitmap to a target width and keeps its
 * aspect ratio, compressToPng turns a bitmap into PNG bytes, and the static mapShareType turns a
 * cover type into a share type. The methods share no state. Each one first asks PatchProxy whether
 * a patch handles that method id, and if so it returns the dispatched result without running its
 * own body.
 */
package com.drarevel.android.presentation.sharecard;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Bitmap scaleBitmap(Bitmap src, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{src, new Integer(maxWidth)}, this, changeQuickRedirect, 6787426)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{src, new Integer(maxWidth)}, this, changeQuickRedirect, 6787426);
        }
        Bitmap result = src;
        if (src != null && maxWidth > 0) {
            Matrix matrix = new Matrix();
            // Both axes use the ratio of target width to source width, so the height follows the
            // width: a 1080x1920 source with maxWidth 540 gives 0.5 and comes out 540x960. A ratio
            // above 1 enlarges the bitmap.
            float scale = 1.0f * maxWidth / src.getWidth();
            matrix.postScale(scale, scale);
            // The trailing true turns on filtering while resampling. A null src or a maxWidth of 0
            // or less skips this block and returns src unchanged.
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix,
                    true);
        }
        return result;
    }

    public final byte[] compressToPng(Bitmap src) {
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, 103547)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, 103547);
        }
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        src.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // The bytes are copied out before the stream is closed, so a failed close cannot lose
        // them.
        byte[] imageData = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            // 不进行失败处理
        }
        return imageData;
    }

    // Cover type 3 maps to share type 2, every other cover type to 0.
    public static int mapShareType(int coverType) {
        // Because the method is static, null is passed as the target object.
        if (PatchProxy.isSupport(new Object[]{coverType}, null, changeQuickRedirect, 3499531)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{coverType}, null, changeQuickRedirect, 3499531);
        }
        if (coverType == 3) {
            return 2;
        }
        return 0;
    }

}
