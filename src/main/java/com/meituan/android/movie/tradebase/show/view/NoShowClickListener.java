/*
 * Click listener holding a MovieNoShowView; every click passes that view and the clicked view to
 * MovieNoShowView.dispatchDateClick.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

public final class NoShowClickListener implements View.OnClickListener {
	public final MovieNoShowView view;

	public NoShowClickListener(MovieNoShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		MovieNoShowView.dispatchDateClick(this.view, view);
	}
}
