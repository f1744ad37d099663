/*
 * Single-list filter panel whose rows are the SubItemVO children of an ItemVO. createAdapter
 * builds an adapter that tolerates null rows, getSubItems supplies the rows, and
 * createSubscription listens on the base view's selectSubject for (item, position) pairs. Each
 * pair reaches handleSelection through DialogShowListener and dispatchSelection. There the pick is
 * logged, passed to selectListener and highlighted in the adapter, and then the panel is
 * dismissed.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.FilterBaseAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.GenericFilterAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Actions;

public final class DetailWidthTask extends SingleRecyclerFilterView<MovieCinemaFilterAreaInfo.ItemVO, MovieCinemaFilterAreaInfo.SubItemVO> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailWidthTask(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14419834)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14419834);
        }
    }

    @Override
    public final FilterBaseAdapter<MovieCinemaFilterAreaInfo.SubItemVO, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each accessor maps a null item to a neutral value, so a null row shows an empty name and
        // id with count 0; for an item with id 12, getItemId yields "12".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6198572) ? (FilterBaseAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6198572) : new GenericFilterAdapter<MovieCinemaFilterAreaInfo.SubItemVO>(context) {
            @Override
            public final int getCount(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return getCountValue(subItemVO);
            }

            @Override
            public final String getItemName(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return getName(subItemVO);
            }

            @Override
            public final String getItemId(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return formatId(subItemVO);
            }

            private static String formatId(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return subItemVO != null ? String.valueOf(subItemVO.id) : "";
            }

            private static String getName(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return subItemVO != null ? subItemVO.name : "";
            }

            private static int getCountValue(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                if (subItemVO != null) {
                    return subItemVO.count;
                }
                return 0;
            }
        };
    }

    @Override
    public final List<MovieCinemaFilterAreaInfo.SubItemVO> getSubItems(MovieCinemaFilterAreaInfo.ItemVO itemVO) {
        Object[] objArr = {itemVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A null ItemVO gives a null list rather than an empty one; a non-null ItemVO hands back
        // its own subItems list reference.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11331523) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11331523) : itemVO != null ? itemVO.subItems : null;
    }

    @Override
    public final Subscription createSubscription() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Errors and completion go to Actions.empty(), so a failing stream ends silently without
        // ever reaching handleSelection.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13602492) ? (Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13602492) : selectSubject.subscribe(new DialogShowListener(this), Actions.empty(), Actions.empty());
    }

    /**
     * pair.first is the picked item and pair.second its adapter position; pair.first is
     * dereferenced for the log, so a null item throws before the listener is reached.
     */
    private void handleSelection(Pair<MovieCinemaFilterAreaInfo.SubItemVO, Integer> pair) {
        Object[] objArr = {pair};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9554302)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9554302);
            return;
        }
        // The steps run as log, notify, highlight, dismiss, so the listener sees the pick before
        // the panel closes.
        reportSelection(pair.first.id, pair.first.name);
        if (selectListener != null) {
            selectListener.call(pair.first);
        }
        // pair.second is unboxed here, so a null position throws NullPointerException.
        adapter.setSelectedPosition(pair.second.intValue());
        dismiss();
    }

    private void reportSelection(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6675414)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6675414);
            return;
        }
        // The click parameters carry the item's id and name under the keys "id" and "name"; the
        // last argument is a string resource read from the current context.
        HashMap hashMap = new HashMap();
        hashMap.put("id", Integer.valueOf(i));
        hashMap.put("name", str);
        MovieStatistics.logClick(getContext(), "b_movie_w0s74o1o_mc", hashMap, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Static bridge that lets DialogShowListener reach the private handleSelection.
     */
    public static void dispatchSelection(DetailWidthTask detailWidthTask, Pair pair) {
        detailWidthTask.handleSelection(pair);
    }
}
