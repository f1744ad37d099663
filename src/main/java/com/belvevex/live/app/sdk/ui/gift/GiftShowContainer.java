/*
 * Shows incoming gifts in two GiftShowLayout slots and merges repeats of the same gift into a
 * running count. addGift builds a GiftShowBean and then either adds it to a matching bean that is
 * showing, queued or recently finished, or enqueues it as new. enqueueGift and onReset hand queued
 * beans to whichever slot is free. Beans whose show has finished are parked in giftBeanMap, and
 * while the view is attached a handler clears entries older than a minute, once a minute. Each
 * added gift also posts chat messages through the room activity.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.bean.GiftShowBean;
import com.belvevex.live.app.sdk.ui.RoomBaseActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class GiftShowContainer extends LinearLayout implements GiftShowLayout.OnViewChangeListener {
    private GiftShowLayout firstLayout;
    private GiftShowLayout secondLayout;
    /**
     * First-in, first-out queue of beans waiting for a free slot; addGift may still raise the
     * totals of beans in it.
     */
    private LinkedList<GiftShowBean> pendingGifts;
    /**
     * Finished beans keyed by userNo + giftType + comboId. addGift removes a match to continue its
     * count, and the handler drops stale entries.
     */
    HashMap<String, GiftShowBean> giftBeanMap;
    private RoomBaseActivity activity;
    Handler handler = new GiftShowHandler(this);

    public GiftShowContainer(Context context) {
        super(context);
        initLayouts(context);
    }

    public GiftShowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayouts(context);
    }

    public void clearPending() {
        try {
            pendingGifts.clear();
        }catch (Exception e) {
        }
    }

    @Override
    public void onReset(GiftShowLayout layout) {
        Logger.info("GiftShowContainer", "onEndHide() called");
        // A slot that has reset takes the next queued bean at once. If the queue is empty, the
        // slot stays idle until enqueueGift fills it.
        if (pendingGifts.peek() != null) {
            GiftShowBean giftBean = pendingGifts.poll();
            layout.setGiftBean(giftBean);
            layout.showLayout();
        }
    }

    @Override
    public void onShowStart(GiftShowLayout layout) {
    }

    @Override
    public void onFinish(GiftShowLayout layout) {
        Logger.info("GiftShowContainer", "onStartHide() called");
        GiftShowBean currentGiftBean = layout.getCurrentGiftBean();
        // Parks the finished bean so a repeat of the same gift keeps counting from its total
        // instead of starting over. A later bean with the same key replaces the older entry.
        giftBeanMap.put(currentGiftBean.userNo + currentGiftBean.giftType + currentGiftBean.comboId, currentGiftBean);
    }

    @Override
    public void onHideStart(GiftShowLayout layout) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
        // The first expiry sweep runs a minute after attach, and the handler then reschedules
        // itself.
        handler.sendEmptyMessageDelayed(102400, 60000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending sweep, which would otherwise keep rescheduling itself; attaching
        // again starts a new cycle.
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.getInstance().unregister(this);
    }

    private void initLayouts(Context context) {
        try {
            // activity stays null when no RoomBaseActivity is found behind the context.
            Context base = context;
            // Walks down the ContextWrapper chain. If the chain ends on a context that is not a
            // RoomBaseActivity, the cast below throws and the exception is swallowed.
            while (!(base instanceof RoomBaseActivity) && base instanceof ContextWrapper) {
                base = ((ContextWrapper) base).getBaseContext();
            }
            activity = (RoomBaseActivity) base;
        } catch (Exception e) {}

        pendingGifts = new LinkedList<>();
        giftBeanMap = new HashMap<>();
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_gift_show, this);
        firstLayout = (GiftShowLayout) findViewById(R.id.gift_show1);
        firstLayout.setIndex(1);
        firstLayout.setOnViewChangeListener(this);
        secondLayout = (GiftShowLayout) findViewById(R.id.gift_show2);
        secondLayout.setIndex(2);
        secondLayout.setOnViewChangeListener(this);
    }

    public void stopShowing() {
        if (firstLayout != null) {
            // The same state value goes to both slots; startShowing and pauseShowing do the same
            // with 1024 and 1023.
            firstLayout.setState(1025);
        }
        if (secondLayout != null) {
            secondLayout.setState(1025);
        }
    }

    public void startShowing() {
        if (firstLayout != null) {
            firstLayout.setState(1024);
        }
        if (secondLayout != null) {
            secondLayout.setState(1024);
        }
    }

    public void pauseShowing() {
        if (firstLayout != null) {
            firstLayout.setState(1023);
        }
        if (secondLayout != null) {
            secondLayout.setState(1023);
        }
    }

    public void enqueueGift(GiftShowBean giftBean) {
        pendingGifts.add(giftBean);
        // The second slot is offered a bean first, so when both slots are free a single bean goes
        // to the second. Each slot takes at most one bean per call and only when it is HIDING or
        // INITIAL; otherwise the bean waits in the queue.
        if ((secondLayout.getAnimationState() == GiftShowLayout.AnimationState.HIDING || secondLayout.getAnimationState() == GiftShowLayout.AnimationState.INITIAL)
                && pendingGifts.peek() != null) {
            GiftShowBean giftBean1 = pendingGifts.poll();
            secondLayout.setGiftBean(giftBean1);
            secondLayout.showLayout();
        }

        if ((firstLayout.getAnimationState() == GiftShowLayout.AnimationState.HIDING || firstLayout.getAnimationState() == GiftShowLayout.AnimationState.INITIAL)
                && pendingGifts.peek() != null) {
            GiftShowBean giftBean1 = pendingGifts.poll();
            firstLayout.setGiftBean(giftBean1);
            firstLayout.showLayout();
        }
    }

    public void addGift(ApplyInfo userInfo, Gift gift, int count, int comboId) {
        final GiftShowBean giftBean1 = new GiftShowBean();
        giftBean1.userId = userInfo.userId;
        // A null name is replaced with an empty string, and the change is written to the caller's
        // userInfo object.
        if (userInfo.userName == null){
            userInfo.userName = "";
        }
        giftBean1.userName = userInfo.userName;
        giftBean1.userNo = String.valueOf(userInfo.userNo);
        giftBean1.userLevel = userInfo.userLevel;
        giftBean1.batchCount = count;
        giftBean1.giftName = gift.giftName;
        giftBean1.giftId = gift.giftId;
        giftBean1.giftType = gift.giftType;
        giftBean1.lastTime = System.currentTimeMillis();
        giftBean1.imageUrl = gift.imageUrl;
        giftBean1.coinPrice = gift.coinPrice;
        giftBean1.coinType = gift.coinType;
        giftBean1.comboId = comboId;

        Logger.debug("GiftShowContainer", giftBean1.toString());

        // A batch gift (count above 1) gets batchLimit 100 and a fresh bean that is never merged
        // with others. The chat gets one message per unit, numbered 1 to count, so count 3 posts
        // 1, 2 and 3. Any count of 1 or less takes the merge path below.
        if (count > 1) {
            giftBean1.batchLimit = 100;
            giftBean1.currentCount = 0;
            giftBean1.totalCount = count;
            enqueueGift(giftBean1);
            for (int i = 1; i <= count; ++i) {
                activity.showChatMsg(userInfo, gift.giftId, gift.giftName, i);
            }
            return;
        } else {
            // a layout that is showing the same gift just adds to its count

            if (firstLayout.getAnimationState() == GiftShowLayout.AnimationState.START_SHOW
                    || firstLayout.getAnimationState() == GiftShowLayout.AnimationState.SHOWING) {
                // Adds to the bean being shown: a count of 1 on a showing total of 2 gives 3, and
                // the chat shows 3. scheduleNextGift is then called after lastTime has been
                // refreshed.
                if (firstLayout.getCurrentGiftBean().isSameGift(giftBean1)) {
                    GiftShowBean currentGiftBean = firstLayout.getCurrentGiftBean();
                    currentGiftBean.totalCount += count;
                    currentGiftBean.lastTime = giftBean1.lastTime;
                    firstLayout.scheduleNextGift();
                    activity.showChatMsg(userInfo, gift.giftId, gift.giftName, currentGiftBean.totalCount);
                    return;
                }
            }
            if (secondLayout.getAnimationState() == GiftShowLayout.AnimationState.START_SHOW
                    || secondLayout.getAnimationState() == GiftShowLayout.AnimationState.SHOWING) {
                if (secondLayout.getCurrentGiftBean().isSameGift(giftBean1)) {
                    GiftShowBean currentGiftBean = secondLayout.getCurrentGiftBean();
                    currentGiftBean.totalCount += count;
                    currentGiftBean.lastTime = giftBean1.lastTime;
                    secondLayout.scheduleNextGift();
                    activity.showChatMsg(userInfo, gift.giftId, gift.giftName, currentGiftBean.totalCount);
                    return;
                }
            }

            // descendingIterator checks the newest queued bean first, so the most recent matching
            // entry receives the count.
            Iterator<GiftShowBean> iterator = pendingGifts.descendingIterator();

            while (iterator.hasNext()) {
                GiftShowBean next = iterator.next();
                if (giftBean1.isSameGift(next)) {
                    next.totalCount += count;
                    next.lastTime = giftBean1.lastTime;
                    activity.showChatMsg(userInfo, gift.giftId, gift.giftName, next.totalCount);
                    return;
                }
            }

            // Removing the entry means a parked bean is requeued only once, and its total
            // continues: a parked total of 4 plus 1 enqueues 5.
            GiftShowBean remove = giftBeanMap.remove(giftBean1.userNo + giftBean1.giftType + giftBean1.comboId);
            if (remove != null) {
                remove.totalCount += count;
                remove.lastTime = giftBean1.lastTime;
                enqueueGift(remove);
                activity.showChatMsg(userInfo, gift.giftId, gift.giftName, remove.totalCount);
            } else {
                // A bean with no match anywhere starts with currentCount 0 and totalCount equal to
                // this count.
                giftBean1.currentCount = 0;
                giftBean1.totalCount = count;
                enqueueGift(giftBean1);
                activity.showChatMsg(userInfo, gift.giftId, gift.giftName, giftBean1.totalCount);
            }
        }
    }

    public void clearAll() {
        // Drops queued and parked beans, then asks both slots to start hiding.
        clearPending();
        giftBeanMap.clear();
        if (firstLayout != null) {
            firstLayout.startHiding();
        }
        if (secondLayout != null) {
            secondLayout.startHiding();
        }
    }

    /**
     * Message 102400 (first sent a minute after the container is attached) drops the finished
     * gifts whose last repeat is a minute old, so a later repeat starts a new count, and comes
     * again a minute later.
     */
    static class GiftShowHandler extends Handler {
        private static final long EXPIRY = 60000;
        private final GiftShowContainer container;

        GiftShowHandler(GiftShowContainer container) {
            // Tied to the main looper, so sweeps are handled on the main thread, the same thread
            // that runs the view's attach and detach callbacks.
            super(Looper.getMainLooper());
            this.container = container;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 102400) {
                long now = System.currentTimeMillis();
                Iterator<GiftShowBean> beans = container.giftBeanMap.values().iterator();
                while (beans.hasNext()) {
                    // Because the test is >=, a bean exactly 60000 ms past its lastTime is
                    // dropped. Removing through the iterator keeps the walk over the map valid.
                    if (now - beans.next().lastTime >= EXPIRY) {
                        beans.remove();
                    }
                }
                sendEmptyMessageDelayed(102400, EXPIRY);
            }
        }
    }
}
