/*
 * Shows a user's profile page as a pull-to-refresh list. onCreate creates the presenter, reads the
 * "userId" and "from" extras, then initViews wires the header controls and a PersonalMainAdapter
 * wrapped in an AdapterWrapper before asking the presenter to load data. The presenter reports
 * back through the view callbacks below, and each one updates personalAdapter and then notifies
 * the wrapper. rankTab is shared state: it decides whether topic results are applied and which
 * list a pull-up refreshes. EventBus registration in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.PersonalMainAdapter;
import com.belvevex.live.app.sdk.ui.dialog.ActionSelectDialog;
import com.belvevex.live.app.sdk.view.HomeFooterLayout;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.common.util.StatusBarUtil;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.live.message.event.AlertWindowPermissionEvent;
import com.belvevex.live.core.live.message.event.AlertWindowTipEvent;
import com.belvevex.live.core.live.message.event.OpenMessageListEvent;
import com.belvevex.live.core.live.message.event.OpenPrivateChatEvent;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.base.user.model.GuardianInfo;
import com.belvevex.live.core.live.model.TopicItem;
import com.belvevex.live.core.manager.event.ContributionRankEvent.RankUserItem;
import com.belvevex.live.core.live.presenter.PersonalPresenter;
import com.belvevex.live.core.live.presenter.PersonalPresenterImpl;
import com.belvevex.live.core.live.stat.RoomActions;
import com.belvevex.live.core.permission.dialog.PermissionDialogHelper;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.recycler.wrapper.AdapterWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sankuai.android.spawn.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Module: 用户主页
 */
