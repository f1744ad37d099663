package com.sankuai.movie.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the market so the user can rate it; without the market app nothing opens.
 */
final class MarketGradeClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	MarketGradeClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (OptionsActivity.isMarketAvailable(activity)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sankuai.movie"));
			intent.setPackage("com.android.vending");
			activity.startActivity(intent);
		}
	}
}
