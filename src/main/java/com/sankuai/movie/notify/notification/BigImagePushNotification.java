/*
 * Builds a push notification that can show a large picture and a small avatar, both fetched from
 * URLs in the entity's extras before it is posted. loadImages starts up to two asynchronous loads.
 * Each callback stores its bitmap on the shared entity when it succeeds, marks its load done
 * either way, and calls the helper's showNotification with this same instance. The helper asks
 * isReady, which stays false until every requested image has arrived or failed. Only then does it
 * call buildNotification, which uses whichever bitmaps are present and falls back to a big-text
 * layout when there is no picture.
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
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.notify.DPPushEntity;

public final class BigImagePushNotification implements PushNotification {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once the avatar load has finished, on success or error, so that isReady does not wait
     * forever on a failed avatar.
     */
    public boolean avatarLoaded;
    /**
     * The picture's counterpart to avatarLoaded; entity.bigImage alone cannot tell a pending load
     * from a failed one.
     */
    public boolean bigImageLoaded;
    /**
     * Shared with the load callbacks, which write the fetched bitmaps into it; buildNotification
     * reads those bitmaps from it.
     */
    public DPPushEntity entity;

    public BigImagePushNotification(DPPushEntity dPPushEntity) {
        Object[] objArr = {dPPushEntity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch proxy supports this call, accessDispatch handles it and the setup below
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, 16035510)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16035510);
            return;
        }
        this.bigImageLoaded = false;
        this.avatarLoaded = false;
        this.entity = dPPushEntity;
    }

    @Override // com.sankuai.movie.notify.notification.PushNotification
    public final NotificationCompat.Builder buildNotification(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10488168)) {
            return (NotificationCompat.Builder) PatchProxy.accessDispatch(objArr, this, redirect, 10488168);
        }
        // The picture style is prepared first and is replaced when no usable bitmap exists.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        NotificationCompat.Style style = bigPictureStyle;
        bigPictureStyle.setBigContentTitle(this.entity.getTitle()).setSummaryText(this.entity.getContent());
        // A missing or recycled bitmap cannot be drawn, so a text style showing the full content
        // takes the place of the picture style.
        if (this.entity.bigImage == null || this.entity.bigImage.isRecycled()) {
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            style = textStyle;
            textStyle.setBigContentTitle(this.entity.getTitle()).bigText(this.entity.getContent());
        } else {
            bigPictureStyle.bigPicture(this.entity.bigImage);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Defaults come from quiet hours (0 or 3), and the lights blink a color resource 1000 ms
        // on and 2000 ms off. The priority is derived from entity.flag, which handlePush fills
        // from the group table.
        builder.setSmallIcon(this.entity.smallIcon).setContentTitle((CharSequence) this.entity.getTitle()).setContentText((CharSequence) this.entity.getContent()).setTicker((CharSequence) this.entity.getTitle()).setDefaults(NotificationPriority.getChannelImportance(context)).setAutoCancel(true).setShowWhen(true).setLights(ContextCompat.getColor(context, R.color.hex_75c60d), 1000, 2000).setStyle(style).setPriority(NotificationPriority.getPriorityFromFlags(this.entity.flag));
        // The avatar becomes the large icon only when it loaded and is still usable; otherwise the
        // builder keeps its default.
        if (this.entity.avatarImage != null && !this.entity.avatarImage.isRecycled()) {
            builder.setLargeIcon(this.entity.avatarImage);
        }
        return builder;
    }

    @Override // com.sankuai.movie.notify.notification.PushNotification
    public final DPPushEntity getEntity() {
        return this.entity;
    }

    @Override // com.sankuai.movie.notify.notification.PushNotification
    public final void loadImages(ImageLoader imageLoader, final Context context) {
        Object[] objArr = {imageLoader, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 797104)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 797104);
            return;
        }
        // The picture is requested through a resized URL built for the screen width in dp and 256.
        // No request is made when the extras or the URL are empty.
        if (this.entity.extra != null && !TextUtils.isEmpty(this.entity.extra.bigImage)) {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.entity.extra.bigImage, DimensionUtils.pxToDp(DeviceInfo2.screenWidth), 256), new BitmapCallback() { // from class: com.sankuai.movie.notify.notification.BigImagePushNotification.1
                @Override // com.drarevel.android.image.service.BitmapCallback
                public final void onSuccess(Bitmap bitmap) {
                    BigImagePushNotification.this.entity.bigImage = bitmap;
                    BigImagePushNotification.this.bigImageLoaded = true;
                    PushNotificationHelper.getInstance().showNotification(BigImagePushNotification.this.entity, context, BigImagePushNotification.this);
                }

                @Override // com.drarevel.android.image.service.BitmapCallback
                public final void onError(Exception exc) {
                    // An error still marks the load done, so isReady can turn true and the
                    // notification is posted without the picture.
                    BigImagePushNotification.this.bigImageLoaded = true;
                    PushNotificationHelper.getInstance().showNotification(BigImagePushNotification.this.entity, context, BigImagePushNotification.this);
                }
            });
        }
        if (this.entity.extra != null && !TextUtils.isEmpty(this.entity.extra.avatorImage)) {
            // The avatar URL is resized to 70 by 70. The two loads run independently, and either
            // may finish first.
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.entity.extra.avatorImage, 70, 70), new BitmapCallback() { // from class: com.sankuai.movie.notify.notification.BigImagePushNotification.2
                @Override // com.drarevel.android.image.service.BitmapCallback
                public final void onSuccess(Bitmap bitmap) {
                    BigImagePushNotification.this.avatarLoaded = true;
                    BigImagePushNotification.this.entity.avatarImage = bitmap;
                    PushNotificationHelper.getInstance().showNotification(BigImagePushNotification.this.entity, context, BigImagePushNotification.this);
                }

                @Override // com.drarevel.android.image.service.BitmapCallback
                public final void onError(Exception exc) {
                    // As on the picture's error path, posting goes ahead, here without a large
                    // icon.
                    BigImagePushNotification.this.avatarLoaded = true;
                    PushNotificationHelper.getInstance().showNotification(BigImagePushNotification.this.entity, context, BigImagePushNotification.this);
                }
            });
        }
    }

    @Override // com.sankuai.movie.notify.notification.PushNotification
    public final boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6386651)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 6386651)).booleanValue();
        }
        // The avatar side is satisfied when no avatar URL was given, when its bitmap is present,
        // or when its load has finished. For example, with no extras this is true at once.
        boolean ready = this.entity.extra == null || TextUtils.isEmpty(this.entity.extra.avatorImage) || this.entity.avatarImage != null || this.avatarLoaded;
        // The picture is awaited only when a URL was given and no bitmap is set yet. With both
        // URLs set and only the avatar back, ready is true but bigImageLoaded is false, so the
        // result is false and the helper waits for the second callback.
        if (this.entity.extra != null && !TextUtils.isEmpty(this.entity.extra.bigImage) && this.entity.bigImage == null) {
            return ready & this.bigImageLoaded;
        }
        return ready;
    }
}
