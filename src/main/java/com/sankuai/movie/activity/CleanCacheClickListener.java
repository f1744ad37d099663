/*
 * Click handler that shows a confirmation dialog; only its clean button clears the cache, sets the
 * shown size to 0 KB and shows a toast, while cancel does nothing.
 */
package com.sankuai.movie.activity;

import android.view.View;
import android.widget.Toast;

import com.sankuai.common.utils.CacheUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

/**
 * Asks before cleaning the cache; once cleaned the size shows 0 KB.
 */
final class CleanCacheClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	CleanCacheClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MovieUtils.showDrarevelDialog(activity, R.string.tip_clean_cache_title, R.string.tip_clean_cache_message, 0,
				R.string.button_clean, R.string.button_cancel, new Runnable() {
					@Override
					public void run() {
						CacheUtils.clear(activity);
						// The size is not measured again after clearing; the text is set directly.
						activity.cacheSizeText.setText("0 KB");
						Toast.makeText(activity, R.string.toast_clear_successfully, Toast.LENGTH_SHORT).show();
					}
				}, null).show();
	}
}
