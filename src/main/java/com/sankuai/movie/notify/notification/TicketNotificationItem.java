/*
 * Shows a push notification for a ticket. Its big picture holds the ticket's key/value lines next
 * to a framed QR code. It can also carry an avatar as the large icon, a share action for the saved
 * JPEG, and one action per entry of actionInfos. loadImages starts two independent jobs. A pool
 * task draws the picture, setting bigImage, imagePath and ticketReady. An avatar fetch, run only
 * when a URL is given, sets avatarImage and bigImageLoaded. Each of these jobs calls
 * showNotification when it ends. isReady requires the avatar part and, when a QR code is given,
 * the drawn ticket, and buildNotification uses whichever images exist at that time. The
 * constructor, buildNotification, loadImages, drawTicketImage and isReady first ask
 * PatchProxy.isSupport and, when it answers true, dispatch the call instead of running their body.
 */
package com.sankuai.movie.notify.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.cachepool.ThreadPoolHelper;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.community.images.ImageCaptureUtils;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.notify.DPPushEntity;
import com.sankuai.movie.order.util.StringGrouper;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public final class TicketNotificationItem implements PushNotification {
    /**
     * Static and without an initializer, so it starts null. Each guarded method passes it to
     * PatchProxy with that method's own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite its name, this is set only by the avatar callbacks, never by the drawing. isReady
     * reads it for the avatar part.
     */
    public boolean bigImageLoaded;
    public DPPushEntity entity;
    /**
     * Path of the saved JPEG of the drawn ticket. It is set only when drawing succeeds, and a
     * non-empty value adds the share action.
     */
    public String imagePath;
    /**
     * Supplies the isNeverSelected flag passed into each action intent.
     */
    public CityRepository cityManager;
    /**
     * Set to true when drawing ends, whether it succeeded or failed, so isReady does not wait
     * forever on a failed drawing.
     */
    public boolean ticketReady;

    public TicketNotificationItem(DPPushEntity entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr,this, changeQuickRedirect2,393671))
            PatchProxy.accessDispatch(objArr,this, changeQuickRedirect2, 393671);
        else {
            // When the constructor is dispatched instead, these fields keep their Java defaults,
            // including a null entity and a null cityManager.
            this.ticketReady = false;
            this.bigImageLoaded = false;
            this.entity = entity;
            this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
        }
    }

    @Override
    public final NotificationCompat.Builder buildNotification(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,3545567))
            return  (NotificationCompat.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3545567);
        // Until the ticket is drawn, or if drawing failed, the style shows only the title and the
        // summary text.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(entity.getTitle()).setSummaryText(entity.getContent());
        if (entity.bigImage != null && !entity.bigImage.isRecycled())
            bigPictureStyle.bigPicture(entity.bigImage);
        Uri uri;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // setLights uses the given color, 1000 ms on and 2000 ms off. setAutoCancel removes the
        // notification when it is tapped.
        builder.setSmallIcon(entity.smallIcon).setContentTitle((CharSequence) entity.getTitle()).setContentText((CharSequence) entity.getContent()).setTicker((CharSequence) entity.getTitle()).setDefaults(NotificationPriority.getChannelImportance(context)).setAutoCancel(true).setShowWhen(true).setLights(ContextCompat.getColor(context, R.color.hex_75c60d), 1000, 2000).setStyle(bigPictureStyle).setPriority(NotificationPriority.getPriorityFromFlags(entity.flag));
        // The share action is added only on API 23 and above, and only after the picture was
        // saved. The file is turned into a content URI by ImageCaptureUtils before it is attached.
        if (!TextUtils.isEmpty(imagePath) && Build.VERSION.SDK_INT >= 23) {
            uri = ImageCaptureUtils.toContentUri(context, new File(imagePath));
            // A SEND intent of type image/jpeg, with the image as its stream and the content text
            // as sms_body.
            Intent content = new Intent("android.intent.action.SEND");
            content.putExtra("android.intent.extra.STREAM", uri);
            content.setType("image/jpeg");
            content.putExtra("sms_body", entity.getContent());
            // FLAG_UPDATE_CURRENT makes Android reuse a matching existing PendingIntent with the
            // same request code and replace its extras, instead of creating a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, content, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(android.R.drawable.ic_menu_add, "分享", pendingIntent);
        }
        Object object = entity.actionInfos;
        // Also limited to API 23 and above. Each map entry becomes one button, with the key as its
        // label and the value passed to buildOpenIntent. The uptime in milliseconds, cast to int,
        // is the last argument.
        if (Build.VERSION.SDK_INT >= 23 && object != null)
            for (Map.Entry<String, String> next : entity.actionInfos.entrySet()) {
                Intent intent = NotificationUtils.buildOpenIntent(context, next.getValue(), this.cityManager.isNeverSelected(), entity.getGroupid(), (int) SystemClock.uptimeMillis());
                // When the helper's handleIntent returns true, no button is added for that entry.
                if (!PushNotificationHelper.getInstance().handleIntent(intent)) {
                    PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.addAction(android.R.drawable.ic_menu_add, next.getKey(), pendingIntent1);
                }
            }
        // A recycled or missing avatar leaves the notification without a large icon.
        if (entity.avatarImage != null && !entity.avatarImage.isRecycled())
            builder.setLargeIcon(entity.avatarImage);
        return builder;
    }

    @Override
    public final DPPushEntity getEntity() {
        return entity;
    }

    @Override
    public final void loadImages(ImageLoader loader, final Context context) {
        Object[] arrayOfObject = {loader, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect2, 14763521)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect2, 14763521);
        }else {
            // The drawing task is queued every time, even when extra or qrCode is missing. In that
            // case drawing fails inside its own try, and it still marks the ticket as ready.
            ThreadPoolHelper.execute(new TicketImageTask(this,context));
            if (entity.extra != null && !TextUtils.isEmpty(entity.extra.avatorImage))
                loader.loadTarget(ImageUrlUtils.getResizedUrl(entity.extra.avatorImage, 70, 70), new BitmapCallback() {
                    @Override
                    public final void onError(Exception param1Exception) {
                        // A failed avatar load still sets the flag, so isReady can become true
                        // without a large icon.
                        TicketNotificationItem.markBigImageLoaded(TicketNotificationItem.this, true);
                        PushNotificationHelper.getInstance().showNotification(TicketNotificationItem.entityOf(TicketNotificationItem.this),context,TicketNotificationItem.this);
                    }

                    @Override
                    public final void onSuccess(Bitmap param1Bitmap) {
                        TicketNotificationItem.markBigImageLoaded(TicketNotificationItem.this, true);
                        // The bitmap is stored before showNotification is called, so the build
                        // that follows uses it as the large icon.
                        TicketNotificationItem.entityOf(TicketNotificationItem.this).avatarImage = param1Bitmap;
                        PushNotificationHelper.getInstance().showNotification(TicketNotificationItem.entityOf(TicketNotificationItem.this),context,TicketNotificationItem.this);
                    }
                });
        }
    }

    // Draws the ticket lines on the left and the framed QR code on the right into the big picture.
    private void drawTicketImage(Context paramContext) {
        Object[] arrayOfObject = { paramContext };
        // This stays 0 when there are no ticket lines, and then the height is set by the QR code
        // alone.
        int textHeight = 0;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect2, 10765900)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect2, 10765900);
        } else {
            try {
                int padding = DimensionUtils.dpToPx(3.0F);
                int margin = DimensionUtils.dpToPx(18.0F);
                int rightMargin = DimensionUtils.dpToPx(25.0F);
                Paint paint = new Paint();
                Bitmap bitmap1;
                // The scratch bitmap for the text exists only when ticketInfos is non-empty;
                // otherwise only the QR code is drawn.
                if (!CollectionUtils2.isEmpty(this.entity.ticketInfos)) {
                    // A screen-sized scratch canvas. Text is drawn from its top-left corner, and
                    // anything beyond its bounds is clipped.
                    bitmap1 = Bitmap.createBitmap(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap1);
                    int descSize = DimensionUtils.spToPx(16.0F);
                    int valueSize = DimensionUtils.spToPx(18.0F);
                    int lineGap = DimensionUtils.dpToPx(5.0F);
                    int itemGap = DimensionUtils.dpToPx(15.0F);

                    Iterator<BasicKeyValue> iterator = this.entity.ticketInfos.iterator();
                    // Starting the baseline at the label size leaves room for the first label
                    // above its baseline.
                    int baseline = descSize;
                    while (iterator.hasNext()) {
                        BasicKeyValue basicKeyValue = iterator.next();
                        paint.setColor(ContextCompat.getColor(paramContext, R.color.hex_aaaaaa));
                        paint.setTextSize(descSize);
                        canvas.drawText(basicKeyValue.desc + "：", 0.0F, baseline, paint);
                        // Each item moves the baseline down by lineGap plus valueSize before the
                        // value, and by itemGap plus descSize after it. With 16, 18, 5 and 15 px,
                        // two items are drawn at 16, 39, 70 and 93, and the baseline ends at 124.
                        baseline += lineGap + valueSize;
                        paint.setColor(ContextCompat.getColor(paramContext, R.color.hex_222222));
                        paint.setTextSize(valueSize);
                        canvas.drawText(StringGrouper.groupWithSeparator(basicKeyValue.value, " ", 4), 0.0F, baseline, paint);
                        baseline += itemGap + descSize;
                    }
                    // Removing the last trailing step leaves textHeight at the last value's
                    // baseline. In the example above, 124 - 31 gives 93.
                    textHeight = baseline - (itemGap + descSize);
                } else {
                    bitmap1 = null;
                }
                // A null extra makes this line throw. The catch below still marks the ticket as
                // ready and shows the notification.
                Bitmap qrBitmap = MovieUtils.createQrCodeBitmap(this.entity.extra.qrCode, true);
                int qrHeight = qrBitmap.getHeight();
                int doublePadding = padding * 2;
                // The height is the larger of the framed QR code and the text block, plus a margin
                // above and below. With a 300 px QR code, 9 px padding, 93 px of text and a 54 px
                // margin, it comes to 318 + 108 = 426.
                int height = Math.max(qrHeight + doublePadding, textHeight) + margin * 2;
                Bitmap bitmap2 = Bitmap.createBitmap(DeviceInfo2.screenWidth, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap2);
                canvas.drawColor(ContextCompat.getColor(paramContext, R.color.hex_f5f5f5));
                // Puts the QR frame rightMargin away from the right edge. With a width of 1080, a
                // QR of 300, a margin of 75 and a double padding of 18, left is 687.
                int left = canvas.getWidth() - qrBitmap.getWidth() - rightMargin - doublePadding;
                // Centres the frame vertically. In the example above, (426 - 300 - 18) / 2 gives
                // 54.
                int top = (height - qrBitmap.getHeight() - doublePadding) / 2;

                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                Rect rect = new Rect(left, top, qrBitmap.getWidth() + left + doublePadding, top + qrBitmap.getHeight() + doublePadding);
                // The same rectangle is filled white first and then stroked with a 1 dp grey line,
                // which gives a bordered white frame with padding on each side of the code.
                canvas.drawRect(rect, paint);
                paint.setColor(ContextCompat.getColor(paramContext, R.color.hex_d8d8d8));
                paint.setStrokeWidth(DimensionUtils.dpToPx(1.0F));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rect, paint);
                canvas.drawBitmap(qrBitmap, left + padding, top + padding, null);
                if (bitmap1 != null) {
                    // The text block sits rightMargin from the left edge and is centred by
                    // textHeight. The scratch bitmap is recycled once it has been copied.
                    canvas.drawBitmap(bitmap1, rightMargin, (height - textHeight) / 2, null);
                    bitmap1.recycle();
                }
                // The file named notification.jpg holds the saved picture, and its path is what
                // enables the share action.
                this.imagePath = PickImageUtils.saveBitmapToFile(bitmap2, Bitmap.CompressFormat.JPEG, ImageCaptureUtils.getPictureFile("notification.jpg"));
                // bigImage, imagePath and ticketReady are all set before showNotification is
                // called, so that the build which follows includes the picture.
                this.entity.bigImage = bitmap2;
                this.ticketReady = true;
                PushNotificationHelper.getInstance().showNotification(this.entity, paramContext, this);
                return;
            } catch (Exception exception) {
                // On any failure, bigImage stays unset but the ticket is still marked ready, so
                // the notification can be shown without the picture.
                this.ticketReady = true;
                PushNotificationHelper.getInstance().showNotification(this.entity, paramContext, this);
                return;
            }
        }

    }

    @Override
    public final boolean isReady() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this, changeQuickRedirect2,5883551))
            return ((Boolean) PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,5883551)).booleanValue();
        boolean bl = true;
        boolean bl2 = bl;
        if (this.entity.extra != null) {

            boolean bl3;
            if (TextUtils.isEmpty(this.entity.extra.avatorImage) || this.entity.avatarImage != null)
                bl3 = true;
                        else
                bl3 = this.bigImageLoaded;
            bl2 = bl3;
            if (bl3)
                bl2 = bl;
        }
        bl = bl2;
        if (this.entity.extra != null)
        {
            bl = bl2;
            if (!TextUtils.isEmpty(this.entity.extra.qrCode))
                bl = bl2 & this.ticketReady;
        }
        return bl;
    }

    /**
     * The boolean argument is ignored: the flag is always set to true and true is returned. The
     * avatar callbacks use this to set the flag.
     */
    public static boolean markBigImageLoaded(TicketNotificationItem paramTicketNotificationItem, boolean paramBoolean) {
        paramTicketNotificationItem.bigImageLoaded = true;
        return true;
    }

    /**
     * Static accessor that the anonymous avatar callback uses to reach entity.
     */
    public static DPPushEntity entityOf(TicketNotificationItem paramTicketNotificationItem) {
        return paramTicketNotificationItem.entity;
    }

    /**
     * The entry point TicketImageTask uses to run the private drawTicketImage.
     */
    public static void renderTicketImage(TicketNotificationItem ticketnotificationitem, Context context) {
        ticketnotificationitem.drawTicketImage(context);
    }
}
