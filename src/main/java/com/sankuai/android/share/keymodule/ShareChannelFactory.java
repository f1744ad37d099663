/*
 * Maps a channel type to a newly constructed channel object, so callers get a ShareChannel without
 * naming the concrete classes. Several types share one class: the three WeChat types go to one
 * service and both QQ types to another, so the type passed on to share is what tells those
 * variants apart.
 */
package com.sankuai.android.share.keymodule;

import android.content.Context;

import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.keymodule.shareChannel.custom.CustomShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.dispatch.CopyShareService;
import com.sankuai.android.share.keymodule.shareChannel.dispatch.MoreShareService;
import com.sankuai.android.share.keymodule.shareChannel.dispatch.ReportChannel;
import com.sankuai.android.share.keymodule.shareChannel.dispatch.ScreenshotDownloadChannel;
import com.sankuai.android.share.keymodule.shareChannel.micar.MicarShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.password.PasswordShareService;
import com.sankuai.android.share.keymodule.shareChannel.poster.PosterShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.qq.QQShareService;
import com.sankuai.android.share.keymodule.shareChannel.weixin.WeixinShareService;

/**
 * 简单工厂：根据渠道类型创建对应的 ShareChannel 实现
 */
public final class ShareChannelFactory {

    /**
     * Each call builds a new instance, so no channel state carries over from one share to the
     * next.
     */
    public static ShareChannel createChannel(Context context, ShareChannelType type) {
        BaseShareChannel base = null;
        // A null type fails here with a NullPointerException, because switching on an enum
        // dereferences it.
        switch (type) {
            case WEIXIN_FRIEDN:
            case WEIXIN_CIRCLE:
            case WEIXIN_MINI_PROGRAM:
                base = new WeixinShareService();
                break;
            case QQ:
            case QZONE:
                base = new QQShareService();
                break;
            case MORE_SHARE:
                base = new MoreShareService();
                break;
            case COPY:
                base = new CopyShareService();
                break;
            case POSTER:
                base = new PosterShareChannel();
                break;
            case PASSWORD:
                base = new PasswordShareService();
                break;
            case MICAR:
                base = new MicarShareChannel();
                break;
            case REPORT:
                base = new ReportChannel();
                break;
            case SCREENSHOT_DOWNLOAD:
                base = new ScreenshotDownloadChannel();
                break;
            case CUSTOM:
                base = new CustomShareChannel();
                break;
            // Any type with no case listed here leaves base null and reaches the exception below.
            default:
                break;
        }

        // Throwing with the type in the message, rather than returning null, means callers never
        // need to null-check the result.
        if (base == null) {
            throw new RuntimeException("base is null, Can not find the channel according to the channelType. Is the channelType exist ? " +
                    "【channelTye = " + type +"】");
        }
        return base;
    }
}
