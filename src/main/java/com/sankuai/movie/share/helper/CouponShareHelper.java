package com.sankuai.movie.share.helper;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares the text of the chosen coupons and branches through the system share sheet.
 */
public class CouponShareHelper {
    private final Activity activity;
    private final String text;

    public CouponShareHelper(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
