package com.sankuai.android.share.common.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.tencent.tauth.UiError;

public final class ShareState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareChannelType type;

    public ShareCallback.ShareStatus shareStatus;

    public ShareBaseBean data;

    public ShareCallback shareListener;

    public UiError uiError;

}
