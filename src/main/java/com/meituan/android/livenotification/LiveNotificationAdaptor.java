/*
 * Turns a push message into an Android live notification: createFromMessage filters the message,
 * and createNotification checks the device and then builds a Bundle of "notification.live.*"
 * extras. Those extras are the fixed title and content, an optional feature area for types 4, 3
 * and 5, an optional external-screen block and an optional capsule. Images come through
 * loadBitmap, which tries the network with Picasso and falls back to a raw resource that
 * getRawResourceId looks up by file name. Each outcome is reported to
 * LiveNotificationManager.sendReply as a ReplyEntry with a numeric code. Every method first offers
 * its call to PatchProxy, which may handle it and skip the body.
 */
package com.meituan.android.livenotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dianping.base.push.pushservice.HornConfigListener;
import com.dianping.base.push.pushservice.PushEnvironment;
import com.dianping.huaweipush.HuaweiPushProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.livenotification.util.LiveNotificationLog;
import com.meituan.android.livenotification.util.LiveNotificationUtil;
import com.meituan.android.livenotification.util.SpannableBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppUtils2;
import com.sankuai.common.utils.ColorUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Process-wide singleton with no instance fields, so all message handling shares one object and
 * keeps no state between calls.
 */
public class LiveNotificationAdaptor {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-constructed instance.
     */
    public static volatile LiveNotificationAdaptor instance;

