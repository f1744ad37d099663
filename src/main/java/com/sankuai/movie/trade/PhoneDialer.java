package com.sankuai.movie.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.common.utils.MovieUtils;

/**
 * Opens the dialer with a cinema's phone number (nothing is dialled yet). Several numbers, split
 * on a space or a slash, are offered in a chooser first.
 */
public final class PhoneDialer {
    private PhoneDialer() {
    }

    public static void dial(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String[] phones = phone.split(" |/");
        if (phones.length > 1) {
            MovieUtils.showPhonesDialog(activity, phones);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
