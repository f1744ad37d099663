/*
 * Contract the helper drives: isReady gates posting, loadImages runs for a new item that is not
 * ready, and buildNotification and getEntity supply what gets posted.
 */
package com.sankuai.movie.notify.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.sankuai.movie.notify.DPPushEntity;

public interface PushNotification {
    NotificationCompat.Builder buildNotification(Context context);

    DPPushEntity getEntity();

    boolean isReady();

    void loadImages(ImageLoader imageLoader, Context context);
}
