/*
 * Passes each tag click from the type row's MovieTagScrollView through forwardTypeSelected to
 * onTypeSelected of the IMovieLibraryTagClick registered on MovieTagListView.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.sankuai.movie.movie.libary.view.MovieTagScrollView;

public final class TypeTagClickListener implements MovieTagScrollView.OnTagClickListener {
	public final MovieTagListView tagListView;

	public TypeTagClickListener(MovieTagListView movietagListView) {
		super();
		tagListView = movietagListView;
	}

	@Override
	public final void onTagClick(int pos) {
		MovieTagListView.forwardTypeSelected(tagListView, pos);
	}
}
