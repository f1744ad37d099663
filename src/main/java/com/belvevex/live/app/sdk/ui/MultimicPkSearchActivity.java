/*
 * Runs a search for a PK opponent in a multi-mic room. Typing requests keyword prompts, and
 * submitting a keyword starts a paged search whose results are listed with an apply action.
 * Submitted keywords go into a per-user history file, which is shown while the input is empty.
 * Results, prompts and apply outcomes arrive as event-bus events, so the activity registers in
 * onResume and unregisters in onDestroy. showState switches between the prompt, result, history
 * and empty panels.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.event.PkSearchEvent;
import com.belvevex.live.core.model.SearchPromptEvent;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.multimic.MultimicManager;
import com.belvevex.live.core.room.pk.PkInviteManager;
import com.belvevex.live.core.room.pk.event.PkApplyEvent;
import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.app.sdk.ui.adapter.PkSearchResultAdapter;
import com.belvevex.live.app.ui.search.BaseSearchView;
import com.belvevex.live.app.ui.search.ImagineAdapter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.IoUtils;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.ui.GEditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultimicPkSearchActivity extends BaseFragmentActivity
        implements View.OnClickListener,
        TextView.OnEditorActionListener,
        PkSearchResultAdapter.ApplyClickListener,
        BaseSearchView.KeywordListener {

    /**
     * Sends both search and prompt requests; replies come back asynchronously as PkSearchEvent and
     * SearchPromptEvent to the subscriber methods below.
     */
    private RecommendRequester searchHelper = new RecommendRequester();

    protected RecyclerView searchResultView, imagineView;
    private ImagineAdapter promptAdapter;

    /**
     * One-shot flag: set right before a programmatic setText and cleared by the very next
     * afterTextChanged call, which it makes skip.
     */
    private boolean suppressTextWatch;
    /**
     * Raw text last seen by the watcher; prompt replies for any other keyword are dropped.
     */
    protected String currentKeyword;
    /**
     * Trimmed keyword of the latest submitted search, reused when the scroll listener asks for
     * further pages.
     */
    protected String lastKeyword;

    GEditText searchEdit;

    protected View historyLayout;
    protected FlowLayout historyFlowLayout;

    private View emptyView;
    private TextView emptyText;

    private PkSearchResultAdapter resultAdapter;
    private List<ApplyInfo> resultData;

    /**
     * Zero-based page of the latest successful reply; totalPages comes from the same reply.
     */
    protected int currentPage;
    protected int totalPages;
    /**
     * True from requestSearch until a PkSearchEvent arrives, which keeps the scroll listener from
     * stacking page requests.
     */
    private boolean searching;
    private LinearLayoutManager resultLayoutManager;
    private MultimicManager pkManager;

    // 0: prompts, 1: results, 2: history, 3: empty result, 4: nothing shown
    protected void showState(int state) {
        // States 0 to 3 leave exactly one of the four panels visible, 4 hides all of them, and any
        // other value leaves visibility unchanged.
        switch (state) {
            case 0:
                historyLayout.setVisibility(View.GONE);
                searchResultView.setVisibility(View.GONE);
                imagineView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 1:
                historyLayout.setVisibility(View.GONE);
                searchResultView.setVisibility(View.VISIBLE);
                imagineView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case 2:
                historyLayout.setVisibility(View.VISIBLE);
                searchResultView.setVisibility(View.GONE);
                imagineView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case 3:
                historyLayout.setVisibility(View.GONE);
                searchResultView.setVisibility(View.GONE);
                imagineView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 4:
                historyLayout.setVisibility(View.GONE);
                searchResultView.setVisibility(View.GONE);
                imagineView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    class SearchScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (searching) {
                return;
            }
            // Example: totalPages 3, currentPage 1, last item visible, so page 2 is requested;
            // once currentPage is 2 the check 2 < 2 fails and paging stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastPosition = resultLayoutManager.findLastVisibleItemPosition();
                // load the next page once the last item is visible
                if (currentPage < totalPages - 1 && (lastPosition == resultAdapter.getItemCount() - 1)) {
                    requestSearch(lastKeyword, currentPage + 1);
                }
            }
        }
    }

    public void delayShowKeyboard() {
        // Posted on the edit field so it runs 350 ms later on the UI thread; onResume calls this
        // each time the activity returns.
        Runnable runnable = new ShowKeyboardTask(this);
        searchEdit.postDelayed(runnable, 350);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_history_delete) {
            Resources resources = getResources();
            // Asks before clearing; the confirm listener is handed this activity, and the final
            // null leaves the retain button without an action.
            DialogHelper.showConfirmDialog(this, resources.getString(R.string.qiju_li_app_search_clear_sure), resources.getString(R.string.qiju_li_app_search_clear_tip), resources.getString(R.string.qiju_li_app_search_clear_sure), resources.getString(R.string.qiju_li_app_search_retention), new ClearHistoryConfirmListener(this), null, true);
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_dialog_multimic_pk_search);
        // Used by onApplyClick to decide whether the chosen entry may be applied to.
        pkManager = MultimicManager.getInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onResume.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers work, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String rawKeyword = v.getText().toString();
            search(rawKeyword, false);
            // Checked on the raw text, so whitespace-only input still hides the keyboard even
            // though search ignores it.
            if (!TextUtils.isEmpty(rawKeyword)) {
                ScreenUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKSearchResult(PkSearchEvent event) {
        // Cleared before anything else so paging can resume even after a failed reply.
        searching = false;
        if (event.isSuccess()) {
            currentPage = event.page;
            totalPages = event.totalPages;
            // Page 0 replaces the list while later pages append to it; an empty first page shows
            // the empty state and leaves the old rows hidden in resultData.
            if (currentPage == 0) {
                if (event.results == null || event.results.size() == 0) {
                    showState(3);
                    return;
                }
                showState(1);
                resultData.clear();
                resultData.addAll(event.results);
                resultAdapter.notifyDataSetChanged();
            } else {
                showState(1);
                resultData.addAll(event.results);
                resultAdapter.notifyDataSetChanged();
            }
        } else {
            // Any failure, even for a later page, hides results already loaded behind the empty
            // state.
            showState(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPkApplyResult(PkApplyEvent event) {
        // Every PkApplyEvent closes the search screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchAutoPromptFinish(SearchPromptEvent event) {
        // ignore prompts for a keyword that is no longer typed
        if (!event.keyword.equals(currentKeyword)) {
            return;
        }
        // The prompt panel is shown before the success check, so a failed reply leaves the
        // previous prompts on screen.
        showState(0);
        if (!event.isSuccess()) {
            return;
        }

        if (promptAdapter == null) {
            promptAdapter = new ImagineAdapter(this);
            imagineView.setLayoutManager(new LinearLayoutManager(this));
            imagineView.setAdapter(promptAdapter);
        }
        // A null or empty keyword list clears the prompts; otherwise the adapter receives the list
        // together with the keyword it answers.
        if (event.keywords == null || event.keywords.size() == 0) {
            promptAdapter.clear();
        } else {
            promptAdapter.setData(event.keywords, event.keyword);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusHelper.getInstance().register(this);
        delayShowKeyboard();
    }

    public void searchKeyword(String keyword, boolean fillLastKeyword) {
        // Empty input falls back to the history panel; otherwise fillLastKeyword decides whether
        // the text is copied into the edit field.
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
            return;
        }
        search(keyword, fillLastKeyword);
    }

    @Override
    public void onKeywordSelected(String keyword) {
        // Called by the prompt adapter (registered in initViews), so the chosen prompt fills the
        // edit box and runs a search.
        searchKeyword(keyword, true);
    }

    @Override
    public void onUserClick(long targetId) {
        UserManager.showUserInfo(this, targetId);
    }

    public void saveKeyword(String keyword) {
        // Whitespace-only keywords are not saved; the keyword itself is stored untrimmed, though
        // search already passes a trimmed one.
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        ArrayList<String> list = loadHistory();
        if (list == null) {
            list = new ArrayList<>();
        }
        // move the keyword to the front of the history
        if (list.contains(keyword)) {
            int index = list.indexOf(keyword);
            // Already first means the stored order is unchanged, so the file is not rewritten.
            if (index == 0) {
                return;
            }
            list.remove(index);
        }
        // Example: history [b, a, c] and keyword a: a is removed from index 1 and reinserted,
        // giving [a, b, c].
        list.add(0, keyword);
        saveHistory(list);
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Consumes the flag that search sets, so the programmatic setText does not fire a
            // prompt request.
            if (suppressTextWatch) {
                suppressTextWatch = false;
                return;
            }
            currentKeyword = s.toString();
            // Empty text shows history; text made only of spaces is not empty here and still
            // requests prompts.
            if (TextUtils.isEmpty(currentKeyword)) {
                showHistory();
            } else {
                requestPrompt(currentKeyword);
            }
        }
    }

    private void requestSearch(String searchKeyword, int page) {
        // Set before sending and cleared by onEventPKSearchResult, whatever the outcome.
        searching = true;
        searchHelper.requestSearch(searchKeyword, page);
    }

    private void requestPrompt(String searchKeyword) {
        searchHelper.requestAutoPrompt(searchKeyword);
    }

    protected void search(String rawKeyword, boolean rawKeywordFilled) {
        // Only the trimmed keyword is searched and saved; the raw text is what goes into the edit
        // field.
        String keyword = rawKeyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        lastKeyword = keyword;
        if (rawKeywordFilled) {
            // the text change comes from here, so the watcher must not request prompts
            suppressTextWatch = true;
            searchEdit.setText(rawKeyword);
            // Moves the cursor to the end of the filled text.
            searchEdit.setSelection(searchEdit.getText().length());
        }
        // When offline, lastKeyword and the edit field are already updated, but nothing is saved
        // or requested.
        if (!ScreenUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.qiju_li_room_network_unreachable);
            return;
        }

        // The keyword is saved before the request, whether or not the search later succeeds.
        saveKeyword(lastKeyword);
        requestSearch(lastKeyword, 0);
    }

    @Override
    public void onApplyClick(ApplyInfo applyInfo) {
        // Only when checkApply accepts the entry is a PK request sent for its userId and the
        // screen closed.
        if (pkManager.checkApply(this, applyInfo)) {
            PkInviteManager.getInstance().requestPk(applyInfo.userId, true);
            finish();
        }
    }

    // keeps at most 8 entries
    private synchronized void saveHistory(ArrayList<String> history) {
        // A null list writes nothing and leaves any existing file as it is.
        if (history == null) {
            return;
        }
        ArrayList<String> saveList = new ArrayList<>();
        ObjectOutputStream oos = null;
        try {
            // One file per user in the app's private files directory, shared with loadHistory and
            // clearHistory.
            File saveHistoryFile = getFileStreamPath("pk_search_" + UserInfoHolder.getUserId());
            if (saveHistoryFile.exists()) {
                saveHistoryFile.delete();
            }
            saveHistoryFile.createNewFile();
            oos = new ObjectOutputStream(new FileOutputStream(saveHistoryFile));
            int capacity = 8;
            // A size is never negative, so only the over-capacity test matters. Example: 9 entries
            // keep indices 0 to 7, which are the newest because saveKeyword inserts at the front.
            if (history.size() > capacity || history.size() < 0) {
                saveList.addAll(history.subList(0, capacity));
                oos.writeObject(saveList);
            } else {
                oos.writeObject(history);
            }
            // Closed explicitly on success; closeQuietly covers the exception path, and any
            // exception is otherwise swallowed without a report.
            oos.close();
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(oos);
        }
    }

    private synchronized ArrayList<String> loadHistory() {
        File historyFile = getFileStreamPath("pk_search_" + UserInfoHolder.getUserId());
        if (!historyFile.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(historyFile));
            // The cast is unchecked; a missing file or any read or cast error yields null, which
            // callers treat as no history.
            return (ArrayList) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(ois);
        }
        return null;
    }

    private void showHistory() {
        ArrayList<String> dataSource = loadHistory();
        // Nothing is shown at all, not even the history header, when there is no stored entry.
        if (dataSource == null || dataSource.isEmpty()) {
            showState(4);
            return;
        }
        showState(2);
        historyFlowLayout.removeAllViews();
        // Chips are built in code: 10 dp side and 7 dp vertical padding, with 12 dp right and top
        // margins for the flow layout.
        int sidePadding = ScreenUtils.dp2px(this, 10.0F);
        int verticalPadding = ScreenUtils.dp2px(this, 7.0F);
        for (String history : dataSource) {
            final TextView historyItem = new TextView(this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ScreenUtils.dp2px(this, 12.0F);
            layoutParams.topMargin = ScreenUtils.dp2px(this, 12.0F);
            historyItem.setLayoutParams(layoutParams);
            historyItem.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
            // A null entry shows as blank text, but the raw entry still goes to its click
            // listener.
            historyItem.setText(history != null ? history : "");
            historyItem.setTextColor(getResources().getColor(R.color.qiju_li_text_color_main));
            historyItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            historyItem.setBackgroundResource(R.drawable.qiju_li_bg_search_history_item);
            // The listener receives this activity and the entry it belongs to.
            historyItem.setOnClickListener(new HistoryItemClickListener(this, history));
            historyFlowLayout.addView(historyItem);
        }
    }

    /**
     * Returns true only if the file existed and was deleted; the chips, toast and hidden state
     * happen either way.
     */
    final boolean clearHistory() {
        File historyFile = getFileStreamPath("pk_search_" + UserInfoHolder.getUserId());
        boolean ok = false;
        if (historyFile.exists()) {
            ok = historyFile.delete();
        }
        historyFlowLayout.removeAllViews();
        ToastUtils.show(this, R.string.qiju_li_app_search_clear_history_tip);
        showState(4);
        return ok;
    }

    private void initViews() {
        searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(this);
        // The watcher drives prompt requests and the history fallback as the user types.
        searchEdit.addTextChangedListener(new SearchTextWatcher());

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        searchResultView = findViewById(R.id.rv_search);
        searchResultView.setHasFixedSize(true);

        imagineView = findViewById(R.id.rv_imagine);
        imagineView.setHasFixedSize(true);

        historyLayout = findViewById(R.id.ll_search_history);
        findViewById(R.id.iv_search_history_delete).setOnClickListener(this);
        historyFlowLayout = findViewById(R.id.fl_search_history);

        emptyView = findViewById(R.id.rl_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyText.setText(R.string.qiju_li_app_search_empty);

        imagineView.setLayoutManager(new LinearLayoutManager(this));
        promptAdapter = new ImagineAdapter(this);
        // This activity receives keyword selections made in the prompt list.
        promptAdapter.setOnSearchListener(this);
        imagineView.setAdapter(promptAdapter);

        resultLayoutManager = new LinearLayoutManager(this);
        searchResultView.setLayoutManager(resultLayoutManager);
        resultData = new ArrayList<>();
        // resultData is the adapter's backing list; the search handler mutates it and then calls
        // notifyDataSetChanged.
        resultAdapter = new PkSearchResultAdapter(resultData);
        resultAdapter.setOnClickListener(this);
        searchResultView.setAdapter(resultAdapter);
        searchResultView.addOnScrollListener(new SearchScrollListener());
        // Opens on the history panel, or on nothing if no history is stored.
        showHistory();
    }
}
