/*
 * Shows one user's guardian list, filled from GuardianListEvent replies delivered on the main
 * thread by the event bus. Each successful page is appended to guardList, and the whole list goes
 * to the adapter, with totalCount and curPage taken from the reply. The loading, error and empty
 * views shared with the base class are reset on every matching reply. One of them is shown again
 * only when nothing has loaded yet.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Context;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.FollowCallback;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.user.guard.GuardianEvents;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuardianFragment extends GuardianBaseFragment implements View.OnClickListener, FollowCallback {

	public MyGuardianFragment(Context context, int type, long userId){
		super(context, type, userId);

	}


	//------------------------------- GuardLoad -----------------------------
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMyGuardian(GuardianEvents.GuardianListEvent event) {
		// The event's extra holds the id the request was made for. Replies for another user are
		// dropped, and a reply with no id is handled as this user's.
		Long userid = (Long) event.getExtra();
		if(userid != null && userid != userId) {
			return;
		}
		// Every reply for this user, success or failure, first hides all three status views and clears
		// requesting, so the next page can be asked for and only the branch below re-shows a view.
		loadingLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		emptyGuardLayout.setVisibility(View.GONE);
		requesting = false;

		if(event.isSuccess()) {
			if(event.guardians != null && event.guardians.size() > 0) {
				if(userid != userId ) {
					return;
				}
				Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventMyGuardian(),有守护数据,size:" + event.guardians.size());
				// Pages accumulate: the list grows by each reply's items, so a reply that repeats
				// a page adds its items a second time.
				totalCount = event.totalCount;
				curPage = event.page;
				guardList.addAll(event.guardians);
				adapter.setGuardList(guardList);
			}

			if(guardList == null ||guardList.size() == 0) {
				Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventMyGuardian(),没有守护");
				// The empty text depends on whether the shown user is the signed-in one.
				if(userId == UserManager.getInstance().getUserId()) {
					emptyTextView.setText(getResources().getString(R.string.qiju_li_room_tip_guard_me_empty));
				} else {
					emptyTextView.setText(getResources().getString(R.string.qiju_li_room_tip_guard_ta_empty));
				}
				emptyGuardLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// A reply with code 2, or any failure with no network, gets a toast and error type 8;
			// every other failure gets type 2.
			if(ScreenUtils.isNetworkAvailable(getContext()) && event.getCode() != 2) {
				emptyView.setErrorType(2);
			} else {
				ToastUtils.show(getContext(), R.string.qiju_li_room_network_cut_error);
				emptyView.setErrorType(8);
			}
			// Once a page has been shown, a failed later page leaves the list visible and only
			// changes the error type.
			if(guardList == null || guardList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
			Logger.log("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventMyGuardian(),请求失败!");
		}
	}



}
