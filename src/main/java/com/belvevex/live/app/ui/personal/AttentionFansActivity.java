/*
 * Shows a paged list of users: either those a user follows (listType 0) or that user's followers
 * (listType 1), chosen from the intent in onCreate. Requests go through AnalyticsHelper in pages
 * of 20. Results arrive as FollowListEvent or FollowerListEvent on the event bus and are added to
 * anchorList, the list shared with AnchorAdapter. Follow toggles from the adapter go out through
 * AnalyticsHelper.changeFollow, and a FollowEvent updates the matching row. An empty view appears
 * when nothing is loaded or a request fails, and tapping it retries from page 0.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.biz.model.FollowEvent;
import com.belvevex.live.core.biz.model.FollowListEvent;
import com.belvevex.live.core.biz.model.FollowerListEvent;
import com.belvevex.live.core.biz.follow.AnalyticsHelper;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.app.sdk.adapter.AnchorAdapter;
import com.belvevex.live.app.sdk.adapter.FollowCallback;
import com.belvevex.live.app.sdk.ui.ListEmptyView;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.app.ui.home.SearchActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFansActivity extends LiveBaseFragmentActivity implements View.OnClickListener, FollowCallback {

    private ListEmptyView emptyView;

    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private AnchorAdapter adapter;
    ArrayList<AnchorInfo> anchorList = new ArrayList<>();
    boolean loading = false;
    private AnalyticsHelper presenter;
    /**
     * totalCount and pageIndex hold the values from the last successful response that contained at
     * least one row.
     */
    int totalCount;
    int pageIndex;

    /**
     * The user whose lists are shown; both list handlers drop responses that carry any other user
     * id.
     */
    private long userId;
    private int listType = 0; // 列表类型：0关注，1粉丝

    /**
     * Loads the given page of whichever list listType selects; any value other than 0 or 1 loads
     * nothing.
     */
    final void loadData(int index) {
        if (listType == 0) {
            loadFollows(index);
        }
        if (listType == 1) {
            loadFollowers(index);
        }
    }

    private void loadFollows(int index) {
        // The page size is fixed at 20 for both lists, and index is passed through as the
        // requested page.
        presenter.loadFollowList(userId, index, 20);
    }

    private void loadFollowers(int index) {
        presenter.loadFollowerList(userId, index, 20);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_attention_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this activity as both context and FollowCallback. It shares
        // anchorList by reference, so rows added to the list are the rows the adapter shows.
        adapter = new AnchorAdapter(this, this);
        adapter.setAnchorList(anchorList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        emptyView = (ListEmptyView) findViewById(R.id.lev_attention_empty);
        emptyView.setOnClickListener(this);
        
        recyclerView.addOnScrollListener(new AnchorScrollListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lev_attention_empty) {
            if (listType == 0) {
                showLoadingDialog();
                emptyView.setVisibility(View.GONE);
                loadFollows(0);
            } else {
                showLoadingDialog();
                emptyView.setVisibility(View.GONE);
                loadFollowers(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_attention);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        initLeftButton(R.drawable.qiju_li_btn_back);
        this.presenter = new AnalyticsHelper();
        // Registered before any request is sent, so responses to the loads below are not missed.
        EventBusHelper.getInstance().register(this);
        initViews();

        Intent intent = getIntent();
        // A missing or non-positive userId falls back to the logged-in user, so by default the
        // screen shows the current user's own list.
        userId =  intent.getLongExtra("userId", 0);

        if (userId <= 0) {
            userId = UserManager.getInstance().getUserId();
        }

        // Any non-zero open_flag selects the followers list; a missing flag or 0 selects follows.
        if (intent != null && intent.getIntExtra("open_flag", 0) != 0) {
            listType = 1;
            showLoadingDialog();
            setTitle(getString(R.string.qiju_li_room_userinfo_fans));
            loadFollowers(0);
        } else {
            listType = 0;
            setTitle(getString(R.string.qiju_li_room_userinfo_follows));
            loadFollows(0);
            showLoadingDialog();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bus registration made in onCreate ends when the window detaches, so events posted
        // after that are not delivered here.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * On success, toasts and updates only the first row whose userId matches. On failure, error
     * code 200200 shows the server's message, 200300 posts LoginRequiredEvent, and any other code
     * shows a generic failure toast. Toasts appear only while isStarted() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent event) {
        if (event.isSuccess()) { // 请求成功
            if (event.followed) { // 关注状态
                ToastUtils.show(this, R.string.qiju_li_room_follow_success);
            } else { // 取消关注状态
                ToastUtils.show(this, R.string.qiju_li_room_follow_cancel);
            }
            // 修改状态
            if (null != adapter && null != anchorList && !anchorList.isEmpty()) {
                for (int i = 0; i < anchorList.size(); i++) {
                    // Stops at the first match; notifyItemChanged(i) redraws only that row instead
                    // of the whole list.
                    if (anchorList.get(i).userId == event.userId) {
                    	anchorList.get(i).followed = event.followed;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else { // 请求失败
            if (event.getErrorCode() == 200200) {
                if (isStarted()) {
                    ToastUtils.show(this, event.getErrorMessage());
                }
            } else if (event.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new LoginRequiredEvent());
            } else { // 设置失败
                if (isStarted()) {
                    ToastUtils.show(this, R.string.qiju_li_room_follow_fail);
                }
            }
        }
    }

    // 处理关注列表返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollowList(FollowListEvent event) {
        // Responses for other users are ignored, and the loading flag and dialog are left as they
        // are.
        if (event.userId != userId) {
            return;
        }
        loading = false;
        dismissLoadingDialog();
        Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),RUN...");
        dismissLoadingDialog();
        if (event.isSuccess()) {
            ArrayList<AnchorInfo> temp = event.list;
            // A null or empty page leaves the rows, totalCount and pageIndex unchanged; the empty
            // view then appears only if no rows are held at all.
            if (null != temp && temp.size() > 0) {
                Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),有关注数据,size:" + event.list.size());
                totalCount = event.totalCount;
                pageIndex = event.pageIndex;
                // Page 0 replaces the current rows, as after a retry, and later pages append.
                // Example with pages of 20: page 0 gives rows 1-20, then page 1 adds 20 more for
                // 40 in total.
                if (pageIndex == 0) {
                    anchorList.clear();
                }
                anchorList.addAll(event.list);
                adapter.setAnchorList(anchorList);
            }
            if (null == anchorList || anchorList.size() == 0) {
                Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),没有关注数");
                // Uses type 3 for the follows list and 4 for the followers list.
                emptyView.setErrorType(listType == 0 ? 3 : 4);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Type 2 is used when the device is connected and the error code is not 2. Being
            // offline, or error code 2, shows a network toast and type 8 instead. The empty view
            // appears only if no rows are held, so a failed later page keeps the rows already
            // shown.
            if (ScreenUtils.isNetworkConnected(this) && event.getErrorCode() != 2) {
                emptyView.setErrorType(2);
            } else {
                ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
                emptyView.setErrorType(8);
            }
            if (null == anchorList || anchorList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),请求失败!");
        }
    }

    // 处理粉丝列表返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollowerList(FollowerListEvent event) {

        // Uses the same user filter, empty-view types and failure handling as onEventFollowList;
        // each successful non-empty page is appended to anchorList.
        if (event.userId != userId) {
            return;
        }

        loading = false;
        dismissLoadingDialog();
        Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowerList(),RUN...");
        if (event.isSuccess()) {
            ArrayList<AnchorInfo> temp = event.list;
            if (null != temp && temp.size() > 0) {
                Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowerList(),有关注数据,size:" + event.list.size());
                totalCount = event.totalCount;
                pageIndex = event.pageIndex;
                anchorList.addAll(event.list);
                adapter.setAnchorList(anchorList);
            }
            if (null == anchorList || anchorList.size() == 0) {
                Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowList(),没有粉丝数");
                emptyView.setErrorType(listType == 0 ? 3 : 4);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (ScreenUtils.isNetworkConnected(this) && event.getErrorCode() != 2) {
                emptyView.setErrorType(2);
            } else {
                ToastUtils.show(this, R.string.qiju_li_room_network_cut_error);
                emptyView.setErrorType(8);
            }
            if (null == anchorList || anchorList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC onEventFollowerList(),请求失败!");
        }
    }

    @Override
    public void onLeftBtnClick(View v) {
        super.onLeftBtnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightBtnClick(View v) {
        // The toolbar's right button opens SearchActivity.
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onFollowStateChanged(boolean newState, long userId) {
        // Called by the adapter through FollowCallback. newState is only logged, changeFollow is
        // sent only for positive ids, and a row changes on screen only when a FollowEvent is
        // handled.
        Logger.log("AttentionFansActivity", "CLASS AttentionFansActivity,FUNC checkedAnchor(),userId:" + userId + ",isOpen:" + newState);
        if (userId > 0) {
            AnalyticsHelper.changeFollow(userId);
        }
    }

}
