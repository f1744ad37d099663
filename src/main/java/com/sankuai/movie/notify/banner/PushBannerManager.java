/*
 * Singleton that queues incoming push messages and shows them one at a time as PushBanner windows
 * over the last resumed activity. submit() shows a message at once when an activity is known, no
 * banner is showing and PopupManager reports it is ready; otherwise it adds the message to the
 * front of the deque. When a banner is dismissed, onDismiss() or showNext() clears the showing
 * flag. It then either resubmits the head of the deque through onActivityResumed(), or, when the
 * deque is empty, asks PopupManager for its daily popup or its ticket dialog. Until
 * onActivityResumed() has run once, submit() neither shows nor queues anything.
 */
package com.sankuai.movie.notify.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.notify.DPPushEntity;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PushBannerManager implements PushBanner.DismissCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 普通banner
     */
    private PushBanner defaultBanner;
    /**
     * 自定义Banner
     */
    private PushBanner customBanner;
    /**
     * Guards against two banners at once: set just before a banner is built and cleared when a
     * banner reports dismissal or dismissBanner() runs.
     */
    private AtomicBoolean showing;
    /**
     * Only a weak reference is held, so a finished activity can be collected while this singleton
     * lives on.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Used as a stack: push() adds at the front and getFirst() reads the front. If A and then B
     * arrive while a banner is showing, the deque is [B, A] and B shows next.
     */
    private Deque<DPPushEntity> pendingEntities;


    private PushBannerManager() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16705045)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16705045);
            return;
        }
        showing = new AtomicBoolean(false);
        pendingEntities = new LinkedList<>();
    }


    /**
     * The nested holder class builds INSTANCE lazily, on the first call to getInstance().
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PushBannerManager INSTANCE = new PushBannerManager();

        public static PushBannerManager getInstance() {
            return INSTANCE;
        }
    }

    public static PushBannerManager getInstance() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6885840)) {
            return (PushBannerManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6885840);
        }
        return SingletonHolder.getInstance();
    }

    public final boolean isShowing() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16241781)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16241781);
        }
        return showing.get();
    }

    public final void dismissBanner(Activity activity) {

        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 375334)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 375334);
            return;
        }
        // defaultBanner is checked first; showBanner() nulls it whenever it creates a custom
        // banner, so customBanner is reached only in that case. dismiss() then calls back into the
        // manager, which advances the queue.
        if (defaultBanner != null && showing.get()) {
            showing.set(false);
            defaultBanner.dismiss();
        } else if (customBanner != null && showing.get()) {
            showing.set(false);
            customBanner.dismiss();
        }
    }

    public final void onActivityResumed(Activity activity) {

        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 13000737)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 13000737);
            return;
        }
        activityRef = null;
        // Each resume replaces the reference, and any waiting message is offered to the new
        // activity.
        activityRef = new WeakReference<>(activity);
        if (pendingEntities.size() > 0) {
            submit(pendingEntities.getFirst());
        }
    }

    public final void submit(DPPushEntity entity) {

        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, 12824732)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, 12824732);
            return;
        }
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // The flag is set before the banner is built, so a submit that comes in during
            // showBanner() is queued rather than shown over it.
            if (activity != null && !showing.get() && PopupManager.getInstance().isPopupReady()) {
                showing.set(true);
                showBanner(entity, activity);
                // remove() drops the first equal entry, so a message resubmitted from the head of
                // the deque leaves it once shown.
                pendingEntities.remove(entity);
            } else if (!pendingEntities.contains(entity)) {
                // 队列中已有的消息重新提交时不再重复入队
                pendingEntities.push(entity);
            }
        }
    }

    private void showBanner(DPPushEntity entity, Activity activity) {

        if (PatchProxy.isSupport(new Object[]{entity, activity}, this, changeQuickRedirect, 12469513)) {
            PatchProxy.accessDispatch(new Object[]{entity, activity}, this, changeQuickRedirect, 12469513);
            return;
        }
        if (activity == null) {
            return;
        }
        // A non-empty imageType selects the branch: "1" uses the custom layout, and any other
        // value uses the default layout with the message's image. A message with no extra, or with
        // an empty imageType, gets the default layout and the default icon.
        boolean imageTypeTag = entity.extra != null && !TextUtils.isEmpty(entity.extra.imageType);
        if (imageTypeTag) {
            if ("1".equals(entity.extra.imageType)) {
                defaultBanner = null;
                // The custom banner reports through DismissForwarder, which reaches showNext();
                // its body matches onDismiss(), so both layouts advance the queue the same way.
                customBanner = new PushBanner(activity, new DismissForwarder(this), R.layout.push_banner_custom);
                customBanner.bind(entity.extra.image, entity.getTitle(), entity.getContent(), entity.getUrl());
                customBanner.show();
            } else {
                defaultBanner = new PushBanner(activity, this, R.layout.push_banner_defalt);
                defaultBanner.bind(entity.extra.image, entity.getTitle(), entity.getContent(), entity.getUrl());
                defaultBanner.show();
            }
        } else {
            defaultBanner = new PushBanner(activity, this, R.layout.push_banner_defalt);
            defaultBanner.bind("", entity.getTitle(), entity.getContent(), entity.getUrl());
            defaultBanner.show();
        }
    }

    private void showNext() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12670120)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12670120);
            return;
        }
        showing.set(false);
        if (pendingEntities.size() == 0) {
            // With nothing left to show, PopupManager's daily popup gets its turn; if it has
            // already been shown today, the ticket dialog is shown instead.
            if (!PopupManager.getInstance().isShownToday()) {
                PopupManager.getInstance().checkAndShowPopup();
            } else {
                PopupManager.getInstance().showTicketDialog();
            }
        } else {
            Activity currentActivity = activityRef.get();
            // The head of the queue is resubmitted with the activity that is still held, reusing
            // onActivityResumed() rather than a separate path.
            onActivityResumed(currentActivity);
        }
    }

    @Override
    public final void onDismiss() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7203307)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7203307);
            return;
        }
        showing.set(false);
        if (pendingEntities.size() == 0) {
            if (!PopupManager.getInstance().isShownToday()) {
                PopupManager.getInstance().checkAndShowPopup();
            } else {
                PopupManager.getInstance().showTicketDialog();
            }
        } else {
            Activity currentActivity = activityRef.get();
            onActivityResumed(currentActivity);
        }
    }

    /**
     * Static entry point that lets DismissForwarder reach the private showNext().
     */
    public static void advanceQueue(PushBannerManager manager) {
        manager.showNext();
    }

}
