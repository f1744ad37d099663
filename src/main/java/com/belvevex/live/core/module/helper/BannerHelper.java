package com.belvevex.live.core.module.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belvevex.live.core.bean.BannerItem;

/**
 * Opens what a tapped banner links to (a page of the app by its link, or a web page); a banner
 * without a link, or with one that nothing opens, does nothing.
 */
public class BannerHelper {

    public void open(Context context, BannerItem banner) {
        if (banner == null || TextUtils.isEmpty(banner.linkUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.linkUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no page for this link
        }
    }
}
