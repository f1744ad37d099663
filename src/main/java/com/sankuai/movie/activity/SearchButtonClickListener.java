package com.sankuai.movie.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the film bank results for the typed keyword; an empty box does nothing.
 */
final class SearchButtonClickListener implements View.OnClickListener {
	private final SearchResultActivity activity;

	SearchButtonClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String keyword = activity.searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		Intent intent = new Intent(activity, BankResultActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("search", keyword);
		activity.startActivity(intent);
	}
}
