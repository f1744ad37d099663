/*
 * Relays a drag on the area tag row to MovieTagListView through forwardAreaScroll, which reaches
 * the view's private area scroll hook.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class AreaTagScrollListener implements MovieTagScrollView.OnTagLineScrollListener
{
	public final MovieTagListView tagListView;
	
	public AreaTagScrollListener(MovieTagListView movietaglistview)
	{
		super();
		tagListView = movietaglistview;
	}
	
	@Override
	public final void onTagLineScroll() {	
		MovieTagListView.forwardAreaScroll(tagListView);
	}

}
