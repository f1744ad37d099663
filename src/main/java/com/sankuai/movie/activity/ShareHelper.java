package com.sankuai.movie.activity;

import android.app.Activity;
import android.widget.Toast;

import com.sankuai.movie.R;

/**
 * Posts a share text with an image to the Sina and Tencent weibo accounts. No weibo sign-in
 * service can be reached from this build, so no account is ever authorized: authorizing tells the
 * user so and nothing is posted.
 */
public final class ShareHelper {

    public ShareHelper(Activity activity) {
    }

    public boolean isSinaAuthorized() {
        return false;
    }

    public boolean isTencentAuthorized() {
        return false;
    }

    public void authorizeSina(Activity from) {
        Toast.makeText(from, R.string.share_movie_sina, Toast.LENGTH_SHORT).show();
    }

    public void authorizeTencent(Activity from) {
        Toast.makeText(from, R.string.share_movie_tencent, Toast.LENGTH_SHORT).show();
    }

    public void shareToSina(String text, String imageUrl) {
    }

    public void shareToTencent(String text, String imageUrl) {
    }
}
