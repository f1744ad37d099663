/*
 * Shows a push notification with an optional avatar: it keeps a push entity, fetches a 70x70
 * avatar when the entity names one, and then asks PushNotificationHelper to show the item. It
 * builds a big-text notification with the avatar as its large icon. loadImages starts the fetch.
 * Both the success and the error callback set avatarLoaded and call showNotification. isReady
 * reports whether the avatar has either arrived or is not needed, and buildNotification reads the
 * entity's fields. The constructor, buildNotification, loadImages and isReady first ask
 * PatchProxy.isSupport under their own id; when it answers true, the call goes to accessDispatch
 * and the normal body is skipped.
 */
package com.sankuai.movie.notify.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.notify.DPPushEntity;

public final class AvatarNotificationItem implements PushNotification {
    /**
     * Static and without an initializer, so it starts null. Each guarded method passes it to
     * PatchProxy.isSupport together with that method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by either avatar callback, including on error. It lets isReady stop waiting even
     * when no bitmap arrived.
     */
    public boolean avatarLoaded;
    public DPPushEntity entity;
    public AvatarNotificationItem(DPPushEntity entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // When the call is dispatched, both fields keep their Java defaults, so entity stays null
        // and avatarLoaded stays false.
        if (PatchProxy.isSupport(objArr,this, changeQuickRedirect2,1292355))
            PatchProxy.accessDispatch(objArr,this, changeQuickRedirect2, 1292355);
        else {
            this.avatarLoaded = false;
            this.entity = entity;
        }
    }

    @Override
    public final NotificationCompat.Builder buildNotification(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr,this, changeQuickRedirect2,15818748))
            return (NotificationCompat.Builder)PatchProxy.accessDispatch(objArr,this, changeQuickRedirect2, 15818748);
        // The big-text style shows the full content when the notification is expanded, and repeats
        // the title as the expanded title.
        NotificationCompat.BigTextStyle bigtextstyle = new NotificationCompat.BigTextStyle();
        bigtextstyle.setBigContentTitle(entity.getTitle()).bigText(entity.getContent());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // setLights uses the given color, 1000 ms on and 2000 ms off. setAutoCancel removes the
        // notification when it is tapped.
        builder.setSmallIcon(entity.smallIcon).setContentTitle((CharSequence) entity.getTitle()).setContentText((CharSequence) entity.getContent()).setTicker((CharSequence) entity.getTitle()).setDefaults(NotificationPriority.getChannelImportance(context)).setAutoCancel(true).setShowWhen(true).setLights(ContextCompat.getColor(context, R.color.hex_75c60d), 1000, 2000).setStyle(bigtextstyle).setPriority(NotificationPriority.getPriorityFromFlags(entity.flag));
        // A recycled bitmap cannot be drawn, so it is skipped just like a missing one. In both
        // cases the notification has no large icon.
        if (entity.avatarImage != null && !entity.avatarImage.isRecycled())
            builder.setLargeIcon(entity.avatarImage);
        return builder;
    }

    @Override
    public final DPPushEntity getEntity() {
        return entity;
    }

    @Override
    public final void loadImages(ImageLoader paramImageLoader, final Context context) {
        Object[] objArr = {paramImageLoader, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7952785)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7952785);
        } else if (entity.extra != null && !TextUtils.isEmpty(entity.extra.avatorImage) ) {
            // The URL is first rewritten by ImageUrlUtils.getResizedUrl to ask for a 70x70 image.
            paramImageLoader.loadTarget(ImageUrlUtils.getResizedUrl(entity.extra.avatorImage, 70, 70), new BitmapCallback() {
                @Override
                public final void onError(Exception param1Exception) {
                    // Marking the avatar as loaded on failure makes isReady true, so the
                    // notification is still shown, only without a large icon.
                    AvatarNotificationItem.markAvatarLoaded(AvatarNotificationItem.this, true);
                    PushNotificationHelper.getInstance().showNotification(AvatarNotificationItem.entityOf(AvatarNotificationItem.this),context,AvatarNotificationItem.this);
                }

                @Override
                public final void onSuccess(Bitmap param1Bitmap) {
                    AvatarNotificationItem.markAvatarLoaded(AvatarNotificationItem.this, true);
                    // The bitmap is stored on the entity before showNotification is called, so
                    // that buildNotification can pick it up as the large icon.
                    AvatarNotificationItem.entityOf(AvatarNotificationItem.this).avatarImage = param1Bitmap;
                    PushNotificationHelper.getInstance().showNotification(AvatarNotificationItem.entityOf(AvatarNotificationItem.this), context, AvatarNotificationItem.this);
                }
            });
        }
    }

    @Override
    public final boolean isReady() {
        Object[] arrayOfObject = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect2, 9174613)) {
            return ((Boolean) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect2, 9174613)).booleanValue();
        }
        boolean bool1 = true;
        boolean bool2 = bool1;
        if (entity.extra != null) {
            boolean bool3;
            // an avatar is expected but not there yet: ready once loading has finished
            if (!TextUtils.isEmpty(entity.extra.avatorImage) && entity.avatarImage == null) {
                bool3 = avatarLoaded;
            } else {
                bool3 = true;
            }
            bool2 = bool3;
            if (bool3) {
                bool2 = bool1;
            }
        }
        return bool2;
    }

    /**
     * The boolean argument is ignored: the flag is always set to true and true is returned. The
     * anonymous callback uses this to reach the field.
     */
    public static boolean markAvatarLoaded(AvatarNotificationItem paramAvatarNotificationItem, boolean paramBoolean) {
        paramAvatarNotificationItem.avatarLoaded = true;
        return true;
    }

    /**
     * Static accessor that the anonymous callback uses to reach entity.
     */
    public static DPPushEntity entityOf(AvatarNotificationItem paramAvatarNotificationItem) {
        return paramAvatarNotificationItem.entity;
    }
}
