/*
 * Maps a response name string to the matching share result object through a lazily created shared
 * factory instance. Callers pass a name such as share_qq_response; the returned object then
 * derives its own response name from the channel argument, not from the string passed in, so the
 * two can differ.
 */
package com.sankuai.android.share.channel;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public class ShareResultFactory {

    public static volatile ShareResultFactory instance;

    /**
     * Double-checked locking: the volatile field means other threads see a fully constructed
     * instance.
     */
    public static ShareResultFactory getInstance() {
        if (instance == null) {
            synchronized (ShareResultFactory.class) {
                if (instance == null) {
                    instance = new ShareResultFactory();
                }
            }
        }
        return instance;
    }

    public final ShareResponse create(final String responseName, final ShareChannelType channel, final ShareBaseBean bean) {
        // A null responseName makes this string switch throw NullPointerException.
        switch (responseName) {
            case "share_wx_response":
            case "share_pyq_response":
                return new WeixinShareResult(channel, bean);
            case "share_screen_download_response":
                return new ScreenSaveShareResult(channel, bean);
            case "share_qq_response":
            case "share_qqzone_response":
                return new QqShareResult(channel, bean);
            case "share_poster_response":
                return new PosterShareResult(channel, bean);
            case "share_password_response":
                return new PasswordShareResult(channel, bean);
            case "share_copy_response":
                return new CopyShareResult(channel, bean);
            case "share_more_response":
                return new MoreShareResult(channel, bean);
            default:
                // Unknown names return null, so callers must check before use.
                return null;
        }
    }
}
