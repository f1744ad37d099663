package com.meituan.msi.addapter.share;

import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiContext;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.ShareResultAdapter;
import com.sankuai.android.share.constant.ShareErrorCodes;

/**
 * Tells the page how a share through one channel ended: done answers success, a cancel or a
 * failure the MSI error of toMsiError.
 */
public class ShareApiCallback extends ShareResultAdapter {
    private final ApiCallback2 callback;
    private final MTShareParam param;
    private final ApiContext context;

    public ShareApiCallback(ApiCallback2 callback, MTShareParam param, ApiContext context) {
        this.callback = callback;
        this.param = param;
        this.context = context;
    }

    /**
     * An app that is not installed is logic error 10015, a cancel 10017, any other failure inner
     * error 20001 (the codes the share screen's listener answers).
     */
    public static IError toMsiError(ShareCallback.ShareStatus status, ShareErrorCodes.ShareError error) {
        if (error == ShareErrorCodes.ShareError.Uninstalled) {
            return MsiErrors.logicError(10015);
        }
        return status == ShareCallback.ShareStatus.CANCEL ? MsiErrors.logicError(10017) : MsiErrors.innerError(20001);
    }

    @Override
    public void onResult(ShareChannelType channelType, ShareCallback.ShareStatus status, ShareErrorCodes.ShareError error) {
        switch (status) {
            case COMPLETE:
                callback.onSuccess(null);
                break;
            case CANCEL:
                context.onError(500, "cancel", toMsiError(status, error));
                break;
            default:
                context.onError(500, "failed", toMsiError(status, error));
                break;
        }
    }
}
