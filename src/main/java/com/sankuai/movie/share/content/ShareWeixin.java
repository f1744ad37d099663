/*
 * Fills a new WxShareWithImg from this content and starts it; shareType 5 marks WeChat.
 */
package com.sankuai.movie.share.content;

import android.app.Activity;

import com.sankuai.movie.share.type.WxShareWithImg;

/**
 * A picture share to a WeChat friend.
 */
public class ShareWeixin extends ShareContent {

    public ShareWeixin() {
        super(5);
    }

    @Override
    public void share(Activity activity) {
        shareThrough(new WxShareWithImg(), activity);
    }
}
