/*
 * Singleton that picks which popup the main page shows after it appears: a waiting popup ad, a
 * notification reminder dialog, or a ticket dialog. onPageShown resets the per-visit state, loads
 * the "main_notification" preferences, then starts the reminder path and the ad manager. Their
 * answers land in guideStates as 0 (something is waiting to be shown) or 1 (nothing to show), and
 * the first answer starts a 4-second timer that ends in checkAndShowPopup. That method shows the
 * ad if one is waiting, otherwise the reminder, and writes dates and counts back to preferences.
 * Atomic flags shared with showTicketDialog and the dismiss callbacks stop one popup from opening
 * over another.
 */
package com.sankuai.movie.gifpreload;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.adx.popupads.PopupAdManager;
import com.drarevel.android.adx.popupads.PopupAdNotifier;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.DirectAssignCouponAdModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.rx.GuideCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.main.NotificationReminderManager;
import com.sankuai.movie.notify.banner.PushBannerManager;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.order.ticket.MovieTicketDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

/**
 * The overridden methods onShown, onDismissed, onDateChanged and addSubscription are callbacks
 * from the implemented interfaces. The ad manager and the reminder manager receive this instance
 * as their listener or callback, so they feed guideStates.
 */
public class PopupManager implements PopupAdManager.DialogListener, GuideCallback, NotificationReminderManager.ReminderCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile PopupManager instance;
    public PopupAdManager adController;
    public AtomicBoolean adShowing;
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Cleared while the ticket dialog is on screen and set again when it is dismissed or fails to
     * show; the ad and reminder paths in checkAndShowPopup both require it.
     */
    public AtomicBoolean dialogAllowed;
    /**
     * Set once the reminder dialog has been shown for the day. It blocks showTicketDialog until
     * onPageChanged clears it, or until onPageShown clears it on a day the dialog has not been
     * shown.
     */
    public AtomicBoolean dialogDismissed;
    public String currentPage;
    public boolean dismissPending;
    public CountDownTimer guideTimer;
    /**
     * Goes false when the reminder dialog is shown and back to true in onGuideClosed or
     * onDismissed; showTicketDialog and isPopupReady need it true.
     */
    public AtomicBoolean guideReady;
    public boolean guideSkipped;
    /**
     * Keys are "push_guide" and "ad_or_red_enveloped". A value of 0 means that popup waits to be
     * shown and 1 means nothing to show. Only the first write per key counts, because every writer
     * first checks for null.
     */
    public HashMap<String, Integer> guideStates;
    /**
     * Gives the "yyyy-MM-dd" day string that is compared with the dates stored in preferences, for
     * example "2000-01-31".
     */
    public SimpleDateFormat dateFormat;
    /**
     * Set when the ticket dialog is attempted. It blocks further ticket, ad and reminder popups
     * until onPageChanged clears it, or until onPageShown does so while dialogAllowed holds.
     */
    public AtomicBoolean interrupted;
    /**
     * Milliseconds since the epoch of the last ad shown. It starts at 0, so the 7-minute check in
     * showPopupAd and the 5-second check in checkAndShowPopup both pass the first time.
     */
    public long lastPopupTime;
    public MovieTicketDialog ticketDialog;
    public AtomicBoolean onMainPage;
    public AtomicBoolean pageChanged;
    public String pageTag;
    /**
     * Set by markPopupBusy whenever an ad, reminder or ticket dialog is shown. While it is set,
     * checkAndShowPopup and showTicketDialog show nothing.
     */
    public AtomicBoolean popupBusy;
    /**
     * Null until the first onPageShown. showPopupAd does nothing while it is null, and
     * isShownToday reports false.
     */
    public SharedPreferences prefs;
    public CompositeSubscription subscriptions;
    /**
     * Makes startGuideTimer start the timer only once between resets. Later guide answers do not
     * restart the 4-second window; only reset clears the flag.
     */
    public boolean timerRunning;
    public boolean useTestAd;

    public PopupManager() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean off = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 16145317)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 16145317);
            return;
        }
        this.timerRunning = off;
        this.onMainPage = new AtomicBoolean(off);
        this.dialogAllowed = new AtomicBoolean(true);
        this.guideReady = new AtomicBoolean(true);
        this.pageChanged = new AtomicBoolean(off);
        this.popupBusy = new AtomicBoolean(off);
        this.adShowing = new AtomicBoolean(off);
        this.guideStates = new HashMap<>();
        this.currentPage = "page_main";
        this.dismissPending = off;
        this.guideSkipped = off;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.lastPopupTime = 0;
        this.pageTag = "";
        this.useTestAd = off;
        this.interrupted = new AtomicBoolean(off);
        this.dialogDismissed = new AtomicBoolean(off);
        // The timer runs 4000 ms and ticks every 500 ms. It fires checkAndShowPopup either early
        // on a tick, once guideStates holds four entries, or at the end of the 4 seconds.
        this.guideTimer = new CountDownTimer(4000, 500) {
            @Override
            public final void onTick(long millisUntilFinished) {
                if (PopupManager.this.guideStates.size() == 4) {
                    // The timer is cancelled right after the early show, so onFinish does not run
                    // checkAndShowPopup a second time.
                    PopupManager.this.checkAndShowPopup();
                    PopupManager.this.guideTimer.cancel();
                }
            }

            @Override
            public final void onFinish() {
                PopupManager.this.checkAndShowPopup();
            }
        };
    }

    /**
     * Lazily creates the one shared instance. The second null check inside the lock keeps two
     * racing threads from each building one.
     */
    public static PopupManager getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, 11663571)) {
            return (PopupManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, 11663571);
        }
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public final void setInterrupted(boolean val) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(val ? (byte) 1 : 0)}, this, changeQuickRedirect2, 11223746)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(val ? (byte) 1 : 0)}, this, changeQuickRedirect2, 11223746);
            return;
        }
        this.interrupted.set(val);
    }

    public final void setDialogDismissed(boolean val) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(val ? (byte) 1 : 0)}, this, changeQuickRedirect2, 6532809)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(val ? (byte) 1 : 0)}, this, changeQuickRedirect2, 6532809);
            return;
        }
        this.dialogDismissed.set(val);
    }

    /**
     * The notification guide is considered only on the first tab of the main activity. On any
     * other screen, push_guide is recorded as 1, so checkAndShowPopup never offers the reminder
     * there.
     */
    private void showGuideFor(FragmentActivity fragmentActivity) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{fragmentActivity}, this, changeQuickRedirect2, 6143315)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity}, this, changeQuickRedirect2, 6143315);
        } else if ((fragmentActivity instanceof MovieMainActivity) && ((MovieMainActivity) fragmentActivity).getCurrentTabIndex() == 0) {
            showNotifyGuide(fragmentActivity);
        } else {
            getInstance().markPushGuideShown();
        }
    }

    private void showNotifyGuide(FragmentActivity fragmentActivity) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{fragmentActivity}, this, changeQuickRedirect2, 8054919)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity}, this, changeQuickRedirect2, 8054919);
            return;
        }
        // A null activity or notifications that are already on leave nothing to remind about, so
        // push_guide becomes 1 at once.
        if (fragmentActivity == null || NotificationUtils.areNotificationsEnabled(fragmentActivity)) {
            getInstance().markPushGuideShown();
        } else if (NotificationReminderManager.getInstance().isNotificationDisabled(fragmentActivity)) {
            NotificationReminderManager.getInstance().enableNotification(fragmentActivity);
            getInstance().markPushGuideShown();
        } else {
            // The reminder is offered on the first visit and then on every third one
            int i = this.prefs.getInt("count", 0) + 1;
            this.prefs.edit().putInt("count", i).apply();
            // With the stored count after incrementing, visits 1, 3, 6 and 9 start the reminder
            // check, while 2, 4 and 5 record push_guide as 1. On the reminder path push_guide is
            // left unset here, so only a later onDateChanged (value 0) or markPushGuideShown can
            // fill it.
            if (i == 1 || i % 3 == 0) {
                NotificationReminderManager.getInstance().setCallback(this);
                NotificationReminderManager.getInstance().checkDailyReminder(fragmentActivity);
                return;
            }
            getInstance().markPushGuideShown();
        }
    }

    public final void setGuideSkipped(boolean skipped) {
        this.guideSkipped = skipped;
    }

    /**
     * Loads a popup ad subject to two limits. Nothing happens within 420000 ms (7 minutes) of the
     * last ad shown. After 5 ads on the same day, only a GIF broadcast is sent. The ad is not
     * shown here; the ad manager reports back through onShown and the subscription callbacks.
     */
    private void showPopupAd(FragmentActivity activity, final Fragment fragment) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, fragment}, this, changeQuickRedirect2, 10014343)) {
            PatchProxy.accessDispatch(new Object[]{activity, fragment}, this, changeQuickRedirect2, 10014343);
        } else if (this.prefs != null) {
            // Returning here leaves ad_or_red_enveloped unset, so this visit can only show the
            // reminder.
            if (System.currentTimeMillis() - this.lastPopupTime <= 420000) {
                return;
            }
            String today = this.dateFormat.format(new Date());
            // The stored date and the stored count go together: on a new day both are rewritten,
            // the count reset to 0, before an ad is requested. checkAndShowPopup then adds 1 per
            // ad shown, so a count of 5 stops further ads that day.
            if (today.equals(this.prefs.getString("save_dialog_popupad_data", ""))) {
                int count = this.prefs.getInt("save_dialog_popupad_times", 0);
                if (count >= 5) {
                    PopupAdNotifier.getInstance().sendShowGifBroadcast(activity);
                    return;
                }
            } else {
                this.prefs.edit().putString("save_dialog_popupad_data", today).putInt("save_dialog_popupad_times", 0).apply();
            }
            // A host fragment's own activity takes precedence over the passed activity. If the
            // fragment is detached and has no activity, no ad is requested.
            if (fragment != null) {
                activity = fragment.getActivity();
            }
            if (activity != null) {
                this.adController = new PopupAdManager(activity, 1062, new GifPreloader(activity), new CachedFileLoader(activity), this.pageTag, this.useTestAd);
                this.adController.setListener(this);
                final FragmentActivity hostActivity = activity;
                addSubscription(this.adController.subscribeAd(new Func0<Boolean>() {
                    @Override
                    public final Boolean call() {
                        // The predicate turns down the ad once the fragment is no longer added. It
                        // then records the ad slot as done (1) and disables notifications through
                        // the reminder manager, so the ad slot still answers and the guide timer
                        // still starts.
                        if (fragment != null && !fragment.isAdded()) {
                            PopupManager.this.markEnvelopeSeen();
                            NotificationReminderManager.getInstance().disableNotification(hostActivity);
                            return Boolean.valueOf(false);
                        }
                        return Boolean.valueOf(true);
                    }
                }, new PopupAdManager.OnCompleteListener() {
                    @Override
                    public final void onComplete() {
                        // On completion the ad slot is recorded as 1 unless onShown already
                        // recorded 0. Because the first write wins, a waiting ad is not cancelled
                        // by this.
                        PopupManager.this.markEnvelopeSeen();
                    }
                }));
            }
        }
    }

    /**
     * Entry point each time the main page appears. It must run before any popup can show, because
     * it sets activityRef and prefs, which the other methods rely on.
     */
    public final void onPageShown(FragmentActivity activity, Fragment guide) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, guide}, this, changeQuickRedirect2, 14325865)) {
            PatchProxy.accessDispatch(new Object[]{activity, guide}, this, changeQuickRedirect2, 14325865);
            return;
        }
        // Clears the previous visit's guide answers, timer, ad manager and subscriptions, so
        // answers from an earlier visit cannot trigger a popup now.
        reset();
        this.activityRef = new WeakReference<>(activity);
        this.onMainPage.set(true);
        // Interruption from a ticket dialog is lifted only when no ticket dialog is blocking
        // (dialogAllowed is true).
        if (this.dialogAllowed.get()) {
            setInterrupted(false);
        }
        this.prefs = activity.getSharedPreferences("main_notification", Context.MODE_PRIVATE);
        // The reminder guide runs only on a day the reminder was not yet recorded, or when
        // guideSkipped was set. The ad is requested either way.
        if (!isShownToday() || this.guideSkipped) {
            setDialogDismissed(false);
            showGuideFor(activity);
            showPopupAd(activity, guide);
            return;
        }
        showPopupAd(activity, guide);
    }

    @Override
    public final void onDateChanged() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 15764667)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 15764667);
        } else if (this.guideStates.get("push_guide") == null) {
            this.guideStates.put("push_guide", 0);
            startGuideTimer();
        }
    }

    /**
     * Records that no reminder is needed this visit (1) and starts the guide window if it is not
     * already running.
     */
    private void markPushGuideShown() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5759626)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5759626);
        } else if (this.guideStates.get("push_guide") == null) {
            this.guideStates.put("push_guide", 1);
            startGuideTimer();
        }
    }

    /**
     * Records the ad slot as done (1). Called from the subscription callbacks when the ad
     * completes or its fragment is gone.
     */
    public final void markEnvelopeSeen() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 16159357)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 16159357);
        } else if (this.guideStates.get("ad_or_red_enveloped") == null) {
            this.guideStates.put("ad_or_red_enveloped", 1);
            startGuideTimer();
        }
    }

    @Override
    public final void onShown() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5804744)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5804744);
        } else if (this.guideStates.get("ad_or_red_enveloped") == null) {
            this.guideStates.put("ad_or_red_enveloped", 0);
            startGuideTimer();
        }
    }

    @Override
    public final void onDismissed() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 219188)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 219188);
            return;
        }
        this.adShowing.set(false);
        this.guideReady.set(true);
        // adController is the instance from the latest showPopupAd; resetCouponShown keeps a later
        // dismissal from posting the same coupon event again.
        if (this.adController.isCouponShown()) {
            BusApiFactory.createProxy(EventStreams.class).observeDirectAssignCouponAd().post(new DirectAssignCouponAdModel());
            this.adController.resetCouponShown();
        }
        if (!(this.activityRef == null || this.activityRef.get() == null)) {
            PushBannerManager.getInstance().onActivityResumed(this.activityRef.get());
        }
    }

    /**
     * Called when the reminder guide closes. In the dismissPending-with-guideSkipped case it
     * re-allows dialogs and clears the skip; otherwise it makes guideReady true again so the
     * ticket dialog can show.
     */
    public final void onGuideClosed() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 2077429)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 2077429);
            return;
        }
        if (this.dismissPending && this.guideSkipped) {
            this.dialogAllowed.set(true);
            this.guideSkipped = false;
        } else {
            this.guideReady.set(true);
        }
        if (!(this.activityRef == null || this.activityRef.get() == null)) {
            PushBannerManager.getInstance().onActivityResumed(this.activityRef.get());
        }
    }

    private void startGuideTimer() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 6008145)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 6008145);
            return;
        }
        if (!this.timerRunning) {
            this.timerRunning = true;
            this.guideTimer.start();
        }
    }

    /**
     * True only when prefs exist and the stored "save_dialog_date" equals today's "yyyy-MM-dd"
     * string. A missing or empty stored date, or null prefs, gives false.
     */
    public final boolean isShownToday() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 14827309)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 14827309)).booleanValue();
        }
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SharedPreferences sharedPreferences = this.prefs;
        String shownDate = sharedPreferences != null ? sharedPreferences.getString("save_dialog_date", "") : null;
        if (TextUtils.isEmpty(shownDate) || !TextUtils.equals(currentDate, shownDate)) {
            return false;
        }
        return true;
    }

    /**
     * Called when the guide timer ends. It shows at most one popup, and only when no push banner
     * is up, the tracked activity is still alive, visible and in front, and no popup is busy. A
     * waiting ad takes precedence: when ad_or_red_enveloped is 0, the reminder is not considered
     * in that call even if the ad cannot show.
     */
    public final void checkAndShowPopup() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 3228587)) {
            this.dismissPending = false;
            if (!PushBannerManager.getInstance().isShowing()) {
                if (this.activityRef != null) {
                    FragmentActivity fragmentActivity = this.activityRef.get();
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && ActivityLifecycleTracker.isAppVisible() && TextUtils.equals(fragmentActivity.getClass().getName(), ActivityLifecycleTracker.getInstance(fragmentActivity.getApplication()).getCurrentActivityName()) && !this.popupBusy.get()) {
                        String currentDate = this.dateFormat.format(new Date());
                        if (this.guideStates.get("ad_or_red_enveloped") != null && this.guideStates.get("ad_or_red_enveloped").intValue() == 0) {
                            // On the main activity, a false result from onActionButtonClick drops
                            // this attempt entirely; other activities skip that check.
                            if (!(fragmentActivity instanceof MovieMainActivity) || ((MovieMainActivity) fragmentActivity).onActionButtonClick()) {
                                // Math.abs keeps the 5000 ms gap check working even if the clock
                                // has moved backwards since lastPopupTime. For example, an ad
                                // shown 3 s ago blocks this call.
                                if (this.onMainPage.get() && !this.interrupted.get() && this.dialogAllowed.get() && this.adController != null && Math.abs(System.currentTimeMillis() - this.lastPopupTime) > 5000) {
                                    markPopupBusy();
                                    this.adController.show();
                                    this.adShowing.set(true);
                                    this.lastPopupTime = System.currentTimeMillis();
                                    SharedPreferences sharedPreferences = this.prefs;
                                    if (sharedPreferences != null) {
                                        // Bumps the per-day ad count that showPopupAd compares
                                        // against 5.
                                        this.prefs.edit().putInt("save_dialog_popupad_times", sharedPreferences.getInt("save_dialog_popupad_times", 0) + 1).apply();
                                        return;
                                    }
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else if (this.guideStates.get("push_guide") == null || this.guideStates.get("push_guide").intValue() != 0 || !this.onMainPage.get() || this.interrupted.get() || !this.dialogAllowed.get()) {
                        } else {
                            // The stored push_alert marker is written as the same constant once
                            // the reminder shows. After that, neither condition holds, and this
                            // path does not show the reminder again until clearNotifyState wipes
                            // the preferences.
                            if (this.prefs.getInt("push_alert", 0) == 0 || 9084001 > this.prefs.getInt("push_alert", 0)) {
                                markPopupBusy();
                                NotificationReminderManager.getInstance().showReminderDialog();
                                // Recording today's date makes isShownToday true for later page
                                // visits that day, so onPageShown skips the guide path unless
                                // guideSkipped is set.
                                markShownToday(currentDate);
                                this.prefs.edit().putInt("push_alert", 9084001).apply();
                            }
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 3228587);
        }
    }

    private void markPopupBusy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 6714765)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 6714765);
            return;
        }
        this.popupBusy.set(true);
    }

    /**
     * Only this method clears popupBusy; within this class it is called only when the ticket
     * dialog fails to show. Until it is called, checkAndShowPopup and showTicketDialog show nothing.
     */
    public final void clearPopupBusy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5100596)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5100596);
            return;
        }
        this.popupBusy.set(false);
    }

    /**
     * On the checkAndShowPopup path dismissPending has just been cleared, so this sets
     * dialogDismissed. That, together with guideReady going false, keeps showTicketDialog from
     * opening over the reminder.
     */
    private void markShownToday(String day) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{day}, this, changeQuickRedirect2, 3216937)) {
            PatchProxy.accessDispatch(new Object[]{day}, this, changeQuickRedirect2, 3216937);
            return;
        }
        if (this.dismissPending && this.guideSkipped) {
            setInterrupted(true);
        } else {
            setDialogDismissed(true);
        }
        this.guideReady.set(false);
        this.prefs.edit().putString("save_dialog_date", day).apply();
    }

    @Override
    public final void addSubscription(Subscription subscription) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{subscription}, this, changeQuickRedirect2, 7428194)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, changeQuickRedirect2, 7428194);
            return;
        }
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    private void clearSubscriptions() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 10146630)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 10146630);
            return;
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            // An unsubscribed RxJava CompositeSubscription unsubscribes anything later added to
            // it, so it is nulled here and a fresh one is made on the next add.
            this.subscriptions = null;
        }
    }

    /**
     * Cancels everything tied to the previous visit. Clearing timerRunning lets the next guide
     * answer start a new 4-second window. The released ad manager stays referenced until
     * showPopupAd replaces it.
     */
    public final void reset() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7337856)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7337856);
            return;
        }
        this.guideStates.clear();
        this.guideTimer.cancel();
        this.timerRunning = false;
        PopupAdManager popupAdManager = this.adController;
        if (popupAdManager != null) {
            popupAdManager.release();
        }
        clearSubscriptions();
        NotificationReminderManager.getInstance();
    }

    public final void setTicketDialog(MovieTicketDialog ticketDialog2) {
        this.ticketDialog = ticketDialog2;
    }

    /**
     * Only the tag "page_main" counts as the main page for the ad and reminder checks. Leaving or
     * re-entering any page also lifts the interrupted and dialogDismissed blocks.
     */
    public final void onPageChanged(String tag) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect2, 14248134)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect2, 14248134);
            return;
        }
        this.onMainPage.set("page_main".equals(tag));
        setInterrupted(false);
        setDialogDismissed(false);
        // pageChanged is true only when the tag differs from the previous one; for example,
        // "page_main" followed by "page_main" gives false.
        this.pageChanged.set(true ^ this.currentPage.equals(tag));
        this.currentPage = tag;
    }

    public final void setPageTag(String tag) {
        this.pageTag = tag;
    }

    public final void setUseTestAd(boolean useTestAd2) {
        this.useTestAd = useTestAd2;
    }

    /**
     * Shows the stored ticket dialog when it holds tickets, no banner is up and no popup is busy.
     * It also requires that the guide is ready, the reminder has not been shown this visit,
     * dialogs are allowed and nothing interrupted.
     */
    public final void showTicketDialog() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 9485773)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 9485773);
        } else if (!PushBannerManager.getInstance().isShowing() && this.ticketDialog != null && this.ticketDialog.getTicketCount() != 0 && !this.popupBusy.get()) {
            // The listener is set on each call, replacing any earlier one. Dismissal re-allows
            // dialogs and resumes the push banner.
            this.ticketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    PopupManager.this.dialogAllowed.set(true);
                    if (!(PopupManager.this.activityRef == null || PopupManager.this.activityRef.get() == null)) {
                        PushBannerManager.getInstance().onActivityResumed(PopupManager.this.activityRef.get());
                    }
                }
            });
            if (this.guideReady.get() && !this.dialogDismissed.get() && this.dialogAllowed.get() && !this.interrupted.get()) {
                // Interrupted is set before the activity checks, so a gone or hidden activity also
                // blocks later attempts until onPageChanged or onPageShown clears it.
                setInterrupted(true);
                if (this.activityRef != null) {
                    FragmentActivity fragmentActivity = this.activityRef.get();
                    if (fragmentActivity != null && !fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing() && ActivityLifecycleTracker.isAppVisible()) {
                        try {
                            this.dialogAllowed.set(false);
                            markPopupBusy();
                            this.ticketDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.dialogAllowed.set(true);
                            clearPopupBusy();
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when no reminder guide is pending closure (guideReady) and no ticket dialog is
     * blocking (dialogAllowed).
     */
    public final boolean isPopupReady() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 6901220) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 6901220)).booleanValue() : this.guideReady.get() && this.dialogAllowed.get();
    }

    /**
     * Wipes every key in the "main_notification" preferences: visit count, push_alert marker,
     * shown date, ad date and ad count. It also clears the ad show records. A null context does
     * nothing, and the in-memory flags are left as they are.
     */
    public final void clearNotifyState(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect2, 1851640)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect2, 1851640);
            return;
        }
        if (context == null) {
            return;
        }
        context.getSharedPreferences("main_notification", Context.MODE_PRIVATE).edit().clear().apply();
        PopupAdManager.clearShowRecords(context);
    }
}
