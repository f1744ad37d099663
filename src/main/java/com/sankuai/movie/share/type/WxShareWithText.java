package com.sankuai.movie.share.type;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class WxShareWithText extends WxShare {

    public static ChangeQuickRedirect changeQuickRedirect = null;

    @Override
    public final void onActivityAttached(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onActivityAttached(activity);
        reportShareEvent();
    }

    @Override
    public final WXMediaMessage buildMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (WXMediaMessage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        WXTextObject wXTextObject = new WXTextObject();
        wXTextObject.text = this.shareDesc;
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = wXTextObject;
        wXMediaMessage.description = this.shareDesc;
        return wXMediaMessage;
    }

    @Override
    public final String buildTransaction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return appendTimestamp("text");
    }

    @Override
    public final int getShareType() {
        return 1;
    }

    @Override
    public final int getIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return R.drawable.ic_share_wx;
    }

    @Override
    public final int getTitleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return R.string.share_type_wx_friend;
    }

    @Override
    public final int reportShareClick() {
        return 0;
    }
}
