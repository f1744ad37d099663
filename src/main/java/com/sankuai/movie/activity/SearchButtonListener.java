package com.sankuai.movie.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the film bank results for the keyword typed in the search box; an empty box does nothing.
 */
final class SearchButtonListener implements View.OnClickListener {
	private final FilmBankActivity activity;

	SearchButtonListener(FilmBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String keyword = activity.searchContent.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		Intent intent = new Intent(activity, BankResultActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("search", keyword);
		activity.startActivity(intent);
	}
}
