/*
 * Shows the repository's gift list as pages of eight in a ViewPager with a dot indicator, keeps
 * one selected gift, and turns send and recharge clicks into events. loadData builds the pages if
 * gifts are already loaded and otherwise requests them; while the panel is attached, a successful
 * non-empty GiftListEvent rebuilds the pages. Each page reports picks through onGiftSelected,
 * which flips the selected flag on the old and new Gift objects and asks the owning page to redraw
 * that cell. Sending checks selection, network and coin balance before posting a SendGiftEvent.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.model.GiftListEvent;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.net.event.OpenRechargeEvent;
import com.belvevex.live.core.room.event.action.SendGiftEvent;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.room.util.InsufficientBalanceDialog;
import com.belvevex.live.app.sdk.adapter.ViewPageAdapter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特效面板
 */
public class EffectsPanel extends BasePanel implements View.OnClickListener, GiftEffectAdapter.OnEffectSelectListener {
    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private TextView sendButton;
    private ImageView moneyIcon;
    private TextView moneyText;
    private TextView rechargeText;
    /**
     * Indicator dots, rebuilt by buildIndicator and filled only when there are two or more pages.
     */
    ArrayList<ImageView> dots;
    ViewPageAdapter pageAdapter;
    int currentPage;
    private ArrayList<EffectsPageLayout> pages;
    private Gift selectedGift;
    /**
     * Set at the start of loadEffectPages, so later loadData calls only reselect instead of
     * rebuilding.
     */
    private boolean dataLoaded = false;
    private RoomInfo roomParams;

    public EffectsPanel(Context context) {
        super(context);
        initViews();
    }