    /**
     * Static hook read by PatchProxy.isSupport at the top of each method; when a method's id is
     * supported, PatchProxy.accessDispatch handles the call and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveNotificationAdaptor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A dispatched call returns whatever PatchProxy produces, and no instance is created here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8852879)) {
            return (LiveNotificationAdaptor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8852879);
        }
        // The first null check avoids taking the lock once the instance exists; the second, inside
        // the lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (LiveNotificationAdaptor.class) {
                if (instance == null) {
                    instance = new LiveNotificationAdaptor();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for an incoming message; messages whose thirdType is not 4, or that arrive on
     * API levels below 23, are dropped without any reply.
     */
    public final void createFromMessage(Context context, JsonObject message) {
        Object[] objArr = {context, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5512444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5512444);
            return;
        }
        // Read outside the try so the catch below can still tie its failure reply to the message.
        String msgId = AppUtils2.getString(message, "msgId");
        try {
            // A missing thirdType reads as -1, so messages without it are ignored rather than
            // treated as live notifications.
            if (AppUtils2.getInt(message, "thirdType", -1) == 4 && Build.VERSION.SDK_INT >= 23) {
                createNotification(context, message, msgId);
            }
        } catch (Throwable e) {
            // Any Throwable from building or posting becomes code 10007 carrying the exception
            // text, for example a nodeIcons entry that is not a JSON object.
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10007, e.getMessage()));
        }

    }

    /**
     * Runs the device checks first (activityId, notification permission, OS, push provider and
     * token, type) and only then reads content and downloads images, so a rejected message never
     * triggers network work; each early return sends exactly one reply.
     */
    private void createNotification(Context context, JsonObject message, String msgId) {
        Object[] objArr = {context, message, msgId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3138753)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3138753);
            return;
        }
        String bizName = AppUtils2.getString(message, "bizName");
        int activityId = AppUtils2.getInt(message, "activityId", 0);
        // A missing activityId defaults to 0 and is rejected, because activityId becomes the
        // notification id passed to notify below.
        if (activityId == 0) {
            LiveNotificationUtil.reportLog(context, bizName, LiveNotificationUtil.getUuid(context), "livenotification_create_huawei_id_error");
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10008, "activityId为空"));
            return;
        }
        // With notifications switched off there is nothing to show, so this stops with code 10000
        // before any Bundle is built.
        if (!LiveNotificationUtil.areNotificationsEnabled(context)) {
            LiveNotificationUtil.reportLog(context, bizName, LiveNotificationUtil.getUuid(context), "liveNotification_create_notification_enable_error");
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10000, "系统通知开关关闭"));
            return;
        }
        // The remaining checks depend on LiveNotificationUtil.isHarmonyOs(); when it is false the
        // reply code is 10001.
        if (!LiveNotificationUtil.isHarmonyOs()) {
            LiveNotificationUtil.reportLogAsync(context, bizName, LiveNotificationUtil.getUuid(context), "liveNotification_create_harmonyOS_error");
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10001, "系统版本不适配"));
            return;
        }
        // Only the Huawei push channel with a valid token can show live notifications
        if (!(PushEnvironment.pushProvider instanceof HuaweiPushProvider)
                || TextUtils.isEmpty(HornConfigListener.getToken(context, PushEnvironment.pushProvider.getPushType()))) {
            LiveNotificationUtil.reportLogAsync(context, bizName, LiveNotificationUtil.getUuid(context), "liveNotification_create_huawei_token_error");
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10002, "华为token获取异常"));
            return;
        }

        JsonObject liveMsg = AppUtils2.getJsonObject(message, "liveActivity");
        int liveType = AppUtils2.getInt(liveMsg, "type", -1);
        // Only types 1, 3, 4 and 5 get past this point; a missing type reads as -1 and is rejected
        // with 10006.
        if (liveType != 1 && liveType != 5 && liveType != 4 && liveType != 3) {
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10006, "实况窗通知的类型不支持"));
            LiveNotificationUtil.reportLogAsync(context, bizName, LiveNotificationUtil.getUuid(context), "liveNotification_create_huawei_token_error");
            return;
        }

        // Collects every live-notification field and is attached later as the Notification's
        // extras, so its keys must match the "notification.live.*" names exactly.
        Bundle style = new Bundle();

        //公共字段
        style.putInt("notification.live.type", liveType);
        // A missing operation defaults to 0.
        style.putInt("notification.live.operation", AppUtils2.getInt(liveMsg, "operation", 0));
        style.putString("notification.live.event", AppUtils2.getString(liveMsg, "event"));

        //fixArea
        JsonObject fixArea = AppUtils2.getJsonObject(liveMsg, "fixedArea");
        // The titleOverlay value is required (10003); it is also used below as the ordinary
        // content title.
        String ticker = AppUtils2.getString(fixArea, "titleOverlay");
        if (TextUtils.isEmpty(ticker)) {
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10003, "title字段缺失"));
            return;
        }
        String content = AppUtils2.getString(fixArea, "contentOverlay/text");
        if (TextUtils.isEmpty(content)) {
            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10004, "content字段缺失"));
            return;
        }
        // May be empty, in which case putStyledText stores the content as plain text.
        String contentColor = AppUtils2.getString(fixArea, "contentOverlay/textColor");

        style.putCharSequence("notification.live.titleOverlay", ticker);
        putStyledText(style, "notification.live.contentOverlay", content, contentColor);

        //featureArea
        if (liveType == 1) {
            // Type 1 has no feature fields, but it still gets an empty feature Bundle.
            style.putBundle("notification.live.feature", new Bundle());
        } else if (liveType == 4) {
            // Type 4: title and content text, an optional underline color, an optional descPic
            // image and the shared assist area.
            Bundle feature = new Bundle();
            JsonObject liveFeatureMsg = AppUtils2.getJsonObject(liveMsg, "highlightComponent");
            feature.putString("notification.live.feature.titleText", AppUtils2.getString(liveFeatureMsg, "titleText"));
            feature.putString("notification.live.feature.contentText", AppUtils2.getString(liveFeatureMsg, "contentText"));
            String color = AppUtils2.getString(liveFeatureMsg, "underlineColor");
            // The underline color is put only when one is given; an unparseable value falls back
            // to the 0xFFFFDD00 default.
            if (!TextUtils.isEmpty(color)) {
                feature.putInt("notification.live.feature.underlineColor",
                        ColorUtils.parseColorOrDefault(color, 0xFFFFDD00));
            }
            JsonObject jsonImage = AppUtils2.getJsonObject(liveFeatureMsg, "descPic");
            // descPic is optional, but once present it must load; a failed download aborts the
            // whole notification with 10005.
            if (jsonImage != null) {
                Bitmap bitmapImg = loadBitmap(context, jsonImage);
                if (bitmapImg == null) {
                    LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "扩展区图片下载失败"));
                    return;
                }
                feature.putParcelable("notification.live.feature.descPic", Icon.createWithBitmap(bitmapImg));
            }
            try {
                // addAssistArea reports a failed image by throwing, and this catch turns that into
                // reply 10005.
                addAssistArea(context, liveMsg, feature);
            } catch (Throwable e) {
                LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "辅助区图片下载失败"));
                return;
            }
            style.putBundle("notification.live.feature", feature);
        } else if (liveType == 3) {
            // Type 3 (progressComponent): indicatorType defaults to 1, progress and type default
            // to 0, and both colors fall back to 0xFF888888 when missing or unparseable.
            Bundle feature = new Bundle();
            JsonObject liveFeatureMsg = AppUtils2.getJsonObject(liveMsg, "progressComponent");
            feature.putInt("notification.live.feature.indicatorType", AppUtils2.getInt(liveFeatureMsg, "indicatorType", 1));
            feature.putInt("notification.live.feature.progress", AppUtils2.getInt(liveFeatureMsg, "progress", 0));
            feature.putInt("notification.live.feature.progressType", AppUtils2.getInt(liveFeatureMsg, "type", 0));
            feature.putInt("notification.live.feature.progressColor", ColorUtils.parseColorOrDefault(AppUtils2.getString(liveFeatureMsg, "color"), 0xFF888888));
            feature.putInt("notification.live.feature.progressBgColor", ColorUtils.parseColorOrDefault(AppUtils2.getString(liveFeatureMsg, "bgColor"), 0xFF888888));
            JsonObject jsonImage = AppUtils2.getJsonObject(liveFeatureMsg, "indicatorIcon");
            if (jsonImage != null) {
                Bitmap bitmapImg = loadBitmap(context, jsonImage);
                if (bitmapImg == null) {
                    LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "指示器图片下载失败"));
                    return;
                }
                feature.putParcelable("notification.live.feature.indicatorIcon", Icon.createWithBitmap(bitmapImg));
            }

            // nodeIcons is all-or-nothing: with three entries where the second fails, no
            // notification is posted and reply 10005 is sent.
            JsonArray img = AppUtils2.getJsonArray(liveFeatureMsg, "nodeIcons");
            if (img != null) {
                ArrayList<Icon> nodeIcon = new ArrayList<>();
                for (int i = 0; i < img.size(); i++) {
                    JsonObject jsonObject = img.get(i).getAsJsonObject();
                    Bitmap bitmapImg = loadBitmap(context, jsonObject);
                    if (bitmapImg == null) {
                        LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "图片下载失败nodeIcon"));
                        return;
                    }
                    nodeIcon.add(Icon.createWithBitmap(bitmapImg));
                }
                feature.putParcelableArrayList("notification.live.feature.nodeIcon", nodeIcon);
            }

            try {
                addAssistArea(context, liveMsg, feature);
            } catch (Throwable e) {
                LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "辅助区图片下载失败"));
                return;
            }
            style.putBundle("notification.live.feature", feature);
        } else if (liveType == 5) {
            // Type 5 (balanceComponent) maps the left and right two-line texts to first and last
            // title/content, with an optional middle icon.
            Bundle feature = new Bundle();
            JsonObject liveFeatureMsg = AppUtils2.getJsonObject(liveMsg, "balanceComponent");
            feature.putString("notification.live.feature.firstTitleText", AppUtils2.getString(liveFeatureMsg, "leftFirstLine"));
            feature.putString("notification.live.feature.firstContentText", AppUtils2.getString(liveFeatureMsg, "leftSecondLine"));
            feature.putString("notification.live.feature.lastTitleText", AppUtils2.getString(liveFeatureMsg, "rightFirstLine"));
            feature.putString("notification.live.feature.lastContentText", AppUtils2.getString(liveFeatureMsg, "rightSecondLine"));
            // The split line is shown unless the message sets displayHorizontalLine to false.
            feature.putBoolean("notification.live.feature.splitLineEnable", AppUtils2.getBoolean(liveFeatureMsg, "displayHorizontalLine", true));
            JsonObject jsonImage = AppUtils2.getJsonObject(liveFeatureMsg, "spaceIcon");
            if (jsonImage != null) {
                Bitmap bitmapImg = loadBitmap(context, jsonImage);
                if (bitmapImg == null) {
                    LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "左右文本模版中间图标下载失败"));
                    return;
                }
                feature.putParcelable("notification.live.feature.spaceIcon", Icon.createWithBitmap(bitmapImg));
            }
            try {
                addAssistArea(context, liveMsg, feature);
            } catch (Throwable e) {
                LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "辅助区图片下载失败"));
                return;
            }
            style.putBundle("notification.live.feature", feature);
        }

        //externalScreen
        JsonObject smallScreen = AppUtils2.getJsonObject(liveMsg, "externalScreen");
        // externalEnable is set only when an externalScreen object is present; without one, none
        // of the external keys are written.
        if (smallScreen != null) {
            style.putBoolean("notification.live.externalEnable", true);
            style.putInt("notification.live.externalType", AppUtils2.getInt(smallScreen, "externalType", 0));
            String externalTitleColor = AppUtils2.getString(smallScreen, "externalTitle/textColor");
            putStyledText(style, "notification.live.externalTitle",
                    AppUtils2.getString(smallScreen, "externalTitle/text"), externalTitleColor);
            String externalBodyColor = AppUtils2.getString(smallScreen, "externalBody/textColor");
            putStyledText(style, "notification.live.externalBody",
                    AppUtils2.getString(smallScreen, "externalBody/text"), externalBodyColor);
            style.putInt("notification.live.externalBgColor",
                    ColorUtils.parseColorOrDefault(AppUtils2.getString(smallScreen, "externalBgColor"), 0xFF888888));
        }

        //island
        JsonObject island = AppUtils2.getJsonObject(liveMsg, "island");
        // A capsule Bundle is written only when island has an icon that loads; an island with no
        // icon adds nothing, and an icon that fails to load aborts with 10005.
        if (island != null) {
            JsonObject jsonImage = AppUtils2.getJsonObject(island, "icon");
            if (jsonImage != null) {
                Bitmap bitmapImg = loadBitmap(context, jsonImage);
                if (bitmapImg == null) {
                    LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "胶囊图片下载失败"));
                    return;
                }
                Bundle capsule = new Bundle();
                capsule.putInt("notification.live.capsuleType",
                        AppUtils2.getInt(island, "type", 1));
                capsule.putInt("notification.live.capsuleStatus",
                        AppUtils2.getInt(island, "status", 1));
                capsule.putString("notification.live.capsuleTitle",
                        AppUtils2.getString(island, "title/text"));
                capsule.putString("notification.live.capsuleContent",
                        AppUtils2.getString(island, "subTitle/text"));
                capsule.putInt("notification.live.capsuleBgColor",
                        ColorUtils.parseColorOrDefault(AppUtils2.getString(island, "bgColor"), 0xFF888888));
                capsule.putParcelable("notification.live.capsuleIcon", Icon.createWithBitmap(bitmapImg));
                style.putBundle("notification.live.capsule", capsule);
            }
        }
        LiveNotificationLog.log(style.toString());

        // Tapping the notification opens the liveActivity url as an ACTION_VIEW intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils2.getString(liveMsg, "url")));
        // The builder used here takes a channel id, which needs API 26; on 23 to 25 the extras are
        // built but nothing is posted and no reply is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JsonObject jsonImage = AppUtils2.getJsonObject(fixArea, "smallIcon");

            // smallIcon is required: if fixedArea has no smallIcon, loadBitmap returns null and
            // the reply is 10005.
            Bitmap bitmapImg = loadBitmap(context, jsonImage);
            if (bitmapImg == null) {
                LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10005, "图片下载失败smallIcon"));
                return;
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification whose intent has
            // the same url reuses this PendingIntent and replaces its extras.
            PendingIntent pí = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(context, "实况窗")
                    .setContentTitle(ticker)
                    .setContentText(content)
                    .setSmallIcon(Icon.createWithBitmap(bitmapImg))
                    .addExtras(style)
                    .build();
            notification.contentIntent = pí;
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must exist before notify, or Android 8+ refuses to show a notification
            // posted to that channel id.
            LiveNotificationUtil.createChannel(mNotificationManager, "实况窗", "实况窗");
            // Posting again with the same activityId replaces the existing notification instead of
            // adding a second one.
            mNotificationManager.notify(activityId, notification);

            LiveNotificationManager.sendReply(new ReplyEntry(msgId, 10000, "实况窗创建成功"));
            LiveNotificationUtil.reportLogAsync(context, bizName, LiveNotificationUtil.getUuid(context), "liveNotification_create_success");
            LiveNotificationLog.log("实况窗创建成功");
        }

    }

    /**
     * 添加辅助区数据
     */
    private void addAssistArea(Context context, JsonObject liveMsg, Bundle feature) {
        // Adds the optional assistArea fields to the feature Bundle; a missing assistArea leaves
        // it untouched, and extendType defaults to 0.
        Object[] objArr = {context, liveMsg, feature};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11580383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11580383);
            return;
        }
        JsonObject assistMsg = AppUtils2.getJsonObject(liveMsg, "assistArea");
        if (assistMsg != null) {
            feature.putInt("notification.live.feature.extendType", AppUtils2.getInt(assistMsg, "extendType", 0));
            String text = AppUtils2.getString(assistMsg, "extendText");
            if (!TextUtils.isEmpty(text)) {
                feature.putString("notification.live.feature.extendText", text);
            }
            JsonObject extendImage = AppUtils2.getJsonObject(assistMsg, "extendImage");
            if (extendImage != null) {
                Bitmap bitmapImg = loadBitmap(context, extendImage);
                // Throwing, rather than returning, lets each caller map a failed assist image to
                // its own 10005 reply.
                if (bitmapImg == null) throw new RuntimeException("extendImage is null");
                feature.putParcelable("notification.live.feature.extendImage", Icon.createWithBitmap(bitmapImg));
            }
        }
    }

    /**
     * 加载图片
     */
    private Bitmap loadBitmap(Context context, JsonObject jsonImage) {
        // Returns a bitmap or null and never throws, because every failure is caught and logged.
        Object[] objArr = {context, jsonImage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3721955)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3721955);
        }
        // A null descriptor returns null, which callers treat like a failed download.
        if (jsonImage == null) {
            return null;
        }
        String type = AppUtils2.getString(jsonImage, "type");
        // The "type" value names the field that holds the source; for
        // {"type":"localPath","localPath":"img/icon.png"} the key is "img/icon.png".
        String key = AppUtils2.getString(jsonImage, type);
        try {
            // A localPath type is decoded from a raw resource and never touches the network.
            if ("localPath".equalsIgnoreCase(type)) {
                Resources res = context.getResources();
                int resId = getRawResourceId(context, key);
                return BitmapFactory.decodeResource(res, resId);
            } else {
                try {
                    // Picasso's get() loads synchronously and throws on the main thread; any
                    // failure here drops into the local fallback below.
                    Bitmap bitmap = Picasso.with(context).load(key).get();//使用Picasso加载网络图片
                    if (bitmap == null) throw new RuntimeException("net bitmap is null");
                    // Marking the bitmap as default density keeps Android from rescaling it by an
                    // assumed screen density when it is drawn.
                    bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                    return bitmap;
                } catch (Throwable e) {
                    // The fallback reads this descriptor's own localPath field, so a network image
                    // can carry a bundled backup.
                    int resId = getRawResourceId(context, AppUtils2.getString(jsonImage, "localPath"));
                    return Picasso.with(context).load(resId).get();//使用Picasso加载本地图片
                }
            }
        } catch (Throwable e) {
            // If the fallback also fails, the error is only logged and the caller receives null.
            LiveNotificationLog.log("图片解析失败：" + e);
            return null;
        }
    }

    /**
     * 获取对应的资源id
     */
    private int getRawResourceId(Context context, String externalImage) {
        // Maps a path to a raw resource id by dropping the directories and the last extension, for
        // example "img/icon.png" becomes "icon" and "a.b.png" becomes "a.b"; getIdentifier returns
        // 0 when no raw resource has that name.
        Object[] objArr = {context, externalImage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10282793)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10282793)).intValue();
        }
        Resources res = context.getResources();
        String externalName = new File(externalImage).getName();
        if (externalName.contains(".")) {
            externalName = externalName.substring(0, externalName.lastIndexOf("."));
        }
        return res.getIdentifier(externalName, "raw", context.getPackageName());
    }

    /**
     * 组装带字体颜色的文本
     */
    private void putStyledText(Bundle style, String key, String text, String textColor) {
        // Writes text under key, colored only when textColor is non-empty; an unparseable color
        // falls back to opaque black (0xFF000000).
        Object[] objArr = {style, key, text, textColor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10340112)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10340112);
            return;
        }
        if (TextUtils.isEmpty(textColor)) {
            style.putCharSequence(key, text);
            return;
        }
        // The whole text gets one foreground color span, so the stored value is a styled
        // CharSequence rather than a String.
        style.putCharSequence(key, new SpannableBuilder().append(text, SpannableBuilder.foregroundColorSpan(ColorUtils.parseColorOrDefault(textColor, 0xFF000000))).build());
    }


    /**
     * Value object passed to LiveNotificationManager.sendReply; code 10000 is used both for
     * success and for notifications being switched off, so msg tells the two apart.
     */
    public static class ReplyEntry {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String msgId;
        public int code;
        public String msg;

        /**
         * Fields stay unset when PatchProxy handles the constructor instead.
         */
        public ReplyEntry(String msgId, int code, String msg) {
            Object[] objArr = {msgId, Integer.valueOf(code), msg};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 320352)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 320352);
                return;
            }
            this.msgId = msgId;
            this.code = code;
            this.msg = msg;
        }
    }

}
