/*
 * Shows a paged list of guardian entries in a RecyclerView and keeps it in step with follow
 * results from the event bus. Both constructors inflate the layout, wire the adapter and empty or
 * loading views, then start a page-1 load through AnalyticsHelper. The type value picks the
 * request: 0 asks for the list tied to userId, any other value asks for the other list. The
 * requesting flag lets only one load run at a time, and the list-event handler in
 * GuardianOtherFragment clears it. The view subscribes to the event bus only while attached to a
 * window.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.base.user.model.FollowEvent;
import com.belvevex.live.base.user.model.GuardianInfo;
import com.belvevex.live.base.user.request.AnalyticsHelper;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.app.sdk.adapter.FollowCallback;
import com.belvevex.live.app.sdk.adapter.GuardianAdapter;
import com.belvevex.live.app.sdk.ui.ListEmptyView;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianBaseFragment extends FrameLayout implements View.OnClickListener, FollowCallback{
    protected RecyclerView recyclerView;
    protected GuardianAdapter adapter;
    protected RelativeLayout loadingLayout;
    protected LinearLayoutManager layoutManager;
    /**
     * curPage is set to 1 before every fresh or retry load, and requestGuardList empties guardList
     * when asked for page 1, so later pages append.
     */
    protected int totalCount, curPage;
    /**
     * Set true just before a request is sent. Taps and refreshes while it is true send nothing, so
     * one list request is in flight at a time.
     */
    protected boolean requesting = false;
    protected ArrayList<GuardianInfo> guardList = new ArrayList<>();
    protected  AnalyticsHelper requester;
    public ListEmptyView emptyView;
    protected LinearLayout emptyGuardLayout;
    protected TextView emptyTextView;
    /**
     * Passed to GuardianAdapter and read by requestGuardList: 0 selects reqMyGuardianList(userId,
     * page); every other value selects reqGuardianOtherList(page).
     */
    protected int type = 0;
    protected long userId;
    /**
     * userId keeps its default 0 through this constructor, so with type 0 the request is sent for
     * id 0.
     */
    public GuardianBaseFragment(Context context, int type){
        super(context);
        this.type = type;
        initViews();
        refreshData();
    }

    /**
     * With no network it shows the empty view with error type 8 and returns without changing
     * requesting, so a retry tap can still start a load. Otherwise it resets to page 1 and shows
     * the spinner only if it actually sends.
     */
    private void refreshData() {
        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            loadingLayout.setVisibility(GONE);
            emptyGuardLayout.setVisibility(GONE);
            emptyView.setErrorType(8);
            emptyView.setVisibility(VISIBLE);
            return;
        }
        curPage = 1;
        if (!requesting) {
            requesting = true;
            requestGuardList(curPage);
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        // Called from the constructor, so getLayout() runs before any subclass field initialisers.
        // An override must return a constant and must not read subclass fields.
        LayoutInflater.from(getContext()).inflate(getLayout(), this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_attention_list);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuardianAdapter(getContext(), this, type);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GuardianScrollListener(this));
        emptyView = (ListEmptyView) findViewById(R.id.le_empty);
        emptyGuardLayout = (LinearLayout) findViewById(R.id.empty_guard);
        emptyTextView = (TextView) findViewById(R.id.tv_empty);
        emptyView.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        requester = new AnalyticsHelper();
    }

    protected int getLayout() {
        return R.layout.qiju_li_activity_guardian_list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        // Retry path from the error view. It mirrors refreshData but skips the network check and
        // leaves the error view hidden even when a load is already running.
        if (v.getId() == R.id.le_empty) {
            curPage = 1;
            emptyView.setVisibility(GONE);
            if (!requesting) {
                requesting = true;
                loadingLayout.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                requestGuardList(curPage);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent follow) {
        if (follow.isSuccess()) {
            if (follow.followed) {
                ToastUtils.show(AppContext.getContext(), AppContext.getContext().getString(R.string.qiju_li_room_follow_success));
            } else {
                ToastUtils.show(AppContext.getContext(), AppContext.getContext().getString(R.string.qiju_li_room_follow_cancel));
            }
            // Only the first entry whose userId matches is updated. notifyDataSetChanged then
            // redraws the whole list because the row index is not known.
            for (GuardianInfo ginfo :
                    guardList) {
                if (follow.targetId == ginfo.userId) {
                    ginfo.followed = follow.followed;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }else {
            Logger.logError("GuardianBaseFragment", "follow.getErrorCodeID()-" + follow.getErrorCode());
            // Code 200300 posts a LoginRequiredEvent instead of a toast, 200200 shows the server's
            // own message, and any other code shows the generic failure text.
            if (follow.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new LoginRequiredEvent());
            } else if (follow.getErrorCode() == 200200) {
                ToastUtils.show(AppContext.getContext(), follow.getErrorMessage());
            } else {
                ToastUtils.show(AppContext.getContext(),AppContext.getContext().getString(R.string.qiju_li_room_follow_fail));
            }
        }
    }

    /**
     * Same setup as the two-argument constructor, but userId is stored before initViews and
     * refreshData so the type-0 request carries it.
     */
    public GuardianBaseFragment(Context context, int type, long userId){
        super(context);
        this.userId = userId;
        this.type = type;
        initViews();
        refreshData();
    }
    protected void requestGuardList(int curPage) {
        // Page 1 means a fresh list, so old entries are dropped before the request. Other page
        // numbers keep them for appending.
        if (curPage == 1) {
            guardList.clear();
        }
        if (type==0){
            requester.reqMyGuardianList(userId, curPage);
            Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment, reqMyGuardianList()," +
                    "请求数据!curpage=" + curPage);
        }else {
            requester.reqGuardianOtherList(curPage);
            Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment, reqGuardianOtherList()," +
                    "请求数据!curpage=" + curPage);
        }

    }

    @Override
    public void onFollowStateChanged(boolean follow ,long targetId) {
        // A tap on the signed-in user's own entry shows a toast and sends nothing.
        if (targetId == UserManager.getInstance().getUserId()) {
            ToastUtils.show(AppContext.getContext(), AppContext.getContext().getString(R.string.qiju_li_room_dont_follow));
            return;
        }
        // Ids of 0 or below are ignored with no feedback.
        if (targetId > 0) AnalyticsHelper.follow(targetId);
    }
}
