/*
 * Lays the user's package gifts out eight per page in a ViewPager with dot indicators, tracks one
 * selected gift, and sends it. loadGifts rebuilds every page from GiftRepository's package list
 * whenever a successful UserPackageGiftsEvent arrives while the panel is attached. sendGift
 * validates the selection, posts a SendGiftEvent and lowers the gift's count. It then either
 * refreshes the gift's cell or, once the count reaches zero, removes the gift and rebuilds the
 * pages. Positions map from the flat list to pages as index / 8 and index % 8, so the repository
 * order must match the page order.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import android.os.CountDownTimer;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.DateUtils;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.event.UserPackageGiftsEvent;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.event.action.SendGiftEvent;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.room.controller.AnalyticsHelper;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.app.sdk.adapter.ViewPageAdapter;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageGiftPanel extends BasePanel implements View.OnClickListener,
    GiftPageAdapter.OnGiftSelectListener {

  /**
   * Quantity for one send; every failed check in sendGift and every new selection set it back to
   * 1.
   */
  int giftCount = 1;
  int comboCount = 0;
  private ViewPager viewPager;
  private LinearLayout indicatorContainer;
  ArrayList<ImageView> indicatorDots;
  ViewPageAdapter pagerAdapter;
  int currentPage;
  private ArrayList<PackageGiftPageLayout> pages;
  private Gift selectedGift;
  TextView sendButton;
  GiftSendView giftSendView;
  private View emptyView;
  private boolean loaded = false;
  CountDownTimer sendTimer;
  /**
   * True while sendTimer runs; checked so that the timer is cancelled before it is started again.
   */
  boolean sending = false;

  public PackageGiftPanel(Context context) {
    super(context);
    initViews();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration follows attachment, so package list events are handled only while the panel is
    // attached; detaching also stops any combo.
    EventBusHelper.getInstance().register(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_package_gift_send) {
      if (selectedGift == null) {
        ToastUtils.show(getContext(),
            R.string.qiju_li_room_package_gift_please_select_gift);
        return;
      }
      comboCount++;
      sendGift();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusHelper.getInstance().unregister(this);
    stopSending();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventUserPackageGifts(UserPackageGiftsEvent eGiftList) {
    if (eGiftList.isSuccess()) {
      loadGifts();
    }
  }

  public void setSendButtonEnable(boolean enabled) {
    sendButton.setEnabled(enabled);
    if (enabled) {
      sendButton.setBackgroundResource(R.drawable.qiju_li_bg_button_solid_selector);
    } else {
      sendButton.setBackgroundResource(R.drawable.qiju_li_gift_send_button_unable);
    }
  }

  /**
   * Matches by reference, not equals, so only the exact object held in the repository list is
   * found; null, an empty list or an equal copy gives -1.
   */
  private int indexOfGift(Gift gift) {
    ArrayList<Gift> gifts = GiftRepository.getInstance().getPackageGifts();
    if (gift == null || gifts == null || gifts.size() == 0) {
      return -1;
    }
    for (int index = 0; index < gifts.size(); index++) {
      if (gift == gifts.get(index)) {
        return index;
      }
    }
    return -1;
  }

  private void initViews() {
    RelativeLayout.inflate(getContext(), R.layout.qiju_li_layout_package_panel, this);
    viewPager = findViewById(R.id.view_pager_package);
    indicatorContainer = findViewById(R.id.ll_view_pager_indicator_container);
    emptyView = findViewById(R.id.rl_empty);
    sendButton = findViewById(R.id.tv_package_gift_send);
    sendButton.setOnClickListener(this);
    giftSendView = findViewById(R.id.btn_gift_clicks);
    giftSendView.setGiftClickListener(new PackageGiftClickListener(this));
    giftSendView.setAnimatorListener(new PackageGiftSendAnimatorListener(this));
    sendTimer = new PackageGiftSendTimer(this, 10230L,
        330L);
  }


  private void buildIndicators() {
    // With fewer than two pages the container is cleared and nothing is built.
    if (pagerAdapter == null || pagerAdapter.getCount() < 2) {
      indicatorContainer.removeAllViews();
      indicatorDots = null;
      return;
    }
    int count = pagerAdapter.getCount();
    // Each dot is 5 dp square with a 5 dp left margin; the first dot starts lit because loadGifts
    // resets currentPage to 0.
    int dotWH = ScreenUtils.dp2px(getContext(), 5);
    indicatorContainer.removeAllViews();
    indicatorDots = new ArrayList<>(count);
    for (int i = 0; i < count; i++) {
      ImageView dot = new ImageView(getContext());
      UserManager.getInstance().getCurrentUserInfo();
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWH, dotWH);
      params.setMargins(dotWH, 0, 0, 0);
      dot.setLayoutParams(params);
      if (i == 0) {
        dot.setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_light);
      } else {
        dot.setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_gray);
      }
      indicatorDots.add(dot);
      indicatorContainer.addView(dot, i);
    }
  }

  private static final String TAG = "PackageGiftPanel";

  private void loadGifts() {
    loaded = true;
    if (pages == null) {
      pages = new ArrayList<>();
    } else {
      pages.clear();
    }
    ArrayList<Gift> gifts = GiftRepository.getInstance().getPackageGifts();
    // With an empty list, the empty view is shown and the send button hidden, and selectedGift and
    // the pager adapter are left as they were.
    if (gifts.size() == 0) {
      viewPager.setVisibility(View.INVISIBLE);
      emptyView.setVisibility(View.VISIBLE);
      sendButton.setVisibility(GONE);
      return;
    }
    viewPager.setVisibility(VISIBLE);
    emptyView.setVisibility(View.INVISIBLE);
    sendButton.setVisibility(VISIBLE);

    final int pageSize = 8;
    // Ceiling division: 17 gifts give 17 / 8 + 1 = 3 pages holding 8, 8 and 1 gifts, while 16 give
    // exactly 2 pages.
    final int pageCount =
        gifts.size() % pageSize == 0 ? gifts.size() / pageSize : gifts.size() / pageSize + 1;
    for (int i = 0; i < pageCount; i++) {
      PackageGiftPageLayout pageLayout = new PackageGiftPageLayout(getContext());
      pageLayout.setOnGiftSelectListener(this);
      int start = i * pageSize;
      // end is capped at the list size, so the third of those pages runs from start 16 to end 17
      // and holds one gift.
      int end = (i + 1) * pageSize > gifts.size() ? gifts.size() : (i + 1) * pageSize;

      List<Gift> pageGifts = new ArrayList<>(end - start);
      for (int j = start; j < end; j++) {
        pageGifts.add(gifts.get(j));
      }
      pageLayout.setData(pageGifts, i);
      pages.add(pageLayout);
    }

    pagerAdapter = new ViewPageAdapter(pages);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int i) {
        // The new page's dot lights before the previous one greys, and currentPage records the
        // page for the next change; with one page there are no dots and this returns.
        if (indicatorDots == null || indicatorDots.size() == 0) {
          return;
        }
        indicatorDots.get(i)
            .setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_light);
        indicatorDots.get(currentPage)
            .setImageResource(R.drawable.qiju_li_gift_dialog_ic_dot_gray);
        currentPage = i;
      }
    });
    buildIndicators();
    currentPage = 0;
    // Every rebuild selects the first gift, replacing any earlier selection.
    selectedGift = gifts.get(0);
    setGiftSelected(selectedGift, true);
    updateSendButton();
  }

  final void sendGift() {
    // Checks run in a fixed order: a gift is selected, the network is connected, the gift's end
    // time has not passed, and stock covers giftCount. The first check that fails shows its toast,
    // resets giftCount and returns without sending.
    if (selectedGift == null) {
      giftCount = 1;
      ToastUtils.show(
          getContext(),
          getContext()
              .getString(R.string.qiju_li_room_please_choose_gift));
      return;
    }
    if (!ScreenUtils.isNetworkConnected(getContext())) {
      giftCount = 1;
      if (getContext() != null) {
        ToastUtils.show(getContext(),
            R.string.qiju_li_room_network_unreachable);
      }
      return;
    }
    long time = DateUtils.parse(selectedGift.endTime);
    if (System.currentTimeMillis() > time) {
      giftCount = 1;
      ToastUtils.show(getContext(),
          R.string.qiju_li_room_package_gift_activity_end);
      return;
    }
    if (giftCount > selectedGift.count) {
      giftCount = 1;
      ToastUtils.show(getContext(),
          R.string.qiju_li_room_package_gift_lack_of_gift);
      return;
    }
    // Type 0 gifts use the combo send view: the first click shows it, and each later click
    // restarts sendTimer from the beginning. Any other type stops the timer and disables the send
    // button.
    if (selectedGift.type == 0) {
      if (giftCount == 1) {
        if (giftSendView.getVisibility() != VISIBLE) {
          giftSendView.setVisibility(VISIBLE);
          giftSendView.startShow();
        } else {
          if (sending) {
            sendTimer.cancel();
            sending = false;
          }
          sendTimer.start();
          sending = true;
        }
      }
    } else {
      sendTimer.cancel();
      sending = false;
      setSendButtonEnable(false);
    }

    // The event is posted before the local count is lowered, and carries giftCount and the running
    // comboCount.
    EventBusHelper.getInstance()
        .post(new SendGiftEvent(0L, selectedGift, giftCount, comboCount));
    selectedGift.count -= giftCount;

    // The index is looked up while the gift is still in the repository list; for example, index 13
    // is page 1, cell 5.
    int index = indexOfGift(selectedGift);
    int pageIndex = index / 8;
    int itemInPage = index % 8;
    if (selectedGift.count <= 0) {
      GiftRepository.getInstance().getPackageGifts().remove(selectedGift);
      selectedGift = null;
      PackageGiftPageLayout page = pages.get(pageIndex);
      page.removeGift(itemInPage);
      if (page.getData().isEmpty()) {
        pages.remove(pageIndex);
        pagerAdapter.notifyDataSetChanged();
        if (pages.isEmpty()) {
          viewPager.setVisibility(View.INVISIBLE);
          emptyView.setVisibility(View.VISIBLE);
          sendButton.setVisibility(GONE);
        }
      }
      // Later gifts shift down one slot, so the pages are laid out again from the repository.
      boolean sendEnabled = sendButton.isEnabled();
      loadGifts();
      // loadGifts selects the first gift again; these lines undo that, so nothing stays selected
      // after a gift runs out, and the button keeps the enabled state it had before the rebuild.
      setGiftSelected(selectedGift, false);
      selectedGift = null;
      sendButton.setEnabled(sendEnabled);
    } else {
      // A gift that still has stock only redraws its cell with the lowered count.
      pages.get(pageIndex).refreshItem(itemInPage);
    }
    giftCount = 1;
  }

  /**
   * Used on detach and on refresh: cancels a running timer, shows the send button again, and hides
   * and resets the combo send view.
   */
  private void stopSending() {
    if (sending) {
      sending = false;
      sendTimer.cancel();
    }
    sendButton.setVisibility(View.VISIBLE);
    giftSendView.cancelAnimations();
    giftSendView.setVisibility(View.GONE);
    giftSendView.reset();
  }

  /**
   * Changes only the enabled flag, not the background that setSendButtonEnable also swaps.
   */
  private void updateSendButton() {
    if (selectedGift == null) {
      sendButton.setEnabled(false);
      return;
    }
    sendButton.setEnabled(true);
  }

  @Override
  public void refresh() {
    // Clears the selected mark from the cell while keeping selectedGift, so loadData can mark it
    // again later.
    setGiftSelected(selectedGift, false);
    stopSending();
  }

  @Override
  public void reset() {
    setSendButtonEnable(true);
  }

  /**
   * The selected flag is stored on the Gift object itself, so the cell shows it after refreshItem;
   * gifts not in the repository list are skipped.
   */
  private void setGiftSelected(Gift gift, boolean isSelect) {
    int index = indexOfGift(gift);
    if (index == -1) {
      return;
    }
    gift.selected = isSelect;
    int pageIndex = index / 8;
    int itemInPage = index % 8;
    pages.get(pageIndex).refreshItem(itemInPage);
  }

  @Override
  public void onGiftSelected(Gift gift) {
    // Choosing the gift that is already selected, or null, does nothing. Only type 0 gifts
    // re-enable the send button here, because sending another type disables it.
    if (gift != null && gift != selectedGift) {
      // 老的礼物不选中
      setGiftSelected(selectedGift, false);
      //新的礼物选中
      selectedGift = gift;
      setGiftSelected(selectedGift, true);
      if (selectedGift.type == 0) {
        setSendButtonEnable(true);
      }
      giftCount = 1;
      updateSendButton();
      // When the send view is not ready yet, its pending work is cancelled and the timer is left
      // as it is.
      if (!giftSendView.isShowReady()) {
        giftSendView.cancelPending();
        return;
      }
      if (giftSendView.isHidden()) {
        giftSendView.endShowAnimation();
        giftSendView.playHideAnimation();
      }

      // A running combo is ended, so the next click on the new gift starts from the beginning.
      if (sending) {
        sendTimer.cancel();
        sending = false;
        giftSendView.playHideAnimation();
      }
    }
  }

  @Override
  public void loadData() {
    // After the first load, the remembered selection is marked again; a null selection is skipped
    // inside setGiftSelected.
    if (loaded) {
      DebugLog.log(TAG, "已加载过数据，初始化选中");
      setGiftSelected(selectedGift, true);
    }
    AnalyticsHelper.refresh();
  }

  public PackageGiftPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }
}