public class PersonalMainActivity extends BaseFragmentActivity implements View.OnClickListener,
        PersonalMainAdapter.UserinfoCallback, PersonalUserInfoCallback,
        ActionSelectDialog.OnGenderSelectListener, PullToRefreshBase.OnRefreshListener2 {


    /**
     * Set from the "from" extra. A value of 1 makes enterRoom return without doing anything; it
     * stays 0 when the extra is absent.
     */
    public int sourceType = 0;// 入口类型：0：默认 1直播间
    private ImageView backButton;

    private TextView diamondSendText;
    private TextView beanReceivedText;
    private View beanReceivedLayout;
    private View diamondSendLayout;
    private ImageView rightMenuButton;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PersonalMainAdapter personalAdapter;
    PullToRefreshRecyclerView refreshView;
    // 贡献/话题 0 话题 1 贡献
    public int rankTab = 0;
    /**
     * Every clickable header view is registered with this filter in initViews, and onClick ignores
     * clicks it reports as too fast.
     */
    private ClickFilter clickFilter;
    /**
     * The RecyclerView observes this wrapper, not personalAdapter directly, so data changes are
     * announced through it.
     */
    public AdapterWrapper adapter;
    private ActionSelectDialog actionDialog;
    public PersonalPresenter presenter;

    /**
     * Delays the handling of the window-permission events by 300 ms.
     */
    private Handler mHandler = new Handler();

    /**
     * TYPE is 0 when the uid is the logged-in user and 1 otherwise. For example, if the current
     * uid is 42, opening uid 42 sends 0 and opening uid 7 sends 1.
     */
    private void openContributionList(long uid) {
        Intent intent = new Intent(this, ContributionListActivity.class);
        intent.putExtra("UID", uid);
        intent.putExtra("TYPE", UserManager.getInstance().getUid() == uid ? 0 : 1);
        this.startActivity(intent);
    }

    /**
     * Requires presenter to be non-null and the content view to be set, because this method calls
     * presenter.setView and presenter.getUserInfo and then starts loading.
     */
    private void initViews() {
        View titleLayout = findViewById(R.id.layout_title);
        // 默认恢复白色背景，黑色文字
        StatusBarUtil.adjustTitleBar(activity, titleLayout);
        StatusBarUtil.setDarkMode(this);

        clickFilter = new ClickFilter();
        refreshView = findViewById(R.id.ptr_view);
        refreshView.setFooterLayout(new HomeFooterLayout(this));
        refreshView.setOnRefreshListener(this);
        // Only a pull from the bottom is enabled, so onPullUpToRefresh does the work and
        // onPullDownToRefresh is left empty.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        backButton = findViewById(R.id.iv_back); // 返回按钮
        backButton.setOnClickListener(this);
        clickFilter.addViews(backButton);
        diamondSendLayout = this.findViewById(R.id.layout_diamond_send);
        diamondSendLayout.setOnClickListener(this);
        clickFilter.addViews(diamondSendLayout);
        diamondSendText = this.findViewById(R.id.tv_diamond_send);
        beanReceivedLayout = this.findViewById(R.id.layout_bean_received);
        beanReceivedLayout.setOnClickListener(this);
        clickFilter.addViews(beanReceivedLayout);
        beanReceivedText = this.findViewById(R.id.tv_bean_received);
        // 更多操作
        rightMenuButton = this.findViewById(R.id.iv_right_menu);
        rightMenuButton.setOnClickListener(this);
        clickFilter.addViews(rightMenuButton);

        recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.qiju_rcv_new_personal_main);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The view must be attached before loadData, so that the presenter's callbacks reach this
        // activity.
        presenter.setView(this);
        personalAdapter = new PersonalMainAdapter(this, presenter.getUserInfo());
        personalAdapter.setUserinfoCallback(this);
        adapter = new AdapterWrapper<>(personalAdapter);
        recyclerView.setAdapter(adapter);

        // 加载数据
        presenter.loadData();
    }

    private AlertDialogView floatPermissionDialog;

    /**
     * The dialog is built once on first use and reused afterwards. The isShowing check stops a
     * second show while it is already on screen.
     */
    final void showFloatPermissionDialog() {
        if (floatPermissionDialog == null) {
            floatPermissionDialog = PermissionDialogHelper.createDialog(this,
                    getString(R.string.qiju_li_window_float_permission_rationale));
        }
        if (!floatPermissionDialog.isShowing()) {
            floatPermissionDialog.show();
        }
    }

    // 以下为回调方法
    @Override
    public void onChatClick() {
        // When offline, the method shows a toast and returns before any event is posted or any
        // click is reported.
        if (!ScreenUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.qiju_li_room_net_error);
            return;
        }
        // 进入私聊
        if (presenter.getUid() == UserManager.getInstance().getUid()) {// 自己
            EventBusHelper.getInstance().post(new OpenMessageListEvent());
        } else {
            EventBusHelper.getInstance().post(new OpenPrivateChatEvent(presenter.getUid(), presenter.getUserName()));
        }
        // 聊天按钮点击次数统计
        RoomActions.getInstance().reportChatClick(presenter.getUid(), presenter.getUserInfo().roomId);
    }

    @Override
    public void onFollowClick() {
        if (!ScreenUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.qiju_li_room_net_error);
            return;
        }
        // Following yourself is rejected before the report call, so only follows of other users
        // are counted.
        if (presenter.getUid() == UserManager.getInstance().getUid()) {// 不能关注自己
            ToastUtils.show(this, getString(R.string.qiju_li_room_dont_follow));
            return;
        }
        // 关注次数统计
        RoomActions.getInstance().reportFollowClick(presenter.getUid(), presenter.getUserInfo().roomId);
        presenter.follow(presenter.getUid());
    }

    @Override
    public void onContributionTabSelected() {
        // 请求贡献榜
        rankTab = 1;
        // rankTab is set to 1 before the request, so a later pull-up refreshes the contribution
        // rank and incoming topic lists are ignored.
        presenter.loadContributionRank(0);
    }

    @Override
    public void onContributionMoreClick() {
        // 点击更多，打开贡献榜页面
        openContributionList(presenter.getUid());
    }

    @Override
    public void showContributionRank(ArrayList<RankUserItem> list) {
        Logger.d("PersonalMainActivity", "initContributionRank()");
        personalAdapter.setRankList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTopicTabSelected() {
        rankTab = 0;
        presenter.loadTopics(0);
    }

    @Override
    public void showTopicList(ArrayList<TopicItem> list) {
        // Topic results are applied only while the topic tab (rankTab 0) is active, so a late
        // response cannot replace the rank list. This call passes false to setItems, while
        // showMoreTopics passes true.
        if (rankTab == 0) {
            personalAdapter.setItems(list, false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreTopics(ArrayList<TopicItem> list) {
        if (rankTab == 0) {
            personalAdapter.setItems(list, true);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lowerAPIRequestAlertWindowPre(AlertWindowTipEvent event) {
        // Both subscribers run on the main thread and hand their work to a task posted 300 ms
        // later on mHandler.
        mHandler.postDelayed(new DelayedAlertTask(this, event), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lowerAPIRequestAlertWindowPre(AlertWindowPermissionEvent event) {
        mHandler.postDelayed(new DelayedBindTask(this), 300);
    }

    @Override
    public void onTopicsUpdated() {
        // Ends the pull-up indicator before the new topic list is applied.
        refreshView.onRefreshComplete();
        personalAdapter.setTopicList(presenter.getTopicData().topicList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshBase) {
    }

    @Override
    public void showErrorToast(String msg) {
        // The toast is shown only while isAlive() reports the activity as alive.
        if (isAlive()) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void showErrorToast(int msg) {
        if (isAlive()) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setGuardNum(String guardNum) {
        // The guardNum argument is not used here; the call only re-renders the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo() {
        Logger.d("PersonalMainActivity", "initUserInfo()");
        // Both the inner adapter and the wrapper are notified of the change.
        if (personalAdapter != null) {
            personalAdapter.setUserInfo(presenter.getUserInfo());
            personalAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void enterRoom() {
        // When opened from a live room (sourceType 1) this returns at once. It also does nothing
        // when the presenter has no anchor info.
        if (sourceType == 1) {
            // 已经在直播间不需要
            return;
        }
        AnchorInfo anchorInfo = presenter.getAnchorInfo();
        if (anchorInfo != null) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.anchorId = anchorInfo.anchorId;
            roomInfo.avatar = anchorInfo.avatar;
            roomInfo.nickName = anchorInfo.nickName;
            roomInfo.token = UserManager.getInstance().getToken();
            roomInfo.roomId = anchorInfo.roomId;
            roomInfo.userId = UserManager.getInstance().getUid();
            roomInfo.streamUrl = anchorInfo.streamUrl;
            roomInfo.coverUrl = anchorInfo.coverUrl;
            roomInfo.liveType = anchorInfo.liveType;
            roomInfo.liveMode = anchorInfo.liveMode;
            // The shared anchor list is replaced so that it holds only this anchor before entering
            // the room.
            UserManager.getInstance().anchorList.clear();
            UserManager.getInstance().anchorList.add(anchorInfo);
            UserManager.enterRoom(this, roomInfo);
        }
    }

    @Override
    public void setAttentionNum(String attentionNum) {
    }

    @Override
    public void setFansNum(String fansNum) {
    }

    // 设置关注状态
    @Override
    public void setFollowed(boolean isFollowed) {
        if (personalAdapter != null) {
            personalAdapter.setFollowed(isFollowed);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGuardians(ArrayList<GuardianInfo> sGuardians) {

    }

    @Override
    public void onClick(View v) {
        if (clickFilter.isFastClick(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_back) {
            this.finish();

        } else if (i == R.id.layout_diamond_send) {
            // The diamond and bean layouts swap on each tap: tapping one hides it and shows the
            // other, so one of the two is visible after every click.
            diamondSendLayout.setVisibility(View.GONE);
            beanReceivedLayout.setVisibility(View.VISIBLE);

        } else if (i == R.id.layout_bean_received) {
            diamondSendLayout.setVisibility(View.VISIBLE);
            beanReceivedLayout.setVisibility(View.GONE);

        } else if (i == R.id.iv_right_menu) {
            if (!ScreenUtils.isNetworkAvailable(this)) {
                ToastUtils.show(this, R.string.qiju_li_room_net_error);
                return;
            }
            if (actionDialog == null) {
                actionDialog = new ActionSelectDialog(this);
                actionDialog.setOnGenderSelectListener(this);
            }
            // The menu label depends on the blacklist state. onActionSelected later tells the two
            // actions apart by comparing against these same strings.
            if (!presenter.isBlack()) {
                actionDialog.setAction(getString(R.string.qiju_li_room_to_black_n));
            } else {
                actionDialog.setAction(getString(R.string.qiju_li_room_to_black_fire));
            }

            actionDialog.show();
        }
    }

    @Override
    public void onActionSelected(String action) {
        // The first label opens a confirmation dialog handled by BlacklistConfirmListener. The
        // second calls setBlack(uid, false) directly, with no confirmation.
        if (action.equals(getString(R.string.qiju_li_room_to_black_n))) {
            AlertDialogView.AlertDialogBuilder builder = new AlertDialogView.AlertDialogBuilder(this);
            builder.setMessage(getString(R.string.qiju_li_room_follow_black_tip));
            builder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
            builder.setNegativeButton(getString(R.string.qiju_li_sdk_btn_cancel));
            builder.setOnButtonClickListener(new BlacklistConfirmListener(this));
            builder.show();
        }
        if (action.equals(getString(R.string.qiju_li_room_to_black_fire))) {
            presenter.setBlack(presenter.getUid(), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews runs, because initViews calls it.
        presenter = new PersonalPresenterImpl();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiju_li_activity_new_personal_main);

        Intent intent = getIntent();
        if (intent.hasExtra("userId")) {
            long id = intent.getLongExtra("userId", 0);
            // A zero, negative or own uid calls finish(). finish() does not stop this method, so
            // setUid, initViews and the EventBus registration still run. Without a "userId" extra,
            // setUid is never called.
            if (id <= 0 || id == UserManager.getInstance().getUid()) {
                finish();
            }
            presenter.setUid(id);
        }
        // 获取进入渠道
        if (intent.hasExtra("from")) {
            sourceType = intent.getIntExtra("from", 0);
        }

        initViews();

        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        Logger.d("PersonalMainActivity", "onDestroy()");
        super.onDestroy();
        // The presenter is released in onDestroy, alongside unregistering from EventBus.
        presenter.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd here uses the same page key as onPageStart in onResume, so the two calls pair
        // up.
        onPageEnd("c_movie_vx3l6fbh");
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStart("c_movie_vx3l6fbh");
        // Re-renders the list each time the page returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshBase) {
        // The presenter is marked as refreshing before the refresh call. rankTab selects topics
        // (0) or the contribution rank (any other value).
        presenter.setRefreshing(true);
        if (rankTab == 0) {
            presenter.refreshTopics();
        } else {
            presenter.refreshContributionRank();
        }
        // RefreshFinishTask is scheduled on the refresh view 1500 ms after the refresh request.
        refreshView.postDelayed(new RefreshFinishTask(this), 1500);
    }

    /**
     * 设置送出的钻石
     */
    @Override
    public void setSendDiamondCount(long sDiamond) {
        Logger.d("PersonalMainActivity", "setSendDiamondCount()");
        // The null check covers calls that arrive before initViews has found the text view.
        if (diamondSendText != null) {
            diamondSendText.setText(String.valueOf(sDiamond));
        }
    }

    /**
     * 设置收到的星豆
     */
    @Override
    public void setReceiveBeanCount(long sReceiveBeans) {
        Logger.d("PersonalMainActivity", "setReceiveBeanCount()");
        if (beanReceivedText != null) {
            beanReceivedText.setText(String.valueOf(sReceiveBeans));
        }
    }

    /**
     * An empty or null title or message is left out of the dialog. The dialog has only a confirm
     * button, and DialogShowListener is attached before show() so it sees the show.
     */
    final void showAlertDialog(String title, String msg) {
        AlertDialogView.AlertDialogBuilder builder = new AlertDialogView.AlertDialogBuilder(this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        builder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));

        AlertDialogView alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogShowListener(this));
        alertDialog.show();
    }

}
