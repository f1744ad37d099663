/*
 * Turns valid push entities into system notifications, and also posts a simple custom notification
 * for push messages. handlePush validates the entity, builds its open intent and lets the filter
 * chain consume it. If no filter does, it assigns an id, flag, group key and icon, then calls
 * showNotification. showNotification creates the matching PushNotification and either posts it
 * when ready or starts its image loads; the load callbacks re-enter showNotification with the same
 * item until it is ready. The id counter, group table and filters live on one lazily created
 * instance.
 */
package com.sankuai.movie.notify.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.notify.DPPushEntity;
import com.sankuai.movie.notify.PushMessage;
import com.sankuai.movie.notify.notification.filter.DerivativeOrderFilter;
import com.sankuai.movie.notify.notification.filter.FilmListRedirectFilter;
import com.sankuai.movie.notify.notification.filter.ForumTweetListFilter;
import com.sankuai.movie.notify.notification.filter.IntentFilter2;
import com.sankuai.movie.notify.notification.filter.NoopFilter;
import com.sankuai.movie.notify.notification.filter.PackageResolveFilter;
import com.sankuai.movie.notify.notification.filter.VoucherListFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance; handlePush, showNotification and the image callbacks all use
     * this one object.
     */
    public static PushNotificationHelper instance;
    /**
     * Asked whether the user has never selected a city, in which case pushes are sent to the city
     * list.
     */
    public CityRepository cityInfo;
    /**
     * Tried in insertion order; the first filter that accepts an open intent consumes the push.
     */
    public List<IntentFilter2> filters;
    /**
     * Maps a push group id to a flag: its high bits set the priority and its low byte names the
     * notification group.
     */
    public Map<String, Integer> groupFlags;
    /**
     * Handed to each item's loadImages.
     */
    public ImageLoader imageLoader;
    /**
     * Next notification id. It starts at 1 and is wrapped back to 1 before it can overflow, so ids
     * stay positive.
     */
    public int nextId;

    public PushNotificationHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13629255)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13629255);
            return;
        }
        this.nextId = 1;
        this.groupFlags = new HashMap();
        // The capacity of 6 matches the six filters that initFilters adds.
        this.filters = new ArrayList(6);
        // Every listed flag has bit 512 set and bit 1024 clear, so these groups get priority 1.
        // For example, 513 masks to group key "1" and 536 to "24".
        this.groupFlags.put("119587", 513);
        this.groupFlags.put("129500", 514);
        this.groupFlags.put("132624", 515);
        this.groupFlags.put("129498", 516);
        this.groupFlags.put("129496", 517);
        this.groupFlags.put("129494", 518);
        this.groupFlags.put("130821", 519);
        this.groupFlags.put("130823", 520);
        this.groupFlags.put("130825", 521);
        this.groupFlags.put("130827", 522);
        this.groupFlags.put("132095", 523);
        this.groupFlags.put("124329", 524);
        this.groupFlags.put("130819", 525);
        this.groupFlags.put("130877", 526);
        this.groupFlags.put("130881", 527);
        this.groupFlags.put("130884", 528);
        this.groupFlags.put("130887", 529);
        this.groupFlags.put("131549", 530);
        this.groupFlags.put("131711", 531);
        this.groupFlags.put("131852", 532);
        this.groupFlags.put("131854", 533);
        this.groupFlags.put("131856", 534);
        this.groupFlags.put("136019", 536);
        this.cityInfo = CityRepository.getInstance(MovieApplication.getAppContext());
        this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
        // Filters are added last, once the filter list exists.
        initFilters();
    }

    public static synchronized PushNotificationHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 6701658)) {
            return (PushNotificationHelper) PatchProxy.accessDispatch(objArr, null, redirect, 6701658);
        }
        // The synchronized check keeps concurrent first calls from creating two instances, each
        // with its own id counter.
        if (instance == null) {
            instance = new PushNotificationHelper();
        }
        return instance;
    }

    private void initFilters() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11882613)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11882613);
            return;
        }
        // Order matters because handleIntent stops at the first accepting filter; NoopFilter is
        // tried last.
        this.filters.add(new PackageResolveFilter());
        this.filters.add(new FilmListRedirectFilter());
        this.filters.add(new VoucherListFilter());
        this.filters.add(new ForumTweetListFilter());
        this.filters.add(new DerivativeOrderFilter());
        this.filters.add(new NoopFilter());
    }

    private String ensureChannel(NotificationManager notificationManager) {
        String channelId;
        Object[] objArr = {notificationManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5342574)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 5342574);
        }
        // Channels exist only from API 26; below that, null is returned and callers skip
        // setChannelId.
        if (Build.VERSION.SDK_INT >= 26) {
            channelId = "movie_channel_high";
            // The channel is created only when missing, with high importance, a red light and
            // public lockscreen visibility. A channel that already exists is reused as it is, so
            // changing these values here does not reach it.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            channelId = null;
        }
        return channelId;
    }

    public final boolean handleIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3796330)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 3796330)).booleanValue();
        }
        // True means a filter took over the intent and no notification should be posted.
        for (IntentFilter2 intentFilter2 : this.filters) {
            if (intentFilter2.accept(intent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the low byte; for example, 513 & 255 = 1 and 535 & 255 = 23.
     */
    private static int maskId(int i) {
        return i & 255;
    }

    private int getFlag(String groupId) {
        Object[] objArr = {groupId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3522470)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 3522470)).intValue();
        }
        // Unknown groups get flag 0, which getPriorityFromFlags maps to priority 1.
        if (this.groupFlags.containsKey(groupId)) {
            return this.groupFlags.get(groupId).intValue();
        }
        return 0;
    }

    private String getGroupKey(String groupId) {
        Object[] objArr = {groupId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5200616)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 5200616);
        } else if (this.groupFlags.containsKey(groupId)) {
            return String.valueOf(maskId(this.groupFlags.get(groupId).intValue()));
        } else {
            return "aimovie";
        }
    }

    private int getSmallIcon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6524759)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 6524759)).intValue();
        } else if (Build.VERSION.SDK_INT >= 21) {
            return R.drawable.ic_drarevel_white;
        } else {
            return R.mipmap.ic_drarevel;
        }
    }

    public final void handlePush(Intent intent, Context context, DPPushEntity dPPushEntity) {
        Object[] objArr = {intent, context, dPPushEntity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 570087)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 570087);
        } else if (!TextUtils.isEmpty(dPPushEntity.getAppname()) && TextUtils.equals(dPPushEntity.getAppname(), context.getPackageName()) && !TextUtils.isEmpty(dPPushEntity.getContent()) && !TextUtils.isEmpty(dPPushEntity.getUrl()) && !TextUtils.isEmpty(dPPushEntity.getGroupid())) {
            // The uptime is cut to int and serves as both the URL's uniqueId and the PendingIntent
            // request code, so pushes made at different milliseconds get distinct PendingIntents.
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            Intent buildOpenIntent = NotificationUtils.buildOpenIntent(context, dPPushEntity.getUrl(), this.cityInfo.isNeverSelected(), dPPushEntity.getGroupid(), uptimeMillis);
            // When a filter accepts the intent, it handles the push itself, so no id is used and
            // nothing is shown.
            if (handleIntent(buildOpenIntent)) {
                return;
            }
            dPPushEntity.pendingIntent = PendingIntent.getActivity(context, uptimeMillis, buildOpenIntent, 0);
            // Resetting at MAX_VALUE stops the increment below from overflowing into a negative
            // id. For example, after id MAX_VALUE-1 is handed out, the counter resets and the next
            // push gets 1.
            if (this.nextId == Integer.MAX_VALUE) {
                this.nextId = 1;
            }
            dPPushEntity.id = this.nextId;
            this.nextId++;
            // The flag, group key and icon must be set before showNotification, because
            // buildNotification and postNotification read them from the entity.
            dPPushEntity.flag = getFlag(dPPushEntity.getGroupid());
            dPPushEntity.groupKey = getGroupKey(dPPushEntity.getGroupid());
            dPPushEntity.smallIcon = getSmallIcon();
            // Null tells showNotification to create the item for this entity.
            showNotification(dPPushEntity, context, null);
        }
    }

    /**
     * Synchronized on the helper, so calls from handlePush and from image callbacks do not run at
     * the same time.
     */
    public final synchronized void showNotification(DPPushEntity dPPushEntity, Context context, PushNotification pushNotification) {
        Object[] objArr = {dPPushEntity, context, pushNotification};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 20827)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 20827);
            return;
        }
        boolean created = false;
        if (pushNotification == null) {
            pushNotification = createNotification(dPPushEntity);
            created = true;
        }
        // A ready item is posted at once; an item with no images to wait for is posted on the
        // first call.
        if (pushNotification.isReady()) {
            postNotification(pushNotification, context);
        } else if (created) {
            pushNotification.loadImages(this.imageLoader, context);
        }
    }

    private synchronized void postNotification(PushNotification pushNotification, Context context) {
        Object[] objArr = {pushNotification, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6634202)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6634202);
            return;
        }
        DPPushEntity entity = pushNotification.getEntity();
        NotificationCompat.Builder buildNotification = pushNotification.buildNotification(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Null below API 26, so the channel is set only where channels exist.
        String ensureChannel = ensureChannel(notificationManager);
        if (!TextUtils.isEmpty(ensureChannel)) {
            buildNotification.setChannelId(ensureChannel);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            buildNotification.setColor(ContextCompat.getColor(context, R.color.hex_dd403b));
        }
        // getActiveNotifications needs API 23. The group set on each active notification is
        // compared with the app's key to decide whether the group already has one.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            // true when no active notification belongs to this group yet
            boolean noActiveInGroup = true;
            // A null array counts as no active notification in the group, so this one becomes the
            // summary.
            if (activeNotifications != null) {
                for (StatusBarNotification statusBarNotification : activeNotifications) {
                    if (TextUtils.equals(statusBarNotification.getNotification().getGroup(), entity.groupKey)) {
                        noActiveInGroup = false;
                        break;
                    }
                }
            }
            buildNotification.setGroupSummary(noActiveInGroup);
        }
        // The group key is set on every API level, including those where no summary flag is
        // decided.
        buildNotification.setGroup(entity.groupKey);
        buildNotification.setContentIntent(entity.pendingIntent);
        // Posting with an id already in use replaces that notification, so ids reused after nextId
        // wraps overwrite any notification still shown under the same id.
        notificationManager.notify(entity.id, buildNotification.build());
    }

    private PushNotification createNotification(DPPushEntity dPPushEntity) {
        Object[] objArr = {dPPushEntity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A non-empty qrCode wins over bigImage; with neither, or with no extras at all, the
        // avatar item is used.
        return PatchProxy.isSupport(objArr, this, redirect, 7141118) ? (PushNotification) PatchProxy.accessDispatch(objArr, this, redirect, 7141118) : (dPPushEntity.extra == null || TextUtils.isEmpty(dPPushEntity.extra.qrCode)) ? (dPPushEntity.extra == null || TextUtils.isEmpty(dPPushEntity.extra.bigImage)) ? new AvatarNotificationItem(dPPushEntity) : new BigImagePushNotification(dPPushEntity) : new TicketNotificationItem(dPPushEntity);
    }

    public final void showCustomNotification(Context context, PushMessage pushMessage) {
        Object[] objArr = {context, pushMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14556725)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14556725);
            return;
        }
        // The truncated uptime serves as the request code, so each message gets its own
        // PendingIntent.
        int uptimeMillis = (int) SystemClock.uptimeMillis();
        // Type 2 opens the main screen; any other type opens the movie for the message's timestamp
        // and jump URL.
        PendingIntent activity = pushMessage.type == 2
                ? PendingIntent.getActivity(context, uptimeMillis, new Intent(context, MovieMainActivity.class), 0)
                : PendingIntent.getActivity(context, uptimeMillis, MovieIntents.openMovie(pushMessage.timestamp, pushMessage.jumpUrl, null), 0);
        // The title is the only text set in the custom layout; the content is used only as the
        // ticker.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_content);
        remoteViews.setTextViewText(R.id.notify, pushMessage.title);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Only the default sound is requested, whereas push items take their defaults from quiet
        // hours.
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND).setSmallIcon(getSmallIcon()).setTicker((CharSequence) pushMessage.content).setContent(remoteViews).setContentIntent(activity).setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        String ensureChannel = ensureChannel(notificationManager);
        if (!TextUtils.isEmpty(ensureChannel)) {
            builder.setChannelId(ensureChannel);
        }
        Notification notification = builder.build();
        // The id is always -maskId(535), which is -23, so each custom notification replaces the
        // previous one and never collides with the positive push ids.
        notificationManager.notify(-maskId(535), notification);
    }
}
