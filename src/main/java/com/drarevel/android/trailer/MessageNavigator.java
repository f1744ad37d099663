/*
 * Starts MessageCenterListActivity from the given activity with a plain explicit intent that
 * carries no extras.
 */
package com.drarevel.android.trailer;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.movie.community.messagecenter.MessageCenterListActivity;

/**
 * Opens the message center from the trailer page.
 */
public final class MessageNavigator {
    private MessageNavigator() {
    }

    /**
     * A null activity is ignored and nothing opens.
     */
    public static void open(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, MessageCenterListActivity.class));
        }
    }
}
