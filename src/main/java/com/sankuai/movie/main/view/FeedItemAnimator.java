/*
 * Extends the default item animator but reports no scheduled animation for added or moved items,
 * so they show at their laid-out place at once.
 */
package com.sankuai.movie.main.view;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

// Disables the add and move animations of the feed list.
public class FeedItemAnimator extends DefaultItemAnimator {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
		return false;
	}

	@Override
	public boolean animateMove(RecyclerView.ViewHolder viewHolder, int i, int i2, int i3, int i4) {
		// The four ints are the start and end coordinates of the move; all are ignored.
		return false;
	}
}
