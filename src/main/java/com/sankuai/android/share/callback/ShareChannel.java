package com.sankuai.android.share.callback;

/**
 * The channels that a share can go out through.
 */
public interface ShareChannel {

    enum ShareChannelType {
        INVALID,
        WEIXIN_FRIEDN,
        WEIXIN_CIRCLE,
        WEIXIN_MINI_PROGRAM,
        QQ,
        QZONE,
        SINA_WEIBO,
        MORE_SHARE,
        COPY,
        POSTER,
        PASSWORD,
        MICAR,
        REPORT,
        SCREENSHOT_DOWNLOAD,
        CUSTOM;

        /** Channels that hand the share to another app. */
        public boolean isThirdParty() {
            return this == WEIXIN_FRIEDN || this == WEIXIN_CIRCLE || this == WEIXIN_MINI_PROGRAM
                    || this == QQ || this == QZONE || this == SINA_WEIBO;
        }
    }
}
