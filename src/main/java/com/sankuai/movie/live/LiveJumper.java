package com.sankuai.movie.live;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import rx.functions.Action1;

/**
 * Opens a live show's address with the screen that handles it, then tells the callback whether a
 * screen was opened.
 */
final class LiveJumper {
    private LiveJumper() {
    }

    static void jump(Activity activity, String url, Action1<Boolean> callback) {
        boolean opened = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                opened = true;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        callback.call(opened);
    }
}