    public EffectsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.qiju_li_layout_effects_panel, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager_effects);
        indicatorContainer = (LinearLayout) findViewById(R.id.ll_view_pager_indicator_container);
        sendButton = (TextView) findViewById(R.id.tv_effects_send);
        moneyIcon = (ImageView) findViewById(R.id.iv_money_icon);
        moneyText = (TextView) findViewById(R.id.tv_money);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        sendButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
    }

    private void buildIndicator() {
        //仅有一页时，无需指示器
        if (null == pageAdapter || pageAdapter.getCount() < 2) {
            // Clearing also removes dots left over from an earlier load that had more pages.
            indicatorContainer.removeAllViews();
            return;
        }

        int pageCount = pageAdapter.getCount();
        // Each dot is a 5 dp square with a 5 dp left margin.
        int size = ScreenUtils.dpToPx(getContext(), 5.0f);
        indicatorContainer.removeAllViews();
        dots = new ArrayList<>(pageCount);

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            UserManager.getInstance().getCurrentUserInfo();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size, 0, 0, 0);
            imageView.setLayoutParams(params);
            // The first dot is lit to match page 0.
            if (i == 0) {
                imageView.setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_light);
            } else {
                imageView.setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_gray);
            }
            dots.add(imageView);
            indicatorContainer.addView(imageView, i);
        }
    }

    /**
     * Used both to split the gifts into pages and, in setGiftSelected, to map a gift's index back
     * to its page and cell, so the two always agree.
     */
    private final static int pageCapacity = 8;

    private void loadEffectPages() {
        dataLoaded = true;
        if (null == pages) {
            pages = new ArrayList<>();
        } else {
            pages.clear();
        }

        /**将特效按页拆分*/
        ArrayList<Gift> giftAll = GiftRepository.getInstance().getGifts();

        // Ceiling division: 19 gifts give 19 / 8 = 2 plus one for the remainder of 3, so three
        // pages hold gifts 0-7, 8-15 and 16-18.
        int count = (giftAll.size() % pageCapacity) == 0 ?
                (giftAll.size() / pageCapacity) : (giftAll.size() / pageCapacity + 1);
        for (int i = 0; i < count; i++) {
            EffectsPageLayout page = new EffectsPageLayout(getContext());
            page.setOnEffectSelectListener(this);
            // The capacity is the slice size; for page 2 of 19 gifts, min(24, 19) - 16 = 3.
            List<Gift> subList = new ArrayList<>(Math.min((i + 1) * pageCapacity, giftAll.size()) - i * pageCapacity);
            for (int j = i * pageCapacity, total = Math.min((i + 1) * pageCapacity, giftAll.size()); j < total; j++) {
                subList.add(giftAll.get(j));
            }
            // The listener is set before setData because the page passes it to its adapter only
            // when the adapter is created.
            page.setData(subList, i);
            pages.add(page);
        }

        /**初始化*/
        pageAdapter = new ViewPageAdapter(pages);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new EffectsPageChangeListener(this));
        buildIndicator();

        currentPage = 0;
        // Needs a non-empty repository list, since get(0) on an empty list throws; the first gift
        // starts selected and its cell is redrawn.
        selectedGift = giftAll.get(0);
        setGiftSelected(selectedGift, true);
        updateSendButton();
    }

    /**
     * 点击充值按钮
     */
    private void openRecharge() {
        EventBusHelper.getInstance().post(new OpenRechargeEvent());
    }

    /**
     * 点击送出按钮，开始送特效。
     */
    private void sendGift() {
        if (selectedGift == null) {
            ToastUtils.show(getContext(), getContext().getString(R.string.qiju_li_room_please_choose_gift));
            return;
        } else if (!ScreenUtils.isNetworkAvailable(getContext())) {
            if (getContext() != null) {
                ToastUtils.show(getContext(), R.string.qiju_li_room_network_unreachable);
            }
            return;
        }

        int balance = 0;
        try {
            // A coin value that does not parse leaves balance at 0, so any gift with a positive
            // price opens the insufficient-balance dialog.
            balance = Integer.parseInt(UserManager.getInstance().getCoin());
        } catch (Exception e) {
        }
        // A price equal to the balance is allowed: a price of 100 with a balance of 100 sends.
        if (selectedGift.price > balance) {
            InsufficientBalanceDialog.show(getContext());
            return;
        } else {
            // The panel only posts the event; the send itself is left to whatever subscribes to
            // SendGiftEvent.
            EventBusHelper.getInstance().post(new SendGiftEvent(0L, selectedGift, 1, 0));
        }
    }

    /**
     * 更新送出按钮状态
     */
    private void updateSendButton() {
        if (selectedGift == null) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and unregistered in onDetachedFromWindow, so gift list
        // events reach the panel only while it is in a window.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_effects_send) {
            if (null == selectedGift) {
                return;
            }
            sendGift();
        }
        if (id == R.id.tv_recharge) {
            openRecharge();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread, so the pages and pager can be rebuilt here; every successful
     * non-empty list rebuilds all pages and resets the selection to the first gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGiftList(GiftListEvent event) {
        if (event.isSuccess() && event.gifts != null && event.gifts.size() > 0) {
            loadEffectPages();
        }
    }

    public void setMoney(String money) {
        if (moneyText != null)
            moneyText.setText(money);
    }

    public void setRoomParams(RoomInfo roomParams) {
        this.roomParams = roomParams;
    }

    /**
     * 获取特效在列表中的位置。
     *
     * @return 找到时 >= 0，否则 -1
     */
    private int indexOfGift(Gift gift) {
        // Compares by identity, so the gift must be the same object the repository holds; an equal
        // copy gives -1.
        ArrayList<Gift> giftsAll = GiftRepository.getInstance().getGifts();
        if (null == gift || null == giftsAll || giftsAll.size() == 0) {
            return -1;
        }
        for (int i = 0; i < giftsAll.size(); i++) {
            if (gift == giftsAll.get(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void reset() {
    }

    @Override
    public void refresh() {
        // Clears the selected flag of the current gift and redraws its cell while keeping
        // selectedGift; loadData marks it again.
        setGiftSelected(selectedGift, false);
    }

    /**
     * 变更特效选中状态，并通知特效分页刷新指定项目
     */
    private void setGiftSelected(Gift gift, boolean selected) {
        int index = indexOfGift(gift);
        // A null gift, such as the old selection on the first pick, ends here after logging.
        if (index == -1) {
            Logger.log("EffectsPanel", "未找到特效");
            return;
        }
        gift.selected = (selected);
        // Maps the flat index to a page and a cell: index 10 is page 1, cell 2. The pages must
        // already be built, as loadEffectPages does.
        int pageIndex = index / EffectsPanel.pageCapacity;
        int giftInPageIndex = index % EffectsPanel.pageCapacity;
        pages.get(pageIndex).refreshItem(giftInPageIndex);
    }

    @Override
    public void loadData() {
        // Already built: only re-marks the current gift, whose flag refresh may have cleared.
        if (dataLoaded) {
            DebugLog.log("EffectsPanel", "已加载过数据，初始化选中特效");
            setGiftSelected(selectedGift, true);
            return;
        } else {
            DebugLog.log("EffectsPanel", "未加载过数据");
        }

        ArrayList<Gift> g = GiftRepository.getInstance().getGifts();
        if (g != null && !g.isEmpty()) {
            DebugLog.log("EffectsPanel", "有特效数据，加载特效数据");
            loadEffectPages();
        } else {
            DebugLog.log("EffectsPanel", "没有特效数据，请求特效数据");
            // Pages are built later, when onEventGiftList receives a successful non-empty list.
            GiftRepository.getInstance().requestGifts();
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (gift == null) {
            return;
        }
        // Picking the current gift again does nothing; otherwise the old cell is cleared, the new
        // one is marked and the send button is enabled.
        if (gift != selectedGift) {
            setGiftSelected(selectedGift, false);//取消当前特效选中。
            selectedGift = gift;
            setGiftSelected(selectedGift, true);//选中新的特效。
            updateSendButton();
        }
    }
}
