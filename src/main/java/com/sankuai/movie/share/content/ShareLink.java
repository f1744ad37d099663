package com.sankuai.movie.share.content;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.movie.share.type.ShareText;

/**
 * The text followed by the link, sent as plain text to the apps that the system chooser offers.
 */
public class ShareLink extends ShareContent {

    public ShareLink() {
        super(0);
    }

    @Override
    public void share(Activity activity) {
        ShareText channel = new ShareText();
        channel.textPrefix = TextUtils.isEmpty(getUrl()) ? getContent() : getContent() + " ";
        shareThrough(channel, activity);
    }
}
