/*
 * Provides a search panel that switches between a list of saved-history chips, a suggestion list,
 * a result list and an empty message, and leaves the actual requests and adapters to subclasses.
 * Typed text arrives through setImagineKeywords or searchOrShowHistory. Empty text rebuilds the
 * history chips. Non-empty text either asks the subclass for suggestions or runs search, which
 * records the keyword and calls doSearch for page 0. History is a serialized list of strings in a
 * private file named by the subclass prefix plus the current user id, read and written under the
 * instance lock.
 */
package com.belvevex.live.app.ui.search;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.search.RecommendRequester;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.user.data.AnalyticsHelper;
import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.app.sdk.ui.FlowLayout;
import com.belvevex.live.app.ui.home.SearchActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.IoUtils;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public abstract class BaseSearchView extends FrameLayout implements View.OnClickListener {

    public BaseSearchView(Context context) {
        super(context);
        // The layout must be inflated before initViews, because every findViewById there reads
        // from it. initViews also calls the abstract setupAdapters, so an override runs before
        // presenter and userModel are assigned and must not use them.
        inflate(context, R.layout.qiju_li_layout_search_fragment, this);
        initViews();
        presenter = new RecommendRequester();
        userModel = new AnalyticsHelper();
    }

    private void initViews() {
        searchList = (RecyclerView) findViewById(R.id.rv_search);
        searchList.setHasFixedSize(true);
        imagineList = (RecyclerView) findViewById(R.id.rv_imagine);
        imagineList.setHasFixedSize(true);
        historyLayout = findViewById(R.id.ll_search_history);
        findViewById(R.id.iv_search_history_delete).setOnClickListener(BaseSearchView.this);
        historyFlow = (FlowLayout) findViewById(R.id.fl_search_history);
        emptyLayout = findViewById(R.id.rl_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        // getEmptyText is abstract, so the subclass's version also runs during construction.
        emptyText.setText(getEmptyText());
        setupAdapters();
    }

    /**
     * Rebuilds the chips from disk on every call. A null or empty history selects
     * STATE_SEARCH_NO_HISTORY, which hides all four panels.
     */
    private void showSearchHistory() {
        ArrayList<String> history = loadSearchHistory();
        if (history == null || history.isEmpty()) {
            showState(STATE_SEARCH_NO_HISTORY);
        } else {
            showState(STATE_SEARCH_HISTORY);
            // Old chips are removed first; otherwise each call, on attach or on empty input, would
            // append a second copy.
            historyFlow.removeAllViews();
            int paddingHor = ScreenUtils.dp2px(getContext(), 10);
            int paddingVer = ScreenUtils.dp2px(getContext(), 7);
            TextView textView;

            // Adds one chip per entry in stored order, newest first. Sizes are given in dp and
            // converted to pixels so they scale with screen density.
            for (String item : history) {
                textView = new TextView(getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 12);
                layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 12);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                // A null entry shows as blank text but is still passed as null to its click
                // listener.
                textView.setText(item == null ? "" : item);
                textView.setTextColor(getContext().getResources().getColor(R.color.qiju_li_text_color_main));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setBackgroundResource(R.drawable.qiju_li_bg_search_history_item);
                textView.setOnClickListener(new HistoryItemClickListener(BaseSearchView.this, item));
                historyFlow.addView(textView);
            }
        }
    }

    /**
     * The file name is the subclass prefix plus UserInfoHolder.getUserId(), for example
     * "user_search_history" followed by the id, so each user keeps separate history. Returns null
     * when the file is missing or when reading or casting fails, and callers treat null as empty
     * history.
     */
    private synchronized ArrayList<String> loadSearchHistory() {
        ArrayList<String> history = null;
        File file = getContext().getFileStreamPath(getSearchHistoryFile() + UserInfoHolder.getUserId());
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                history = (ArrayList<String>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(in);
            }
        }
        return history;
    }


    /**
     * These are the states accepted by showState. Each maps to one fixed visibility pattern of the
     * history, result, suggestion and empty panels.
     */
    protected static final int STATE_IMAGINE = 0;
    protected static final int STATE_HAVE_RESULT = 1;
    protected static final int STATE_SEARCH_HISTORY = 2;
    protected static final int STATE_NO_RESULT = 3;
    protected static final int STATE_SEARCH_NO_HISTORY = 4;

    public interface KeywordListener {
        void onKeywordSelected(String keyword); // 点击联想后重新执行的搜索

    }

    protected RecyclerView searchList;
    protected RecyclerView imagineList;
    protected View historyLayout;
    protected FlowLayout historyFlow;
    private TextView emptyText;
    private View emptyLayout;

    /**
     * Holds the latest text given to setImagineKeywords; subclasses compare incoming suggestion
     * results against it to drop stale ones.
     */
    protected String keyword;

    /**
     * Holds the last keyword passed to search, reused when loading further pages. It is set even
     * when the network check then stops the search.
     */
    protected String searchKeyword;
    /**
     * Page index and total page count, filled in by the subclass from search results; pages are
     * zero-based.
     */
    protected int page;
    protected int pageCount;
    protected RecommendRequester presenter;
    protected AnalyticsHelper userModel;

    protected abstract void setupAdapters();

    /**
     * Prefix of the per-user history file name.
     */
    public abstract String getSearchHistoryFile();


    /**
     * 按关键字搜索
     * @param keyword
     * @param page
     */
    protected abstract void doSearch(String keyword, int page);

    /**
     * 加载联想关键字
     * @param keyword
     */
    protected abstract void loadImagineKeywords(String keyword);

    /**
     * 获取空文案
     * @return
     */
    protected abstract String getEmptyText();



    /**
     * 搜索或显示历史
     * @param keyword
     * @param isClick
     */
    public void searchOrShowHistory(String keyword, boolean isClick) {
        // isClick is passed to search as isRefreshCover, so only clicked keywords are written back
        // into the search box.
        if (TextUtils.isEmpty(keyword)) {
            showSearchHistory();
        } else {
            search(keyword, isClick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here pairs with unregistering in onDetachedFromWindow; history is refreshed
        // each time the view is attached.
        EventBusHelper.getInstance().register(this);
        showSearchHistory();
    }

    @Override
    public void onClick(View v) {
        // Only the history delete icon uses this listener. Clearing happens only after the user
        // confirms, through ClearHistoryListener.
        if (v.getId() == R.id.iv_search_history_delete) {
            DialogHelper.showConfirmDialog(getContext(), getResources().getString(R.string.qiju_li_app_search_clear_sure),getResources().getString(R.string.qiju_li_app_search_clear_tip)
                    ,getResources().getString(R.string.qiju_li_app_search_clear_sure),getResources().getString(R.string.qiju_li_app_search_retention),new ClearHistoryListener(BaseSearchView.this),null,true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setImagineKeywords(String key) {
        // The key is stored before the request so a later suggestion result can be matched to the
        // text that produced it. An empty key falls back to the history chips.
        keyword = key;
        if (TextUtils.isEmpty(key)) {
            showSearchHistory();
        } else {
            loadImagineKeywords(key);
        }
    }



    /**
     * An unknown state value matches no case and leaves visibility unchanged.
     */
    protected void showState(int state) {
        switch (state) {
            case STATE_SEARCH_HISTORY:
                historyLayout.setVisibility(VISIBLE);
                searchList.setVisibility(GONE);
                imagineList.setVisibility(GONE);
                emptyLayout.setVisibility(GONE);
                break;
            case STATE_NO_RESULT:
                historyLayout.setVisibility(GONE);
                searchList.setVisibility(GONE);
                imagineList.setVisibility(GONE);
                emptyLayout.setVisibility(VISIBLE);
                break;
            case STATE_SEARCH_NO_HISTORY:
                historyLayout.setVisibility(GONE);
                searchList.setVisibility(GONE);
                imagineList.setVisibility(GONE);
                emptyLayout.setVisibility(GONE);
                break;
            case STATE_IMAGINE:
                historyLayout.setVisibility(GONE);
                searchList.setVisibility(GONE);
                imagineList.setVisibility(VISIBLE);
                emptyLayout.setVisibility(GONE);
                break;
            case STATE_HAVE_RESULT:
                historyLayout.setVisibility(GONE);
                searchList.setVisibility(VISIBLE);
                imagineList.setVisibility(GONE);
                emptyLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * Deletes the current user's history file, clears the chips and shows the no-history state;
     * the toast is shown either way. Returns true only when a file existed and was deleted.
     */
    final boolean clearSearchHistory() {
        File file = getContext().getFileStreamPath(getSearchHistoryFile() + UserInfoHolder.getUserId());
        boolean ret = false;
        if (file.exists()) {
            ret = file.delete();
        }
        historyFlow.removeAllViews();
        ToastUtils.showToast(getContext(), getResources().getString(R.string.qiju_li_app_search_clear_history_tip));
        showState(STATE_SEARCH_NO_HISTORY);
        return ret;
    }

    /**
     * Empty input returns at once without touching searchKeyword. When offline, only a toast is
     * shown and neither history nor doSearch is reached. Otherwise the keyword is saved to history
     * first, then doSearch starts from page 0.
     */
    protected void search(String keyword, boolean isRefreshCover) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        this.searchKeyword = keyword;

        if (isRefreshCover && getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).setSearchBoxText(keyword);
        }

        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            if (getContext() != null) {
                ToastUtils.showToast(getContext(), R.string.qiju_li_room_network_unreachable);
            }
            return;
        }

        addSearchHistory(searchKeyword);
        doSearch(keyword, 0);
    }

    /**
     * Moves or inserts keyword at the front of the stored list; for example, [b, a, c] plus "a"
     * becomes [a, b, c]. keyword must not be null because trim() is called on it. Whitespace-only
     * input is ignored, but the untrimmed text is what gets stored, and matching is exact and
     * case-sensitive.
     */
    public void addSearchHistory(String keyword){
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }

        ArrayList<String> list = loadSearchHistory();
        if (list == null) {
            list = new ArrayList<String>();
        }

        if (list.contains(keyword)) {
            int index = list.indexOf(keyword);
            // The keyword is already the newest entry, so the file is not rewritten.
            if (index == 0) {
                return;
            }
            list.remove(index);
        }

        list.add(0, keyword);
        saveSearchHistory(list);
    }

    /**
     * Replaces the file by deleting and recreating it, then writes at most the first 8 entries, so
     * with 10 entries the two oldest at the end are dropped. Any exception is swallowed silently.
     */
    private synchronized void saveSearchHistory(ArrayList<String> list) {

        if (list == null) return;
        ArrayList<String> save = new ArrayList<String>();

        ObjectOutputStream out = null;
        try {
            File file = getContext().getFileStreamPath(getSearchHistoryFile() + UserInfoHolder.getUserId());
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new ObjectOutputStream(new FileOutputStream(file));

            if (list.size() > 8 || list.size() < 0) {
                save.addAll(list.subList(0, 8));
                out.writeObject(save);
            } else {
                out.writeObject(list);
            }
            // Closing here flushes the stream; closeQuietly in finally covers the exception path.
            out.close();
        } catch (Exception e) {

        } finally {
            IoUtils.closeQuietly(out);
        }
    }

}
