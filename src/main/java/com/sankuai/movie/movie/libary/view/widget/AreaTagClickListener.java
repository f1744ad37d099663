/*
 * Passes each tag click from the area row's MovieTagScrollView through forwardAreaSelected to
 * onAreaSelected of the IMovieLibraryTagClick registered on MovieTagListView.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class AreaTagClickListener implements MovieTagScrollView.OnTagClickListener
{
	public final MovieTagListView tagListView;
	
	public AreaTagClickListener(MovieTagListView movietaglistview)
	{
		super();
		tagListView = movietaglistview;
	}

	@Override
	public final void onTagClick(int pos) {
    	MovieTagListView.forwardAreaSelected(tagListView, pos);
	}

}
