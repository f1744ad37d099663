/*
 * Sends a red envelope through the system chooser, with its title as the subject and its content
 * plus link as the text. Without an envelope or a link, share does nothing.
 */
package com.sankuai.movie.share.sharer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.seatorder.model.MovieRedEnvelopWrapper;

/**
 * Shares an order's red envelope, its title, text and link, through the system share sheet.
 */
public class RedEnvelopSharer {
    private final Activity activity;
    private final MovieRedEnvelopWrapper.RedEnvelop redEnvelop;

    public RedEnvelopSharer(Activity activity, MovieRedEnvelopWrapper.RedEnvelop redEnvelop) {
        this.activity = activity;
        this.redEnvelop = redEnvelop;
    }

    public void share() {
        if (redEnvelop == null || TextUtils.isEmpty(redEnvelop.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, redEnvelop.title);
        // With empty content the text is the link alone. Otherwise content and link are joined by
        // one space, so content "Hi" and link u give "Hi u".
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(redEnvelop.content) ? redEnvelop.url : redEnvelop.content + " " + redEnvelop.url);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
