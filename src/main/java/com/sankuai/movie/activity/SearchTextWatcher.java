/*
 * On each edit of the search text, drops the suggestion request still running and, unless the
 * trimmed text is empty, sends a new one to the activity's suggest URL with the text as "keyword";
 * HotWordsCallback and HotWordsParser handle its reply.
 */
package com.sankuai.movie.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sankuai.common.net.GetRequest;

/**
 * Asks for the words suggested for the typed text and shows them in the list.
 */
final class SearchTextWatcher implements TextWatcher {
	private final SearchResultActivity activity;
	private GetRequest<String> request;

	SearchTextWatcher(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();
		// Clearing the callback before cancelling leaves the old request no callback to report to,
		// even if it finishes anyway.
		if (request != null) {
			request.setCallback(null);
			request.cancel(true);
			request = null;
		}
		// Emptied text stops here after the old request is dropped, so no request is left running;
		// the words already shown are not cleared.
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		request = new GetRequest<String>();
		request.setUrl(activity.suggestUrl).setParams(new String[] {"keyword", keyword})
				.setCallback(new HotWordsCallback(activity)).setParser(new HotWordsParser(activity)).execute();
	}
}
