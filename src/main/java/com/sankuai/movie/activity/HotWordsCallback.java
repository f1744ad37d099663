package com.sankuai.movie.activity;

import com.sankuai.common.net.RequestCallback;

/**
 * Shows the words of a hot or suggested words reply in the list; a failed request leaves the list
 * as it was.
 */
final class HotWordsCallback implements RequestCallback<String> {
	private final SearchResultActivity activity;

	HotWordsCallback(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void start() {
	}

	@Override
	public void done(String result) {
		try {
			SearchResultActivity.showWords(activity, HotWordsParser.words(result));
		} catch (Exception e) {
			error(e, true);
		}
	}

	@Override
	public void error(Throwable ex, boolean isCallbackError) {
	}
}
