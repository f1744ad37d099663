/*
 * Implements user search on top of BaseSearchView. Suggestion and search requests go out through
 * presenter, and their results return as event-bus events handled on the main thread. doSearch
 * sets a searching flag and, for page 0, shows a loading dialog; onEventSearchFinish clears both
 * and then fills, appends to or empties the result list. A scroll listener requests the next page
 * when the last row is visible, using page and pageCount from the last response.
 */
package com.belvevex.live.app.ui.search;

import android.app.Dialog;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.model.SearchFinishEvent;
import com.belvevex.live.core.model.SearchPromptEvent;
import com.belvevex.live.core.user.follow.FollowEvent;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.core.room.util.InsufficientBalanceDialog;
import com.belvevex.live.core.util.ClickStatistics;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSearchView extends BaseSearchView {

    public UserSearchView(Context context) {
        super(context);
    }

    /**
     * True from doSearch until onEventSearchFinish, which blocks overlapping page requests from
     * the scroll listener.
     */
    private boolean searching;
    private Dialog loadingDialog;
    private ImagineAdapter imagineAdapter;
    private SearchResultAdapter resultAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected String getEmptyText() {
        return getContext().getString(R.string.qiju_li_app_search_empty);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent event) {
        // On success the user list is reloaded from offset 0 with 20 items, and the row's follow
        // state is updated in place. A failure with code 200300 posts a LoginRequiredEvent
        // instead.
        if (event.isSuccess()) {
            userModel.loadUsers(UserManager.getInstance().getUserId(), 0, 20);
            resultAdapter.updateFollowState(event.userId, event.isFollow);
            ToastUtils.showToast(getContext(), event.isFollow ? getResources().getString(R.string.qiju_li_room_follow_success) : getResources().getString(R.string.qiju_li_room_follow_cancel));
        } else if (event.getCode() == 200300) {
            EventBusHelper.getInstance().post(new LoginRequiredEvent());
        }
    }

    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (searching) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loads the next page only when the last row is visible and pages remain. For
                // example, with pageCount 3, page 1 requests page 2, and page 2 stops.
                if (page < pageCount - 1 && lastVisibleItem == resultAdapter.getItemCount() - 1) {
                    doSearch(searchKeyword, page + 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchAutoPromptFinish(SearchPromptEvent event) {
        // Results for any text other than the latest typed keyword are stale and are dropped.
        if (!event.keyword.equals(keyword)) {
            return;
        }
        // The suggestion panel is shown even when the request failed, keeping its previous rows.
        showState(STATE_IMAGINE);
        if (event.isSuccess()) {
            if (imagineAdapter == null) {
                imagineAdapter = new ImagineAdapter(getContext());

            }
            if (event.keywords != null && event.keywords.size() != 0) {
                imagineAdapter.setData(event.keywords, event.keyword);
            } else {
                imagineAdapter.clear();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchFinish(SearchFinishEvent event) {
        // The flag is cleared first so that a failed response does not block later page loads.
        searching = false;
        InsufficientBalanceDialog.dismissDialog(loadingDialog);

        if (event.isSuccess()) {

            this.page = event.page;
            this.pageCount = event.pageCount;

            // Page 0 replaces the list and later pages append to it. Any failure, including one
            // for a later page, switches to the empty state.
            if (page == 0) {
                if (event.results == null || event.results.size() == 0) {
                    showState(STATE_NO_RESULT);
                } else {
                    showState(STATE_HAVE_RESULT);
                    resultAdapter.setSearchResults(event.results);
                }
            } else {
                showState(STATE_HAVE_RESULT);
                resultAdapter.appendResults(event.results);
            }
        } else {
            showState(STATE_NO_RESULT);
        }
    }

    @Override
    protected void setupAdapters() {
        imagineList.setLayoutManager(new LinearLayoutManager(getContext()));
        imagineAdapter = new ImagineAdapter(getContext());
        imagineAdapter.setOnSearchListener(new ImagineKeywordListener());
        imagineList.setAdapter(imagineAdapter);

        layoutManager = new LinearLayoutManager(getContext());
        searchList.setLayoutManager(layoutManager);

        resultAdapter = new SearchResultAdapter();
        searchList.setAdapter(resultAdapter);

        searchList.addOnScrollListener(new LoadMoreScrollListener());
    }

    @Override
    protected void loadImagineKeywords(String keyword) {
        presenter.requestKeywords(keyword);
    }

    @Override
    protected void doSearch(String keyword, int page) {
        // Only the first page shows the loading dialog and records search statistics; later pages
        // load without either.
        searching = true;
        if (page == 0) {
            loadingDialog = InsufficientBalanceDialog.createDialog(getContext());
            loadingDialog.show();
        }
        presenter.requestSearch(keyword, page);
        if (page == 0) {
            ClickStatistics.recordSearch(keyword);
        }
    }

    @Override
    public String getSearchHistoryFile() {
        return "user_search_history";
    }

    class ImagineKeywordListener implements KeywordListener {

        @Override
        public void onKeywordSelected(String keyword) {
            // Passing true puts the chosen suggestion into the search box and into history, like a
            // typed search.
            searchOrShowHistory(keyword, true);
        }
    }
}
