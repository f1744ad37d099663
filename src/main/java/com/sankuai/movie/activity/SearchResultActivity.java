/*
 * Search screen with a text input and a suggestion list. On creation it requests the hot words
 * from hotsUrl with caching enabled, parsed by HotWordsParser and delivered to HotWordsCallback.
 * The text watcher, search button and list listeners each receive this activity. showWords keeps
 * one SearchSuggestAdapter and only swaps its words after the first call.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

import roboguice.inject.InjectView;

public class SearchResultActivity extends BaseFragmentActivity {

	@InjectView(R.id.search_content)
	EditText searchInput;

	@InjectView(R.id.search_btn)
	private Button searchButton;

	@InjectView(R.id.list)
	ListView resultList;

	SearchSuggestAdapter suggestAdapter;

	private final String hotsUrl = "/v2/search/movie/hots.json";
	final String suggestUrl = "/v2/search/movie/suggest.json";

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	private com.sankuai.common.net.GetRequest<String> hotsRequest;
	private RequestCallback<String> hotsCallback = new HotWordsCallback(this);
	InputMethodManager inputMethodManager;

	private TitleBarHelper titleBar;

	// Creates the list adapter on first use, otherwise replaces its words
	static void showWords(SearchResultActivity activity, String[] words) {
		// The first call creates the adapter and attaches it to the list. Later calls reuse it, so
		// the list is never given a second adapter.
		if (activity.suggestAdapter == null) {
			activity.suggestAdapter = new SearchSuggestAdapter(activity, words);
			activity.resultList.setAdapter(activity.suggestAdapter);
		} else {
			activity.suggestAdapter.setWords(words);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_searchresult);
		// input_method is the value of Context.INPUT_METHOD_SERVICE.
		inputMethodManager = (InputMethodManager) getSystemService("input_method");
		searchInput.addTextChangedListener(textWatcher);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		resultList.setOnItemClickListener(new SuggestItemClickListener(this));
		resultList.setOnScrollListener(new SuggestScrollListener(this));

		hotsRequest = new com.sankuai.common.net.GetRequest<String>();
		hotsRequest.setCacheEnabled(true).setUrl(hotsUrl).setCallback(hotsCallback)
				.setParser(new HotWordsParser(this)).execute();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		titleBar.setup();
		titleBar.showBackButton();
		// The extras bundle must exist. A from value of 1 picks the bank title, and any other or
		// missing value picks the bank search title.
		if (this.getIntent().getExtras().getInt("from") == 1) {
			titleBar.setTitle(R.string.bank_title);
		} else {
			titleBar.setTitle(R.string.bank_search_title);
		}
	}
}
