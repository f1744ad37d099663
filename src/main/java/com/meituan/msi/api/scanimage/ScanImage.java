/*
 * Decodes a code from an image file. The image URL is first resolved to a local path through the
 * callback's file provider. The path is then checked in order: it must be non-empty, it must name
 * an existing file that is not a directory, and the file's image bounds must be readable. Only
 * then is the file passed to MbarDecoder, whose callback reports an error or a one-item response.
 * Each failed check reports its own argument error code and stops the call.
 */
package com.meituan.msi.api.scanimage;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meituan.android.edfu.mbar.util.MbarDecoder;
import com.meituan.android.edfu.mbar.util.MbarResult;
import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.callback.MsiApiCallback;

import java.io.File;
import java.util.Collections;

public final class ScanImage implements IMsiScanImage {
    @Override
    @MsiApiDefaultImpl
    public final void scanCodeWithImage(ScanImageParams params, final MsiApiCallback callback) {
        String imgPath = callback.getFileProvider().resolvePath(params.imageUrl);
        if (!checkImagePath(imgPath, callback)) {
            return;
        }
        // A null result or empty decoded text is treated as a failed scan (20001), even though the
        // decoder returned.
        MbarDecoder.decodeImage(imgPath, new MbarDecoder.DecodeCallback() {
            @Override
            public final void onResult(MbarResult mbarResult) {
                if (mbarResult == null || TextUtils.isEmpty(mbarResult.getResult())) {
                    callback.onError("scan image fail", MsiErrors.executionError(20001));
                    return;
                }
                callback.onSuccess(ScanImage.this.buildResponse(mbarResult));
            }
        }, Msi.getAppContext());
    }

    private boolean checkImagePath(String imagePath, MsiApiCallback apiCallback) {
        if (TextUtils.isEmpty(imagePath)) {
            apiCallback.onError("real image path is empty", MsiErrors.argumentError(10001));
            return false;
        }
        //检查文件路径是否存在是否有效
        File fileGot = new File(imagePath);
        if (!fileGot.exists() || fileGot.isDirectory()) {
            apiCallback.onError("imagePath is invalid", MsiErrors.argumentError(10002));
            return false;
        }
        // 获取图片宽度
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the image header is read and no pixels are allocated.
        // A file that cannot be decoded leaves the width and height at zero or below, which the
        // next check rejects.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            apiCallback.onError("image file is invalid", MsiErrors.argumentError(10003));
            return false;
        }
        return true;
    }

    private ScanImageResponse buildResponse(MbarResult result) {
        ScanImageResponse.Item data = new ScanImageResponse.Item();
        data.result = result.getResult();
        data.scanType = result.getScanType();
        ScanImageResponse response = new ScanImageResponse();
        // The decoder yields a single code, so the list always holds exactly one item.
        response.result = Collections.singletonList(data);
        return response;
    }
}
