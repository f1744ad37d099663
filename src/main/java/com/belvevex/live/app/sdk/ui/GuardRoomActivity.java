/*
 * Shows the full guard list of a room in a RecyclerView, with empty and network-error states.
 * onCreate reads the extras, registers for bus events, builds the views and requests the first 15
 * guards. requestGuards checks the network first, then shows a non-cancelable loading dialog and
 * posts a GuardListRequest. The main-thread GuardListEvent handler dismisses the loading dialog,
 * resets every state view, then shows the list, the empty view or the error view. The left button
 * sets RESULT_OK before finishing.
 */
package com.belvevex.live.app.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.GuardInfo;
import com.belvevex.live.core.room.net.event.GuardListEvent;
import com.belvevex.live.core.room.net.event.GuardListRequest;
import com.belvevex.live.app.sdk.adapter.FollowCallback;
import com.belvevex.live.app.sdk.adapter.GuardAdapter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GGToolbar;
import com.belvevex.live.lib.widget.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardRoomActivity extends BaseFragmentActivity implements View.OnClickListener, FollowCallback {


	private RelativeLayout emptyView;
	private ListEmptyView networkErrorView;
	private Button startGuardButton;
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	private GuardAdapter adapter;
	private TextView emptyText;
	/**
	 * Replaced in full by each non-empty response and then handed to the adapter.
	 */
	public List<GuardInfo> guardList;
	/**
	 * pageSize and totalCount come from the last response; requestStart and requestEnd record the
	 * last range asked for.
	 */
	protected int pageSize;
	protected int requestStart;
	protected int requestEnd;
	protected int totalCount;
	/**
	 * Cleared on every list response.
	 */
	boolean loading;
	private EventBusHelper eventBus;
	/**
	 * Set from getBooleanExtra in onCreate, so it holds a value before any response is handled.
	 */
	private Boolean isAnchor;
	private Dialog loadingDialog;
	private String anchorHeadUrl;

	private void initViews() {

		leftButton.setOnClickListener(this);

		emptyView = findViewById(R.id.guard_empty);
		emptyText = findViewById(R.id.tv_empty_discription);
		networkErrorView = findViewById(R.id.rl_network);

		emptyView.setOnClickListener(this);
		networkErrorView.setOnClickListener(this);

		startGuardButton = findViewById(R.id.bt_start_guard);
		startGuardButton.setOnClickListener(this);


		recyclerView = findViewById(R.id.rv_contributionlist);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new GuardAdapter(this, this);
		adapter.setAnchorHead(anchorHeadUrl);
		recyclerView.setAdapter(adapter);
		// ScrollListener receives this activity.
		recyclerView.setOnScrollListener(new ScrollListener(this));
	}

	/*名字达到8个字符时只保留前6个字符，后面加三个点号*/
	public String abbreviateName(String name) {
		if (name.length() < 8) {
			return name;
		}
		return name.substring(0, 6) + "...";
	}

	/**
	 * Clears the field so the next showLoading builds a new dialog.
	 */
	protected void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * Only builds a dialog when none exists, so repeated calls do not stack dialogs.
	 */
	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this).cancelable(false).touchOutsideCancelable(false).showProgress(true);
			loadingDialog.show();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Unregistering also happens in onDestroy and onDetachedFromWindow.
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void onClick(View view) {
		if (view == startGuardButton) {
			finish();
		} else if (view == networkErrorView) {
			networkErrorView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			showLoading();
			requestGuards(0, 15);
		} else if (view == leftButton) {
			onLeftBtnClick(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiju_li_activity_room_guardian_list);
		setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
		initLeftButton(R.drawable.qiju_li_btn_back);

		Intent intent = getIntent();
		isAnchor = intent.getBooleanExtra("isAnchor", false);

		setTitle(this.getString(R.string.qiju_li_room_title_guard, abbreviateName(intent.getStringExtra("user_naem"))));
		anchorHeadUrl = getIntent().getStringExtra("anchor_head");
		eventBus = EventBusHelper.getInstance();
		eventBus.register(this);
		guardList = new ArrayList<>();
		initViews();
		// Requested after initViews because the response handler touches these views.
		requestGuards(0, 15);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void onFollowStateChanged(boolean isFollow, long targetId) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomGuardList(GuardListEvent event) {


		dismissLoading();
		loading = false;
		// All three state views are hidden first so exactly the one chosen below ends up visible.
		emptyView.setVisibility(View.GONE);
		networkErrorView.setVisibility(View.GONE);
		startGuardButton.setVisibility(View.GONE);


		// A null list is treated as a failure and shows the error view.
		if (event.guards != null) {
			totalCount = event.total;
			pageSize = event.pageSize;
			if (event.guards.size() > 0) {
				guardList.clear();
				guardList.addAll(event.guards);
				adapter.setGuardList(guardList);
			} else {
				// Anchors get their own empty text; other viewers also get the start button, which
				// only closes this screen.
				if (isAnchor)
					emptyText.setText(getString(R.string.qiju_li_room_anchor_guard_empty));
				emptyView.setVisibility(View.VISIBLE);
				if (!isAnchor) {
					startGuardButton.setVisibility(View.VISIBLE);
				}
			}
			Logger.log("GuardRoomActivity", "onEventRoomGuardList,守护列表返回" + event.total + "-" + event.pageSize + "|" + event.guards.size());
			return;
		}
		networkErrorView.setErrorType(8);
		networkErrorView.setVisibility(View.VISIBLE);
		Logger.log("GuardRoomActivity", "onEventRoomGuardList,守护列表返回错误");
	}

	@Override
	public void onLeftBtnClick(View v) {
		// RESULT_OK lets a caller reload; GuardListActivity does so for request code 1.
		this.setResult(Activity.RESULT_OK);
		finish();
	}

	private void requestGuards(int start, int end) {
		// When offline no request is posted; the error view is shown at once.
		if (!ScreenUtils.isNetworkAvailable(this)) {
			dismissLoading();
			networkErrorView.setErrorType(8);
			networkErrorView.setVisibility(View.VISIBLE);
			Logger.log("GuardRoomActivity", "网络不给力+initDate");
			return;
		}
		// No effect if a dialog is already showing, e.g. after the retry tap.
		showLoading();
		requestStart = start;
		requestEnd = end;
		eventBus.post(new GuardListRequest(start, end));
		Logger.log("GuardRoomActivity", "请求房间内守护数据+initDate ,start =" + start + ",end = " + end);
	}
}
