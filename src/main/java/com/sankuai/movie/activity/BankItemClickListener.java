package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the film bank results for a tapped cell: ids below 20 are genres (type 3), ids from 20 on
 * are countries (type 2), as FilmBankActivity numbers them.
 */
final class BankItemClickListener implements View.OnClickListener {
	private final FilmBankActivity activity;

	BankItemClickListener(FilmBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		Intent intent = new Intent(activity, BankResultActivity.class);
		if (id < 20) {
			intent.putExtra("type", 3);
			intent.putExtra("search", activity.genreLabels[id]);
		} else {
			intent.putExtra("type", 2);
			intent.putExtra("search", activity.countryLabels[id - 20]);
		}
		activity.startActivity(intent);
	}
}
