/*
 * Passes each tag click from the time row's MovieTagScrollView through forwardTimeSelected to
 * onTimeSelected of the IMovieLibraryTagClick registered on MovieTagListView.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class TimeTagClickListener implements MovieTagScrollView.OnTagClickListener
{
	public final MovieTagListView tagListView;
	
	public TimeTagClickListener(MovieTagListView movietaglistview)
	{
		super();
		tagListView = movietaglistview;
	}
	
	@Override
	public final void onTagClick(int pos) {
		MovieTagListView.forwardTimeSelected(tagListView, pos);
	}

}
