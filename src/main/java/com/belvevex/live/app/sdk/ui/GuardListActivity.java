/*
 * Shows the guard screen for an anchor's room, where a viewer picks one of three guard tiers and
 * opens it, with up to nine avatars of current guards. onCreate registers for bus events, sets the
 * layout and reads the intent extras, which end by building the views. onAttachedToWindow then
 * creates the AnalyticsHelper and initData shows a loading dialog, asks for tier info tagged
 * "GuardListActivity" and posts a request for the first 15 guards. Main-thread subscribers consume
 * the replies: tier info fills the three tier views, the guard list fills the avatar slots, and
 * balance events update the coin text. Tapping open checks the room state and the balance, then
 * shows the buy dialog, and a zero result code closes the screen.
 */
package com.belvevex.live.app.sdk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.room.AppConfigHolder;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.model.BalanceEvent;
import com.belvevex.live.core.room.model.GuardInfo;
import com.belvevex.live.core.room.model.GuardInfoEvent;
import com.belvevex.live.core.room.model.GuardItem;
import com.belvevex.live.core.room.controller.AnalyticsHelper;
import com.belvevex.live.core.room.net.event.GuardBuyResultEvent;
import com.belvevex.live.core.room.net.event.GuardListEvent;
import com.belvevex.live.core.room.net.event.GuardListRequest;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.core.room.net.event.OpenRechargeEvent;
import com.belvevex.live.core.room.net.event.RoomClosedEvent;
import com.belvevex.live.core.room.util.GuardTipHelper;
import com.belvevex.live.core.room.util.InsufficientBalanceDialog;
import com.belvevex.live.app.sdk.ui.gift.dialog.GuardBuyDialog;
import com.belvevex.live.app.sdk.view.GuardHeadLayoutItemView;
import com.belvevex.live.app.sdk.view.GuardItemChangeView;
import com.belvevex.live.app.sdk.view.GuardItemViewSubView;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardListActivity extends BaseFragmentActivity implements View.OnClickListener {

	private static Handler mHandler = new Handler();
	private SimpleDraweeView anchorHeadImage;

	// 头像数据
	private SimpleDraweeView emptyHeadImage;
	private RelativeLayout emptyLayout;
	private RelativeLayout guardListLayout;
	private GuardHeadLayoutItemView headFirst;
	private GuardHeadLayoutItemView headSecond;
	private GuardHeadLayoutItemView headThird;
	private GuardHeadLayoutItemView headFourth;
	private GuardHeadLayoutItemView headFifth;
	private GuardHeadLayoutItemView headSixth;
	private GuardHeadLayoutItemView headSeventh;
	private GuardHeadLayoutItemView headEighth;
	private GuardHeadLayoutItemView headNinth;
	/**
	 * Maps slot index 0..8 to its avatar view in on-screen order; filled in initViews and looked
	 * up by list position in refreshHeadViews.
	 */
	private LinkedHashMap<Integer, GuardHeadLayoutItemView> headViews = new LinkedHashMap<>();

	// 全部守护数据
	private TextView allGuardText;
	private GuardBuyDialog guardBuyDialog;
	/**
	 * Set by RoomClosedEvent; once true, tapping open shows a toast and closes the screen instead
	 * of buying.
	 */
	private boolean roomClosed;
	/**
	 * Tier currently checked; initViews sets it to diamond, so it is non-null by the time the open
	 * button can be tapped.
	 */
	private GuardItemViewSubView selectedItemView;

	//三个守护项
	private GuardItemViewSubView silverItemView;
	private GuardItemViewSubView goldItemView;
	private GuardItemViewSubView diamondItemView;
	private LinearLayout itemLayout;
	private GuardItemChangeView itemChangeView;

	private boolean isAnchor;//是否主播
	private ImageView diamondIndicator;
	private ImageView goldIndicator;
	private ImageView silverIndicator;
	/**
	 * Indicator of the tier now shown; updateGuardView hides it before choosing the next one, so
	 * only one indicator is visible.
	 */
	private ImageView currentIndicator;

	private TextView moneyText;//余额
	private TextView openButton;
	private TextView rechargeText;

	/**
	 * Replaced in full by each non-empty guard list response; never appended to.
	 */
	private List<GuardInfo> guardList = new ArrayList<>();
	String userName;
	private ApplyInfo roomUserInfo;
	/**
	 * Defaults to -1 when the extra is absent; passed to guardController and used to filter
	 * ApplyInfo events.
	 */
	long anchorId;
	String anchorHeadUrl;
	private AnalyticsHelper guardController;
	private Dialog loadingDialog;
	/**
	 * Holds silver, gold, diamond in that order; updateGuardItems pairs guardItems entry i with
	 * view i by position.
	 */
	private ArrayList<GuardItemViewSubView> guardItemViews;
	/**
	 * Taken from either the primary or secondary item list of GuardInfoEvent, depending on the app
	 * config.
	 */
	private List<GuardItem> guardItems;

	/**
	 * Asks for the first page with bounds 0 and 15; the reply arrives as a GuardListEvent on the
	 * main thread.
	 */
	private void requestGuardList() {
		EventBusHelper.getInstance().post(new GuardListRequest(0, 15));
	}

	private void refreshHeadViews() {
		if (guardList != null && guardList.size() > 0) {
			// Caps the loop at nine because only nine avatar views exist; e.g. 15 guards fill
			// slots 0..8 and the rest are not shown. With 4 guards, slots 4..8 are not rebound and
			// keep what they held.
			for (int i = 0; i < (guardList.size() > 9 ? 9 : guardList.size()); i++) {
				GuardInfo item = guardList.get(i);
				headViews.get(i).bindGuard(item);
			}
		}
	}

	private void initViews() {
		/*顶部标签*/
		silverItemView = findViewById(R.id.guard_item_silver);
		goldItemView = findViewById(R.id.guard_item_gold);
		diamondItemView = findViewById(R.id.guard_item_diamond);
		itemChangeView = findViewById(R.id.itemChangeView);
		diamondIndicator = findViewById(R.id.ivIndicatorDiamond);
		goldIndicator = findViewById(R.id.ivIndicatorGold);
		silverIndicator = findViewById(R.id.ivIndicatorSilver);
		moneyText = findViewById(R.id.tv_guard_money);
		openButton = findViewById(R.id.tvOpen);
		rechargeText = findViewById(R.id.tv_recharge);
		allGuardText = findViewById(R.id.tvAllGuard);

		/*头像*/
		anchorHeadImage = findViewById(R.id.ivAnchorHeadImage);
		emptyHeadImage = findViewById(R.id.ivEmptyGuardHeadView);
		emptyLayout = findViewById(R.id.guard_empty_layout);
		guardListLayout = findViewById(R.id.guard_list_layout);
		headFirst = findViewById(R.id.ivHeadFirst);
		headSecond = findViewById(R.id.ivHeadSecond);
		headThird = findViewById(R.id.ivHeadThird);
		headFourth = findViewById(R.id.ivHeadFourth);
		headFifth = findViewById(R.id.ivHeadFifth);
		headSixth = findViewById(R.id.ivHeadSixth);
		headSeventh = findViewById(R.id.ivHeadSeventh);
		headEighth = findViewById(R.id.ivHeadEigth);
		headNinth = findViewById(R.id.ivHeadNineth);

		/*初始化辅助数据*/
		headViews.put(0, headFirst);
		headViews.put(1, headSecond);
		headViews.put(2, headThird);
		headViews.put(3, headFourth);
		headViews.put(4, headFifth);
		headViews.put(5, headSixth);
		headViews.put(6, headSeventh);
		headViews.put(7, headEighth);
		headViews.put(8, headNinth);

		/*事件监听*/
		rechargeText.setOnClickListener(this);
		openButton.setOnClickListener(this);

		// Reads isAnchor, so readIntentExtras must set it before calling this method; the open
		// button is hidden when isAnchor is true.
		if (isAnchor) {
			openButton.setVisibility(View.GONE);
		} else {
			openButton.setVisibility(View.VISIBLE);
		}
		allGuardText.setOnClickListener(new AllGuardClickListener(this));

		// Clears an existing list so a repeated initViews does not add the three tier views twice.
		if (guardItemViews == null) {
			guardItemViews = new ArrayList<>();
		} else {
			guardItemViews.clear();
		}

		guardItemViews.add(silverItemView);
		guardItemViews.add(goldItemView);
		guardItemViews.add(diamondItemView);

		itemLayout = findViewById(R.id.itemLayout);
		silverItemView.setOnClickListener(this);
		goldItemView.setOnClickListener(this);
		diamondItemView.setOnClickListener(this);
		// Diamond is the default tier; at this point its view may have no GuardItem, in which case
		// the detail panel waits for updateGuardItems.
		selectItem(diamondItemView);
		silverItemView.setEnabled(true);
		goldItemView.setEnabled(true);
		diamondItemView.setEnabled(true);

		// setAnchorHeadUrl takes a RoomInfo, so a fresh one is built just to carry the head URL.
		RoomInfo room = new RoomInfo();
		room.anchorHeadUrl = anchorHeadUrl;
		itemChangeView.setAnchorHeadUrl(room);

		// Images are only set when a head URL was passed; otherwise the views keep their layout
		// defaults.
		if (!TextUtils.isEmpty(anchorHeadUrl)) {
			anchorHeadImage.setImageURI(Uri.parse(anchorHeadUrl));
			emptyHeadImage.setImageURI(Uri.parse(anchorHeadUrl));
		}
	}

	private void readIntentExtras() {
		// Read first because initViews, called at the end, uses it to show or hide the open
		// button.
		isAnchor = getIntent().getBooleanExtra("isAnchor", false);
		if (!isAnchor) {
			GuardTipHelper.show(this);
		}
		userName = getIntent().getStringExtra("user_name");
		anchorId = getIntent().getLongExtra("anchor_id", -1);
		anchorHeadUrl = getIntent().getStringExtra("anchor_head");
		setTitle(this.getString(R.string.qiju_li_room_title_guard, abbreviateName(userName)));
		// Must follow setContentView in onCreate, since initViews looks up views from that layout.
		initViews();
	}

	private void openRecharge() {
		EventBusHelper.getInstance().post(new OpenRechargeEvent());
	}

	private void updateGuardItems() {
		if (guardItemViews == null || guardItemViews.size() == 0) {
			return;
		}

		if (guardItems == null || guardItems.size() == 0) {
			return;
		}
		// Expects at most three items, matched by position to silver, gold and diamond.
		for (int i = 0; i < guardItems.size(); i++) {
			guardItemViews.get(i).setGuardItem(guardItems.get(i));
		}
		// selectItem refreshes the detail panel even when diamond is already selected, so this
		// shows the newly bound item.
		selectItem(diamondItemView);
	}

	/**
	 * Relies on guardController, which onAttachedToWindow creates just before calling this.
	 */
	private void initData() {
		loadingDialog = InsufficientBalanceDialog.createLoading(this);
		loadingDialog.show();
		guardController.setAnchorId(anchorId);
		// The tag comes back in GuardInfoEvent and onEventGuardInfo ignores events without it.
		guardController.requestGuardInfo("GuardListActivity");
		refreshGuardCache();
		requestGuardList();
	}

	private void refreshGuardCache() {
		AnalyticsHelper.refresh();
	}

	/*名字达到8个字符时只保留前6个字符，后面加三个点号*/
	public String abbreviateName(String name) {
		if (name.length() < 8) {
			return name;
		}
		return name.substring(0, 6) + "...";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the avatar list when request code 1 comes back with RESULT_OK.
		if (1 == requestCode && RESULT_OK == resultCode) {
			requestGuardList();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Created here rather than in onCreate; initData on the next line depends on it.
		guardController = new AnalyticsHelper();
		initData();
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.guard_item_silver || id == R.id.guard_item_gold || id == R.id.guard_item_diamond) {
			selectItem((GuardItemViewSubView) view);
		} else {
			if (id == R.id.tv_recharge) {
				openRecharge();
			} else if (id == R.id.tvOpen) {
				final GuardItem guardItem = selectedItemView.getGuardItem();
				// A closed room ends the screen before any balance check or dialog.
				if (roomClosed) {
					ToastUtils.show(this, getString(R.string.qiju_li_room_guard_cannot_open));
					finish();
					return;
				}
				if (guardItem != null) {
					// The balance is the coin string cached in UserManager by onEventUserBalance;
					// an empty string counts as insufficient. E.g. price 300 with coin "200" shows
					// the insufficient-balance dialog and stops.
					if (TextUtils.isEmpty(UserManager.getInstance().getCoin()) || guardItem.price > Long.parseLong(UserManager.getInstance().getCoin())) {
						InsufficientBalanceDialog.showInsufficientBalance(this);
						return;
					}
				}
				if (guardItem != null) {
					showGuardDialog(guardItem);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the views exist, but all subscribers run later on the main thread;
		// unregistering happens in onDetachedFromWindow.
		EventBusHelper.getInstance().register(this);

		setContentView(R.layout.qiju_guard_list_activity_layout);
		readIntentExtras();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGuardInfo(final GuardInfoEvent event) {
		// Ignores guard info requested under any other tag.
		if (!"GuardListActivity".equals(event.tag)) return;
		if (!event.isSuccess()) {
			ToastUtils.show(this, getResources().getString(R.string.qiju_li_room_circle_loading_fail));
			return;
		}
		// The config decides which of the two item sets fills the tier views.
		if (AppConfigHolder.getInstance().isPrimaryConfig()) {
			guardItems = event.primaryItems;
		} else {
			guardItems = event.secondaryItems;
		}
		updateGuardItems();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHandleClosePlayRoom(RoomClosedEvent event) {
		this.roomClosed = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomGuardBuyCallback(GuardBuyResultEvent event) {
		int contentCode = event.code;
		// 401 shows the insufficient-balance dialog, 0 closes the screen as a success, and any
		// other code shows a failure toast and leaves the screen open.
		if (contentCode == 401) {
			InsufficientBalanceDialog.showInsufficientBalance(this);
		} else if (contentCode == 0) {
			finish();
			return;
		} else {
			ToastUtils.show(this, getString(R.string.qiju_li_room_guard_open_fail));
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomGuardList(GuardListEvent event) {

		// The loading dialog is dismissed on every list reply, including a null one.
		InsufficientBalanceDialog.dismiss(loadingDialog);
		// A null list leaves the avatar and empty layouts as they were.
		if (event.guards == null) {
			return;
		} else if (event.guards.size() > 0) {
			guardList.clear();
			guardList.addAll(event.guards);
			emptyLayout.setVisibility(View.GONE);
			guardListLayout.setVisibility(View.VISIBLE);
			// 有守护数据时显示”全部守护“按钮
			allGuardText.setVisibility(View.VISIBLE);
			refreshHeadViews();
		} else if (event.guards.size() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			guardListLayout.setVisibility(View.GONE);
			// 当没有任何人在守护榜单中，需要隐藏”全部守护“按钮
			allGuardText.setVisibility(View.GONE);

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomUserInfo(ApplyInfo event) {
		// Stores only successful info whose userId matches this screen's anchor.
		if (!event.isSuccess() || event.userId != anchorId) {
			return;
		} else {
			roomUserInfo = event;
		}
	}


	// 余额显示
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserBalance(BalanceEvent event) {
		// On success the coin is shown and cached in UserManager, which the open-button balance
		// check reads.
		if (event.isSuccess()) {
			if (event != null) {
				setGuardMoney(event.coin);
				UserManager.getInstance().setCoin(event.coin);
			}
		} else {
			final int contentCode = event.getCode();
			// Code 200300 posts LoginRequiredEvent instead of updating the balance.
			if (contentCode == 200300) {
				EventBusHelper.getInstance().post(new LoginRequiredEvent());
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void setGuardMoney(String money) {
		double value;
		// Skips when moneyText is not yet looked up or the string is empty.
		if (!TextUtils.isEmpty(money) && moneyText!=null) {
			value = Double.parseDouble(money);
			// Values below 1 show as 0 and others are truncated; e.g. "12.9" shows 12, "-3.5"
			// shows 0.
			if (value < 1.0) {
				value = 0;
			}
			moneyText.setText(String.valueOf((long) value));
		}

	}

	private void selectItem(GuardItemViewSubView item) {
		// Only changes checked state when a different tier is picked, but always refreshes the
		// detail panel below.
		if (selectedItemView != item) {
			if (selectedItemView != null) {
				selectedItemView.setChecked(false);
			}
			selectedItemView = item;
			selectedItemView.setChecked(true);
		}
		final GuardItem guardItem = selectedItemView.getGuardItem();
		if (guardItem != null) {
			updateGuardView(guardItem);
		}
	}

	private void showGuardDialog(final GuardItem guardItem) {
		// The dialog is built once with the first item and reused afterwards with the new item.
		if (guardBuyDialog == null) {
			guardBuyDialog = new GuardBuyDialog(this, guardItem);
		} else {
			guardBuyDialog.setGuardItem(guardItem);
		}
		guardBuyDialog.show();
	}

	protected void updateGuardView(final GuardItem guardItem) {
		if (currentIndicator != null) {
			currentIndicator.setVisibility(View.INVISIBLE);
		}

		// The tier comes from whether the item name contains the localized tier word; the checks
		// are not exclusive, so a later match overrides an earlier one. Silver hides the extra
		// rows, while gold and diamond show them with 1.1 and 1.2 formatted into the fourth row.
		if (guardItem.name.contains(getString(R.string.qiju_li_room_guard_level_silver))) {
			itemChangeView.icon1.setImageResource(R.drawable.qiju_guard_icon_silver);
			itemChangeView.logoImage.setImageResource(R.drawable.qiju_li_icon_guard_silver);
			itemChangeView.setVisible(View.GONE);
			currentIndicator = silverIndicator;
		}

		if (guardItem.name.contains(getString(R.string.qiju_li_room_guard_level_gold))) {
			itemChangeView.setVisible(View.VISIBLE);
			itemChangeView.icon1.setImageResource(R.drawable.qiju_guard_icon_gold);
			itemChangeView.logoImage.setImageResource(R.drawable.qiju_li_icon_guard_gold);
			itemChangeView.title4Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_title4), 1.1));
			itemChangeView.value4Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_tv4), 1.1));
			currentIndicator = goldIndicator;
		}

		if (guardItem.name.contains(getString(R.string.qiju_li_room_guard_level_diamond))) {
			itemChangeView.setVisible(View.VISIBLE);
			itemChangeView.icon1.setImageResource(R.drawable.qiju_guard_icon_diamond);
			itemChangeView.logoImage.setImageResource(R.drawable.qiju_li_icon_guard_diamond);
			itemChangeView.title4Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_title4), 1.2));
			itemChangeView.value4Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_tv4), 1.2));
			currentIndicator = diamondIndicator;
		}

		// The fifth row shows the selected item's price for every tier.
		itemChangeView.title5Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_title5), guardItem.price));
		itemChangeView.value5Text.setText(String.format(getResources().getString(R.string.qiju_li_room_guard_tv5), guardItem.price));
		// Expects the name to match one tier word so currentIndicator points at that tier's
		// indicator.
		currentIndicator.setVisibility(View.VISIBLE);
	}
}
