/*
 * Holds one page of cinemas for the paging framework: getList hands out the stored list, offset
 * reports how many items it holds, and isEmpty treats a null list the same as an empty one.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.pages.PageableList;
import com.sankuai.model.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaPageList implements PageableList<MovieCinema>, Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	// 影院列表，可能为空
	public List<MovieCinema> cinemas;

	@Override
	public List<MovieCinema> getList() {
		return cinemas;
	}

	@Override
	public int offset() {
		// If PatchProxy.isSupport matches this method, the dispatched value is returned instead of
		// running the body below.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbb2e1438a76e21293b9395c35715de1",
				4611686018427387904L)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"bbb2e1438a76e21293b9395c35715de1")).intValue();
		}
		// The offset equals the item count of this page, e.g. 20 cinemas give 20.
		return CollectionUtils.size(getList());
	}

	public boolean isEmpty() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30fd4aee4f8caa52aa0f6813794f31aa",
				4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"30fd4aee4f8caa52aa0f6813794f31aa")).booleanValue();
		}
		// A null list and a zero-size list both count as empty.
		if (cinemas == null || cinemas.size() == 0) {
			return true;
		}
		return false;
	}
}
