/*
 * Each failure cause is an enum constant holding a fixed code and message, read straight from its
 * public final fields.
 */
package com.sankuai.android.share.constant;

/**
 * Why a share failed: the code and message that results and reports carry.
 */
public final class ShareErrorCodes {

    /**
     * Codes run from 1 to 10 in declaration order and each is used once. code is stored rather
     * than taken from ordinal, so reordering the constants keeps every code.
     */
    public enum ShareError {
        Uninstalled(1, "app not installed"),
        Data(2, "share data invalid"),
        FailedApplyPermission(3, "permission denied"),
        FailedApplyPrvicyAPI(4, "privacy api not granted"),
        ErrorFailedSavePoster(5, "failed to save poster"),
        ErrorRequestFailException(6, "request failed"),
        ErrorResponseParseException(7, "response parse failed"),
        GiftShareFailed(8, "gift share failed"),
        VoteShareFailed(9, "vote share failed"),
        DefaultCustomShareFailed(10, "custom share failed");

        public final int code;
        public final String message;

        ShareError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
