/*
 * Handles the list-result event for the guardian view. It hides the spinner and empty views,
 * clears the requesting flag set by the base class, and appends each non-empty page to guardList
 * before passing it to the adapter. When nothing has been gathered it shows a tip text, and on
 * failure it picks an error type for the empty view. Its onFollowStateChanged is empty, so follow
 * taps from the adapter do nothing in this subclass.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Context;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.base.user.model.GuardianEvents;
import com.belvevex.live.app.sdk.adapter.FollowCallback;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianOtherFragment extends GuardianBaseFragment implements View.OnClickListener,
        FollowCallback {

    public GuardianOtherFragment(Context context, int type) {
        super(context, type);
    }

    @Override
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
        // This retry compares against rl_empty and, unlike the base version, does not show the
        // loading layout before requesting.
        if (v.getId() == R.id.rl_empty) {
            curPage = 1;
            emptyView.setVisibility(GONE);
            if (!requesting) {
                requesting = true;
                requestGuardList(curPage);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onFollowStateChanged(boolean follow, long targetId) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuardianOther(GuardianEvents.GuardianListEvent guardianListEvent) {
        // All three overlays are hidden first, then at most one is shown again below. Clearing
        // requesting here lets the next refresh or retry through.
        loadingLayout.setVisibility(GONE);
        emptyGuardLayout.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        requesting = false;
        if (guardianListEvent.isSuccess()) {
            // An empty or null page leaves totalCount and curPage as they were and appends
            // nothing.
            if (guardianListEvent.guardList != null && guardianListEvent.guardList.size()>0) {
                Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventGuardianOther(),"+
                        "我守护的主播,size:" + guardianListEvent.guardList.size());
                totalCount = guardianListEvent.totalCount;
                curPage = guardianListEvent.curPage;
                guardList.addAll(guardianListEvent.guardList);
                adapter.setGuardList(guardList);
            }
            // The tip is decided by the whole gathered list, not this page. An empty page 2 after
            // a full page 1 still shows the rows.
            if (guardList == null || guardList.size() == 0) {
                Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventGuardianOther(),"+
                        "我没有守护别人");
                emptyTextView.setText(getResources().getString(R.string.qiju_li_room_tip_guard_other_empty));
                emptyGuardLayout.setVisibility(VISIBLE);
                return;
            }
        } else {
            // A live network and an error code other than 2 give error type 2 quietly. No network
            // or code 2 gives a toast plus error type 8.
            if (ScreenUtils.isNetworkAvailable(getContext()) && guardianListEvent.getErrorCode() != 2) {
                emptyView.setErrorType(2);
            } else {
                ToastUtils.show(getContext(), R.string.qiju_li_room_network_cut_error);
                emptyView.setErrorType(8);
            }
            // When rows are already shown, a failed page only changes the error type and the list
            // stays visible.
            if (guardList == null || guardList.size() == 0) {
                emptyView.setVisibility(VISIBLE);
            }
            Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventGuardianOther(),"+
                    "请求失败!");
        }
    }
}
