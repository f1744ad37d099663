package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.KeyboardUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.rx.RxErrorHandler;

import java.util.concurrent.TimeUnit;

public abstract class SuggestSearchBaseFragment extends SearchBaseFragment {
    public static final int SUGGEST_SEARCH_INTERVAL = 400;
    public static final int EXTRA_SEARCH_SUG = 0x1;
    public static final int EXTRA_SEARCH_HISTORY = 0x2;
    public static final int EXTRA_SEARCH_HOT = 0x3;
    public static final int EXTRA_SEARCH_TYPE = 0x4;
    public static final int EXTRA_SEARCH_AEAR = 0x5;
    public static final int EXTRA_SEARCH_TAG = 0x6;
    public static final int EXTRA_SEARCH_QUERY = 0x7;
    public static final int showInputwhat = 110;
    public String mKeyword;
    public int mResultShowFlag;
    public int mSuggestShowFlag;
    public ImageView iconImageView;
    public ProgressBar loadingBar;
    public Handler handler;
    public boolean isSearchDirect;


    public SuggestSearchBaseFragment() {
        this.mSuggestShowFlag = EXTRA_SEARCH_SUG;
        this.mResultShowFlag = EXTRA_SEARCH_HISTORY;
        handler = new SuggestHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.iconImageView = (ImageView) view.findViewById(R.id.et_search_icon);
        this.loadingBar = (ProgressBar) view.findViewById(R.id.et_search_loading);
        // Debounced text changes of the search box trigger the suggestion search
        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchInput).skip(1).map(textViewTextChangeEvent -> {
            String str = textViewTextChangeEvent.text().toString();
            if (TextUtils.isEmpty(str))
                return "";
            return str;
        }).debounce(SUGGEST_SEARCH_INTERVAL, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(keyword -> {
            autoSearch(keyword);
        }, RxErrorHandler::handle));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        handler.sendMessageDelayed(handler.obtainMessage(showInputwhat), 510);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void closeLoadingStatus() {
        loadingBar.setVisibility(View.GONE);
        iconImageView.setVisibility(View.VISIBLE);
    }

    public void showLoadingStatus() {
        loadingBar.setVisibility(View.VISIBLE);
        iconImageView.setVisibility(View.GONE);
    }

    private void autoSearch(String keyword) {
        if (isSearchDirect) {
            isSearchDirect = false;
            return;
        }
        if (keyword.length() == 0) {
            onClearButtonClick();
        } else {
            setScrollVisibility(View.GONE);
        }
        if (keyword.length() == 0) {
            resetContentView();
            return;
        }
        if (keyword.equals(this.mKeyword))//这句是有用的，否则会重复请求数据
        {
            return;
        }
        mKeyword = keyword;
        showLoadingStatus();
        removeResultFragment();
        refreshResultFragment(this.mKeyword, 1, 1);
    }

    private void resetContentView() {
        mKeyword = "";
        closeLoadingStatus();
        removeResultFragment();
    }

    public void onClearButtonClick() {
        createAdapter();
        resetContentView();
    }


    public void removeResultFragment() {

    }

    public void refreshResultFragment(String keyword, int param, int type) {
        setScrollVisibility(View.GONE);

    }

    @Override
    public void onSearchSubmit(String keyword, int type) {
        super.onSearchSubmit(keyword, type);
        internalSearch(keyword, type, true, true, false);
    }

    public void internalSearch(String keyword, int type, boolean mSearchDirect, boolean addHistory, boolean clearEditText) {
        isSearchDirect = mSearchDirect;
        mKeyword = keyword;
        Analyse.sendEvent("", true);

        if (keyword == null || "".equals(keyword))
            return;

        int classFlag = 102;
        if (type == 100)
            classFlag = EXTRA_SEARCH_QUERY;
        else if (type == 101)
            classFlag = EXTRA_SEARCH_HISTORY;
        if (mSearchDirect)
            refreshResultFragment(keyword, 2, classFlag);
        if (addHistory)
            setHistoryKeyword(keyword);
        if (clearEditText)
            setKeyword("");
        hideSoftKeyboard();
    }

    static final class SuggestHandler extends WeakHandler<SuggestSearchBaseFragment> {

        public SuggestHandler(SuggestSearchBaseFragment suggestSearchBaseFragment) {
            super(suggestSearchBaseFragment);
        }

        @Override
        public final void handleWeakMessage(Message message) {
            if (target.getActivity() == null) {
                return;
            }
            if (message.what == showInputwhat) {
                KeyboardUtils.showKeyboard(target.searchInput);
                return;
            }
        }
    }

}
