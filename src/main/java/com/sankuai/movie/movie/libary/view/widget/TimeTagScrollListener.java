/*
 * Relays a drag on the time tag row to MovieTagListView through forwardTimeScroll, which reaches
 * the view's private time scroll hook.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class TimeTagScrollListener implements MovieTagScrollView.OnTagLineScrollListener
{
	public final MovieTagListView tagListView;
	
	public TimeTagScrollListener(MovieTagListView movietaglistview)
	{
		super();
		tagListView = movietaglistview;
	}
	
	@Override
	public final void onTagLineScroll() {
		MovieTagListView.forwardTimeScroll(tagListView);
	}
}
