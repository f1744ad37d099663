/*
 * Answers whether a file matches an expected MD5 string by handing both to a FileVerifyOperation
 * and returning what its performWithRetry yields; nothing here catches an IOException from that
 * call, so it reaches the caller.
 */
package com.meituan.android.loader.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public final class FileMd5Verifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * md5校验
     */
    public static boolean verifyMd5(final File file, final String md5) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file, md5}, null, changeQuickRedirect, 5731422)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{file, md5}, null, changeQuickRedirect, 5731422);
        } else {
            FileVerifyOperation validateOperation = new FileVerifyOperation(file, md5);
            return validateOperation.performWithRetry();
        }
    }
}
