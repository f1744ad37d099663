/*
 * Opens the film bank results for the tapped suggestion, passing type 1 and the word taken from
 * the list's adapter, the same extras the search button sends for a typed keyword.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the film bank results for a tapped word.
 */
final class SuggestItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchResultActivity activity;

	SuggestItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, BankResultActivity.class);
		intent.putExtra("type", 1);
		// The cast holds as long as the list's adapter returns strings, as SearchSuggestAdapter
		// does.
		intent.putExtra("search", (String) parent.getItemAtPosition(position));
		activity.startActivity(intent);
	}
}
