package com.belvevex.live.app.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a live web page: the system's share choice, with the page's text and link (the picture's
 * link goes along as an extra).
 */
public class ShareDialog {

    private final Activity activity;
    private final String url;
    private final String content;
    private final String imageUrl;

    public ShareDialog(Activity activity, String url, String content, String imageUrl) {
        this.activity = activity;
        this.url = url;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content) ? url : content + " " + url);
        if (!TextUtils.isEmpty(imageUrl)) {
            send.putExtra("share_image_url", imageUrl);
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
